/*
 * Loads one UnifiedBannerView into a caller-given container and tracks two small states: loadState
 * follows the load through loading, received and failed, and showState records whether a show was
 * asked for. Calling showAd while loading only marks the show pending, and onADReceive completes
 * it; calling it after a failure starts a fresh load instead. Click, close and exposure callbacks
 * forward to GameAdUtils.onAdAction, and click, exposure and no-ad also send a
 * gamemoneysdk_sdk_ad_action report. destroy drops the activity and destroys the current banner
 * view.
 */
package com.talrario.gdtfit;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cmcm.cmgame.report.gamemoneysdk_sdk_ad_action;
import com.cmcm.cmgame.utils.GameAdUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class GdtBannerAd implements UnifiedBannerADListener {
    private static final String LOG_TAG = "gamesdk_gdtBanner";

    private static final int STATE_LOADING = 1;
    private static final int STATE_RECEIVED = 2;
    private static final int STATE_FAILED = 3;

    private String bannerId;
    private String appId;
    private String gameName;
    private String gameId;

    private Activity activity;
    private ViewGroup bannerContainer;
    private UnifiedBannerView bannerView;
    /**
     * Starts at 0, which matches none of the STATE_ constants until loadAd sets it.
     */
    private int loadState;
    private static final int SHOW_STATE_SHOWN = 1;
    // show was requested while loading; shown once the ad is received
    private static final int SHOW_STATE_PENDING = 2;
    private static final int SHOW_STATE_IDLE = 3;
    private int showState = SHOW_STATE_IDLE;

    public GdtBannerAd(Activity activity, ViewGroup adContainer) {
        this.activity = activity;
        bannerContainer = adContainer;
    }

    private FrameLayout.LayoutParams createLayoutParams() {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        // Full display width and a height of width / 6.40: a 1080 px wide display gives 1080 by
        // 169 (168.75 rounded).
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.40f));
    }

    private void reportAction(byte type) {
        gamemoneysdk_sdk_ad_action actionReport = new gamemoneysdk_sdk_ad_action();
        final String gameName = this.gameName;
        // gameName fills two slots and bannerId is the ad id; the remaining arguments are fixed
        // strings.
        actionReport.doReportEx(gameName, bannerId, "", type, "\u6a21\u677fbanner", gameName, "\u6a21\u677fbanner", "\u4f18\u91cf\u6c47");
    }

    /**
     * Reuses the ids saved by the last loadAd call, so it loads again only if those were
     * non-empty.
     */
    private void retryLoad() {
        loadAd(appId, bannerId, gameName, gameId);
    }

    public void destroy() {
        activity = null;
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    public void hide() {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
            bannerContainer.removeAllViews();
            // Resetting to idle also cancels a pending show, so a banner that arrives later is not
            // attached.
            showState = SHOW_STATE_IDLE;
        }
    }

    public void loadAd(String appId, String adCodeId, String gameName, String gameId) {
        Log.i(LOG_TAG, "loadAd");
        this.appId = appId;
        this.bannerId = adCodeId;
        this.gameName = gameName;
        this.gameId = gameId;
        // The fields are overwritten before this check, so a rejected call still changes what
        // retryLoad and the reports use, while loadState keeps its old value.
        if (TextUtils.isEmpty(this.appId) || TextUtils.isEmpty(bannerId)) {
            Log.i(LOG_TAG, "loadAd param error" + " and mAppId: " + appId + " mCodeId: " + adCodeId);
            return;
        }
        loadState = STATE_LOADING;
        // Only one banner view is kept; the previous one is destroyed before a new one replaces
        // it.
        if (bannerView != null) {
            bannerView.destroy();
        }
        // This object is passed as the listener, so the SDK callbacks below drive loadState and
        // showState.
        bannerView = new UnifiedBannerView(activity, bannerId, this);
        bannerView.loadAD();
    }

    @Override
    public void onADClicked() {
        Log.i(LOG_TAG, "onADClicked");
        reportAction((byte) 2);
        GameAdUtils.onAdAction(gameId, 2, 2, "\u4f18\u91cf\u6c47");
    }

    @Override
    public void onADClosed() {
        Log.i(LOG_TAG, "onADClosed");
        GameAdUtils.onAdAction(gameId, 2, 3, "\u4f18\u91cf\u6c47");
    }

    @Override
    public void onADExposure() {
        Log.i(LOG_TAG, "onADExposure");
        reportAction((byte) 1);
        GameAdUtils.onAdAction(gameId, 2, 1, "\u4f18\u91cf\u6c47");
    }

    @Override
    public void onADLeftApplication() {
        Log.i(LOG_TAG, "onADLeftApplication");
    }

    public void onADOpenOverlay() {
        Log.i(LOG_TAG, "onADOpenOverlay");
    }

    public void onADCloseOverlay() {
        Log.i(LOG_TAG, "onADCloseOverlay");
    }

    @Override
    public void onADReceive() {
        Log.i(LOG_TAG, "onADReceiv");
        loadState = STATE_RECEIVED;
        // Completes a show requested while loading; if none was pending the banner waits for a
        // later showAd.
        if (showState == SHOW_STATE_PENDING) {
            showAd();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(LOG_TAG, String.format("Banner onNoAD，eCode = %d, eMsg = %s", adError.getErrorCode(), adError.getErrorMsg()));
        // Marks the failure so the next showAd starts a reload instead of attaching a view.
        loadState = STATE_FAILED;
        reportAction((byte) 21);
    }

    /**
     * Returns true both when the banner is attached and when the show is deferred until loading
     * ends; false means no container, a failed load (which triggers retryLoad), or an exception
     * while attaching.
     */
    public boolean showAd() {
        if (bannerContainer == null) {
            showState = SHOW_STATE_IDLE;
            return false;
        } else if (loadState == STATE_LOADING) {
            showState = SHOW_STATE_PENDING;
            return true;
        } else if (loadState == STATE_FAILED) {
            showState = SHOW_STATE_IDLE;
            retryLoad();
            return false;
        } else {
            try {
                showState = SHOW_STATE_SHOWN;

                // Clearing first leaves the container holding just this banner across repeated
                // shows.
                bannerContainer.removeAllViews();
                bannerContainer.addView(bannerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bannerContainer.setVisibility(View.VISIBLE);
                Log.i(LOG_TAG, "showAd success");
                return true;
            } catch (Exception e) {
                Log.e(LOG_TAG, "showAd: ", e);
                return false;
            }
        }
    }
}
