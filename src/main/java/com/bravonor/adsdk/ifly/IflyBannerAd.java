/*
 * Loads one IFLY banner for a code zone as soon as it is constructed. The banner view goes to the
 * host through AdView before loading starts. When the ad arrives, it is shown and the host gets
 * onAdReady. Exposure and click go both to the host and to adStateListener. A failure reaches the
 * host only when there is no spare source, but it is always reported through
 * adStateListener.error, which lets the caller fall back.
 */
package com.bravonor.adsdk.ifly;

import android.app.Activity;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.BannerAdListener;
import com.bravonor.adsdk.global.GlobalConstants;
import com.shu.priory.IFLYBannerAd;
import com.shu.priory.config.AdError;
import com.shu.priory.listener.IFLYAdListener;

public class IflyBannerAd {
    private IFLYBannerAd bannerAd;
    private Activity activity;
    private String codeZoneId;
    private BannerAdListener bannerListener;
    private AdStateListener adStateListener;
    private String spareType;
    /**
     * Attempt index passed back in error reports. Show and click reports always send 0.
     */
    private int tryIndex;

    public IflyBannerAd(Activity activity, String codeZoneId, BannerAdListener bannerListener, AdStateListener adStateListener, String spareType, int tryIndex) {
        this.activity = activity;
        this.codeZoneId = codeZoneId;
        this.bannerListener = bannerListener;
        this.adStateListener = adStateListener;
        this.spareType = spareType;
        this.tryIndex = tryIndex;
        // Loading starts inside the constructor, so every field above must be set before this
        // call.
        loadBanner();
    }

    private void loadBanner() {
        // A new banner is created on each load and replaces the old one without destroying it.
        bannerAd = null;
        bannerAd = IFLYBannerAd.createBannerAd(activity, codeZoneId);
        bannerAd.setParameter("oaid", GlobalConstants.OAID);
        // The view is handed over before loadAd, so the host can attach it before the ad arrives.
        bannerListener.AdView(bannerAd);
        bannerAd.loadAd(new IFLYAdListener() {
            @Override
            public void onAdReceive() {
                // The ad is shown as soon as it is received, and the host learns it is ready
                // afterwards.
                bannerAd.showAd();
                bannerListener.onAdReady();
            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDownloading() {

            }

            @Override
            public void onAdExposure() {
                bannerListener.onAdShow();
                adStateListener.show("ifly", codeZoneId, "banner", 0);
            }

            @Override
            public void onAdClick() {
                bannerListener.onAdClick();
                adStateListener.click("ifly", codeZoneId, "banner", 0);
            }

            @Override
            public void onAdFailed(AdError error) {
                // An empty spareType means no fallback exists, so only then does the host get the
                // failure.
                if ("".equals(spareType)) {
                    bannerListener.onFailed(error.getErrorDescription());
                }
                adStateListener.error("ifly", error.getErrorDescription(), spareType, codeZoneId, error.getErrorCode() + "", tryIndex);
            }

            @Override
            public void onAdClose() {
                bannerListener.onAdClose();
            }
        });
    }

    /**
     * Safe to call more than once, because the field is cleared after the first destroy.
     */
    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
