/*
 * Connects the Tab2Frament layout to five view fields by id and type, and throws if any is
 * missing. No listeners are attached here, because Tab2Frament sets them itself in onViewInflated.
 */
package quick.search.reader.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import quick.search.reader.R;

public class Tab2Frament_ViewBinding implements Unbinder {

    @UiThread
    public Tab2Frament_ViewBinding(Tab2Frament target, View source) {
        target.zhidasc_btn = Utils.findRequiredViewAsType(source, R.id.zhidasc_btn, "field 'zhidasc_btn'", QMUIAlphaImageButton.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", ImageView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.next_btn1 = Utils.findRequiredViewAsType(source, R.id.next_btn1, "field 'next_btn1'", QMUIAlphaImageButton.class);
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.flFeed, "field 'flFeed'", FrameLayout.class);
    }

    /**
     * Does nothing. The bound fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
