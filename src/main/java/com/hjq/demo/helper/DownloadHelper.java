/*
 * Each download first cancels the tracked call, then runs a new OkHttp call on its own thread and
 * streams the body to a file in external files/Downloads. The shared Handler carries every
 * listener callback back to the main looper. Progress is one object that the worker updates and
 * each callback receives. An error is reported only for a call that was not cancelled.
 */
package com.hjq.demo.helper;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.hjq.demo.common.MyApplication;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one file at a time (the app update package) into the app's download folder, reporting
 * start, progress, finish or error to the listener on the main thread.
 */
public final class DownloadHelper {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * The call in flight, guarded by the class lock of the two synchronized methods. The worker
     * thread keeps its own reference in current, so clearing this field does not affect a running
     * download.
     */
    private static Call call;

    public static synchronized void download(String url, DownloadListener listener) {
        cancel();
        File folder = MyApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Takes the text after the last slash, so a URL ending in /files/app.apk gives app.apk. A
        // URL ending in a slash gives an empty name, which is replaced by download.
        String name = url.substring(url.lastIndexOf('/') + 1);
        File file = new File(folder, name.isEmpty() ? "download" : name);
        Progress progress = new Progress();
        progress.url = url;
        progress.filePath = file.getAbsolutePath();
        Call current = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        call = current;
        HANDLER.post(() -> listener.onStart(progress));
        new Thread(() -> {
            try (Response response = current.execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                long total = response.body().contentLength();
                long done = 0;
                int percent = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        progress.currentSize = done;
                        progress.totalSize = total;
                        progress.fraction = total > 0 ? (float) done / total : 0;
                        // Posts only when the whole percent changes, so a 10 MB file gives about
                        // 101 posts instead of one per 8 KB buffer. With an unknown length of -1
                        // the fraction stays 0, so only the first read posts.
                        if ((int) (progress.fraction * 100) != percent) {
                            percent = (int) (progress.fraction * 100);
                            HANDLER.post(() -> listener.onProgress(progress));
                        }
                    }
                }
                // Set to 1 after the loop so that finish reports completion even when the length
                // was unknown.
                progress.fraction = 1;
                HANDLER.post(() -> listener.onFinish(file, progress));
            } catch (IOException e) {
                // Cancelling makes execute or read throw IOException. This check keeps a cancelled
                // download, including one replaced by a newer download, from reporting an error.
                if (!current.isCanceled()) {
                    progress.exception = e;
                    HANDLER.post(() -> listener.onError(progress));
                }
            }
        }).start();
    }

    public static synchronized void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
