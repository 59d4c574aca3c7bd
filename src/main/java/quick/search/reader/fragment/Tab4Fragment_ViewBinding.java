/*
 * Binds Tab4Fragment's list and top bar fields to the views with the matching ids in the inflated
 * layout. It fails if either view is missing or has the wrong type.
 */
package quick.search.reader.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;

public class Tab4Fragment_ViewBinding implements Unbinder {

    @UiThread
    public Tab4Fragment_ViewBinding(Tab4Fragment target, View source) {
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    /**
     * Leaves both fields set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
