/*
 * Hooks for the three stages of a permission request, each given the activity and the listener
 * that will receive the result.
 */
package app.permission;

import android.app.Activity;

import java.util.List;

/**
 * <p>权限申请各阶段的处理</p>
 */
public interface PermissionHandler {

    void onRationale(Activity activity, PermissionListener listener, List<String> permissions, boolean showRationale);

    void onRequest(Activity activity, PermissionListener listener, List<String> permissions);

    void onDenied(Activity activity, PermissionListener listener, List<String> deniedList, boolean allDenied);
}
