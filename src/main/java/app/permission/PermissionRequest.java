/*
 * Builds a permission request for a Context, checks it, and then either reports an immediate grant
 * to the listener or passes it to a single shared handler. The fluent flow is create(context),
 * then addPermissions or addPermissionList, then request(listener). request resolves the Activity,
 * validates, runs extra checks when the app is debuggable, adjusts the list, and tests whether all
 * permissions are already granted. The shared handler sends its rationale, request and denial
 * events to PermissionBridge. The static requestPermissions and startRequest instead launch a
 * permission activity for a result.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.List;

/**
 * <p>权限请求类</p>
 */
public final class PermissionRequest {

    /**
     * Stays null until isDebuggable first reads the application flags, then holds that answer for
     * the rest of the process.
     */
    private static Boolean debuggable;

    /**
     * 是否显示需要授权的权限对话框，默认是不显示的
     */
    private static boolean showRationale;

    static PermissionHandler getCallback() {
        // Created on first use and reused afterwards; each of the three events passes the handler
        // itself as the first argument to PermissionBridge.
        if (sharedCallback == null) {
            sharedCallback = new PermissionHandler() {
                @Override
                public void onRationale(Activity activity, PermissionListener listener, List<String> permissions, boolean showRationale) {
                    PermissionBridge.handleRationale(this, activity, listener, permissions, showRationale);
                }

                @Override
                public void onRequest(Activity activity, PermissionListener listener, List<String> permissions) {
                    PermissionBridge.handleRequest(this, activity, listener, permissions);
                }

                @Override
                public void onDenied(Activity activity, PermissionListener listener, List<String> deniedList, boolean allDenied) {
                    PermissionBridge.handleDenied(this, activity, listener, deniedList, allDenied);
                }
            };
        }
        return sharedCallback;
    }


    /**
     * 是否为代码调试模式
     */
    private static boolean isDebuggable(Context context) {
        if (debuggable == null) {
            // Bitmask test: a nonzero result means the app's manifest marks it debuggable.
            debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return debuggable;
    }

    /**
     * 是否显示需要授权的权限对话框
     */
    private static boolean isShowRationale() {
        return showRationale;
    }

    /**
     * 设置是否显示需要授权的权限对话框
     */
    public static void setShowRationale(boolean showRationale) {
        PermissionRequest.showRationale = showRationale;
    }

    /**
     * 申请权限
     *
     * @param activity    activity对象
     * @param permissions 权限组
     */
    public static void requestPermissions(Activity activity, List<String> permissions) {
        // Uses the fixed request code 1025, so the activity's onActivityResult receives 1025.
        startRequest(activity, permissions, 1025);
    }

    /**
     * 开启一个用于权限申请的 Activity
     *
     * @param activity          activity对象
     * @param permissions       权限组
     * @param requestCode       requestCode
     */
    public static void startRequest(Activity activity, List<String> permissions, int requestCode) {
        // The result of the launched activity comes back to this activity's onActivityResult with
        // requestCode.
        activity.startActivityForResult(PermissionIntents.getPermissionIntent(activity, permissions), requestCode);
    }


    /**
     * 权限申请对象
     */
    public static PermissionRequest create(Context context) {
        return new PermissionRequest(context);
    }


    /**
     * 请求的 Context
     */
    private final Context context;
    /**
     * 请求的权限组
     */
    private List<String> permissions;

    /**
     * Shared by every PermissionRequest instance and set only by getCallback.
     */
    private static PermissionHandler sharedCallback;

    private PermissionRequest(Context context) {
        this.context = context;
    }

    /**
     * 添加要申请的权限
     */
    public PermissionRequest addPermissionList(List<String> permissionList) {
        // The first list is kept by reference, and later calls addAll into that same list. The
        // first list passed in must therefore accept additions if more permissions follow.
        if (permissions == null) {
            permissions = permissionList;
        } else {
            permissions.addAll(permissionList);
        }
        return this;
    }

    public PermissionRequest addPermissions(String ...permissionList) {
        addPermissionList(PermissionUtils.asList(permissionList));
        return this;
    }

    /**
     * 请求权限
     *
     * @param listener          权限申请的回调
     */
    public void request(PermissionListener listener) {
        // A null context returns silently, and the listener is never called.
        if (context == null) {
            return;
        }
        // 获取当前模式是否是debug模式
        boolean debuggable = PermissionRequest.isDebuggable(this.context);
        // 获取 Context 所属的 Activity
        Activity activity = PermissionUtils.findActivity(this.context);
        // A failed activity or list check also returns without notifying the listener.
        if (!PermissionValidator.checkActivity(activity, debuggable)) {
            return;
        }
        if (!PermissionValidator.checkPermissionList(permissions, debuggable)) {
            return;
        }
        // 调试模式下进行额外检查
        if (debuggable) {
            PermissionValidator.checkConfig(this.context, permissions, PermissionRequest.isShowRationale());
            PermissionValidator.checkPermissionValues(permissions);
            PermissionValidator.checkDeclaredPermissions(this.context, permissions);
        }
        // Runs in every build, before the special-permission check and the grant check, so both of
        // them see the adjusted list.
        PermissionValidator.adjustPermissions(permissions);
        if (debuggable) {
            PermissionValidator.checkSpecialPermissions(this.context, permissions);
        }
        // 判断是否已经全部授予权限
        if (PermissionUtils.isGranted(this.context, permissions)) {
            // The listener is optional. When everything is already granted, it gets the whole list
            // with true and the handler is skipped.
            if (listener != null) {
                listener.onResult(permissions, true);
            }
            return;
        }
        // 回调请求事件
        PermissionRequest.getCallback().onRequest(activity, listener, permissions);
    }
}
