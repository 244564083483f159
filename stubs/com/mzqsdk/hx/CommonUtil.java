// Stand-in for the unpublished MZQ task SDK (com.mzqsdk.hx, not served by any registry): small
// helpers.
package com.mzqsdk.hx;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

public final class CommonUtil {
    private static Context appContext;

    private CommonUtil() {
    }

    public static void initCommon(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    public static String getParam(String url, String name) {
        return Uri.parse(url).getQueryParameter(name);
    }

    /** The SDK's error report has no server here; it is logged. */
    public static void reportError(Context context, String code, String msg) {
        Log.e("MzqSdk", code + ":" + msg);
    }
}
