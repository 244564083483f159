package com.bravonor.adsdk.Utils;

import android.app.Activity;

import com.bravonor.adsdk.network.AdRequester;

/**
 * Calls an ad's notice (tracking) urls with its HTTP method; the answers are not needed.
 */
public class TrackingUtils {
    public static void report(Activity activity, String[] urls, int requestId, String method) {
        for (String url : urls) {
            AdRequester.send(activity, url, method, "", requestId, null);
        }
    }
}
