package com.jd.ad.sdk.api.listener;

import android.view.View;

import com.jd.ad.sdk.ad.BaseAd;
import com.jd.ad.sdk.model.error.JadError;

/**
 * The app's listener of one load through JadAdLoader. The ad is null when the request was
 * rejected before an ad object was made.
 */
public interface AdLoadListener {
    void onLoadSuccess(BaseAd ad);

    void onLoadFailed(BaseAd ad, JadError error);

    /**
     * The ad view is ready; the app adds it to its layout, or calls showAdInActivity for a splash
     * or interstitial.
     */
    void onRenderSuccess(BaseAd ad, View adView);

    void onRenderFailed(BaseAd ad, JadError error);

    void onExposure(BaseAd ad);

    void onClick(BaseAd ad);

    void onClose(BaseAd ad);
}
