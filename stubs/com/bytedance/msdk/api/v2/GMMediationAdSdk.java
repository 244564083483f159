// Stand-in for the GroMore mediation SDK (com.bytedance.msdk, not served by any registry): the
// mediation config. The stand-in has no remote config to wait for, so it counts as loaded and a
// registered callback is told at once.
package com.bytedance.msdk.api.v2;

import standin.ads.Placeholder;

public final class GMMediationAdSdk {
    private GMMediationAdSdk() {
    }

    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        Placeholder.post(callback::configLoad);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
    }
}
