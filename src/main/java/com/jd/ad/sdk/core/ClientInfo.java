/*
 * Holds the app id process-wide in a static field; each setAppId call overwrites the previous
 * value.
 */
package com.jd.ad.sdk.core;

public class ClientInfo {
    public static String appId;

    public static void setAppId(String appId) {
        ClientInfo.appId = appId;
    }
}
