/*
 * Builds the settings Intent, addressed to this app's package URI, that PermissionBridge opens for
 * MANAGE_EXTERNAL_STORAGE.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

final class PermissionIntents {

    /**
     * 权限的设置页：MANAGE_EXTERNAL_STORAGE 为所有文件访问权限页，其余为应用详情页
     */
    static Intent getPermissionIntent(Context context, List<String> permissions) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        // Below Android 11 the same list falls through to the app details page; on 11 and above
        // the all-files page wins even when other permissions are listed too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }
}
