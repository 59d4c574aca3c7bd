/*
 * Binds the question screen's views into an AskActivity instance by looking each one up by id in a
 * source view and assigning it to the matching field. The top bar, question text, four answer
 * options, image, two text counters, two banner containers and the root layout are all looked up
 * as required views with a fixed type. The previous and next controls are not stored as fields;
 * they only get click listeners that forward to the activity.
 */
package tai.mengzhu.circle.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;

public class AskActivity_ViewBinding implements Unbinder {
  /**
   * Must run on the UI thread and after the activity's content view exists, since every lookup is
   * required: a missing id or a view of another type makes ButterKnife throw, with the quoted
   * field text in the message.
   */
  @UiThread
  public AskActivity_ViewBinding(final AskActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source,
        R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source,
        R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.optionA = Utils.findRequiredViewAsType(source,
        R.id.optionA, "field 'optionA'", QMUIAlphaTextView.class);
    target.optionB = Utils.findRequiredViewAsType(source,
        R.id.optionB, "field 'optionB'", QMUIAlphaTextView.class);
    target.optionC = Utils.findRequiredViewAsType(source,
        R.id.optionC, "field 'optionC'", QMUIAlphaTextView.class);
    target.optionD = Utils.findRequiredViewAsType(source,
        R.id.optionD, "field 'optionD'", QMUIAlphaTextView.class);
    target.img = Utils.findRequiredViewAsType(source,
        R.id.img, "field 'img'", ImageView.class);
    target.update_right = Utils.findRequiredViewAsType(source,
        R.id.update_right, "field 'update_right'", TextView.class);
    target.update_wrong = Utils.findRequiredViewAsType(source,
        R.id.update_rong, "field 'update_wrong'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source,
        R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.bannerView2 = Utils.findRequiredViewAsType(source,
        R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
    target.cl = Utils.findRequiredViewAsType(source,
        R.id.cl, "field 'cl'", ConstraintLayout.class);
    // The same local view is reused for both buttons, and both listeners call the single
    // onViewClick, so the activity has to tell them apart by the clicked view's id; the debouncing
    // listener drops a second tap that arrives before the first is handled.
    View view;
    view = Utils.findRequiredView(source, R.id.tvPre, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Clears no fields and removes no listeners, so the views stay assigned on the target after
   * unbinding.
   */
  @Override
  public void unbind() {
  }
}
