/*
 * Host callbacks for the stages of an interstitial's video; onVideoReady also carries the video's
 * duration.
 */
package com.bravonor.adsdk.Interface;

/**
 * Video progress of an interstitial.
 */
public interface KjInterstitialVideoADListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long duration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(String msg);

    void onVideoCache();
}
