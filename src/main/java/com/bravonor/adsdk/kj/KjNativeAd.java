package com.bravonor.adsdk.kj;

/**
 * An interstitial served by the bravonor API itself ("kj" source).
 */
public interface KjNativeAd {
    void show();
}
