package tai.mengzhu.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;

import tai.mengzhu.circle.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    /**
     * Sets the title, a right-side back icon that closes the screen, and the fixed version label
     * shown to the user.
     */
    @Override
    protected void initViews() {
        topBar.n("关于我们");
        topBar.k(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view -> onBackClick(view));
        version.setText("V1.3");

    }

    private void onBackClick(View view) {
        finish();
    }
}
