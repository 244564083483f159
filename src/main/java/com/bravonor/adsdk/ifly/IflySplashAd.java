/*
 * Loads an IFLY splash ad when constructed and shows it in the given container. It either shows at
 * once or waits for show(), depending on GlobalConstants.IS_LOADSHOW_SPLIT. Exposure, click, skip
 * and time-over events become host callbacks and state reports. The clicked flag makes sure the
 * host gets onAdDismiss only once. Both the load callback and show() give up when the activity is
 * null, destroyed or finishing. A failure reaches the host only when there is no spare source, but
 * it is always reported to stateListener.
 */
package com.bravonor.adsdk.ifly;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjSplashAdListener;
import com.bravonor.adsdk.Utils.AdUtils;
import com.bravonor.adsdk.global.GlobalConstants;
import com.shu.priory.IFLYSplashAd;
import com.shu.priory.config.AdError;
import com.shu.priory.listener.IFLYSplashListener;

public class IflySplashAd {
    private Activity activity;
    private ViewGroup container;
    private String codeZoneId;
    private KjSplashAdListener splashListener;
    private AdStateListener stateListener;
    private String spareType;
    private int tryIndex;
    private IFLYSplashAd splashAd;
    /**
     * Set on click, because a click already dismisses the splash. Later skip or time-over events
     * then skip the second onAdDismiss.
     */
    private boolean clicked = false;

    public IflySplashAd(Activity activity, ViewGroup container, String codeZoneId, KjSplashAdListener splashListener, AdStateListener stateListener, String spareType, int tryIndex, int countDownSeconds) {
        this.activity = activity;
        this.container = container;
        this.codeZoneId = codeZoneId;
        this.splashListener = splashListener;
        this.stateListener = stateListener;
        this.spareType = spareType;
        this.tryIndex = tryIndex;
        // countDownSeconds is declared below but must be assigned here before loadSplash, which
        // reads it for the count_down parameter.
        this.countDownSeconds = countDownSeconds;
        loadSplash();
    }

    private int countDownSeconds;

    private void loadSplash() {
        splashAd = new IFLYSplashAd(activity, codeZoneId, new IFLYSplashListener() {
            @Override
            public void onAdLoaded() {
                if (isInvalidActivity()) {
                    return;
                }
                splashListener.onADLoaded();
                // When load and show are split, the host must call show() itself after onADLoaded.
                if (!GlobalConstants.IS_LOADSHOW_SPLIT) {
                    show();
                }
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
                // Report the exposure 400 ms after the ad is presented
                stateListener.show("ifly_Present", codeZoneId, "splash", 0);
                splashListener.onAdShow();
                // new Handler() binds to the calling thread's Looper, so this callback must arrive
                // on a thread that has one.
                new Handler() {
                }.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stateListener.show("ifly", codeZoneId, "splash", 0);
                        splashListener.onADExposure();
                    }
                }, 400);
            }

            @Override
            public void onAdTimeOver() {
                if (!clicked) {
                    splashListener.onAdDismiss();
                }
            }

            @Override
            public void onAdClick() {
                clicked = true;
                splashListener.onAdClick();
                // Clicking dismisses the splash at once, before the click report is sent.
                splashListener.onAdDismiss();
                stateListener.click("ifly", codeZoneId, "splash", 0);
            }

            @Override
            public void onAdFailed(AdError error) {
                if ("".equals(spareType)) {
                    splashListener.onFailed(error.getErrorCode() + ":" + error.getErrorDescription());
                }
                stateListener.error("ifly", error.getErrorDescription(), spareType, codeZoneId, error.getErrorCode() + "", tryIndex);
            }

            @Override
            public void onAdSkip() {
                if (!clicked) {
                    splashListener.onAdDismiss();
                }
            }
        });
        splashAd.setParameter("oaid", GlobalConstants.OAID);
        // Seconds are converted by multiplying by 1000, so 5 becomes 5000.
        splashAd.setParameter("count_down", countDownSeconds * 1000);
        splashAd.setParameter("download_alert", true);
        splashAd.loadAd();
    }

    /**
     * Does nothing if the activity is gone. A null container counts as a failure and uses the same
     * spare rule as a load error.
     */
    public void show() {
        if (isInvalidActivity()) {
            return;
        }
        if (container == null) {
            if ("".equals(spareType)) {
                splashListener.onFailed("开屏广告容器viewGroup为空");
            }
            stateListener.error("tx", "开屏广告容器viewGroup为空", spareType, codeZoneId, "", tryIndex);
            return;
        }
        // The ad is shown only if it has been created.
        if (splashAd != null) {
            splashAd.showAd(container);
        }
    }

    /**
     * Tells AdUtils each time it finds the activity unusable, then returns true so the caller
     * stops.
     */
    private boolean isInvalidActivity() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            AdUtils.onActivityInvalid();
            return true;
        }
        return false;
    }

}
