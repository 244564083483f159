package com.hjq.demo.other;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * The ByteDance (Pangle) ad manager that makes the screens' ad loaders
 * ({@code createAdNative}). getTtAdManager, getInstance and get are other names for getAdManager.
 */
public final class AdSdkManager {

    private AdSdkManager() {
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static TTAdManager getTtAdManager() {
        return getAdManager();
    }

    public static TTAdManager getInstance() {
        return getAdManager();
    }

    public static TTAdManager get() {
        return getAdManager();
    }
}
