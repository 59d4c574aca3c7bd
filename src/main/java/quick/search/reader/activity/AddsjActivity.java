/*
 * Lets the user build a book record from a name, a cover image and a text file, then save it. Both
 * pickers sit behind an interstitial ad. A tap on the cover or the file row stores a code in
 * pendingAction and shows the ad, and onAdFinished reads that code, asks for storage permission
 * and opens the matching launcher. The launcher callbacks write the chosen paths into the shared
 * sjModel. The save button checks name, file and cover in that order before writing the record.
 */
package quick.search.reader.activity;

import android.app.Activity;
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
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import java.util.HashMap;

import quick.search.reader.R;
import quick.search.reader.data.PermissionHelper;
import quick.search.reader.ad.AdActivity;
import quick.search.reader.entity.SjModel;

public final class AddsjActivity extends AdActivity {
   /**
    * Maps view ids to views for findViewCached; it is created on the first lookup.
    */
   private HashMap<Integer, View> viewCache;

   /**
    * -1 means no action is waiting, 0 the cover picker and 1 the file picker; the click handlers
    * set it and onAdFinished clears it.
    */
   private int pendingAction = -1;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_add_book;
   }

   @Override
   protected void initData() {
      ((QMUITopBarLayout)this.findViewCached(R.id.topBar)).setTitle("书籍添加");
      ((QMUITopBarLayout)this.findViewCached(R.id.topBar)).addLeftImageButton(R.mipmap.ic_back, R.id.left_back).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            AddsjActivity.this.finish();
         }
      });
      this.findViewCached(R.id.cover).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // The choice is only recorded here. The picker opens from onAdFinished, after the ad.
            pendingAction = 0;
            AddsjActivity.this.showInterstitialAd();
         }
      });
      // AndroidX needs launchers registered before the activity is started, so both are created
      // here in initData and not on click.
      this.mediaLauncher = this.registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
         @Override
         public void onActivityResult(PickerMediaResult it) {
            // Only the first picked item is read; max(1) in onAdFinished limits the picker to one
            // image.
            if (it.isSuccess()) {
               Glide.with(AddsjActivity.this.activity).load(it.getResultData().get(0).getPath())
                       .into((ImageView)AddsjActivity.this.findViewCached(R.id.cover));
               MediaModel media = it.getResultData().get(0);
               // The stored path is what the save check tests, so without it save reports a
               // missing cover.
               AddsjActivity.this.getSjModel().imagepath = media.getPath();
            }

         }
      });
      RecyclerView rv = (RecyclerView)this.findViewCached(R.id.rv);
      // Four-column grid; this class sets no adapter on it.
      rv.setLayoutManager(new GridLayoutManager(this.activity, 4));
      // Receives the title and path extras that CheckFileActivity puts in its result intent.
      this.fileLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
         @Override
         public final void onActivityResult(ActivityResult it) {
            // On cancel the earlier title and path are kept.
            if (it.getResultCode() == Activity.RESULT_OK) {
               TextView bookFile = (TextView)AddsjActivity.this.findViewCached(R.id.bookFile);
               Intent data = it.getData();
               // If the result carries no data, the label is cleared and path becomes null, so
               // save then reports the book as missing.
               bookFile.setText(data != null ? data.getStringExtra("title") : null);
               SjModel model = AddsjActivity.this.getSjModel();
               model.path = data != null ? data.getStringExtra("path") : null;
            }

         }
      });
      this.findViewCached(R.id.bookFile).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            pendingAction = 1;
            AddsjActivity.this.showInterstitialAd();
         }
      });
      this.findViewCached(R.id.save).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            EditText inputst = (EditText)AddsjActivity.this.findViewCached(R.id.inputst);
            CharSequence inputText = inputst.getText();
            // Checks run in the order name, file, cover; the first empty one shows its toast and
            // nothing is saved.
            if (inputText == null || inputText.length() == 0) {
               Toast.makeText(AddsjActivity.this, "书籍名称不能为空", Toast.LENGTH_SHORT).show();
            } else {
               CharSequence path = AddsjActivity.this.getSjModel().path;
               if (path == null || path.length() == 0) {
                  Toast.makeText(AddsjActivity.this, "书籍不能为空", Toast.LENGTH_SHORT).show();
                  return;
               }

               CharSequence imagepath = AddsjActivity.this.getSjModel().imagepath;
               // Only when all three are present are the name set and both counters zeroed, before
               // the record is saved and the screen closes.
               if (imagepath != null && imagepath.length() != 0) {
                  AddsjActivity.this.getSjModel().name = inputst.getText().toString();
                  AddsjActivity.this.getSjModel().num = 0;
                  AddsjActivity.this.getSjModel().tatol = 0;
                  AddsjActivity.this.getSjModel().save();
                  AddsjActivity.this.finish();
                  return;
               }

               Toast.makeText(AddsjActivity.this, "书籍封面不能为空", Toast.LENGTH_SHORT).show();
            }
         }
      });
   }

   @Override
   protected void onAdFinished() {
      // The base handling runs first. The chosen picker then starts from a posted Runnable, so it
      // opens on the UI thread after this callback returns.
      super.onAdFinished();
      ((QMUITopBarLayout)findViewCached(R.id.topBar)).post(new Runnable() {
         @Override
         public void run() {
            if (pendingAction == 0) {
               // 选择封面图片
               PermissionHelper.requestWithDialog(AddsjActivity.this.activity, new PermissionHelper.PermissionCallback() {
                  @Override
                  public final void onGranted() {
                     // The null check skips the launch if the launcher was never registered.
                     ActivityResultLauncher<PickerMediaParameter> launcher = AddsjActivity.this.mediaLauncher;
                     if (launcher != null) {
                        PickerMediaParameter parameter = new PickerMediaParameter();
                        // Images only, one at most, matching the single get(0) read in the result
                        // callback.
                        parameter.image();
                        parameter.max(1);
                        launcher.launch(parameter);
                     }

                  }
               }, "android.permission.MANAGE_EXTERNAL_STORAGE");
            } else if (pendingAction == 1) {
               // 执行导入TXT
               PermissionHelper.requestWithDialog(AddsjActivity.this.activity, new PermissionHelper.PermissionCallback() {
                  @Override
                  public final void onGranted() {
                     ActivityResultLauncher<Intent> launcher = getFileLauncher();
                     if (launcher != null) {
                        launcher.launch(new Intent(AddsjActivity.this.activity, CheckFileActivity.class));
                     }
                  }
               }, "android.permission.MANAGE_EXTERNAL_STORAGE");
            }
            // Cleared right after the request is made, so a later ad close with no new tap opens
            // nothing; the permission callbacks do not read this field.
            pendingAction = -1; // 重置
         }
      });
   }

   /**
    * Returns the view for id, calling findViewById only when the map has no non-null entry for it
    * and reusing the stored view after that; a null result is looked up again on the next call.
    */
   public View findViewCached(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   /**
    * Single record per activity instance, filled in by the picker callbacks and then by the save
    * handler.
    */
   private SjModel sjModel = new SjModel();
   private ActivityResultLauncher<PickerMediaParameter> mediaLauncher;

   private ActivityResultLauncher<Intent> fileLauncher;

   public final SjModel getSjModel() {
      return this.sjModel;
   }

   public final ActivityResultLauncher<Intent> getFileLauncher() {
      return this.fileLauncher;
   }

   public final int getPendingAction() {
      return this.pendingAction;
   }

   public final void setPendingAction(int pendingAction) {
      this.pendingAction = pendingAction;
   }

}
