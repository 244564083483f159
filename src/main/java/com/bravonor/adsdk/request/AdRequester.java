package com.bravonor.adsdk.request;

import android.app.Activity;

import com.bravonor.adsdk.api.Interface.ReqCallBack;

/**
 * The mediation requests to the ad server; bodies are already encrypted. Request ids: 1 switch,
 * 2 status report, 3 exception report, 13 API ad.
 */
public class AdRequester {
    public static void requestSwitch(Activity activity, String body, ReqCallBack callback) {
        com.bravonor.adsdk.network.AdRequester.post(activity, "switch", body, 1, callback);
    }

    public static void reportAdStatus(Activity activity, String body, ReqCallBack callback) {
        com.bravonor.adsdk.network.AdRequester.post(activity, "report", body, 2, callback);
    }

    public static void reportException(Activity activity, String body, ReqCallBack callback) {
        com.bravonor.adsdk.network.AdRequester.post(activity, "exception", body, 3, callback);
    }

    public static void requestApiAd(Activity activity, String body, ReqCallBack<String> callback) {
        com.bravonor.adsdk.network.AdRequester.post(activity, "apiAd", body, 13, callback);
    }
}
