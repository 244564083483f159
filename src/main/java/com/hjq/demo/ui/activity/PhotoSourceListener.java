/*
 * Acts on the photo source menu for one upload slot. Item 0 requests the camera permission, and
 * once it is granted CameraPermissionCallback opens the camera. Any other item opens PhotoActivity
 * with GalleryPickCallback.
 */
package com.hjq.demo.ui.activity;

import android.Manifest;

import com.hjq.base.BaseDialog;
import com.hjq.demo.ui.dialog.MenuDialogs;
import com.hjq.permissions.XXPermissions;

class PhotoSourceListener implements MenuDialogs.OnMenuItemListener<String> {
    final DqbhTaskDetailFailActivity activity;
    final int position;

    PhotoSourceListener(DqbhTaskDetailFailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemClick(BaseDialog dialog, int position, String s) {
        if (position == 0) {
            XXPermissions.with(activity)
                    .permission(Manifest.permission.CAMERA)
                    .request(new CameraPermissionCallback(this));
        } else {
            PhotoActivity.start(activity, 1, new GalleryPickCallback(this));
        }
    }

    @Override
    public void onCancel(BaseDialog dialog) {

    }
}
