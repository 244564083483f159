package com.jd.ad.sdk.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.entity.AdMaterial2;
import com.jd.ad.sdk.model.AdEventType;
import com.jd.ad.sdk.model.AdSlot2;

/**
 * A banner-style ad view: created, given its container view, bound to the request, then attached
 * to the app's container.
 */
public interface AdEventListenerApi {
    View createView(Context context, int template);

    void setView(View view);

    /**
     * The current ad view, or null once it has been cleared or detached.
     */
    View onFinish();

    void setListener(AdCallback listener);

    void bindAd(Context context, AdSlot2 slot);

    void attachView(Context context, ViewGroup container);

    void clear();

    interface AdCallback {
        void onRendered(View adView, AdMaterial2 material);

        void onRenderFailed(int code, String message);

        void onInteraction(View adView, AdMaterial2 material, boolean isError, AdEventType eventType, int code);

        void onClick(View adView, AdMaterial2 material);

        void onClose(View adView, AdMaterial2 material);
    }
}
