/*
 * Requests permissions and, when any are refused, shows a dialog at most once per request offering
 * to ask again for the refused ones. The callback's onGranted runs only when all are granted;
 * there is no callback for refusal.
 */
package quick.search.reader.data;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import app.permission.PermissionListener;
import app.permission.PermissionRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionHelper {

    public static void requestWithDialog(final Activity activity, final PermissionCallback callback, String... permissions) {

        PermissionRequest permissionRequest = PermissionRequest.create(activity);
        permissionRequest.addPermissions(permissions);
        permissionRequest.request(new PermissionListener() {

            // Belongs to this listener alone, so a single request shows at most one dialog even if
            // both onResult and onDenied fire.
            boolean dialogShown = false;

            @Override
            public void onResult(List<String> grantedList, boolean allGranted) {
                if (allGranted) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (!dialogShown) {
                        // The requested permissions missing from grantedList are the denied ones.
                        List<String> deniedList = new ArrayList<>(Arrays.asList(permissions));
                        deniedList.removeAll(grantedList);
                        showSettingsDialog(activity, deniedList);
                        dialogShown = true;
                    }
                }
            }

            @Override
            public void onDenied(List<String> deniedList, boolean allDenied) {
                if (!dialogShown) {
                    showSettingsDialog(activity, deniedList);
                    dialogShown = true;
                }
            }
        });
    }

    // 显示权限请求弹窗
    private static void showSettingsDialog(Activity activity, List<String> deniedList) {
        // "否" only closes the dialog. "是" closes it and relaunches through requestPermissions
        // (code 1025), bypassing request(), so this retry does not reach the callback.
        new QMUIDialog.MessageDialogBuilder(activity).setMessage("未授予相关权限，功能无法正常使用，是否去授权？").addAction("否", (dialog, index) -> dialog.dismiss())
                .addAction("是", (dialog, index) -> {
                    dialog.dismiss();
                    // 尝试重新申请权限
                    PermissionRequest.requestPermissions(activity, deniedList);
                }).show();
    }

    /**
     * Has no denial method; callers learn only of full success.
     */
    public interface PermissionCallback {
        void onGranted();
    }
}
