/*
 * Builds a feed ad on top of BaseAd's response. createView inflates the template, setAdView or
 * setAdContainer stores the view, renderAd wires clicks, close and exposure tracking and then
 * starts the image load, and showAd moves the view into a container. Render results and user
 * events go to the AdCallback set beforehand, so setAdView and setAdCallback must come before
 * renderAd. destroy stops exposure tracking and drops the response, the view and the callback.
 */
package com.jd.ad.sdk.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jd.ad.sdk.R;
import com.jd.ad.sdk.base.AdEventListenerApi;
import com.jd.ad.sdk.base.BaseAd;
import com.jd.ad.sdk.constant.AdType;
import com.jd.ad.sdk.entity.AdImageItem;
import com.jd.ad.sdk.entity.AdMaterial;
import com.jd.ad.sdk.entity.AdMaterial2;
import com.jd.ad.sdk.exposure.ExposureHelper;
import com.jd.ad.sdk.image.ImageLoader;
import com.jd.ad.sdk.model.AdEventType;
import com.jd.ad.sdk.model.AdSlot2;
import com.jd.ad.sdk.target.ImageLoadTarget;
import com.jd.ad.sdk.transition.ImageTransition;
import com.jd.ad.sdk.util.ActionUtils;

import java.util.List;

/**
 * Feed ad view: the first image of the first creative with a close button. Reports shown when the
 * image is set, exposure once the view is on screen, and clicks on the image and on close.
 */
public class FeedAd extends BaseAd implements AdEventListenerApi {
    /**
     * Set by setAdView; renderAd and showAd read it, and destroy clears it.
     */
    public View adView;
    public AdCallback callback;
    /**
     * One tracker per ad: each attach restarts it, and detach, click, close and destroy stop it.
     */
    public final ExposureHelper exposureHelper = new ExposureHelper();

    public FeedAd(AdMaterial2 data) {
        super(data);
    }

    /**
     * Warms the image cache of the first image, if there is one.
     */
    public void preloadAdImage(Context context) {
        // Reads the same first image that renderAd will display.
        List<AdImageItem> images = getImageList(getMaterial(data));
        if (context != null && images != null && !images.isEmpty()) {
            ImageLoader.with(context.getApplicationContext()).load(images.get(0).getUrl()).preload();
        }
    }

    @Override
    public View createView(Context context, int template) {
        // Inflated with no parent, so the view has no layout params until a container adds it.
        return LayoutInflater.from(context).inflate(R.layout.jad_feed_layout_tmp0, null);
    }

    @Override
    public void setAdView(View view) {
        adView = view;
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void setAdCallback(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void renderAd(final Context context, final AdSlot2 slot) {
        // The callback is taken once, so events of a render still running after destroy go to it.
        final AdCallback callback = this.callback;
        final AdMaterial2 response = data;
        final View view = adView;
        List<AdImageItem> images = getImageList(getMaterial(response));
        // With no callback there is no one to hear the result, so render stops silently.
        if (callback == null) {
            return;
        }
        // Example: a creative with an empty image list fails here with 20023, before any click or
        // attach listener is set.
        if (response == null || view == null || images == null || images.isEmpty()) {
            callback.onRenderError(20023, "ad view or image is null");
            return;
        }
        final ImageView imageView = view.findViewById(R.id.jad_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdMaterial material = getMaterial(response);
                // Only click type "1" opens a link; any other type still reports the click below.
                if (material != null && "1".equals(material.getClickType())) {
                    // The deep link is passed only when the slot says it supports one; otherwise
                    // null goes to ActionUtils along with the landing URL.
                    String deepLink = slot != null && slot.isSupportDeeplink() ? material.getDeepLink() : null;
                    ActionUtils.openDeepLink(context, resolveMacro(deepLink), resolveMacro(material.getClickUrl()));
                }
                // Stopping first means an exposure still pending is dropped once the user has
                // clicked.
                exposureHelper.stop();
                callback.onAdButtonClick(view, response);
            }
        });
        view.findViewById(R.id.jad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exposureHelper.stop();
                // Close detaches the view from whatever parent holds it, so the app does not have
                // to.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                callback.onCloseClick(view, response);
            }
        });
        // Exposure is tracked per attach: re-adding the view to a window starts a new one-time
        // check.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                exposureHelper.start(AdType.AdFormat.FEED.getValue(), view, new ExposureHelper.ExposureCallback() {
                    @Override
                    public void onExposure(long duration, AdEventType eventType, int code) {
                        callback.onAdFeedback(view, response, true, eventType, code);
                    }

                    @Override
                    public void onExposureChanged(boolean visible, AdEventType eventType) {
                        callback.onAdFeedback(view, response, false, eventType, 0);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                exposureHelper.stop();
            }
        });
        // Loads with the application context, so the request does not hold the activity; shown is
        // reported only after the drawable is set.
        ImageLoader.with(context.getApplicationContext()).load(images.get(0).getUrl()).into(new ImageLoadTarget<Drawable>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // Code 20027 marks an image failure, set apart from 20023 for missing data or
                // views.
                callback.onRenderError(20027, "ad image load failed");
            }

            @Override
            public void onResourceReady(Drawable resource, ImageTransition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
                callback.onAdShown(view, response);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    public void showAd(Context context, ViewGroup container) {
        // Detaching from any old parent first avoids the IllegalStateException that addView throws
        // for a view that already has a parent.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Leaves the container holding the ad view alone.
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public void destroy() {
        // Stopping before the fields are cleared keeps a pending exposure from reaching the
        // callback.
        exposureHelper.stop();
        data = null;
        adView = null;
        callback = null;
    }
}
