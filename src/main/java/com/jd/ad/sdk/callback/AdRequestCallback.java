package com.jd.ad.sdk.callback;

import android.view.View;

/**
 * Events of one ad object, delivered on the main thread.
 */
public interface AdRequestCallback {
    void onAdLoadSuccess();

    void onAdLoadFailed(int code, String message);

    void onAdRenderSuccess(View adView);

    void onAdRenderFailed(int code, String message);

    void onAdExposure();

    void onAdClicked();

    void onAdDismissed();
}
