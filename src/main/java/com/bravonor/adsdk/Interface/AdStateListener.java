package com.bravonor.adsdk.Interface;

/**
 * Status of one ad source, reported by the adapters to the mediation layer.
 */
public interface AdStateListener {
    void click(String type, String appId, String codeZoneId, int sort);

    void show(String type, String appId, String codeZoneId, int sort);

    void error(String type, String msg, String spareType, String codeZoneId, String code, int sort);
}
