package com.jd.ad.sdk.config;

/**
 * Load settings of one placement.
 */
public class AdConfig {
    public int strategy;
    public int loadType;

    public int getStrategy() {
        return strategy;
    }

    public int getLoadType() {
        return loadType;
    }
}
