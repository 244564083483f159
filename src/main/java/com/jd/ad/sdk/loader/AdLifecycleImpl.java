/*
 * Picks the ad class by format, links the new ad to the listener wrapper and then starts its load.
 * A separate method reports size errors.
 */
package com.jd.ad.sdk.loader;

import android.app.Activity;

import com.jd.ad.sdk.ad.BannerAd;
import com.jd.ad.sdk.ad.BaseAd;
import com.jd.ad.sdk.ad.FeedAdLoader;
import com.jd.ad.sdk.ad.InterstitialAdLoader;
import com.jd.ad.sdk.ad.SplashAd;
import com.jd.ad.sdk.callback.LoadListenerWrapper;
import com.jd.ad.sdk.constant.AdType;
import com.jd.ad.sdk.report.AdReporter;
import com.jd.ad.sdk.slot.AdSlot;
import com.jd.ad.sdk.work.JadPlacementParams;

public class AdLifecycleImpl implements AdLifecycle {

    /**
     * The ad object gets the slot's placement id and size; the listener hears its events with the
     * ad attached.
     */
    @Override
    public void loadAd(Activity activity, AdSlot slot, LoadListenerWrapper listener, String eventId, AdType.AdFormat format) {
        // The ad object sees only these three values of the slot.
        JadPlacementParams params = new JadPlacementParams(slot.getPlacementId(), slot.getWidth(), slot.getHeight());
        BaseAd ad;
        switch (format) {
            case BANNER:
                ad = new BannerAd(activity, params, listener);
                break;
            case FEED:
                ad = new FeedAdLoader(activity, params, listener);
                break;
            case INTERSTITIAL:
                ad = new InterstitialAdLoader(activity, params, listener);
                break;
            // Any other format, SPLASH included, builds a splash ad; a null format throws before
            // any ad is made.
            default:
                ad = new SplashAd(activity, params, listener);
                break;
        }
        // Set before loadAd so that events raised during the load reach the app with this ad
        // rather than null.
        listener.ad = ad;
        ad.loadAd();
    }

    /**
     * Forwards to AdReporter with the size error type and code -700. Height comes before width
     * both in this signature and in the reporter call.
     */
    public void reportIllegalSize(String eventId, String placementId, AdType.AdFormat format, int height, int width) {
        AdReporter.reportError(eventId, AdReporter.ERROR_TYPE_SIZE, -700, placementId, format, height, width);
    }
}
