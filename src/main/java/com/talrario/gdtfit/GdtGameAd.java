/*
 * Implements IGameAd with three ad loaders: GdtBannerAd for banners, RewardAdLoader for rewarded
 * video and InteractionAdLoader for interaction ads. initAd must run first; it stores the
 * activity, the game's name and id, the banner container and the ad ids read from CmGameSdk's app
 * info. Each load method checks the activity, creates its loader on first use and asks it to load;
 * each show method checks the activity again and delegates, returning false if that loader was
 * never created. destroyAd drops the activity and all loaders, so later loads and shows stop at
 * the activity check until initAd runs again.
 */
package com.talrario.gdtfit;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.ad.IGameAd;
import com.cmcm.cmgame.ad.RewardAdListener;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

public class GdtGameAd implements IGameAd {

    private static final String LOG_TAG = "gamesdk_GDTGameAd";

    private Activity activity;

    private GdtBannerAd bannerAd;
    private ViewGroup bannerContainer;
    private RewardAdLoader rewardAd;
    private String rewardVideoId;
    private String bannerId;

    private String appId;

    private String gameName;
    private String gameId;

    private InteractionAdLoader interactionAd;
    private String interstitialId;
    private String playGameInterId;

    /**
     * Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices are checked
     * for null and finishing alone.
     */
    private boolean isActivityUnavailable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return (activity == null || activity.isDestroyed() || activity.isFinishing());
        } else {
            return (activity == null || activity.isFinishing());
        }
    }

    public void destroyAd() {
        Log.i(LOG_TAG, "destroyAd");
        activity = null;
        // Each loader is nulled after being destroyed, so the next load builds a fresh one rather
        // than reusing a destroyed instance.
        if (rewardAd != null) {
            rewardAd.destroy();
            rewardAd = null;
        }
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (interactionAd != null) {
            interactionAd.destroy();
            interactionAd = null;
        }
    }

    public void hideBannerAd() {
        Log.i(LOG_TAG, "hideBannerAd");
        if (bannerAd != null) {
            bannerAd.hide();
        }
    }

    public void initAd(Activity activity, GameInfo gameInfo, ViewGroup adContainer, ViewGroup adRootContainer) {
        Log.i(LOG_TAG, "initAd");
        // Stored before the check, so an unavailable activity still replaces the previous one and
        // makes later calls stop as well.
        this.activity = activity;
        if (isActivityUnavailable()) {
            Log.i(LOG_TAG, "initAd error activity is null");
            return;
        }
        this.gameName = gameInfo.getName();
        this.gameId = gameInfo.getGameId();
        // The ids come from the SDK's global app info, not from gameInfo; an empty appId or banner
        // id makes GdtBannerAd.loadAd return without loading.
        this.appId = CmGameSdk.getCmGameAppInfo().getGdtAdInfo().getAppId();
        this.rewardVideoId = CmGameSdk.getCmGameAppInfo().getGdtAdInfo().getRewardVideoId();
        this.bannerId = CmGameSdk.getCmGameAppInfo().getGdtAdInfo().getBannerId();
        this.interstitialId = CmGameSdk.getCmGameAppInfo().getGdtAdInfo().getInterId();
        this.playGameInterId = CmGameSdk.getCmGameAppInfo().getGdtAdInfo().getPlayGameInterId();
        this.bannerContainer = adContainer;

    }

    public void loadBannerAd() {
        Log.i(LOG_TAG, "loadBannerAd");
        if (isActivityUnavailable()) {
            Log.i(LOG_TAG, "loadBannerAd activity destroyed");
            return;
        }
        // The banner loader is built once with the activity and container current at that moment;
        // a later initAd with a new container does not reach an existing loader.
        if (bannerAd == null) {
            bannerAd = new GdtBannerAd(activity, bannerContainer);
        }
        bannerAd.loadAd(appId, bannerId, gameName, gameId);
    }

    public void loadInteractionAd() {
        Log.i(LOG_TAG, "loadInteractionAd");
        if (isActivityUnavailable()) {
            Log.i(LOG_TAG, "loadInteractionAd activity destroyed");
            return;
        }
        if (interactionAd == null) {
            // Uses playGameInterId; because the loader is not rebuilt, the ids and name passed are
            // those current at its first creation.
            interactionAd = new InteractionAdLoader(activity, appId, playGameInterId, gameName);
        }

        interactionAd.loadAd();
    }

    public void loadRewardAd() {
        Log.i(LOG_TAG, "loadRewardAd");
        if (isActivityUnavailable()) {
            Log.i(LOG_TAG, "loadRewardAd activity destroyed");
            return;
        }
        if (rewardAd == null) {
            rewardAd = new RewardAdLoader(activity);
        }
        // The ids are passed on every load, so a later initAd does change what an existing reward
        // loader requests.
        rewardAd.loadAd(appId, rewardVideoId, gameName, gameId);
    }

    /**
     * True only if GdtBannerAd.showAd reports success, which includes a show deferred until
     * loading finishes.
     */
    public boolean showBannerAd() {
        Log.i(LOG_TAG, "showBannerAd");
        boolean result = false;
        if (isActivityUnavailable()) {
            Log.i(LOG_TAG, "loadBannerAd activity destroyed");
            // A dead activity also empties and hides the banner container.
            hideBannerAd();
            return false;
        } else if (bannerAd != null && bannerAd.showAd()) {
            result = true;
        }
        Log.i(LOG_TAG, "showBannerAd and showRes: " + result);
        return result;
    }

    public boolean showInteractionAd() {
        boolean result = false;
        if (isActivityUnavailable()) {
            Log.i(LOG_TAG, "showInteractionAd activity destroyed");
            // Hides the banner as well, as showBannerAd does, although this call concerns the
            // interaction ad.
            hideBannerAd();
            return false;
        } else if (interactionAd != null && interactionAd.showAd()) {
            result = true;
        }

        Log.i(LOG_TAG, "showInteractionAd and showRes: " + result);
        return result;
    }

    public boolean showRewardAd(final RewardAdListener listener) {
        boolean result = false;
        if (isActivityUnavailable()) {
            Log.i(LOG_TAG, "showRewardAd activity destroyed");
            // Unlike the other two show methods, a dead activity does not hide the banner here.
            return false;
        } else if (rewardAd != null && rewardAd.showAd(listener)) {
            result = true;
        }

        Log.i(LOG_TAG, "showRewardAd and showRes: " + result);
        return result;
    }
}
