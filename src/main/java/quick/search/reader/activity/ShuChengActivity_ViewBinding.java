/*
 * Binds ShuChengActivity's top bar and RecyclerView fields to their views by id.
 */
package quick.search.reader.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;

public class ShuChengActivity_ViewBinding implements Unbinder {

    @UiThread
    public ShuChengActivity_ViewBinding(ShuChengActivity target, View source) {
        // Utils.findRequiredViewAsType fails at bind time when the id is absent from the layout
        // and names the field in its error.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topbar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    /**
     * Nothing is cleared here, so both fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
