// Stand-in for the GroMore mediation SDK (com.bytedance.msdk, not served by any registry): a
// banner. Loading makes the placeholder view and reports loaded, then shown once on screen; a tap
// reports a click and its "×" closed.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import standin.ads.Placeholder;

public class GMBannerAd {
    private final Activity activity;
    private GMBannerAdListener listener;
    private View view;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        view = Placeholder.view(activity, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
        Placeholder.post(() -> {
            callback.onAdLoaded();
            Placeholder.whenShown(view, () -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
        });
    }

    public View getBannerView() {
        return view;
    }

    public void destroy() {
        listener = null;
    }
}
