package com.bravonor.adsdk.Utils;

/**
 * Failure messages of the eCPM floor checks.
 */
public class AdConstants {
    public static final String ECPM_BELOW_FLOOR = "ecpm低于底价";
    public static final String ECPM_LOW_REASON = "ecpm低于阈值";
    public static final String LOW_PRICE_MESSAGE = "广告价格低于底价";
}
