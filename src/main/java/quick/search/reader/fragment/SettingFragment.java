/*
 * Runs the personal-centre tab. On inflation it sets the title, shows the personalised-ads toggle
 * icon for the current AdSdkHelper state, shows or hides that toggle by build channel, shows the
 * license text, and loads a banner ad. viewClick dispatches four tappable rows by view id. The
 * toggle row flips the AdSdkHelper setting and its icon together, so the icon keeps matching the
 * stored state.
 */
package quick.search.reader.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;
import quick.search.reader.activity.FeedbackActivity;
import quick.search.reader.activity.PrivacyActivity;
import quick.search.reader.ad.AdFragment;
import quick.search.reader.ad.AdSdkHelper;

public class SettingFragment extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvProvider)
    TextView tvProvider;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @BindView(R.id.flFeed)
    FrameLayout flFeed;
    /**
     * tvProvider is shown with this text only when it is non-empty. An empty value hides the row.
     */
    private String licenseText = "粤ICP备2023059117号-7A";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void onViewInflated() {
        topBar.setTitle("个人中心");

        // The icon must reflect the stored state on each inflation, because the toggle below only
        // flips whatever state it finds. R.mipmap.kai marks on, and R.mipmap.guan marks off.
        if (AdSdkHelper.isPersonalAdsOpen()) {
            qib_user_notice.setImageResource(R.mipmap.kai);
        } else {
            qib_user_notice.setImageResource(R.mipmap.guan);
        }
        // The toggle is shown only for two build channels read from channelname. Elsewhere it is
        // GONE and so cannot be clicked.
        if ("xiaomi".equals(getString(R.string.channelname)) || "baidu".equals(getString(R.string.channelname))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(licenseText)) {
            tvProvider.setVisibility(View.GONE);
        } else {
            tvProvider.setVisibility(View.VISIBLE);
            tvProvider.setText(licenseText);
        }
        showBannerAd(flFeed);
    }

    /**
     * SettingFragment_ViewBinding routes all four ids here. qib_service opens PrivacyActivity with
     * 1, and qib_privacy opens it with 0.
     */
    @OnClick({R.id.qib_feedback, R.id.qib_service, R.id.qib_user_notice, R.id.qib_privacy})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.qib_service:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.qib_user_notice:
                // The setting is read again at click time rather than cached. For example, if it
                // is on, the icon becomes guan, setPersonalAds(false) is stored, and an "off"
                // toast shows. The next tap takes the other branch.
                if (AdSdkHelper.isPersonalAdsOpen()) {
                    qib_user_notice.setImageResource(R.mipmap.guan);
                    AdSdkHelper.setPersonalAds(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.kai);
                    AdSdkHelper.setPersonalAds(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.qib_privacy:
                PrivacyActivity.start(getContext(), 0);
                break;
        }
    }
}
