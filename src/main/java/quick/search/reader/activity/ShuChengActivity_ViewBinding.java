package quick.search.reader.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;

public class ShuChengActivity_ViewBinding implements Unbinder {

    @UiThread
    public ShuChengActivity_ViewBinding(ShuChengActivity target, View source) {
        target.topbar = c.c(source, R.id.topBar, "field 'topbar'", QMUITopBarLayout.class);
        target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
    }
}
