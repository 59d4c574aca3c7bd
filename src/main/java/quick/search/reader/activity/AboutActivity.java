/*
 * Shows a fixed about screen. initData sets the title, adds a back button whose click finishes the
 * activity, and fills the version label with a fixed string.
 */
package quick.search.reader.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;
import quick.search.reader.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        topBar.setTitle("关于我们");
        // The returned button gets the click listener, so the back button closes only this screen.
        topBar.addLeftImageButton(R.mipmap.ic_back, R.id.topbar_left_btn)
                .setOnClickListener(view -> onBackClick(view));
        version.setText("V2.0");
    }

    private void onBackClick(View view) {
        finish();
    }
}
