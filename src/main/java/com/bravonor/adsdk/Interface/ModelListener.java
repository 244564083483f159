package com.bravonor.adsdk.Interface;

/**
 * Status of one template (model) ad; uuid identifies the ad shown or clicked.
 */
public interface ModelListener {
    void click(String type, int sort, String appId, String source, String codeZoneId, String adType, String uuid);

    void show(String type, int sort, String appId, String source, String codeZoneId, String adType, String uuid);

    void error(String type, String msg, String spareType, String codeZoneId, String code, int sort);
}
