package com.jd.ad.sdk.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens an ad's landing page or deep link with a VIEW intent.
 */
public class ActionUtils {

    public static void openUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            view(context, url);
        }
    }

    /**
     * Falls back to the landing page when no app handles the deep link.
     */
    public static void openDeepLink(Context context, String deepLink, String fallbackUrl) {
        if (TextUtils.isEmpty(deepLink) || !view(context, deepLink)) {
            openUrl(context, fallbackUrl);
        }
    }

    public static void openDeeplink(Context context, String deepLink, String fallbackUrl) {
        openDeepLink(context, deepLink, fallbackUrl);
    }

    private static boolean view(Context context, String uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            AdLog.error("no activity for " + uri);
            return false;
        }
    }
}
