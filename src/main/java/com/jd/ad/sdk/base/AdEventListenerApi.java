package com.jd.ad.sdk.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jd.ad.sdk.core.DownloadListener;
import com.jd.ad.sdk.entity.AdMaterial2;
import com.jd.ad.sdk.model.AdEventType;
import com.jd.ad.sdk.model.AdSlot2;

/**
 * A feed or interstitial ad view. Order of use: createAdView, setAdContainer, render, show.
 */
public interface AdEventListenerApi {
    View createView(Context context, int template);

    void setAdView(View view);

    View getAdView();

    void renderAd(Context context, AdSlot2 slot);

    void showAd(Context context, ViewGroup container);

    void setAdCallback(AdCallback callback);

    void destroy();

    /**
     * Only app-download ads report download states; the others ignore the listener.
     */
    default void setDownloadListener(DownloadListener listener) {
    }

    default View createAdView(Context context, int template) {
        return createView(context, template);
    }

    /**
     * The container becomes the ad view, so showing moves the container with the ad in it.
     */
    default void setAdContainer(FrameLayout container) {
        setAdView(container);
    }

    default void render(Context context, AdSlot2 slot) {
        renderAd(context, slot);
    }

    default void show(Context context, ViewGroup container) {
        showAd(context, container);
    }

    interface AdCallback {
        void onAdShown(View adView, AdMaterial2 material);

        void onRenderError(int code, String message);

        /**
         * isShow true: the exposure counted (offset is its code); false: the view became visible.
         */
        void onAdFeedback(View adView, AdMaterial2 material, boolean isShow, AdEventType eventType, int offset);

        void onAdButtonClick(View adView, AdMaterial2 material);

        void onCloseClick(View adView, AdMaterial2 material);
    }
}
