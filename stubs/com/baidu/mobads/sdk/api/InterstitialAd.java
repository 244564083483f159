// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api, not served by any registry): an
// interstitial. Loading reports it ready; showing opens the placeholder full screen and reports it
// presented; a tap reports a click, its "×" dismissed.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import standin.ads.Placeholder;

public class InterstitialAd {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean ready;
    private Dialog dialog;

    public InterstitialAd(Context context, String adPlaceId) {
        this.context = context;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.post(() -> {
            ready = true;
            listener.onAdReady();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        dialog = Placeholder.showFull((Activity) context, () -> listener.onAdClick(this), listener::onAdDismissed);
        Placeholder.post(listener::onAdPresent);
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
