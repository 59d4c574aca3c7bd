/*
 * Connects the SettingFragment layout to its fields and to viewClick. topBar, flFeed and
 * tvProvider are fields only. qib_user_notice is both a field and a click target. qib_feedback,
 * qib_service and qib_privacy are click targets only. Each click goes through a debouncing
 * listener to viewClick, which switches on the view id.
 */
package quick.search.reader.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;

public class SettingFragment_ViewBinding implements Unbinder {
    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // One lookup serves both roles: castView turns the plain View into the ImageView field,
        // and the same View gets the listener.
        View view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.flFeed, "field 'flFeed'", FrameLayout.class);
        target.tvProvider = Utils.findRequiredViewAsType(source, R.id.tvProvider, "field 'tvProvider'", TextView.class);
        // The three remaining rows have no fields. They are looked up only to attach listeners,
        // and lookup throws if any id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.qib_feedback, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib_service, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib_privacy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    /**
     * Does nothing, so the bound fields and listeners remain after unbind.
     */
    @Override
    public void unbind() {
    }
}
