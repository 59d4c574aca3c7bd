package quick.search.reader.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;

public class FeedbackActivity_ViewBinding implements Unbinder {

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);

    target.etContent = c.c(source, R.id.etContent, "field 'etContent'", EditText.class);

    target.etContent1 = c.c(source, R.id.etContent1, "field 'etContent1'", EditText.class);

    target.etContent2 = c.c(source, R.id.etContent2, "field 'etContent2'", EditText.class);

    View view;
    // Only btnCommit is wired to onViewClick, matching the single case there.
    view = c.b(source, R.id.btnCommit, "method 'onViewClick'");
    ((View) view).setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Empty, so the bound fields and the commit listener stay in place after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
