package com.bravonor.adsdk.bean;

/**
 * One native ad handed to the host app.
 */
public interface NativeAdResponse2 {
}
