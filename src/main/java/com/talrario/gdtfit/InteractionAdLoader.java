/*
 * Wraps one GDT unified interstitial ad for an activity. loadAd swaps in a new ad object and
 * starts a fetch, the listener callbacks set or clear the received flag, and showAd shows the ad
 * only while that flag is set. The flag is the only state that loading and showing share, and
 * showAd clears it, so each fetched ad is shown at most once and the next one needs another
 * loadAd. After destroy drops the activity, loadAd and showAd both do nothing.
 */
package com.talrario.gdtfit;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * GDT interstitial of the game page. showAd shows a received ad once; the next loadAd fetches a
 * new one.
 */
public class InteractionAdLoader implements UnifiedInterstitialADListener {
    private static final String LOG_TAG = "gamesdk_gdtInter";

    private Activity activity;
    private final String appId;
    private final String posId;
    private UnifiedInterstitialAD interstitialAD;
    /**
     * Set by onADReceive; cleared by a new load, a show, onNoAD and onRenderFail. showAd refuses
     * while it is false.
     */
    private boolean received;

    public InteractionAdLoader(Activity activity, String appId, String posId, String gameName) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
    }

    public void loadAd() {
        Log.i(LOG_TAG, "loadAd");
        if (activity == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            Log.i(LOG_TAG, "loadAd param error and mAppId: " + appId + " mCodeId: " + posId);
            return;
        }
        // The earlier ad object is destroyed before it is replaced, so only one interstitial is
        // held at a time.
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
        // Cleared before the fetch, so a show between now and onADReceive finds nothing to show.
        received = false;
        interstitialAD = new UnifiedInterstitialAD(activity, posId, this);
        interstitialAD.loadAD();
    }

    /**
     * Returns false when no ad has been received yet.
     */
    public boolean showAd() {
        if (interstitialAD == null || !received || activity == null) {
            return false;
        }
        // Cleared before showing, so a second call returns false until the next load delivers
        // another ad.
        received = false;
        interstitialAD.show(activity);
        return true;
    }

    public void destroy() {
        activity = null;
        if (interstitialAD != null) {
            interstitialAD.destroy();
            interstitialAD = null;
        }
    }

    @Override
    public void onADReceive() {
        Log.i(LOG_TAG, "onADReceive");
        received = true;
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(LOG_TAG, "onNoAD " + adError.getErrorCode() + " " + adError.getErrorMsg());
        received = false;
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
        Log.i(LOG_TAG, "onADExposure");
    }

    @Override
    public void onADClicked() {
        Log.i(LOG_TAG, "onADClicked");
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
        Log.i(LOG_TAG, "onADClosed");
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onRenderFail() {
        received = false;
    }
}
