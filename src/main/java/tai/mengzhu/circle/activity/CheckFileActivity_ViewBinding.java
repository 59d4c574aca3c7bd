package tai.mengzhu.circle.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;

/**
 * The field topBar is bound to the id topbar, and emptyPickerMedia to empty_picker_media. Renaming
 * a layout id means changing this binding as well.
 */
public class CheckFileActivity_ViewBinding implements Unbinder {
  @UiThread
  public CheckFileActivity_ViewBinding(CheckFileActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source,
        R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source,
        R.id.list, "field 'list'", RecyclerView.class);
    target.emptyPickerMedia = Utils.findRequiredViewAsType(source,
        R.id.empty_picker_media, "field 'emptyPickerMedia'", QMUIEmptyView.class);
  }

  @Override
  public void unbind() {
  }
}
