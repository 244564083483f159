package com.bravonor.adsdk.Tools;

import android.app.Activity;

import com.bravonor.adsdk.Interface.KjInterstitialFullScreenVideoADListener;
import com.bravonor.adsdk.bean.DrawSlot;
import com.bravonor.adsdk.splash3.TencentInterstitialAd;

/**
 * The host's full-screen video interstitial for one ad zone, served by the Tencent loader.
 */
public class KjInterstitialFullScreenVideoAd {
    private final Activity activity;
    private final String adZoneId;
    private final KjInterstitialFullScreenVideoADListener listener;
    private TencentInterstitialAd interstitialAd;

    public KjInterstitialFullScreenVideoAd(Activity activity, DrawSlot drawSlot, KjInterstitialFullScreenVideoADListener listener) {
        this.activity = activity;
        this.adZoneId = drawSlot.getAdZoneId();
        this.listener = listener;
    }

    /**
     * Replaces an earlier ad. An empty bid token sends failures to the host; any eCPM is taken.
     */
    public void loadInterstitialAd() {
        destroy();
        interstitialAd = new TencentInterstitialAd(activity, "", adZoneId, "", listener,
                new StatusReporter(activity, adZoneId), 1, "fullScreen", 0);
    }

    /**
     * Does nothing before loadInterstitialAd.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.showFullScreen();
        }
    }

    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
