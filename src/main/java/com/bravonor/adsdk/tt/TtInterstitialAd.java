/*
 * Loads one Pangle full-screen video in the constructor and shows it on demand. When the ad
 * arrives it is kept, and its show, bar click and close events are wired to the host and state
 * listeners. Only the cached callback that receives the ad tells the host the load is complete.
 * Events are reported under source "tt" and type "inScreen".
 */
package com.bravonor.adsdk.tt;

import android.app.Activity;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjInterstitialADListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Pangle full-screen interstitial, loaded on construction; the host hears the load complete once
 * the video is cached. A failure reaches the host only when there is no spare source; the state
 * listener always hears it. confirmAgain (1 = confirm before a download) goes to the slot.
 */
public class TtInterstitialAd {
    /**
     * Only activity and ad are fields; the listeners, ids and sort live on in the anonymous
     * callbacks.
     */
    private final Activity activity;
    private TTFullScreenVideoAd ad;

    public TtInterstitialAd(Activity activity, String codeZoneId, KjInterstitialADListener listener, AdStateListener stateListener,
                            String spareType, int sort, int confirmAgain) {
        this.activity = activity;
        // Orientation value 1 and deep-link support are fixed here; confirmAgain goes in unchanged
        // as the download type.
        AdSlot slot = new AdSlot.Builder().setCodeId(codeZoneId).setSupportDeepLink(true).setOrientation(1)
                .setDownloadType(confirmAgain).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A null spareType does not match the empty string, so in that case the host is
                // not told either.
                if ("".equals(spareType)) {
                    listener.onFailed(code + ":" + message);
                }
                // The message format is code:message, so 20001 with "no fill" gives "20001:no
                // fill".
                stateListener.error("tt", code + ":" + message, spareType, codeZoneId, code + "", sort);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd loaded) {
                // ad is set here, before caching ends, so show() can already play it before
                // onAdLoadComplete has been sent.
                ad = loaded;
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        listener.onAdShow();
                        stateListener.show("tt", codeZoneId, "inScreen", 0);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        listener.onAdClick();
                        stateListener.click("tt", codeZoneId, "inScreen", 0);
                    }

                    @Override
                    public void onAdClose() {
                        listener.onAdDismiss();
                    }

                    // Completion and skip are ignored; only a close reaches the host, as a
                    // dismiss.
                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            // The no-argument cached callback does nothing, so the host's load complete comes only
            // from the overload that receives the ad.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd cached) {
                listener.onAdLoadComplete();
            }
        });
    }

    /**
     * Does nothing until the ad has loaded, or after destroy.
     */
    public void show() {
        if (ad != null) {
            ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
        }
    }

    /**
     * Drops the reference only, so later show() calls do nothing; a load that is still running can
     * set ad again afterwards.
     */
    public void destroy() {
        ad = null;
    }
}
