package com.bravonor.adsdk.Interface;

/**
 * Load result of one source in a parallel splash request: state is "success" or "error".
 */
public interface KpState {
    void onAdLoaded(String state, String slot, String extra);
}
