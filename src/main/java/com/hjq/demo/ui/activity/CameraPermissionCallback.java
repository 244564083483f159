/*
 * Handles the answer to the camera permission request started from the photo source menu. When the
 * permission is granted, it opens the camera for the upload slot stored in the shared
 * PhotoSourceListener. When it is denied, it shows a hint toast, or a failure toast plus the
 * permission settings screen if the denial is permanent.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

class CameraPermissionCallback implements OnPermissionCallback {
    /**
     * Gives this callback both the activity and the upload slot index that the camera capture will
     * fill.
     */
    final PhotoSourceListener photoSourceListener;

    CameraPermissionCallback(PhotoSourceListener photoSourceListener) {
        this.photoSourceListener = photoSourceListener;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        photoSourceListener.activity.openCamera(photoSourceListener.position);
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // never separates a permanent denial from a one-off one. Only the permanent case shows
        // common_permission_fail and calls XXPermissions.startPermissionActivity.
        if (never) {
            photoSourceListener.activity.toast(R.string.common_permission_fail);
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(photoSourceListener.activity);
        } else {
            photoSourceListener.activity.toast(R.string.common_permission_hint);
        }
    }
}
