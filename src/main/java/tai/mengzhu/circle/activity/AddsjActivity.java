/*
 * Adds a book to the local list: the user picks a cover image, picks a file and types a name, and
 * Save stores an SjModel, posts a RefreshEvent on the default EventBus and closes the screen.
 * Neither picker opens on click; the click records pendingAction and shows an interstitial ad, and
 * onAdFinished opens the matching picker once the ad is done. The cover comes back through
 * pickMediaLauncher and the file through intentLauncher from CheckFileActivity, and both results
 * are written into the one sjModel that Save later checks. Views are looked up through
 * findCachedView.
 */
package tai.mengzhu.circle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import quick.search.reader.R;

import quick.search.reader.ad.AdActivity;
import quick.search.reader.data.PermissionHelper;
import quick.search.reader.entity.SjModel;
import tai.mengzhu.circle.util.RefreshEvent;

public final class AddsjActivity extends AdActivity {
   /**
    * Opens the media picker for the cover; it is registered in initData and launched from
    * onAdFinished.
    */
   private ActivityResultLauncher<PickerMediaParameter> pickMediaLauncher;
   /**
    * Starts CheckFileActivity and receives its "title" and "path" extras.
    */
   private ActivityResultLauncher<Intent> intentLauncher;

   /**
    * Collects the cover path and file path as results arrive; Save fills in the remaining fields
    * and stores it.
    */
   private SjModel sjModel = new SjModel();
   /**
    * -1 means nothing is pending, 0 the cover picker and 1 the file picker. It is set before
    * showInterstitialAd and cleared in onAdFinished.
    */
   private int pendingAction = -1; // 添加状态标志
   /**
    * Created on first use by findCachedView.
    */
   private HashMap<Integer, View> viewCache;

    @Override
   protected int getLayoutId() {
      return R.layout.activity_addsj;
   }

   @Override
   protected void initData() {
      ((QMUITopBarLayout)findCachedView(tai.mengzhu.circle.R.id.topBar)).setTitle("书籍添加");
      ((QMUITopBarLayout)findCachedView(tai.mengzhu.circle.R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            finish();
         }
      });
      findCachedView(tai.mengzhu.circle.R.id.img).setOnClickListener(
              new View.OnClickListener() {
                 public final void onClick(View it) {
                    setPendingAction(0);
                    showInterstitialAd();
                 }
              });
      this.pickMediaLauncher = this.registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
         public final void onActivityResult(PickerMediaResult it) {
            // Only the first picked item is used, matching the limit of one set in onAdFinished;
            // its path both loads the preview into img and becomes imagepath.
            if (it.isSuccess()) {
               Glide.with(activity).load(it.getResultData().get(0).getPath()).into((ImageView)findCachedView(tai.mengzhu.circle.R.id.img));
               AddsjActivity.this.getSjModel().imagepath = it.getResultData().get(0).getPath();
            }

         }
      });
      RecyclerView rv = (RecyclerView)findCachedView(tai.mengzhu.circle.R.id.rv);
      // Lays the list out in a grid of four columns.
      rv.setLayoutManager(new GridLayoutManager(activity, 4));
      this.intentLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
         public final void onActivityResult(ActivityResult it) {
            // A cancelled file pick leaves the previous title and path as they were.
            if (it.getResultCode() == RESULT_OK) {
               Intent data = it.getData();
               ((TextView)findCachedView(tai.mengzhu.circle.R.id.tvFile)).setText(data != null ? data.getStringExtra("title") : null);
               AddsjActivity.this.getSjModel().path = data != null ? data.getStringExtra("path") : null;
            }

         }
      });
      findCachedView(tai.mengzhu.circle.R.id.tvFile).setOnClickListener(
              new View.OnClickListener() {
                 public final void onClick(View it) {
                    setPendingAction(1);
                    showInterstitialAd();
                 }
              });
      // Read once here and copied into the model on save; it is null when the extra is absent.
      final String type = this.getIntent().getStringExtra("type");
      findCachedView(tai.mengzhu.circle.R.id.save).setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            CharSequence name = ((EditText)findCachedView(tai.mengzhu.circle.R.id.inputst)).getText();
            // Checks run in the order name, file, cover, so only the first missing item is
            // reported; for example, a named book with a file but no cover gets the cover toast.
            if (name == null || name.length() == 0) {
               Toast.makeText(AddsjActivity.this, "书籍名称不能为空", Toast.LENGTH_SHORT).show();
            } else if (AddsjActivity.this.getSjModel().path != null && AddsjActivity.this.getSjModel().path.length() != 0) {
               if (AddsjActivity.this.getSjModel().imagepath != null && AddsjActivity.this.getSjModel().imagepath.length() != 0) {
                  name = ((EditText)findCachedView(tai.mengzhu.circle.R.id.inputst)).getText();
                  // A new book starts with num and tatol both set to 0.
                  AddsjActivity.this.getSjModel().name = name.toString();
                  AddsjActivity.this.getSjModel().num = 0;
                  AddsjActivity.this.getSjModel().tatol = 0;
                  AddsjActivity.this.getSjModel().type = type;
                  AddsjActivity.this.getSjModel().save();
                  // Posted only after save() returns, so the event follows the stored record.
                  EventBus.getDefault().post(new RefreshEvent());
                  finish();
               } else {
                  Toast.makeText(AddsjActivity.this, "书籍封面不能为空", Toast.LENGTH_SHORT).show();
               }
            } else {
               Toast.makeText(AddsjActivity.this, "书籍不能为空", Toast.LENGTH_SHORT).show();
            }

         }
      });
   }
    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // 延迟执行实际操作
        ((QMUITopBarLayout)findCachedView(tai.mengzhu.circle.R.id.topBar)).post(() -> {
            switch (getPendingAction()) {
                case 0: // 选择图片
                    if (pickMediaLauncher != null) {
                        PickerMediaParameter pickMediaConfig = new PickerMediaParameter();
                        pickMediaConfig.image();
                        pickMediaConfig.max(1);
                        pickMediaLauncher.launch(pickMediaConfig);
                    }
                    break;

                case 1: // 选择文件

                    // The file picker opens only from onGranted, after the storage permission
                    // request; the launcher is read at that moment and skipped if null.
                    PermissionHelper.requestWithDialog(activity, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            ActivityResultLauncher<Intent> launcher = getIntentLauncher();
                            if (launcher != null) {
                                launcher.launch(
                                        new Intent(activity, CheckFileActivity.class)
                                );
                            }
                        }
                    }, "android.permission.MANAGE_EXTERNAL_STORAGE");
                    break;
            }
            // Reset inside the posted block after the switch, so a later ad close without a new
            // click opens nothing; in case 1 this runs before onGranted may fire, which does not
            // read the flag.
            setPendingAction(-1); // 重置状态
        });
    }

   /**
    * Returns the view for id, calling findViewById once and reusing the stored result afterwards;
    * a null result is stored too, but since null is treated as missing it is looked up again on
    * the next call.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view;
      View cached = this.viewCache.get(id);
      if(cached == null){
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      } else {
         view = cached;
      }

      return view;
   }

   public final SjModel getSjModel() {
      return this.sjModel;
   }

   public final ActivityResultLauncher<Intent> getIntentLauncher() {
      return this.intentLauncher;
   }

   public final int getPendingAction() {
      return this.pendingAction;
   }

   public final void setPendingAction(int pendingAction) {
      this.pendingAction = pendingAction;
   }
}
