/*
 * Starts one ad source's SDK with the given app id: Baidu, Kuaishou and GDT each through a single
 * call on their own config or entry point, and Pangle through an init that reports back via a
 * TtAdCallback. The activity is the context for each SDK, and the app id is the only setting put
 * into each config.
 */
package com.bravonor.adsdk.Utils;

import android.app.Activity;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.bravonor.adsdk.tt.TtAdCallback;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Starts the SDK of a source with the app id the switch response named.
 */
public class SdkInitUtils {
    public static void initBd(Activity activity, String appId) {
        new BDAdConfig.Builder().setAppsid(appId).build(activity).init();
    }

    public static void initKs(Activity activity, String appId) {
        KsAdSDK.init(activity, new SdkConfig.Builder().appId(appId).build());
    }

    public static void initTx(Activity activity, String appId) {
        GDTAdSdk.init(activity, appId);
    }

    /**
     * The Pangle start is asynchronous; callback hears how it ended.
     */
    public static void initTt(Activity activity, String appId, TtAdCallback callback) {
        // Each outcome of Pangle's InitCallback is forwarded unchanged, so the caller learns of a
        // failure only through callback.onError with Pangle's own code and message.
        TTAdSdk.init(activity, new TTAdConfig.Builder().appId(appId).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                callback.onSuccess();
            }

            @Override
            public void fail(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }
}
