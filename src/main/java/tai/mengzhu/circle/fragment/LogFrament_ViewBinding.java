/*
 * Assigns LogFrament's four annotated view fields from the given root view, with each lookup
 * required and cast to the field's declared type. unbind has an empty body, so the fields keep
 * their views.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import quick.search.reader.R;

public class LogFrament_ViewBinding implements Unbinder {

    /**
     * findRequiredViewAsType throws if an id is missing or its view has another type, and the
     * quoted field name appears in that error.
     */
    @UiThread
    public LogFrament_ViewBinding(LogFrament frament, View view) {
        // 初始化 RecyclerView list1
        frament.list1 = Utils.findRequiredViewAsType(view, R.id.list1,
                "field 'list1'", RecyclerView.class);
        // 初始化 TextView title
        frament.title = Utils.findRequiredViewAsType(view, R.id.title,
                "field 'title'", TextView.class);
        // 初始化 FrameLayout flFeed
        frament.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed,
                "field 'flFeed'", FrameLayout.class);
        // 初始化 QMUIAlphaImageButton add
        frament.add = Utils.findRequiredViewAsType(view, R.id.add,
                "field 'add'", QMUIAlphaImageButton.class);
    }

    @Override
    public void unbind() {
    }
}
