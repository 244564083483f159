/*
 * showVipAd finds the cached ad position named vip and, if the VIP ad switch is on, shows a VIP
 * dialog whose listener loads a reward video. It uses the Tencent or the ByteDance ad SDK, chosen
 * by the position's ad company. Each loader shows the video once it is cached and calls the
 * completion callback when that SDK reports the reward. The loaders sit in static fields so they
 * outlive the method call, and release clears them.
 */
package com.hjq.demo.helper;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.other.AdSdkManager;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.dialog.VipJoinDialog;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Gate for actions the server keeps for VIP users (error 3200006). The VIP dialog offers joining
 * VIP and, while the VIP ad switch is on and a "vip" ad position exists, watching a reward video
 * instead; the callback runs once the video's reward is granted, and the caller then repeats the
 * action for the ad.
 */
public final class VideoAdHelper {

    public interface CompleteCallback {
        void onComplete();
    }

    /**
     * Lets callers implement onVideoRewardEarned instead of onComplete. The default onComplete
     * forwards to it, so a listener of either type can be passed as the callback.
     */
    public interface OnAdvertiseListener extends CompleteCallback {
        void onVideoRewardEarned();

        @Override
        default void onComplete() {
            onVideoRewardEarned();
        }
    }

    /**
     * Static so the ByteDance loader stays reachable while its ad loads. It is replaced on each
     * load and cleared by release.
     */
    private static TTAdNative adNative;
    /**
     * Static so the Tencent ad object stays reachable. onVideoCached reads it back to show the ad
     * and skips showing once release has cleared it.
     */
    private static RewardVideoAD gdtRewardVideoAd;

    private VideoAdHelper() {
    }

    /**
     * The VIP dialog without the video offer.
     */
    public static void showVipDialog(FragmentActivity activity) {
        new VipJoinDialog.Builder(activity).setCancelMode().show();
    }

    public static void showVipAd(FragmentActivity activity, CompleteCallback callback) {
        AdStrategy.AdPositionVoListBean position = null;
        // Takes the first position whose adPosition is vip; any later ones are ignored.
        for (AdStrategy.AdPositionVoListBean item : CashbookUserCache.getInstance().getAdCodeList()) {
            if ("vip".equals(item.getAdPosition())) {
                position = item;
                break;
            }
        }
        // With the switch off or no vip position, the user only gets the plain dialog and this
        // callback never runs.
        if (!CashbookUserCache.getInstance().isAdVipOpen() || position == null) {
            showVipDialog(activity);
            return;
        }
        // Copied into an effectively final local so the lambda can capture it, because position is
        // reassigned in the loop.
        AdStrategy.AdPositionVoListBean adPosition = position;
        new VipJoinDialog.Builder(activity).setListener(() -> {
            // Any company other than TENCENT, including null, goes to the ByteDance SDK.
            if ("TENCENT".equals(adPosition.getAdCompany())) {
                loadTencentRewardVideo(activity, adPosition.getAdCode(), callback);
            } else {
                loadByteDanceRewardVideo(activity, adPosition.getAdCode(), callback);
            }
        }).show();
    }

    /**
     * Drops the loaders, which hold the activity through their listeners.
     */
    public static void release() {
        adNative = null;
        gdtRewardVideoAd = null;
    }

    private static void loadByteDanceRewardVideo(FragmentActivity activity, String adCode, CompleteCallback callback) {
        adNative = AdSdkManager.getAdManager().createAdNative(activity);
        adNative.loadRewardVideoAd(new AdSlot.Builder().setCodeId(adCode).build(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure only shows the SDK's message, and the callback is not called.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Only a verified reward completes; a failed verification ends without any
                        // callback.
                        if (rewardVerify) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
            }

            // The video is shown only from the cached callback that carries the ad, so it plays
            // from cache. The no-argument variant above does nothing.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
            }
        });
    }

    private static void loadTencentRewardVideo(FragmentActivity activity, String adCode, CompleteCallback callback) {
        gdtRewardVideoAd = new RewardVideoAD(activity, adCode, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                // The null check covers release having run between the start of loading and the
                // video being cached.
                if (gdtRewardVideoAd != null) {
                    gdtRewardVideoAd.showAD(activity);
                }
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // Tencent's reward event carries only a map and no verify flag, so every onReward
                // completes.
                callback.onComplete();
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
            }

            @Override
            public void onError(AdError error) {
                Toast.makeText(activity, error.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        });
        // Creating the ad object does not load it; loadAD starts the load. The field is already
        // assigned at this point, so onVideoCached can find the ad.
        gdtRewardVideoAd.loadAD();
    }
}
