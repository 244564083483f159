package com.bravonor.adsdk.Interface;

/**
 * Full-screen video interstitial callbacks for the host app.
 */
public interface KjInterstitialFullScreenVideoADListener {
    void onAdLoadComplete();

    void onFailed(String msg);

    void onAdShow();

    void onVideoComplete();

    void onAdClick();

    void onAdDismiss();
}
