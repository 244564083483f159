/*
 * Reacts to the photo-source menu for one upload slot: index 0 requests the camera permission and
 * continues in PermissionCallback, any other index opens the photo picker with a
 * SelectedPhotoUploader.
 */
package com.hjq.demo.widget.popwindow;

import com.hjq.base.BaseDialog;
import com.hjq.demo.ui.activity.PhotoActivity;
import com.hjq.demo.ui.dialog.MenuDialogs;
import com.hjq.permissions.XXPermissions;

class PhotoSourceListener implements MenuDialogs.OnMenuItemListener<String> {

    final DqbhTaskCommitPopWindow popWindow;
    final int position;

    PhotoSourceListener(DqbhTaskCommitPopWindow popWindow, int position){
        this.popWindow = popWindow;
        this.position = position;
    }

    @Override
    public void onItemClick(BaseDialog dialog, int position, String data) {
        // This position is the menu index; it hides the slot-position field, which travels on
        // through this.
        if(position == 0){
            XXPermissions.with(popWindow.activity)
                    .permission("android.permission.CAMERA")
                    .request(new PermissionCallback(this));
        }else{
            PhotoActivity.start(popWindow.activity, 1, new SelectedPhotoUploader(this));
        }
    }

    @Override
    public void onCancel(BaseDialog dialog) {

    }
}
