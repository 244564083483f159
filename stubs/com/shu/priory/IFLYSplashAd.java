// Stand-in for the iFLYTEK ad SDK (com.shu.priory, not served by any registry): a splash ad.
// Loading reports loaded; showing puts the placeholder into the container, reports exposure and
// time over after the "count_down" parameter (ms, default 5000); a tap reports a click, its "×" a
// skip.
package com.shu.priory;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.shu.priory.listener.IFLYSplashListener;

import java.util.HashMap;
import java.util.Map;

import standin.ads.Placeholder;

public class IFLYSplashAd {
    private final Map<String, Object> parameters = new HashMap<>();
    private final Activity activity;
    private final IFLYSplashListener listener;
    private boolean ended;

    public IFLYSplashAd(Activity activity, String adUnitId, IFLYSplashListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public void loadAd() {
        Placeholder.post(listener::onAdLoaded);
    }

    public void showAd(ViewGroup container) {
        View view = Placeholder.view(activity, listener::onAdClick, () -> {
            if (!ended) {
                ended = true;
                listener.onAdSkip();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Placeholder.post(listener::onAdExposure);
        Object countDown = parameters.get("count_down");
        Placeholder.postDelayed(() -> {
            if (!ended) {
                ended = true;
                listener.onAdTimeOver();
            }
        }, countDown instanceof Integer ? (Integer) countDown : 5000);
    }
}
