/*
 * Creates an MBRewardVideoHandler from the two ';'-separated unit ids in posId, sets mute and
 * reward-plus, and starts loading in the constructor; show plays the video when the caller asks.
 * Video callbacks become RewardVideoADListener calls, and shows, clicks and load failures are also
 * reported to RewardStateListener as "mb".
 */
package com.bravonor.adsdk.adapter;

import android.app.Activity;

import com.bravonor.adsdk.Interface.RewardStateListener;
import com.bravonor.adsdk.Interface.RewardVideoADListener;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

public class MbRewardVideoAd {
    private Activity activity;
    private RewardVideoADListener rewardListener;
    private String posId;
    private MBRewardVideoHandler rewardHandler;
    private RewardStateListener stateListener;
    private int adIndex;
    private boolean playMuted;
    private String fallbackZoneId;
    private String[] unitIds;

    public MbRewardVideoAd(Activity activity, RewardVideoADListener rewardListener, String posId,String fallbackZoneId, RewardStateListener stateListener,  int adIndex, boolean playMuted) {
        this.activity = activity;
        this.rewardListener = rewardListener;
        this.posId = posId;
        this.fallbackZoneId=fallbackZoneId;
        this.stateListener = stateListener;
        this.adIndex = adIndex;
        this.playMuted = playMuted;
        loadRewardVideo();
    }

    private void loadRewardVideo() {
        unitIds = posId.split(";");
        rewardHandler = new MBRewardVideoHandler(activity, unitIds[0], unitIds[1]);

        rewardHandler.setRewardVideoListener(new RewardVideoListener() {

            @Override
            public void onLoadSuccess(MBridgeIds ids) {
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds ids) {
                // A finished video load counts as both loaded and cached, so the caller gets the
                // two events together.
                rewardListener.videoLoadSuccess();
                rewardListener.videoCached();
            }

            @Override
            public void onVideoLoadFail(MBridgeIds ids, String msg) {
                // videoAdFailed fires only when the fallback zone id is ""; the state listener
                // always gets the error, with the request id.
                if("".equals(fallbackZoneId))
                    rewardListener.videoAdFailed(msg);
                stateListener.error("mb", msg, fallbackZoneId, unitIds[0],rewardHandler.getRequestId(),adIndex);
            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                rewardListener.videoADShow();
                stateListener.show("mb", unitIds[0],"rewardVideo",0);
            }

            // Show failures are not passed to either listener.
            @Override
            public void onShowFail(MBridgeIds ids, String msg) {
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                rewardListener.videoAdClose();
            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {

            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                // Completion alone grants the reward: videoRewardVerify follows videoPlayComplete
                // without any check of RewardInfo.
                rewardListener.videoPlayComplete();
                rewardListener.videoRewardVerify();
            }

            @Override
            public void onVideoAdClicked(MBridgeIds ids) {
                rewardListener.videoADClick();
                stateListener.click("mb", unitIds[0],"rewardVideo",0);
            }
        });
        // These settings come after the listener and before load, which is the last call.
        rewardHandler.playVideoMute(playMuted?2:1); //设置音频开关，2静音1非静音
        rewardHandler.setRewardPlus(true);
        rewardHandler.load();
    }

    public void show() {
        // rewardHandler is set during construction and never cleared in this class, so show
        // reaches the handler once the constructor has run.
        if (rewardHandler != null) {
            rewardHandler.show();
        }
    }
}
