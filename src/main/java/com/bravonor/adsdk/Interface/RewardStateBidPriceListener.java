package com.bravonor.adsdk.Interface;

/**
 * Status of a reward video source, with the ad's eCPM and eCPM level.
 */
public interface RewardStateBidPriceListener {
    void click(String type, String appId, String codeZoneId, int sort, int eCPM, String eCPMLevel);

    void show(String type, String appId, String codeZoneId, int sort, int eCPM, String eCPMLevel);

    void error(String type, String msg, String spareType, String codeZoneId, String code, int sort, int eCPM, String eCPMLevel);
}
