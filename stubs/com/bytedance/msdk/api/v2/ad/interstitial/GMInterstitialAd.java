// Stand-in for the GroMore mediation SDK (com.bytedance.msdk, not served by any registry): an
// interstitial. Loading reports loaded; showing opens the placeholder full screen and reports it
// shown; a tap reports a click, its "×" closed.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import standin.ads.Placeholder;

public class GMInterstitialAd {
    private GMInterstitialAdListener listener;
    private boolean ready;

    public GMInterstitialAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        Placeholder.post(() -> {
            ready = true;
            callback.onInterstitialLoad();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        ready = false;
        Placeholder.showFull(activity, listener::onInterstitialAdClick, listener::onInterstitialClosed);
        Placeholder.post(() -> {
            listener.onAdOpened();
            listener.onInterstitialShow();
        });
    }
}
