// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): the ad
// manager that makes loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
