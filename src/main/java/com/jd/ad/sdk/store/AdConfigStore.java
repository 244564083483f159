package com.jd.ad.sdk.store;

import com.jd.ad.sdk.config.AdConfig;
import com.jd.ad.sdk.work.JadPlacementParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Configs of the placements, keyed by placement id. With no ad server, a placement gets a default
 * config when an ad is created for it.
 */
public class AdConfigStore {
    private static final Map<String, AdConfig> CONFIGS = new HashMap<>();

    public static synchronized void register(JadPlacementParams params) {
        if (!CONFIGS.containsKey(params.getPlacementId())) {
            CONFIGS.put(params.getPlacementId(), new AdConfig());
        }
    }

    public static synchronized Map<String, AdConfig> getConfigs(String placementId) {
        return new HashMap<>(CONFIGS);
    }

    /**
     * All ads come from the one local source, 0.
     */
    public static int getSourceId(String placementId) {
        return 0;
    }
}
