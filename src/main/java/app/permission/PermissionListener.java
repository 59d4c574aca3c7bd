package app.permission;

import java.util.List;

/**
 * <p>权限申请结果的回调</p>
 */
public interface PermissionListener {

    /**
     * @param grantedList 已授予的权限
     * @param allGranted  是否全部授予
     */
    void onResult(List<String> grantedList, boolean allGranted);

    /**
     * @param deniedList 被拒绝的权限
     * @param allDenied  是否全部被拒绝
     */
    void onDenied(List<String> deniedList, boolean allDenied);
}
