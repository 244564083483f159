/*
 * Loads a GDT reward video and plays it once for the game. loadAd builds a fresh RewardVideoAD
 * whose callbacks come back here: onADLoad marks it ready and onReward notes that the reward was
 * earned. onADClose or onError then reports the outcome to the listener given to showAd and
 * forgets it, so each show yields at most one report. showAd must follow a completed load. destroy
 * clears the activity, the ad and any waiting listener, so later shows return false and a pending
 * report is dropped.
 */
package com.talrario.gdtfit;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.ad.RewardAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * GDT reward video of the game page. showAd plays a loaded video once and tells the game's
 * listener, when the video closes, whether the reward was earned.
 */
public class RewardAdLoader implements RewardVideoADListener {
    private static final String LOG_TAG = "gamesdk_gdtReward";

    private Activity activity;
    private RewardVideoAD rewardVideoAD;
    private RewardAdListener listener;
    private boolean loaded;
    /**
     * Reset by each successful showAd and set by onReward, then passed on by onADClose. A video
     * closed before the reward therefore reports false.
     */
    private boolean rewarded;

    public RewardAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(String appId, String posId, String gameName, String gameId) {
        Log.i(LOG_TAG, "loadAd");
        if (activity == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            Log.i(LOG_TAG, "loadAd param error and mAppId: " + appId + " mCodeId: " + posId);
            return;
        }
        // The new ad object replaces the old one at once, and showAd returns false until its
        // onADLoad arrives.
        loaded = false;
        rewardVideoAD = new RewardVideoAD(activity, posId, this);
        rewardVideoAD.loadAD();
    }

    /**
     * Returns false when no video is loaded or the loaded one was already shown.
     */
    public boolean showAd(RewardAdListener listener) {
        // hasShown stops the same video from being played again, even while loaded is still set.
        if (rewardVideoAD == null || !loaded || rewardVideoAD.hasShown() || activity == null) {
            return false;
        }
        this.listener = listener;
        rewarded = false;
        rewardVideoAD.showAD(activity);
        return true;
    }

    public void destroy() {
        activity = null;
        listener = null;
        rewardVideoAD = null;
    }

    @Override
    public void onADLoad() {
        loaded = true;
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADExpose() {
        Log.i(LOG_TAG, "onADExpose");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        rewarded = true;
    }

    @Override
    public void onADClick() {
        Log.i(LOG_TAG, "onADClick");
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onADClose() {
        Log.i(LOG_TAG, "onADClose");
        loaded = false;
        if (listener != null) {
            listener.onAdClose(rewarded);
            listener = null;
        }
    }

    @Override
    public void onError(AdError adError) {
        Log.i(LOG_TAG, "onError " + adError.getErrorCode() + " " + adError.getErrorMsg());
        loaded = false;
        if (listener != null) {
            // If a show is waiting, its listener hears false here instead of never hearing back.
            listener.onAdClose(false);
            listener = null;
        }
    }
}
