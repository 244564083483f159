package com.bravonor.adsdk.Tools;

import android.app.Activity;
import android.view.ViewGroup;

import com.bravonor.adsdk.Interface.KjSplashAdListener;
import com.bravonor.adsdk.bean.DrawSlot;
import com.bravonor.adsdk.splash3.TxSplashAdLoader;

/**
 * The host's splash for one ad zone. It loads through the Tencent splash loader, which shows the
 * ad in the container as soon as it loads and reports every outcome to the host's listener.
 */
public class KjSplashAd {
    private final Activity activity;
    private final String adZoneId;
    private final ViewGroup container;
    private final KjSplashAdListener listener;
    private TxSplashAdLoader loader;

    public KjSplashAd(Activity activity, DrawSlot drawSlot, ViewGroup container, KjSplashAdListener listener) {
        this.activity = activity;
        this.adZoneId = drawSlot.getAdZoneId();
        this.container = container;
        this.listener = listener;
    }

    /**
     * An empty slot name sends failures to the host; the load times out after 5 s and takes any
     * eCPM.
     */
    public void loadAndShowAd() {
        loader = new TxSplashAdLoader(activity, adZoneId, "", listener, container,
                new StatusReporter(activity, adZoneId), 5, 1, 0);
    }
}
