/*
 * Plain holder of the parsed switch response, read only through getters. Its fields are filled by
 * whatever parses the response and default to null or 0 when absent.
 */
package com.bravonor.adsdk.bean;

/**
 * The decrypted switch response: which source serves the zone, with the spare source to fall back
 * to. code "200" means success.
 */
public class SwitchData {
    private String code;
    private String msg;
    private String uuid;
    private String source;
    private String appID;
    private String codeZoneId;
    /**
     * The interstitial loaders treat only an empty string as "no spare" and pass a failure to the
     * host only in that case; a null spareType does not count as empty.
     */
    private String spareType;
    private String spareAppID;
    private String spareCodeZoneId;
    private int bidFloor;
    /**
     * Passed to Pangle unchanged as the slot's download type.
     */
    private int confirmAgain;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSource() {
        return source;
    }

    public String getAppID() {
        return appID;
    }

    public String getCodeZoneId() {
        return codeZoneId;
    }

    public String getSpareType() {
        return spareType;
    }

    public String getSpareAppID() {
        return spareAppID;
    }

    public String getSpareCodeZoneId() {
        return spareCodeZoneId;
    }

    public int getBidFloor() {
        return bidFloor;
    }

    public int getConfirmAgain() {
        return confirmAgain;
    }
}
