// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api, not served by any registry): a
// reward video. Loading reports loaded and the video downloaded; showing opens the placeholder full
// screen, reports it shown and, once played, the play complete, the reward verified and closed at
// full progress.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import standin.ads.Placeholder;

public class RewardVideoAd {
    private final Context context;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        Placeholder.post(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        Placeholder.play(context, listener::onAdShow, listener::onAdClick, () -> {
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playProgress);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playProgress);

        void onRewardVerify(boolean verify);

        void onAdLoaded();
    }
}
