/*
 * Helpers for permission requests: a modifiable copy of a permission array, the Activity behind a
 * Context, and grant checks that treat MANAGE_EXTERNAL_STORAGE by Android version.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {

    /**
     * 返回可修改的列表
     */
    static List<String> asList(String... permissions) {
        // Arrays.asList alone gives a fixed-size list; the copy lets adjustPermissions remove and
        // add entries.
        return new ArrayList<>(Arrays.asList(permissions));
    }

    /**
     * 获取 Context 所属的 Activity，没有时返回 null
     */
    static Activity findActivity(Context context) {
        // Unwraps getBaseContext step by step until an Activity shows up; a base context that is
        // not a ContextWrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * An empty list counts as granted.
     */
    static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断权限是否已授予；MANAGE_EXTERNAL_STORAGE 在 Android 11 以下看读写存储权限
     */
    public static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // All-files access is not a runtime permission, so checkSelfPermission cannot
                // report it on Android 11 and above.
                return Environment.isExternalStorageManager();
            }
            return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
