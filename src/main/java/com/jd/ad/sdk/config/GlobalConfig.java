package com.jd.ad.sdk.config;

import com.jd.ad.sdk.data.AdAreaConfig;

public class GlobalConfig {
    /**
     * Splash click-area setting; null when no config was delivered.
     */
    public static AdAreaConfig areaConfig;
}
