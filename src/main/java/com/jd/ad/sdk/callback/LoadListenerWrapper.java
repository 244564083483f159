/*
 * Bridges an ad object's bare code-and-message events to the app listener's ad-and-error methods.
 * Every forward reads the public ad field at the moment of the event, so the loader must set it
 * before events start to flow. Failure codes and messages are turned into one error object through
 * ErrorFactory.
 */
package com.jd.ad.sdk.callback;

import android.view.View;

import com.jd.ad.sdk.ad.BaseAd;
import com.jd.ad.sdk.api.listener.AdLoadListener;
import com.jd.ad.sdk.model.error.ErrorFactory;

/**
 * Passes the events of one ad object on to the app's listener, together with the ad. A null
 * listener drops them.
 */
public class LoadListenerWrapper implements AdRequestCallback {
    /**
     * Fixed at construction and may be null, which every method checks before forwarding.
     */
    public final AdLoadListener listener;
    /**
     * Set by the loader once the ad object exists; any event raised before then reaches the app
     * with a null ad.
     */
    public BaseAd ad;

    public LoadListenerWrapper(AdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoadSuccess() {
        if (listener != null) {
            listener.onLoadSuccess(ad);
        }
    }

    @Override
    public void onAdLoadFailed(int code, String message) {
        if (listener != null) {
            // The code and message are joined into one error object only when the failure is
            // reported.
            listener.onLoadFailed(ad, ErrorFactory.create(code, message));
        }
    }

    @Override
    public void onAdRenderSuccess(View adView) {
        if (listener != null) {
            listener.onRenderSuccess(ad, adView);
        }
    }

    @Override
    public void onAdRenderFailed(int code, String message) {
        if (listener != null) {
            listener.onRenderFailed(ad, ErrorFactory.create(code, message));
        }
    }

    @Override
    public void onAdExposure() {
        if (listener != null) {
            listener.onExposure(ad);
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onClick(ad);
        }
    }

    @Override
    public void onAdDismissed() {
        if (listener != null) {
            listener.onClose(ad);
        }
    }
}
