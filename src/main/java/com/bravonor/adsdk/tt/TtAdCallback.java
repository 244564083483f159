package com.bravonor.adsdk.tt;

/**
 * Result of starting the Pangle SDK.
 */
public interface TtAdCallback {
    void onSuccess();

    void onError(int code, String message);
}
