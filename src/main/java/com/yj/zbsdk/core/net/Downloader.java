package com.yj.zbsdk.core.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder on the calling thread (not the main one), reporting progress;
 * perform returns the file's path. Http.cancel(tag) stops it.
 */
public final class Downloader {

    private final String url;
    private String directory;
    private Object tag;
    private ProgressListener listener;

    private Downloader(String url) {
        this.url = url;
    }

    public static Downloader get(String url) {
        return new Downloader(url);
    }

    public Downloader directory(String directory) {
        this.directory = directory;
        return this;
    }

    public Downloader tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Downloader onProgress(ProgressListener listener) {
        this.listener = listener;
        return this;
    }

    public String perform() throws IOException {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        File file = new File(directory, query >= 0 ? name.substring(0, query) : name);
        Http http = Http.get(url);
        if (tag != null) {
            http.tag(tag);
        }
        try (Response response = http.execute(); ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            long total = body.contentLength();
            long done = 0;
            int reported = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (listener != null && progress != reported) {
                        reported = progress;
                        listener.onProgress(progress, done, total);
                    }
                }
            }
            if (listener != null && reported != 100) {
                listener.onProgress(100, done, done);
            }
        }
        return file.getPath();
    }

    public interface ProgressListener {
        void onProgress(int progress, long downLoadedBytes, long totalBytes);
    }
}
