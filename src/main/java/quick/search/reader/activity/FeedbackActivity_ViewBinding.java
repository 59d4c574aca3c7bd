/*
 * Binds FeedbackActivity's top bar and three input fields by id, and forwards taps on the commit
 * button to onViewClick.
 */
package quick.search.reader.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;

public class FeedbackActivity_ViewBinding implements Unbinder {

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);

    target.etContent1 = Utils.findRequiredViewAsType(source, R.id.etContent1, "field 'etContent1'", EditText.class);

    target.etContent2 = Utils.findRequiredViewAsType(source, R.id.etContent2, "field 'etContent2'", EditText.class);

    View view;
    // btnCommit is the only click target, so onViewClick needs only one case; the debouncing
    // listener handles a rapid double tap once.
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * unbind leaves the bound fields and the listener in place.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
