package com.bravonor.adsdk.Interface;

/**
 * Same as AdStateListener, with the ad's eCPM and eCPM level.
 */
public interface AdStateBidPriceListener {
    void click(String type, String appId, String codeZoneId, int sort, int eCPM, String eCPMLevel);

    void show(String type, String appId, String codeZoneId, int sort, int eCPM, String eCPMLevel);

    void error(String type, String msg, String spareType, String codeZoneId, String code, int sort, int eCPM, String eCPMLevel);
}
