// Stand-in for the Mintegral ad SDK (com.mbridge.msdk, not served by any registry): an interstitial
// video. Loading reports the campaign and its resources loaded; showing opens the placeholder full
// screen, reports it shown and, once played, the video complete and closed.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import standin.ads.Placeholder;

public class MBNewInterstitialHandler {
    private final Context context;
    private final MBridgeIds ids;
    private NewInterstitialListener listener;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.context = context;
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        Placeholder.post(() -> {
            listener.onLoadCampaignSuccess(ids);
            listener.onResourceLoadSuccess(ids);
        });
    }

    public void show() {
        Placeholder.play(context, () -> listener.onAdShow(ids), () -> listener.onAdClicked(ids), () -> {
            listener.onVideoComplete(ids);
            listener.onAdClose(ids, new RewardInfo(true));
        });
    }

    /** The stand-in sends no requests, so there is no request id. */
    public String getRequestId() {
        return "";
    }

    public void clearVideoCache() {
    }
}
