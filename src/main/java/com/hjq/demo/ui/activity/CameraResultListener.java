/*
 * Receives the camera app's result for one upload slot. On RESULT_OK with a usable capture file,
 * it registers the file with the media scanner, shows a wait dialog and starts an upload; its
 * CameraUploadCallback later writes the URL into that slot. On RESULT_CANCELED it deletes the temp
 * file that openCamera created before launch.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;

import androidx.annotation.Nullable;

import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.ui.dialog.WaitDialogs;

class CameraResultListener implements BaseActivity.OnActivityCallback {
    final DqbhTaskDetailFailActivity activity;
    /**
     * Index into the activity's uploadItems; the upload callback reads it to know which slot gets
     * the URL.
     */
    final int position;

    CameraResultListener(DqbhTaskDetailFailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onActivityResult(int resultCode, @Nullable Intent data) {
        // If the user presses the back key, delete the cache file
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Nothing is scanned or uploaded unless cameraFile is set and still points to a
                // regular file.
                if (activity.cameraFile != null && activity.cameraFile.exists() && activity.cameraFile.isFile()) {
                    //把文件插入到系统图库
                    MediaScannerConnection.scanFile(activity, new String[]{activity.cameraFile.getPath()}, null,
                            null);

                    BaseDialog dialog = new WaitDialogs.WaitDialogBuilder(activity.getActivity())
                            .setMessage("图片上传中")
                            .create();
                    dialog.show();
                    OssUploader.uploadFile(activity.cameraFile.getPath(), activity.cameraFile.getName(), new CameraUploadCallback(this,dialog));
                }
                break;
            case Activity.RESULT_CANCELED:
                if (activity.cameraFile != null) {
                    // Delete this picture without saving
                    activity.cameraFile.delete();
                }
                break;
            default:
                break;
        }
    }
}
