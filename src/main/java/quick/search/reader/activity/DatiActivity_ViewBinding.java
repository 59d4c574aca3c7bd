package quick.search.reader.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;

/**
 * Binds each view field by id and sends both navigation buttons to onViewClick, which branches on
 * the view id.
 */
public class DatiActivity_ViewBinding implements Unbinder {

  @UiThread
  public DatiActivity_ViewBinding(DatiActivity target, View source) {
    target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);

    target.tvQuestion = c.c(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);

    target.optionA = c.c(source, R.id.optionA, "field 'optionA'", TextView.class);

    target.cbA = c.c(source, R.id.cbA, "field 'cbA'", ImageView.class);

    target.optionB = c.c(source, R.id.optionB, "field 'optionB'", TextView.class);

    target.cbB = c.c(source, R.id.cbB, "field 'cbB'", ImageView.class);

    target.optionC = c.c(source, R.id.optionC, "field 'optionC'", TextView.class);

    target.cbC = c.c(source, R.id.cbC, "field 'cbC'", ImageView.class);

    target.optionD = c.c(source, R.id.optionD, "field 'optionD'", TextView.class);

    target.cbD = c.c(source, R.id.cbD, "field 'cbD'", ImageView.class);

    target.img = c.c(source, R.id.img, "field 'img'", ImageView.class);

    target.update_right = c.c(source, R.id.update_right, "field 'update_right'", TextView.class);

    target.update_wrong = c.c(source, R.id.update_wrong, "field 'update_wrong'", TextView.class);

    target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);

    View view;
    // btnPrevious and btnNext share one handler, so onViewClick must keep a case for each id.
    view = c.b(source, R.id.btnPrevious, "method 'onViewClick'");
    ((View) view).setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });

    view = c.b(source, R.id.btnNext, "method 'onViewClick'");
    ((View) view).setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Nothing is cleared here, so the bound fields and click listeners stay in place after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
