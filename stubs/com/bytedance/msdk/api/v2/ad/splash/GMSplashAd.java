// Stand-in for the GroMore mediation SDK (com.bytedance.msdk, not served by any registry): a splash
// ad. Loading reports success; showing puts the placeholder into the container, reports it shown
// and dismissed after 5 s; a tap reports a click and its "×" a skip.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import standin.ads.Placeholder;

public class GMSplashAd {
    private final Activity activity;
    private GMSplashAdListener listener;
    private boolean ended;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo fallback, GMSplashAdLoadCallback callback) {
        Placeholder.post(callback::onSplashAdLoadSuccess);
    }

    public void showAd(ViewGroup container) {
        View view = Placeholder.view(activity, listener::onAdClicked, () -> end(true));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Placeholder.post(listener::onAdShow);
        Placeholder.postDelayed(() -> end(false), 5000);
    }

    private void end(boolean skipped) {
        if (ended || listener == null) {
            return;
        }
        ended = true;
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdDismiss();
        }
    }

    /** The id of the network that filled the ad; the stand-in belongs to none (0). */
    public int getAdNetworkPlatformId() {
        return 0;
    }

    public void destroy() {
        listener = null;
    }
}
