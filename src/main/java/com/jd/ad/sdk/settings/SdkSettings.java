/*
 * Holds the last config passed to apply; null before any call.
 */
package com.jd.ad.sdk.settings;

import com.jd.ad.sdk.JadYunSdkConfig;

public class SdkSettings {
    public static JadYunSdkConfig config;

    public static void apply(JadYunSdkConfig config) {
        SdkSettings.config = config;
    }
}
