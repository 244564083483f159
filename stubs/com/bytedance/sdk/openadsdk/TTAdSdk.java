// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): SDK
// start-up and the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.ads.Placeholder;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        TTAdSdk.config = config;
        Placeholder.post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
