/*
 * Returns a fixed SDK version string.
 */
package com.bravonor.adsdk.Utils;

public class KJSDKStatus {
    public static String getSDKVersion(){
        return "1.11.0.1"; }
}
