/*
 * Receives the result of one picker upload and applies it on the UI thread by posting through the
 * popup's uploadTitleView: success stores the URL in the slot and refreshes the list, and failure
 * shows a toast; both dismiss the shared wait dialog.
 */
package com.hjq.demo.widget.popwindow;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.hjq.base.BaseDialog;
import com.hjq.demo.other.oss.OssUploadCallback;

class UploadCallback implements OssUploadCallback {
    final SelectedPhotoUploader selectCallback;
    final BaseDialog dialog;
    UploadCallback(SelectedPhotoUploader selectCallback, BaseDialog dialog) {
        this.selectCallback = selectCallback;
        this.dialog = dialog;
    }

    private void showUploadFailure(BaseDialog dialog) {
        dialog.dismiss();
        selectCallback.listener.popWindow.activity.toast("图片上传失败");
    }

    /**
     * The index is the slot position captured when the source menu opened, not anything taken from
     * the upload result.
     */
    private void applyUploadedUrl(int index, String url, BaseDialog dialog) {
        DqbhTaskCommitPopWindow.UploadItem item = selectCallback.listener.popWindow.uploadItems.get(index);
        item.setImageUrl(url);

        selectCallback.listener.popWindow.uploadAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    @Override
    public void onSuccess(String url) {
        selectCallback.listener.popWindow.uploadTitleView.post(() -> applyUploadedUrl(
                selectCallback.listener.position,
                url,
                dialog
        ));
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

        selectCallback.listener.popWindow.uploadTitleView.post(() -> showUploadFailure(dialog));
    }
}
