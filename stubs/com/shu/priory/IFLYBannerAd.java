// Stand-in for the iFLYTEK ad SDK (com.shu.priory, not served by any registry): a banner; the view
// is the placeholder. Loading reports received; after showAd it reports exposure once on screen; a
// tap reports a click, its "×" closed.
package com.shu.priory;

import android.app.Activity;
import android.widget.FrameLayout;

import com.shu.priory.listener.IFLYAdListener;

import java.util.HashMap;
import java.util.Map;

import standin.ads.Placeholder;

public class IFLYBannerAd extends FrameLayout {
    private final Map<String, Object> parameters = new HashMap<>();
    private IFLYAdListener listener;

    private IFLYBannerAd(Activity activity) {
        super(activity);
    }

    public static IFLYBannerAd createBannerAd(Activity activity, String adUnitId) {
        return new IFLYBannerAd(activity);
    }

    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public void loadAd(IFLYAdListener listener) {
        this.listener = listener;
        Placeholder.fill(this, listener::onAdClick, listener::onAdClose);
        Placeholder.post(listener::onAdReceive);
    }

    public void showAd() {
        Placeholder.whenShown(this, listener::onAdExposure);
    }

    public void destroy() {
        removeAllViews();
    }
}
