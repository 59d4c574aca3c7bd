/*
 * Main screen: a four-tab bottom bar over a non-swipeable pager of four fragments, plus ads.
 * initData sets up the tabs first, then the fragments, then the ads. The tabs are built by hand
 * and linked to the pager without taking titles from the adapter. Tab position i therefore selects
 * fragment i, so the tab order and the fragment order must match.
 */
package quick.search.reader;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;

import java.util.ArrayList;
import java.util.List;

import quick.search.reader.ad.AdActivity;
import quick.search.reader.ad.AdConfig;
import quick.search.reader.ad.AdManager;
import quick.search.reader.base.BaseFragment;
import quick.search.reader.fragment.HomeFrament;
import quick.search.reader.fragment.SettingFragment;
import quick.search.reader.fragment.Tab2Frament;
import quick.search.reader.fragment.Tab3Frament;

public class MainActivity extends AdActivity {

    /**
     * Filled by MainActivity_ViewBinding from the layout returned by getLayoutId.
     */
    @BindView(R.id.viewpager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * The order of this list must match the order in which initTabs adds tabs.
     */
    private ArrayList<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // Applies this screen's custom enter and exit animations.
        overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);

        initTabs();
        initFragments();
        initAd();


    }

    private void initFragments() {

        fragments = new ArrayList<>();

        fragments.add(new HomeFrament());

        fragments.add(new Tab2Frament());

        fragments.add(new Tab3Frament());

        fragments.add(new SettingFragment());

        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        //禁止ViewPager滑动
        viewPager.setSwipeable(false);
        // Passing false keeps the four hand-built tabs instead of building tabs from the adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void initTabs() {

        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        // The builder is reused for all four tabs, so these shared settings carry over to each
        // one: bold type, 11sp text whether selected or not, and no enlargement of the selected
        // icon.
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1f);
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(this, 11), QMUIDisplayHelper.sp2px(this, 11));
        QMUITab tab = tabBuilder.setDynamicChangeIconColor(false).setSelectedDrawable(ContextCompat.getDrawable(this, R.drawable.ic_home_selected))
                .setNormalDrawable(ContextCompat.getDrawable(this, R.drawable.ic_home_normal)).setText("首页").setDynamicChangeIconColor(false).skinChangeWithTintColor(false).build(this);

        // Only the drawables and the text change here; the rest comes from the state of the shared
        // builder.
        QMUITab tab2 = tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.drawable.ic_book_selected_kit))
                .setNormalDrawable(ContextCompat.getDrawable(this, R.drawable.ic_book_normal_kit)).setText("书架").setDynamicChangeIconColor(false).skinChangeWithTintColor(false).build(this);

        QMUITab tab3 = tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.drawable.ic_qqtab_selected)).setNormalDrawable(ContextCompat.getDrawable(this, R.drawable.ic_qqtab_normal)).setText("书圈知识").setDynamicChangeIconColor(false).skinChangeWithTintColor(false).build(this);
        QMUITab tab4 = tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.drawable.ic_setting_selected)).setNormalDrawable(ContextCompat.getDrawable(this, R.drawable.icon_setting_normal)).setText("我的").setDynamicChangeIconColor(false).skinChangeWithTintColor(false).build(this);

        tabSegment.addTab(tab);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        // Refreshes the segment after the four tabs are added so they appear.
        tabSegment.notifyDataChanged();
    }

    /**
     * Returns the same pre-made fragment instance for each position rather than creating new ones.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    private void initAd() {
        // When ads are blocked, both the video ad and the banner are skipped.
        if (AdConfig.adBlocked) {
            return;
        }
        // The full-screen video ad is preloaded on the shared AdManager, with this activity
        // attached, only when adMode equals 2.
        if (AdConfig.adMode == 2) {
            //注册全屏视频广告
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.loadFullScreenVideoAd(false);
        }

        //加载横幅广告
        loadBannerAd(bannerView);

    }
}
