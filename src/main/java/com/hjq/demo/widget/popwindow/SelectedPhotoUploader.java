/*
 * Uploads the paths returned by the photo picker: one wait dialog is shown, then each path is
 * uploaded with an UploadCallback that writes the URL into the listener's slot.
 */
package com.hjq.demo.widget.popwindow;

import com.hjq.base.BaseDialog;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.ui.activity.PhotoActivity;
import com.hjq.demo.ui.dialog.WaitDialogs;

import java.util.List;

class SelectedPhotoUploader implements PhotoActivity.PhotoSelectCallback {

    final PhotoSourceListener listener;

    SelectedPhotoUploader(PhotoSourceListener photoSourceListener){
        this.listener = photoSourceListener;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSelected(List<String> data) {
        BaseDialog mDialog = new WaitDialogs.WaitDialogBuilder(listener.popWindow.activity)
                .setMessage("图片上传中").create();
        mDialog.show();
        for (String source : data) {
            // The last segment is the file name, for example "/a/b/IMG_1.jpg" gives "IMG_1.jpg".
            String[] path = source.split("/");
            String fileName = path[path.length-1];

            OssUploader.uploadFile(source, fileName, new UploadCallback(this, mDialog));
        }
    }
}
