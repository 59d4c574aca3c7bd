/*
 * Connects the HomeFrament layout to its fields and click method. Each view is looked up by id and
 * cast, and is stored into the fragment's package-visible fields. home_tab_bg1, tv_type and
 * tv_type2 all get a debouncing listener that calls onViewClick, which tells them apart by view
 * id. The constructor does all the work.
 */
package quick.search.reader.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import quick.search.reader.R;

public class HomeFrament_ViewBinding implements Unbinder {

    /**
     * Each findRequired call throws IllegalStateException, naming the quoted field or method, when
     * the id is missing from source. Every one of these views must exist in the inflated layout.
     */
    @UiThread
    public HomeFrament_ViewBinding(final HomeFrament target, View source) {
        View view;
        // home_tab_bg1 is both a field and a click target. It is looked up once as a plain View
        // for the listener, then cast for the field.
        view = Utils.findRequiredView(source, R.id.home_tab_bg1, "field 'home_tab_bg1' and method 'onViewClick'");
        target.home_tab_bg1 = Utils.castView(view, R.id.home_tab_bg1, "field 'home_tab_bg1'", ImageView.class);
        // DebouncingOnClickListener ignores a second click that arrives before the main thread's
        // next frame, so a double tap does not call onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
        target.biaoti1 = Utils.findRequiredViewAsType(source, R.id.biaoti1, "field 'biaoti1'", TextView.class);
        target.biaoti1_1 = Utils.findRequiredViewAsType(source, R.id.biaoti1_1, "field 'biaoti1_1'", TextView.class);
        target.biaoti2 = Utils.findRequiredViewAsType(source, R.id.biaoti2, "field 'biaoti2'", TextView.class);
        target.biaoti2_1 = Utils.findRequiredViewAsType(source, R.id.biaoti2_1, "field 'biaoti2_1'", TextView.class);
        target.biaoti3 = Utils.findRequiredViewAsType(source, R.id.biaoti3, "field 'biaoti3'", TextView.class);
        target.biaoti3_1 = Utils.findRequiredViewAsType(source, R.id.biaoti3_1, "field 'biaoti3_1'", TextView.class);
        target.shuaxin_btn = Utils.findRequiredViewAsType(source, R.id.shuaxin_btn, "field 'shuaxin_btn'", QMUIAlphaImageButton.class);
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.flFeed, "field 'flFeed'", FrameLayout.class);
        target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
        // tv_type is looked up here as a TextView for the field, and again below as a plain View
        // to attach the click listener.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        // tv_type and tv_type2 are click targets only, not fields. All three route to onViewClick,
        // which switches on the view ID.
        view = Utils.findRequiredView(source, R.id.tv_type, "method 'onViewClick'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // tv_type2 has no field in HomeFrament, so it is looked up only to attach the listener.
        view = Utils.findRequiredView(source, R.id.tv_type2, "method 'onViewClick'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Does nothing. The fields and listeners set in the constructor stay in place.
     */
    @Override
    public void unbind() {
    }
}
