package com.bravonor.adsdk.Interface;

import android.view.View;

/**
 * Banner callbacks for the host app. AdView hands over the banner view to be attached.
 */
public interface BannerAdListener {
    void AdView(View view);

    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onFailed(String msg);
}
