/*
 * Titles the top bar and adds a right-hand "选择" button that opens a media picker for one image
 * with request code 1. The picker launcher is registered after the button's listener is set. The
 * listener reads pickLauncher only when tapped, so the launcher is in place by then. On success
 * the callback reads the returned request code.
 */
package quick.search.reader.fragment;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import quick.search.reader.R;
import quick.search.reader.ad.AdFragment;

/**
 * 第四个fragment。
 * 逻辑：设置topbar右侧按钮的点击监听，打开媒体选择器。
 */
public class Tab4Fragment extends AdFragment {


    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * Assigned in onViewInflated. Tapping the button before that assignment would find it null.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickLauncher;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void onAdFinished() {

    }

    @Override
    protected void onViewInflated() {
        topbar.setTitle("语录");
        //右侧按钮：打开媒体选择器
        topbar.addRightTextButton("选择", R.id.topbar_right_menu_picker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerMediaParameter config = new PickerMediaParameter();
                config.pickImage();//选择图片
                config.setRequestCode(1);//请求码，在结果中返回
                // Request code 1 is carried through the picker and returned in PickerMediaResult,
                // so the callback can tell this launch apart from others.
                pickLauncher.launch(config);
            }
        });
        //注册媒体选择器
        pickLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public void onActivityResult(PickerMediaResult result) {
                if (result.isSuccess()) {
                    result.getRequestCode();
                }
            }
        });
    }

}
