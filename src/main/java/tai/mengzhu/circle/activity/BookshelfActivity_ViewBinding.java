/*
 * Assigns the bookshelf screen's top bar and list from a source view, failing if either id is
 * missing or has another type.
 */
package tai.mengzhu.circle.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;

public class BookshelfActivity_ViewBinding implements Unbinder {
  /**
   * Must run after the layout is inflated, since both lookups are required.
   */
  @UiThread
  public BookshelfActivity_ViewBinding(BookshelfActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source,
        R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source,
        R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
