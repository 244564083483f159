// Stand-in for XXPermissions (com.hjq.permissions, getActivity/XXPermissions; not served by any registry):
// the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param permissions   已授予的权限
     * @param all           是否全部授予
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions   被拒绝的权限
     * @param never         是否被永久拒绝（不再询问）
     */
    default void onDenied(List<String> permissions, boolean never) {}
}
