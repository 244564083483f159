// Stand-in for the Mintegral ad SDK (com.mbridge.msdk, not served by any registry): native
// (self-rendered) ads. Loading hands over the number of campaigns asked by the "ad_num" property.
package com.mbridge.msdk.out;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.ads.Placeholder;

public class MBNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        Object num = properties.get("ad_num");
        int count = num instanceof Integer ? (Integer) num : 1;
        Placeholder.post(() -> {
            List<Campaign> campaigns = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                campaigns.add(new Campaign(properties.get("unit_id") + "_" + i));
            }
            listener.onAdLoaded(campaigns, 0);
        });
    }

    /** The stand-in sends no requests, so there is no request id. */
    public String getRequestId() {
        return "";
    }

    public void release() {
        listener = null;
    }
}
