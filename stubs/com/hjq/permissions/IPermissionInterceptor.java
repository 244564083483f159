// Stand-in for XXPermissions (com.hjq.permissions, getActivity/XXPermissions; not served by any registry):
// hooks around a request; the defaults ask the system and pass the result on to the callback.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {

    default void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
        PermissionFragment.request(activity, allPermissions, this, callback);
    }

    default void grantedPermissions(Activity activity, OnPermissionCallback callback, List<String> grantedPermissions, boolean all) {
        if (callback != null) {
            callback.onGranted(grantedPermissions, all);
        }
    }

    default void deniedPermissions(Activity activity, OnPermissionCallback callback, List<String> deniedPermissions, boolean never) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, never);
        }
    }
}
