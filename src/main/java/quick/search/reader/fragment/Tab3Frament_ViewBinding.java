package quick.search.reader.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;

public class Tab3Frament_ViewBinding implements Unbinder {
    @UiThread
    public Tab3Frament_ViewBinding(Tab3Frament target, View source) {
        // Ids and view types must match fragment_tab3 and the @BindView fields in Tab3Frament.
        // Keep all three in step when the layout changes.
        target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
        target.list1 = c.c(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.flFeed = c.c(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    }
}
