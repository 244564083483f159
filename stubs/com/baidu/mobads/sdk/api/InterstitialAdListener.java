// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api, not served by any registry):
// interstitial callbacks.
package com.baidu.mobads.sdk.api;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd ad);

    void onAdDismissed();

    void onAdFailed(String reason);
}
