/*
 * Runs the request stage of a permission flow and reports the outcome. handleRequest drops
 * permissions that are already granted. It opens the settings page first when
 * MANAGE_EXTERNAL_STORAGE is still missing, then shows one system dialog for the rest, and finally
 * calls report, which re-checks every requested permission. Each step is a one-shot
 * ActivityResultRegistry registration made by launch, and its callback starts the next step.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * <p>向系统申请权限并把结果交回 PermissionHandler / PermissionListener</p>
 */
final class PermissionBridge {

    /**
     * Makes each registry key distinct, so requests in flight at the same time never share a
     * launcher.
     */
    private static final AtomicInteger nextKey = new AtomicInteger();

    /**
     * 没有自带的说明界面，直接继续申请
     */
    static void handleRationale(PermissionHandler handler, Activity activity, PermissionListener listener,
                                List<String> permissions, boolean showRationale) {
        handler.onRequest(activity, listener, permissions);
    }

    /**
     * MANAGE_EXTERNAL_STORAGE 先打开其设置页，其余未授予的权限再用系统对话框申请，最后汇报结果
     */
    static void handleRequest(final PermissionHandler handler, final Activity activity,
                              final PermissionListener listener, final List<String> permissions) {
        final List<String> normal = new ArrayList<>();
        boolean special = false;
        for (String permission : permissions) {
            if (PermissionUtils.isGranted(activity, permission)) {
                continue;
            }
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                special = true;
            } else {
                normal.add(permission);
            }
        }
        // report re-checks the full original list, so permissions granted before the request also
        // appear in the granted result.
        final Runnable report = () -> report(handler, activity, listener, permissions);
        // With nothing left for the dialog, the chain goes straight to report; if nothing at all
        // is missing, report runs at once on the calling thread.
        final Runnable requestNormal = normal.isEmpty() ? report : () -> launch(activity,
                new ActivityResultContracts.RequestMultiplePermissions(), normal.toArray(new String[0]), report);
        // The settings page comes first and the dialog second, because requestNormal is the
        // callback of the settings launch.
        if (special) {
            launch(activity, new ActivityResultContracts.StartActivityForResult(),
                    PermissionIntents.getPermissionIntent(activity, permissions), requestNormal);
        } else {
            requestNormal.run();
        }
    }

    static void handleDenied(PermissionHandler handler, Activity activity, PermissionListener listener,
                             List<String> deniedList, boolean allDenied) {
        if (listener != null) {
            listener.onDenied(deniedList, allDenied);
        }
    }

    /**
     * 被拒绝的先交给 handler.onDenied，已授予的再交给 listener.onResult
     */
    private static void report(PermissionHandler handler, Activity activity, PermissionListener listener,
                               List<String> permissions) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (PermissionUtils.isGranted(activity, permission) ? granted : denied).add(permission);
        }
        // Example: with CAMERA granted and RECORD_AUDIO denied, this calls
        // handler.onDenied([RECORD_AUDIO], false) and then listener.onResult([CAMERA], false).
        if (!denied.isEmpty()) {
            handler.onDenied(activity, listener, denied, granted.isEmpty());
        }
        if (!granted.isEmpty() && listener != null) {
            listener.onResult(granted, denied.isEmpty());
        }
    }

    /**
     * 一次性的结果登记：结果到达后注销，再执行 then
     */
    private static <I, O> void launch(Activity activity, ActivityResultContract<I, O> contract, I input,
                                      final Runnable then) {
        // The holder lets the callback reach the launcher that register returns, which does not
        // exist yet when the lambda is created.
        final AtomicReference<ActivityResultLauncher<I>> launcher = new AtomicReference<>();
        // The cast expects a ComponentActivity, which PermissionValidator.checkActivity tests for.
        launcher.set(((ComponentActivity) activity).getActivityResultRegistry().register(
                "app.permission#" + nextKey.incrementAndGet(), contract, result -> {
                    // Unregistering first frees the key before then may register the next step.
                    launcher.get().unregister();
                    then.run();
                }));
        launcher.get().launch(input);
    }
}
