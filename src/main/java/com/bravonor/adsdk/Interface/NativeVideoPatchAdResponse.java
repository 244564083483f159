package com.bravonor.adsdk.Interface;

/**
 * One video patch ad handed to the host app.
 */
public interface NativeVideoPatchAdResponse {
}
