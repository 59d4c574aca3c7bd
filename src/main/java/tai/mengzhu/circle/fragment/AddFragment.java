/*
 * Runs a bookshelf screen where the user adds books and opens saved ones. Taps on the cover, on
 * the file text or on a list item only record what was chosen and call showAd; onLazyLoad then
 * acts on that choice. A selectType of 0 launches a one-image picker, 1 opens a file-choosing
 * activity, and -1 opens the current model in the reader. The picker and file results fill the
 * shared model's imagepath and path. Save checks the form, stores the model as a new row,
 * announces a RefreshEvent and resets the form, and refresh reloads the grid newest first.
 */
package tai.mengzhu.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import quick.search.reader.R;

import tai.mengzhu.circle.util.RefreshEvent;
import tai.mengzhu.circle.activity.CheckFileActivity;
import tai.mengzhu.circle.activity.TurnBookActivity;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.adapter.SjsjAdapter;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.entity.SjModel;

public final class AddFragment extends AdFragment {

  private SjsjAdapter adapter;
  private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;
  /**
   * Views looked up by findView, keyed by resource id; onDestroyView empties it.
   */
  private HashMap<Integer, View> viewCache;

  public final int getSelectType() {
    return this.selectType;
  }

  public final void setSelectType(int selectType) {
    this.selectType = selectType;
  }

  /**
   * -1 means no pending pick; onLazyLoad reads it to choose its branch, then sets it back to -1.
   */
  private int selectType = -1;

  /**
   * Shared by the pickers, the save button and the open-book branch; a list tap replaces it with
   * the tapped item.
   */
  private SjModel model = new SjModel();

  public final SjModel getModel() {
    return this.model;
  }

  public final void setModel(SjModel model) {
    this.model = model;
  }

  private ActivityResultLauncher<Intent> fileLauncher;

  public final ActivityResultLauncher<Intent> getFileLauncher() {
    return this.fileLauncher;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_add;
  }

