/*
 * Native element status with its price attached to each event.
 */
package com.bravonor.adsdk.Interface;

/**
 * Same as NativeListener, with the ad's eCPM and eCPM level.
 */
public interface NativeBidPriceListener {
    void click(String type, int sort, String appId, String source, String codeZoneId, String adType, String uuid, int eCPM, String eCPMLevel);

    void show(String type, int sort, String appId, String source, String codeZoneId, String adType, String uuid, int eCPM, String eCPMLevel);

    /**
     * Unlike show and click, error has no appId, source, adType or uuid.
     */
    void error(String type, String msg, String spareType, String codeZoneId, String code, int sort, int eCPM, String eCPMLevel);
}
