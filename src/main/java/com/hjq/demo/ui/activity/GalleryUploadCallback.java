/*
 * Finishes one picker upload the same way the camera path does. Success and failure are posted
 * through mTvUploadTitle to run on its UI thread. Success stores the URL at the slot index held by
 * the PhotoSourceListener and refreshes the grid, failure shows a toast, and both dismiss the
 * shared wait dialog.
 */
package com.hjq.demo.ui.activity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.hjq.base.BaseDialog;
import com.hjq.demo.other.oss.OssUploadCallback;

class GalleryUploadCallback implements OssUploadCallback {
    /**
     * Used only to reach its photoSourceListener, which holds the activity and the slot index.
     */
    final GalleryPickCallback galleryPickCallback;
    final BaseDialog dialog;

    GalleryUploadCallback(GalleryPickCallback galleryPickCallback, BaseDialog dialog) {
        this.galleryPickCallback = galleryPickCallback;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String url) {
        galleryPickCallback.photoSourceListener.activity.mTvUploadTitle.post(() -> applyUploadedUrl(galleryPickCallback.photoSourceListener.position, url, dialog));
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        galleryPickCallback.photoSourceListener.activity.mTvUploadTitle.post(() -> showUploadError(dialog));
    }

    /**
     * index is the slot position captured when the upload button was tapped, not anything taken
     * from the upload itself.
     */
    private void applyUploadedUrl(int index, String url, BaseDialog d) {
        galleryPickCallback.photoSourceListener.activity.uploadItems.get(index).setUploadedUrl(url);
        galleryPickCallback.photoSourceListener.activity.uploadAdapter.notifyDataSetChanged();
        d.dismiss();
    }

    private void showUploadError(BaseDialog d) {
        d.dismiss();
        galleryPickCallback.photoSourceListener.activity.toast("图片上传失败");
    }
}
