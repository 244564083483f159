/*
 * Handles the camera permission request started by PhotoSourceListener: on grant it opens the
 * camera for that listener's upload slot; on denial it shows a toast, and if the denial is
 * permanent it also opens the app's permission settings page.
 */
package com.hjq.demo.widget.popwindow;

import com.hjq.demo.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

class PermissionCallback implements OnPermissionCallback {

    final PhotoSourceListener listener;

    PermissionCallback(PhotoSourceListener photoSourceListener){
        this.listener = photoSourceListener;
    }
    @Override
    public void onGranted(List<String> permissions, boolean all) {
        listener.popWindow.launchCamera(listener.position);
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        if (never) {
            listener.popWindow.activity.toast(R.string.common_permission_fail);
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(listener.popWindow.activity);
        } else {
            listener.popWindow.activity.toast(R.string.common_permission_hint);
        }
    }
}
