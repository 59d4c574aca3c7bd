/*
 * Checks and rewrites a permission list before it is requested. Outside debug mode, checkActivity
 * and checkPermissionList return false instead of throwing, while the other checks always throw.
 * adjustPermissions changes the list in place, so it needs a modifiable list such as the one
 * PermissionUtils.asList makes.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import java.util.Arrays;
import java.util.List;

/**
 * <p>申请前的检查；调试模式下发现问题直接抛出异常</p>
 */
final class PermissionValidator {

    /**
     * 申请需要一个未结束的 ComponentActivity
     */
    static boolean checkActivity(Activity activity, boolean debuggable) {
        // PermissionBridge casts the activity to ComponentActivity to reach its
        // ActivityResultRegistry.
        if (activity instanceof ComponentActivity && !activity.isFinishing() && !activity.isDestroyed()) {
            return true;
        }
        if (debuggable) {
            throw new IllegalStateException("A running ComponentActivity is needed to request permissions");
        }
        return false;
    }

    static boolean checkPermissionList(List<String> permissions, boolean debuggable) {
        // Null and empty lists are both rejected.
        if (permissions != null && !permissions.isEmpty()) {
            return true;
        }
        if (debuggable) {
            throw new IllegalArgumentException("No permission to request");
        }
        return false;
    }

    /**
     * MANAGE_EXTERNAL_STORAGE 需要 targetSdkVersion 30 以上
     */
    static void checkConfig(Context context, List<String> permissions, boolean showRationale) {
        if (permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                && context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.R) {
            throw new IllegalStateException("MANAGE_EXTERNAL_STORAGE needs targetSdkVersion 30 or above");
        }
    }

    static void checkPermissionValues(List<String> permissions) {
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                throw new IllegalArgumentException("Empty permission name");
            }
        }
    }

    /**
     * 申请的权限必须在清单文件中注册
     */
    static void checkDeclaredPermissions(Context context, List<String> permissions) {
        String[] declared;
        try {
            // requestedPermissions holds the uses-permission entries of this app's manifest.
            declared = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // A manifest without any declared permission gives null, which is handled as an empty
        // list, so every requested permission fails the check.
        List<String> declaredList = Arrays.asList(declared == null ? new String[0] : declared);
        for (String permission : permissions) {
            if (!declaredList.contains(permission)) {
                throw new IllegalStateException(permission + " is not declared in the manifest");
            }
        }
    }

    /**
     * Android 11 以下没有 MANAGE_EXTERNAL_STORAGE，改为申请读写存储权限
     */
    static void adjustPermissions(List<String> permissions) {
        // remove returns true only when the entry was present, so the swap happens only then.
        // Example on Android 10: [CAMERA, MANAGE_EXTERNAL_STORAGE] becomes [CAMERA,
        // READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE].
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                && permissions.remove(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            for (String permission : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
                // Entries already listed are skipped, so [READ_EXTERNAL_STORAGE,
                // MANAGE_EXTERNAL_STORAGE] becomes [READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE]
                // without a duplicate.
                if (!permissions.contains(permission)) {
                    permissions.add(permission);
                }
            }
        }
    }

    /**
     * MANAGE_EXTERNAL_STORAGE 已包含读写存储权限，不能与它们一起申请
     */
    static void checkSpecialPermissions(Context context, List<String> permissions) {
        // Once adjustPermissions has run below Android 11, the list no longer holds
        // MANAGE_EXTERNAL_STORAGE, so this check cannot trip on the pair that adjustPermissions
        // added.
        if (permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                && (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            throw new IllegalArgumentException("MANAGE_EXTERNAL_STORAGE already covers READ/WRITE_EXTERNAL_STORAGE");
        }
    }
}
