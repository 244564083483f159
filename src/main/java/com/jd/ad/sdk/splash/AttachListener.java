package com.jd.ad.sdk.splash;

import android.view.View;

import com.jd.ad.sdk.constant.AdType;
import com.jd.ad.sdk.core.express.splash.JadRectangleSkipView;

/**
 * Ties splash lifecycle to window attachment: attaching starts exposure tracking, and detaching
 * clears the ad's view and stops the skip countdown.
 */
public class AttachListener implements View.OnAttachStateChangeListener {
    public final SplashAdImpl splashAd;
    public final View view;
    public final JadRectangleSkipView skipView;

    public AttachListener(SplashAdImpl splashAd, View view, JadRectangleSkipView skipView) {
        this.splashAd = splashAd;
        this.view = view;
        this.skipView = skipView;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        splashAd.controller.trackExposure(AdType.AdFormat.SPLASH.getValue(), view, new AdShowCallback(this));
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // After detach, getView returns null, so a later render or attachTo sees no view.
        splashAd.setView(null);
        skipView.cancel();
    }

}
