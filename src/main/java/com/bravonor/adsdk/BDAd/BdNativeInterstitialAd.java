/*
 * The interstitial is created and starts loading in the constructor, and each SDK callback is
 * forwarded to the host listener. Shows and clicks are also reported to the state listener under
 * type "bd". showBDAd shows the ad only after the SDK reports it ready.
 */
package com.bravonor.adsdk.BDAd;

import android.app.Activity;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;
import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjInterstitialADListener;

/**
 * Baidu interstitial, loaded on construction. A failure reaches the host only when there is no
 * spare source; the state listener always hears it.
 */
public class BdNativeInterstitialAd {
    private final InterstitialAd interstitialAd;

    public BdNativeInterstitialAd(Activity activity, KjInterstitialADListener listener, AdStateListener stateListener,
                                  String codeZoneId, String spareType, int sort) {
        interstitialAd = new InterstitialAd(activity, codeZoneId);
        interstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                listener.onAdLoadComplete();
            }

            @Override
            public void onAdPresent() {
                listener.onAdShow();
                // The zone id goes in the appId position, "inScreen" in the codeZoneId position,
                // and sort is 0.
                stateListener.show("bd", codeZoneId, "inScreen", 0);
            }

            @Override
            public void onAdClick(InterstitialAd ad) {
                listener.onAdClick();
                stateListener.click("bd", codeZoneId, "inScreen", 0);
            }

            @Override
            public void onAdDismissed() {
                listener.onAdDismiss();
            }

            @Override
            public void onAdFailed(String reason) {
                if ("".equals(spareType)) {
                    listener.onFailed(reason);
                }
                // The reason becomes msg and the error code is empty; sort is passed through so
                // the mediation layer knows which source failed.
                stateListener.error("bd", reason, spareType, codeZoneId, "", sort);
            }
        });
        // The listener is set before loading, so the ready or failed callback of this load reaches
        // it.
        interstitialAd.loadAd();
    }

    /**
     * Does nothing until the ad is ready.
     */
    public void showBDAd() {
        if (interstitialAd.isAdReady()) {
            interstitialAd.showAd();
        }
    }
}
