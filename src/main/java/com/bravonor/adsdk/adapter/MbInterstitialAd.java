/*
 * Builds an MBNewInterstitialHandler from the two semicolon-separated unit ids in posId and starts
 * loading it at construction; show displays it later, and destroy clears its cached video and
 * drops the handler. SDK callbacks become KjInterstitialFullScreenVideoADListener calls, and
 * impressions, clicks and failures are also reported to AdStateListener as "mb". Because show
 * checks the handler for null, calling show after destroy does nothing.
 */
package com.bravonor.adsdk.adapter;

import android.app.Activity;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjInterstitialFullScreenVideoADListener;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MbInterstitialAd {
    private Activity activity;
    private KjInterstitialFullScreenVideoADListener interstitialListener;
    private String posId;
    private MBNewInterstitialHandler interstitialHandler;
    private AdStateListener stateListener;
    private int adIndex;
    private String fallbackZoneId;
    private String[] unitIds;

    public MbInterstitialAd(Activity activity, KjInterstitialFullScreenVideoADListener interstitialListener, String posId, String fallbackZoneId, AdStateListener stateListener,  int adIndex) {
        this.activity = activity;
        this.interstitialListener = interstitialListener;
        this.posId = posId;
        this.fallbackZoneId=fallbackZoneId;
        this.stateListener = stateListener;
        this.adIndex = adIndex;
        loadInterstitial();
    }

    private void loadInterstitial() {
        // posId needs at least two ';'-separated parts. unitIds[0] is the id in show and error
        // reports, while click reports send the whole posId.
        unitIds = posId.split(";");
        interstitialHandler = new MBNewInterstitialHandler(activity,unitIds[0], unitIds[1]);
        interstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {
            @Override
            public void onLoadCampaignSuccess(MBridgeIds ids) {

            }

            @Override
            public void onResourceLoadSuccess(MBridgeIds ids) {
                // The caller is told the ad is ready only when its resources finish loading;
                // onLoadCampaignSuccess alone signals nothing.
                interstitialListener.onAdLoadComplete();
            }

            @Override
            public void onResourceLoadFail(MBridgeIds ids, String msg) {
                // onFailed reaches the caller only when the fallback zone id equals ""; the state
                // listener always gets the error, with the fallback id and the request id.
                if("".equals(fallbackZoneId))
                    interstitialListener.onFailed(msg);
                stateListener.error("mb", msg, fallbackZoneId, unitIds[0],interstitialHandler.getRequestId(),adIndex);
            }

            @Override
            public void onShowFail(MBridgeIds ids, String msg) {
                // A show failure is reported with an empty fallback id and never reaches the
                // interstitial listener.
                stateListener.error("mb", msg,"", unitIds[0],interstitialHandler.getRequestId(),adIndex);
            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                interstitialListener.onAdShow();
                stateListener.show("mb", unitIds[0],"inScreen",0);
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo info) {
                interstitialListener.onAdDismiss();
            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {

            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                interstitialListener.onVideoComplete();
            }

            @Override
            public void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo info) {

            }

            @Override
            public void onAdClicked(MBridgeIds ids) {
                interstitialListener.onAdClick();
                stateListener.click("mb", posId,"inScreen",0);
            }
        });
        // Loading starts only after the listener is set, so callbacks for this request go to the
        // handlers above.
        interstitialHandler.load();
    }

    public void destroy() {
        if (interstitialHandler != null) {
            // Clearing the cache and nulling the field make later show and destroy calls no-ops.
            interstitialHandler.clearVideoCache();
            interstitialHandler = null;
        }
    }

    public void show() {
        if (interstitialHandler != null) {
            interstitialHandler.show();
        }
    }
}
