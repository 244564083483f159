package com.bravonor.adsdk.Interface;

/**
 * Interstitial callbacks for the host app.
 */
public interface KjInterstitialADListener {
    void onAdLoadComplete();

    void onFailed(String msg);

    void onAdShow();

    void onAdClick();

    void onAdDismiss();
}
