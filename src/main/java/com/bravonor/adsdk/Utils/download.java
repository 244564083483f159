package com.bravonor.adsdk.Utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.bravonor.adsdk.bean.FileInfo;

/**
 * Downloads the app of an ad click with the system download manager. mode 1 downloads quietly;
 * otherwise the download shows a notification, also when complete.
 */
public class download {
    public static void down(Activity activity, FileInfo info, int mode) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.getUrl()))
                .setTitle(info.getName())
                .setNotificationVisibility(mode == 1 ? DownloadManager.Request.VISIBILITY_VISIBLE
                        : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
