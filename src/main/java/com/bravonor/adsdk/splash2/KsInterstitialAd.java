/*
 * Loads one Kuaishou interstitial in the constructor and shows it on demand. The load callback
 * keeps the first returned ad and wires its show, click and close events to both the host listener
 * and the state listener, then tells the host the load is complete. Errors and empty results go
 * through fail. Events are reported under source "ks" and type "inScreen".
 */
package com.bravonor.adsdk.splash2;

import android.app.Activity;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjInterstitialADListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

/**
 * Kuaishou interstitial, loaded on construction; codeZoneId must be numeric. A failure reaches the
 * host only when there is no spare source; the state listener always hears it.
 */
public class KsInterstitialAd {
    private final Activity activity;
    private final KjInterstitialADListener listener;
    private final AdStateListener stateListener;
    private final String codeZoneId;
    private final String spareType;
    private final int sort;
    private com.kwad.sdk.api.KsInterstitialAd ad;

    public KsInterstitialAd(Activity activity, KjInterstitialADListener listener, AdStateListener stateListener,
                            String codeZoneId, String spareType, int sort) {
        this.activity = activity;
        this.listener = listener;
        this.stateListener = stateListener;
        this.codeZoneId = codeZoneId;
        this.spareType = spareType;
        this.sort = sort;
        // Long.parseLong throws NumberFormatException for a non-numeric or null id before any load
        // starts, and the exception leaves the constructor.
        KsScene scene = new KsScene.Builder(Long.parseLong(codeZoneId)).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Code and text are joined with no separator, so code 40003 with "no ad" gives
                // "40003no ad"; the code alone is passed as a string.
                fail(code + msg, code + "");
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onInterstitialAdLoad(List<com.kwad.sdk.api.KsInterstitialAd> ads) {
                // A null or empty list counts as a failure with code "0", not as a load.
                if (ads == null || ads.isEmpty()) {
                    fail("无广告返回", "0");
                    return;
                }
                // Only the first ad is kept; any others are dropped.
                ad = ads.get(0);
                ad.setAdInteractionListener(new com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        listener.onAdClick();
                        stateListener.click("ks", codeZoneId, "inScreen", 0);
                    }

                    @Override
                    public void onAdShow() {
                        listener.onAdShow();
                        stateListener.show("ks", codeZoneId, "inScreen", 0);
                    }

                    @Override
                    public void onAdClosed() {
                        listener.onAdDismiss();
                    }
                });
                listener.onAdLoadComplete();
            }
        });
    }

    private void fail(String msg, String code) {
        // Only an empty string counts as having no spare; a null spareType also keeps the failure
        // from the host.
        if ("".equals(spareType)) {
            listener.onFailed(msg);
        }
        // Every failure reaches the state listener, with spareType and sort passed through
        // unchanged.
        stateListener.error("ks", msg, spareType, codeZoneId, code, sort);
    }

    /**
     * Does nothing until the ad has loaded.
     */
    public void show() {
        if (ad != null) {
            ad.showInterstitialAd(activity, null);
        }
    }
}
