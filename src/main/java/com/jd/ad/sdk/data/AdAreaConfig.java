package com.jd.ad.sdk.data;

/**
 * Splash click-area setting: ssp 1 show the guide only, 2 show it and click only there, 3 hide it.
 */
public class AdAreaConfig {
    public int ssp;

    public int getSsp() {
        return ssp;
    }
}