  @Override
  protected void initView() {
    super.initView();
    QMUITopBarLayout topBar = (QMUITopBarLayout)this.findView(tai.mengzhu.circle.R.id.topbar);
    topBar.setTitle("书架");
    ((ImageView)this.findView(tai.mengzhu.circle.R.id.cover)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        AddFragment.this.setSelectType(0);
        AddFragment.this.showAd();
      }
    });
    // Registered here in initView; onLazyLoad checks for null before launching.
    this.pickerLauncher = this.registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
      @Override
      public final void onActivityResult(PickerMediaResult it) {
            if (it.isSuccess()) {
              // The picker is launched with a max count of 1, so the first result is the chosen
              // image; it is shown on the cover and stored as the model's imagepath.
              Glide.with(context).load(((MediaModel)it.getResultData().get(0)).getPath()).into((ImageView)AddFragment.this.findView(tai.mengzhu.circle.R.id.cover));
              AddFragment.this.getModel().imagepath = ((MediaModel) (it.getResultData().get(0))).getPath();
            }

      }
    });
    this.fileLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
      @Override
      public final void onActivityResult(ActivityResult it) {
            // -1 is Activity.RESULT_OK; a cancelled pick leaves the text and the model's path
            // unchanged.
            if (it.getResultCode() == -1) {
              ((TextView)AddFragment.this.findView(tai.mengzhu.circle.R.id.selecttext)).setText(it.getData() != null ? it.getData().getStringExtra("title") : null);
              AddFragment.this.getModel().path = it.getData() != null ? it.getData().getStringExtra("path") : null;
            }

      }
    });
    ((TextView)this.findView(tai.mengzhu.circle.R.id.selecttext)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        AddFragment.this.setSelectType(1);
        AddFragment.this.showAd();
      }
    });
    ((QMUIAlphaImageButton)this.findView(tai.mengzhu.circle.R.id.save)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        EditText inputst = (EditText)AddFragment.this.findView(tai.mengzhu.circle.R.id.inputst);
        CharSequence inputstText = inputst.getText();
        // Checks run in order (name, then book file, then cover); the first empty one shows its
        // message and nothing is saved.
        if (inputstText == null || inputstText.length() == 0) {
          AddFragment.this.showMessage("书籍名称不能为空");
          return;
        }
        CharSequence path = AddFragment.this.getModel().path;
        if (path == null || path.length() == 0) {
          AddFragment.this.showMessage("书籍不能为空");
          return;
        }
        CharSequence imagepath = AddFragment.this.getModel().imagepath;
        if (imagepath == null || imagepath.length() == 0) {
          AddFragment.this.showMessage("书籍封面不能为空");
          return;
        }
        SjModel model = AddFragment.this.getModel();
        EditText input = (EditText)AddFragment.this.findView(tai.mengzhu.circle.R.id.inputst);
        model.name = input.getText().toString();
        // A newly added book starts with num and tatol both at 0.
        AddFragment.this.getModel().num = 0;
        AddFragment.this.getModel().tatol = 0;
        // A model already saved, or one a list tap set, is saved as a new row, not over its own.
        AddFragment.this.getModel().clearSavedState();
        AddFragment.this.getModel().save();
        // refresh below handles this event type on the main thread and reloads the grid.
        EventBus.getDefault().post(new RefreshEvent());
        ((EditText)AddFragment.this.findView(tai.mengzhu.circle.R.id.inputst)).setText("");
        // Blanking path and imagepath makes the next save fail its checks until a new file and
        // cover are picked.
        AddFragment.this.getModel().path = "";
        AddFragment.this.getModel().imagepath = "";
        TextView selecttext = (TextView)AddFragment.this.findView(tai.mengzhu.circle.R.id.selecttext);
        selecttext.setText("");
        ((ImageView)AddFragment.this.findView(tai.mengzhu.circle.R.id.cover)).setImageResource(R.mipmap.book_add_icon);
      }
    });
    RecyclerView list = (RecyclerView)this.findView(tai.mengzhu.circle.R.id.list);
    // Three columns, with 12dp of spacing passed to the decoration twice.
    list.setLayoutManager(new GridLayoutManager(context, 3));
    ((RecyclerView)this.findView(tai.mengzhu.circle.R.id.list)).addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 12), QMUIDisplayHelper.dp2px(context, 12)));
    this.adapter = new SjsjAdapter();
    list = (RecyclerView)this.findView(tai.mengzhu.circle.R.id.list);
    list.setAdapter(this.adapter);
    this.adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // The tapped item becomes the model, so the open-book branch of onLazyLoad uses its name,
        // path and id.
        Object item = AddFragment.this.adapter.getItem(position);
        AddFragment.this.setModel((SjModel)item);
        AddFragment.this.showAd();
      }
    });
    this.loadBooks();
  }

  private final void loadBooks() {
    // Sorting by id descending puts the newest books first.
    List<SjModel> list = LitePal.order("id desc").find(SjModel.class);
    this.adapter.setList(list);
    this.adapter.notifyDataSetChanged();
    // Shown by the adapter while the list has no items.
    this.adapter.setEmptyView(R.layout.empty_book);
  }

  @Override
  protected void onLazyLoad() {
    super.onLazyLoad();
    ((QMUITopBarLayout)this.findView(tai.mengzhu.circle.R.id.topbar)).post(new Runnable() {
      @Override
      public final void run() {
        if (AddFragment.this.getSelectType() != -1) {
          // Example: a cover tap sets 0, so this launches the picker for one image and then resets
          // selectType to -1.
          switch (AddFragment.this.getSelectType()) {
            case 0:
              ActivityResultLauncher<PickerMediaParameter> picker = AddFragment.this.pickerLauncher;
              if (picker != null) {
                PickerMediaParameter parameter = new PickerMediaParameter();
                parameter.image();
                parameter.setMaxCount(1);
                picker.launch(parameter);
              }
              break;
            case 1:
              ActivityResultLauncher<Intent> launcher = AddFragment.this.getFileLauncher();
              if (launcher != null) {
                launcher.launch(new Intent(AddFragment.this.getActivity(), CheckFileActivity.class));
              }
          }
        } else if (AddFragment.this.getModel() != null) {
          String name = AddFragment.this.getModel().name;
          String path = AddFragment.this.getModel().path;
          Long id = AddFragment.this.getModel().id;
          TurnBookActivity.start(context, name, path, id);
        }

        // Reset after every dispatch, so the same choice is not acted on again at the next lazy
        // load.
        AddFragment.this.setSelectType(-1);
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // A recreated view gets fresh lookups instead of views from the destroyed hierarchy.
    this.clearViewCache();
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  // Looks up views of the fragment's root once and caches them by id.
  public View findView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap<>();
    }
    View view = this.viewCache.get(id);
    if (view == null) {
      View root = getView();
      // Returns null without caching while the fragment has no view, so a later call still looks
      // the id up once the view exists.
      if (root == null) {
        return null;
      }
      // A missing id caches null, and because a null hit is looked up again, the next call
      // searches the root again.
      view = root.findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void refresh(RefreshEvent ev) {
    this.loadBooks();
  }
}
