package com.bravonor.adsdk.Tools;

import android.app.Activity;

import com.bravonor.adsdk.Interface.BannerAdListener;
import com.bravonor.adsdk.bean.DrawSlot;
import com.bravonor.adsdk.splash3.TencentBannerAd;

/**
 * The host's banner for one ad zone, served by the Tencent loader. The banner view reaches the
 * host through BannerAdListener.AdView.
 */
public class Banner {
    private final Activity activity;
    private final String adZoneId;
    private final BannerAdListener listener;
    private TencentBannerAd bannerAd;

    public Banner(Activity activity, DrawSlot drawSlot, BannerAdListener listener) {
        this.activity = activity;
        this.adZoneId = drawSlot.getAdZoneId();
        this.listener = listener;
    }

    /**
     * Replaces an earlier banner. An empty bid token sends failures to the host; any eCPM is taken.
     */
    public void loadAd() {
        destroy();
        bannerAd = new TencentBannerAd(activity, "", adZoneId, "", listener, new StatusReporter(activity, adZoneId), 1, 0);
    }

    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
