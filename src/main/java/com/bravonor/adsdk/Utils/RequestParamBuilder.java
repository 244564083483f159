package com.bravonor.adsdk.Utils;

import android.app.Activity;

/**
 * Builds the JSON text of a PengTai native bid request.
 */
public class RequestParamBuilder {
    public static String build(Activity activity, String adType, String placementId, String appId, String channel) {
        return PrefUtils.json(activity, adType, "placementId", placementId, "appId", appId, "channel", channel);
    }
}
