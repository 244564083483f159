/*
 * Shows the app update dialog with version name, size, change notes, a progress bar, an update
 * button and a close button. Tapping update asks XXPermissions for the install-packages
 * permission; once all permissions are granted, DownloadHelper downloads the APK from url while
 * the button text and bar show progress, and the installer opens when the download finishes. The
 * downloading and downloaded flags decide what a repeated tap does: install again after success,
 * ignore it while downloading, otherwise start over. Close notifies the CloseListener, cancels any
 * download and dismisses.
 */
package com.hjq.demo.ui.dialog;

import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;
import com.hjq.demo.helper.DownloadHelper;
import com.hjq.demo.widget.NumberProgressBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;
import java.util.List;

/**
 *    desc   : 版本更新对话框
 */
public final class UpdateDialog {

    public static final class Builder
            extends AppDialog.Builder<Builder>
            implements OnPermissionCallback, View.OnClickListener {

        /**
         * Set only when a download finishes, and used by later update taps to reinstall.
         */
        private File apkFile;
        private String url;

        private boolean downloading;
        private boolean downloaded;

        private TextView nameView;
        private TextView sizeView;
        private TextView contentView;
        private NumberProgressBar progressBar;
        private TextView updateButton;
        private ViewGroup cancelLayout;
        private View closeView;

        private String versionName;

        private CloseListener closeListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_update);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            // The dialog starts non-cancelable; setForceUpdate(false) is what allows back or
            // outside cancelling.
            setCancelable(false);

            nameView = findViewById(R.id.tv_update_name);
            sizeView = findViewById(R.id.tv_update_size);
            contentView = findViewById(R.id.tv_update_content);
            progressBar = findViewById(R.id.pb_update_progress);
            updateButton = findViewById(R.id.tv_update_update);
            cancelLayout = findViewById(R.id.ll_update_cancel);
            closeView = findViewById(R.id.iv_update_close);
            updateButton.setOnClickListener(this);
            closeView.setOnClickListener(this);
        }

        public Builder setName(CharSequence name) {
            nameView.setText(name);
            return this;
        }

        public Builder setContent(CharSequence content) {
            contentView.setText(content);
            // Only a null value hides the notes; an empty string still leaves the view visible.
            contentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setSizeText(CharSequence text) {
            sizeView.setText(text);
            return this;
        }

        public Builder setFileSize(long fileSize) {
            // Turns a byte count into a readable size string for the current locale before showing
            // it.
            return setSizeText(Formatter.formatFileSize(getContext(), fileSize));
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            // A forced update hides the cancel area and blocks cancelling; otherwise both are
            // allowed.
            cancelLayout.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
            return setCancelable(!forceUpdate);
        }

        public Builder setUrl(String url) {
            // Must be set before update is tapped, since it is both the download address and the
            // key for the download listener.
            this.url = url;
            return this;
        }

        @Override
        public void onClick(View v) {
            if (v == closeView) {
                if (closeListener != null) {
                    closeListener.onClose(getDialog());
                }

                // The cancel runs even when no download was ever started.
                DownloadHelper.cancel();
                dismiss();
            } else if (v == updateButton) {
                // downloaded is checked first, so after success a tap reinstalls apkFile, while a
                // tap during a download does nothing.
                if (downloaded) {
                    AppUtils.installApp(apkFile);
                } else if (!downloading) {
                    requestInstallPermission();
                }
            }
        }

        /**
         * 申请安装权限
         */
        private void requestInstallPermission() {
            // 判断有没有安装权限
            XXPermissions.with(getActivity())
                    .permission(Permission.REQUEST_INSTALL_PACKAGES)
                    .interceptor(XXPermissions.getInterceptor())
                    .request(this);
        }

        @Override
        public void onGranted(List<String> permissions, boolean all) {
            // A partial grant does nothing; the download starts only when every requested
            // permission is granted.
            if (all) {
                // Cancelling is blocked for the whole download, even when the update is not
                // forced.
                setCancelable(false);
                DownloadHelper.download(url, new DownloadListener(url) {
                    @Override
                    public void onStart(Progress progress) {
                        downloading = true;
                        downloaded = false;
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        // Adding 0.5 rounds the percent; a fraction of 0.426 gives 43.1, so the
                        // bar shows 43 and the text formats 43.1 with the resource pattern.
                        updateButton.setText(String.format(getString(R.string.update_status_running),
                                progress.fraction * 100 + 0.5f));
                        progressBar.setProgress((int) (progress.fraction * 100 + 0.5f));
                    }

                    @Override
                    public void onError(Progress progress) {
                        updateButton.setText(R.string.update_status_failed);
                        // Clearing downloading lets the next tap request permission and download
                        // again.
                        downloading = false;
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        updateButton.setText(R.string.update_status_successful);
                        downloaded = true;
                        apkFile = file;
                        // The installer opens right away; later taps go through apkFile because
                        // downloaded is now true.
                        AppUtils.installApp(file.getAbsoluteFile().toString());
                    }

                    @Override
                    public void onRemove(Progress progress) {
                    }
                });
            }
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            // On denial only a hint is shown and the dialog stays open, so the user can tap update
            // again.
            toast(R.string.update_permission_hint);
        }

        public Builder setCloseListener(CloseListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }
    }

    public interface CloseListener {
        /**
         * Called before the download is cancelled and the dialog dismissed.
         */
        void onClose(BaseDialog dialog);
    }

}
