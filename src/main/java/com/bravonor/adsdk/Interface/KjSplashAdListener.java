package com.bravonor.adsdk.Interface;

/**
 * Splash callbacks for the host app.
 */
public interface KjSplashAdListener {
    void onADLoaded();

    void onFailed(String msg);

    void onAdShow();

    void onADExposure();

    void onAdClick();

    void onAdDismiss();

    void onAdReWard(int reward);
}
