/*
 * Finishes a camera upload. Both outcomes are posted through mTvUploadTitle.post, so the view and
 * adapter updates run on that view's UI thread. Success stores the URL in the slot held by the
 * CameraResultListener and refreshes the grid, failure shows a toast, and the wait dialog is
 * dismissed either way.
 */
package com.hjq.demo.ui.activity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.hjq.base.BaseDialog;
import com.hjq.demo.other.oss.OssUploadCallback;

class CameraUploadCallback implements OssUploadCallback {
    final CameraResultListener resultListener;
    final BaseDialog dialog;

    CameraUploadCallback(CameraResultListener resultListener, BaseDialog dialog) {
        this.resultListener = resultListener;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String url) {
        resultListener.activity.mTvUploadTitle.post(() -> applyUploadedUrl(resultListener.position, url, dialog));
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        resultListener.activity.mTvUploadTitle.post(() -> showUploadError(dialog));
    }

    private void applyUploadedUrl(int index, String url, BaseDialog waitDialog) {
        resultListener.activity.uploadItems.get(index).setUploadedUrl(url);
        // Refreshing the whole adapter redraws the slot, which now shows the uploaded image and
        // its delete button.
        resultListener.activity.uploadAdapter.notifyDataSetChanged();
        waitDialog.dismiss();
    }

    private void showUploadError(BaseDialog waitDialog) {
        waitDialog.dismiss();
        resultListener.activity.toast("图片上传失败");
    }
}
