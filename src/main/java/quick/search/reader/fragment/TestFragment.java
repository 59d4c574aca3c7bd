/*
 * Demonstrates the media picker with four buttons. They request one image (code 1), up to nine
 * images (code 2), up to nine videos (code 3) or up to nine audio files (code 4). The result
 * launcher is registered in onAttach, before any view exists. Its callback maps the returned
 * request code to a text and shows it through showDelayedTip on the top bar. Views are fetched
 * through an id-to-view cache that is filled lazily and emptied in onDestroyView, so a recreated
 * view hierarchy is looked up afresh.
 */
package quick.search.reader.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import java.util.HashMap;

import quick.search.reader.R;
import quick.search.reader.base.BaseFragment;

public final class TestFragment extends BaseFragment {
    private ActivityResultLauncher<PickerMediaParameter> pickLauncher;
    /**
     * Keyed by layout id and valid only for the current view hierarchy. It is created on first
     * lookup.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pick;
    }

    @Override
    protected void onViewInflated() {}

    /**
     * The casts assume the layout ids are a top bar and Buttons. The view must exist, since
     * findCachedViewById returns null when getView() is null.
     */
    @Override
    protected void onFirstShow() {
        ((QMUITopBarLayout) findCachedViewById(R.id.topbar)).setTitle(R.string.app_name);
        ((Button) findCachedViewById(R.id.btn_single_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityResultLauncher<PickerMediaParameter> launcher = pickLauncher;
                // Guards against a tap arriving while the launcher is still unassigned.
                if (launcher != null) {
                    PickerMediaParameter config = new PickerMediaParameter();
                    config.pickImage();
                    config.setRequestCode(1);
                    launcher.launch(config);
                }
            }
        });
        ((Button) findCachedViewById(R.id.btn_multiple_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityResultLauncher<PickerMediaParameter> launcher = pickLauncher;
                if (launcher != null) {
                    PickerMediaParameter config = new PickerMediaParameter();
                    config.pickImage();
                    config.setMaxCount(9);
                    // Request code 2 makes the callback report a count of images rather than a
                    // path.
                    config.setRequestCode(2);
                    launcher.launch(config);
                }
            }
        });
        ((Button) findCachedViewById(R.id.btn_single_video)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityResultLauncher<PickerMediaParameter> launcher = pickLauncher;
                if (launcher != null) {
                    PickerMediaParameter config = new PickerMediaParameter();
                    config.pickVideo();
                    config.setMaxCount(9);
                    config.setRequestCode(3);
                    launcher.launch(config);
                }
            }
        });
        ((Button) findCachedViewById(R.id.btn_single_audio)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityResultLauncher<PickerMediaParameter> launcher = pickLauncher;
                if (launcher != null) {
                    PickerMediaParameter config = new PickerMediaParameter();
                    config.pickAudio();
                    config.setMaxCount(9);
                    config.setRequestCode(4);
                    launcher.launch(config);
                }
            }
        });
    }

    // 清空已缓存的view
    public void clearFindViewByIdCache() {
        // Clearing only empties the map; a later lookup fills it again from the current view.
        HashMap<Integer, View> cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // 按id查找view，并缓存结果
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A view that findViewById did not find is stored as null, so it reads as a miss and is
        // looked up again on every call.
        if (view == null) {
            View root = getView();
            // Before the view is created or after it is destroyed, this returns null and caches
            // nothing.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering in onAttach satisfies the Activity Result API rule that registration happens
        // before the fragment is started.
        pickLauncher = registerForActivityResult(
            new PickerMediaContract(),
            new ActivityResultCallback<PickerMediaResult>() {
                @Override
                public void onActivityResult(PickerMediaResult it) {
                    if (it.isSuccess()) {
                        int requestCode = it.getRequestCode();
                        // Results with any other request code are ignored, so only the four
                        // buttons' launches update the top bar.
                        if (requestCode != 1 && requestCode != 2 && requestCode != 3 && requestCode != 4) {
                            return;
                        }
                        View topbar = findCachedViewById(R.id.topbar);
                        String title;
                        // For code 2 with three images picked, the title becomes "选择了3张图片". Codes
                        // 3 and 4 use the same count with the video or audio word.
                        if (requestCode != 1) {
                            if (requestCode == 2) {
                                title = "选择了" + it.getResultData().size() + "张图片";
                            } else if (requestCode == 3) {
                                title = "选择了" + it.getResultData().size() + "个视频";
                            } else {
                                title = "选择了" + it.getResultData().size() + "个音频";
                            }
                        } else {
                            // Code 1 shows the path of the first picked item, so a successful
                            // result is expected to hold at least one entry.
                            title = ((MediaModel) it.getResultData().get(0)).getPath();
                        }
                        showDelayedTip(topbar, title);
                    }
                }
            }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this step, views cached from the destroyed hierarchy would be returned after the
        // view is recreated.
        clearFindViewByIdCache();
    }

}
