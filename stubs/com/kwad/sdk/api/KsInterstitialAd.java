// Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk, not served by any registry): an
// interstitial. Showing opens the placeholder full screen and reports it shown; a tap reports a
// click, its "×" closed.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.ads.Placeholder;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        Placeholder.showFull(activity, listener::onAdClicked, listener::onAdClosed);
        Placeholder.post(listener::onAdShow);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();
    }
}
