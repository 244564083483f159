/*
 * Uploads the pictures chosen in the picker under a single wait dialog, naming each upload after
 * the last path segment; for example, /sdcard/DCIM/a.jpg uploads as a.jpg. Each
 * GalleryUploadCallback writes its URL into the slot the menu was opened for.
 */
package com.hjq.demo.ui.activity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.ui.dialog.WaitDialogs;

import java.util.List;

class GalleryPickCallback implements PhotoActivity.PhotoSelectCallback {
    final PhotoSourceListener photoSourceListener;

    GalleryPickCallback(PhotoSourceListener photoSourceListener) {
        this.photoSourceListener = photoSourceListener;
    }

    @Override
    public void onSelected(List<String> data) {
        BaseDialog dialog = new WaitDialogs.WaitDialogBuilder(photoSourceListener.activity.getActivity())
                .setMessage("图片上传中")
                .create();
        dialog.show();
        for (String path : data) {
            String[] split = path.split("/");
            OssUploader.uploadFile(path, split[split.length - 1], new GalleryUploadCallback(this, dialog));
        }
    }

    @Override
    public void onCancel() {
    }
}
