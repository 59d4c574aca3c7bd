/*
 * Assigns the five view fields of CheckFileActivity from the root view. Each id is looked up in
 * source and cast to the field's type, and a missing or mismatched view throws with the quoted
 * field name in its message. unbind does no clearing.
 */
package quick.search.reader.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;

public class CheckFileActivity_ViewBinding implements Unbinder {
  @UiThread
  public CheckFileActivity_ViewBinding(CheckFileActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    // The layout id listView is bound to the field named list.
    target.list = Utils.findRequiredViewAsType(source, R.id.listView, "field 'list'", RecyclerView.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.checkAll, "field 'checkAll'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", ViewGroup.class);
    target.bannerView2 = Utils.findRequiredViewAsType(source, R.id.banner_view2, "field 'bannerView2'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
