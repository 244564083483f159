/*
 * Reward video source events. error adds the message, spare type and code to the source's
 * identity.
 */
package com.bravonor.adsdk.Interface;

/**
 * Status of a reward video source.
 */
public interface RewardStateListener {
    void click(String type, String appId, String codeZoneId, int sort);

    void show(String type, String appId, String codeZoneId, int sort);

    void error(String type, String msg, String spareType, String codeZoneId, String code, int sort);
}
