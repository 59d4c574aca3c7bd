/*
 * Drives the home tab. A header card shows one DataModel picked at random from
 * DataModel.getData(), and two lists show fixed slices of DatabaseHelper.queryNovels(). Tapping
 * the header or any list row records the chosen item and an origin code, then shows an
 * interstitial ad. onAdFinished opens ArticleDetailActivity with that recorded pair, so the record
 * must be set before showInterstitialAd is called. The tv_type and tv_type2 labels refill each
 * list with ten random picks from a further slice of the same query.
 */
package quick.search.reader.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import quick.search.reader.R;
import quick.search.reader.data.DatabaseHelper;
import quick.search.reader.activity.ArticleDetailActivity;
import quick.search.reader.ad.AdFragment;
import quick.search.reader.adapter.HomeAdapter1;
import quick.search.reader.adapter.HomeAdapter2;
import quick.search.reader.entity.DataModel;

public class HomeFrament extends AdFragment {

    @BindView(R.id.author)
    TextView author;

    @BindView(R.id.biaoti1_1)
    TextView biaoti1_1;

    @BindView(R.id.biaoti2)
    TextView biaoti2;

    @BindView(R.id.biaoti2_1)
    TextView biaoti2_1;

    @BindView(R.id.biaoti3)
    TextView biaoti3;

    @BindView(R.id.biaoti3_1)
    TextView biaoti3_1;

    @BindView(R.id.biaoti1)
    TextView biaoti1;

    @BindView(R.id.des)
    TextView des;

    @BindView(R.id.home_tab_bg1)
    ImageView home_tab_bg1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @BindView(R.id.list1)
    RecyclerView list1;
    private HomeAdapter1 list1Adapter;
    @BindView(R.id.list2)
    RecyclerView list2;
    private HomeAdapter2 list2Adapter;
    @BindView(R.id.flFeed)
    FrameLayout flFeed;
    @BindView(R.id.shuaxin_btn)
    QMUIAlphaImageButton shuaxin_btn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Loaded once, when the fragment instance is created. showRandomItem draws from it, so it must
     * not be empty.
     */
    List<DataModel> allItems = DataModel.getData();
    List<DataModel> pickedItems;
    List<DataModel> sourceItems;

    /**
     * latestItem is whatever the header card currently shows. selectedItem and openFrom are what
     * onAdFinished will open: openFrom is 1 for the header and 2 for a list row.
     */
    private DataModel latestItem;
    private DataModel selectedItem;
    private int openFrom;

    @Override
    protected void onViewInflated() {
        showBannerAd(flFeed);
        showRandomItem();
        shuaxin_btn.setOnClickListener(this::onRefreshClick);
        list1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // subList(0, 10) throws unless queryNovels returns at least 10 rows. list2 below needs at
        // least 20.
        list1Adapter = new HomeAdapter1(DatabaseHelper.queryNovels().subList(0, 10));
        list1.setAdapter(list1Adapter);
        list1Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the selection is stored here. The article opens from onAdFinished after the
                // ad ends.
                openFrom = 2;
                selectedItem = list1Adapter.getItem(position);
                showInterstitialAd();
            }
        });

        list2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        list2Adapter = new HomeAdapter2(DatabaseHelper.queryNovels().subList(10, 20));
        list2.setAdapter(list2Adapter);
        list2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                openFrom = 2;
                selectedItem = list2Adapter.getItem(position);
                showInterstitialAd();
            }
        });
    }

    /**
     * All three ids are wired to this method by HomeFrament_ViewBinding.
     */
    @OnClick({R.id.home_tab_bg1, R.id.tv_type, R.id.tv_type2})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.tv_type:
                pickedItems = new ArrayList<>();
                // subList(20, 70) gives 50 items, so this needs at least 70 rows. nextInt(50)
                // yields 0 to 49, which maps to query positions 20 to 69. Each of the ten draws is
                // independent, so the same novel can appear more than once.
                sourceItems = DatabaseHelper.queryNovels().subList(20, 70);
                for (int i = 0; i < 10; i++) {
                    Random random = new Random();
                    int index = random.nextInt(sourceItems.size());
                    pickedItems.add(sourceItems.get(index));
                }
                list1Adapter.setList(pickedItems);
                break;
            case R.id.tv_type2:
                pickedItems = new ArrayList<>();
                // Same sampling as tv_type, over query positions 70 to 119, so this needs at least
                // 120 rows. The result replaces the vertical list's contents.
                sourceItems = DatabaseHelper.queryNovels().subList(70, 120);
                for (int i = 0; i < 10; i++) {
                    Random random = new Random();
                    int index = random.nextInt(sourceItems.size());
                    pickedItems.add(sourceItems.get(index));
                }
                list2Adapter.setList(pickedItems);
                break;
            case R.id.home_tab_bg1:
                // Opens what the header currently shows, because bindModel keeps latestItem in
                // step with the card.
                openFrom = 1;
                selectedItem = latestItem;
                showInterstitialAd();
                break;
        }
    }

    /**
     * nextInt throws when allItems is empty. Otherwise every entry has an equal chance, and a
     * refresh can pick the same entry again.
     */
    private void showRandomItem() {
        Random random = new Random();
        int index = random.nextInt(allItems.size());
        bindModel(allItems.get(index));
    }

    private void onRefreshClick(View v) {
        showRandomItem();
    }

    /**
     * latestItem must be set here so that a header tap opens the entry being shown. des, tvType
     * and author all show title2.
     */
    private void bindModel(DataModel model) {
        latestItem = model;
        Glide.with(getContext()).load(model.image).into(home_tab_bg1);
        title.setText(model.title);
        des.setText(model.title2);
        tvType.setText(model.title2);
        author.setText(model.title2);
        biaoti1.setText(model.biaoti1);
        biaoti1_1.setText(model.biaoti1_1);
        biaoti2.setText(model.biaoti2);
        biaoti2_1.setText(model.biaoti2_1);
        biaoti3.setText(model.biaoti3);
        biaoti3_1.setText(model.biaoti3_1);
    }


    @Override
    protected void onAdFinished() {
        // Posting to list1 queues the launch on the view's main-thread handler, so it runs after
        // the ad callback returns. It reads selectedItem and openFrom as they were last set by a
        // click.
        list1.post(new Runnable() {
            @Override
            public void run() {
                ArticleDetailActivity.start(context, selectedItem, openFrom);
            }
        });
    }
}
