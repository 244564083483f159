/*
 * Loads a Kuaishou splash ad for a numeric position id and, once it is filled, shows the ad view,
 * with an optional countdown logo, inside a full-screen RelativeLayout placed in the caller's
 * container. Both constructors start loading at once: one takes a fallback zone id, and the other
 * adds a KpState callback, an error-logging flag and a uuid that the callback gets back.
 * GlobalConstants.isSerialParallel and IS_LOADSHOW_SPLIT decide whether the load callback notifies
 * the caller and shows the ad itself, or leaves showSplash and isAdLoaded to outside code. The
 * load-success callback and showSplash stop early when isActivityGone finds the activity null,
 * destroyed or finishing.
 */
package com.bravonor.adsdk.splash2;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjSplashAdListener;
import com.bravonor.adsdk.Interface.KpState;
import com.bravonor.adsdk.Utils.ErrorLogger;
import com.bravonor.adsdk.Utils.AdUtils;
import com.bravonor.adsdk.global.GlobalConstants;
import com.bravonor.adsdk.view.roundView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

public class KsSplashAd {
    private Activity activity;
    private String posId;
    private KjSplashAdListener splashListener;
    private AdStateListener stateListener;
    /**
     * Set only by the second constructor; stays null otherwise, and each use checks it first.
     */
    private KpState stateCallback;
    private ViewGroup container;
    private View adView;
    private RelativeLayout rootLayout;
    /**
     * 广告是否加载成功
     */
    private boolean adLoaded = false;
    private int adIndex;
    /**
     * Set only by the second constructor and returned through stateCallback.onAdLoaded.
     */
    private String adUuid;
    private roundView logoView;
    /**
     * When true, request errors go to ErrorLogger instead of splashListener.onFailed.
     */
    private boolean errorToast = false;
   //兜底代码位
    private String fallbackZoneId;

    public KsSplashAd(Activity activity, String posId, KjSplashAdListener splashListener, AdStateListener stateListener, ViewGroup container,String fallbackZoneId, int idx, roundView logoView){
        this.activity = activity;
        this.posId = posId;
        this.splashListener = splashListener;
        this.stateListener = stateListener;
        this.container = container;
        this.fallbackZoneId=fallbackZoneId;
        adIndex = idx;
        this.logoView = logoView;
        loadSplashAd();
    }

    /**
     * This constructor never sets fallbackZoneId, so it stays null; "".equals(null) is false, so
     * the failure branches never call splashListener.onFailed for objects built here.
     */
    public KsSplashAd(Activity activity, String posId, KjSplashAdListener splashListener, AdStateListener stateListener, ViewGroup container, int idx, roundView logoView, KpState stateCallback, boolean errorToast, String uuid) {
        this.activity = activity;
        this.posId = posId;
        this.splashListener = splashListener;
        this.stateListener = stateListener;
        this.container = container;
        adIndex = idx;
        this.logoView = logoView;
        this.stateCallback = stateCallback;
        this.errorToast = errorToast;
        adUuid = uuid;
        loadSplashAd();
    }

    private boolean isActivityGone() {
        // Every early exit through this check also stops the AdUtils countdown.
        if (null == activity || activity.isDestroyed() || activity.isFinishing()) {
            AdUtils.stopCountdown();
            return true;
        }
        return false;
    }

    private void loadSplashAd() {
        rootLayout = new RelativeLayout(activity);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // Long.parseLong throws NumberFormatException for a non-numeric posId, before any listener
        // is called.
        KsScene scene = new KsScene.Builder(Long.parseLong(posId)).build();
        if (null == scene) {
            if ("".equals(fallbackZoneId))
                splashListener.onFailed("快手广告位id生成对象为空");
            // This early failure reports an empty request id and does not touch collectionNum or
            // stateCallback.
            stateListener.error("ks", "快手广告位id生成对象为空", fallbackZoneId, posId, "",adIndex);
            return;
        }
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener(){
            /**
             * 广告请求失败回调
             *
             * @param code errorCode
             * @param msg  文案
             */
            @Override
            public void onError(int code, String msg) {
                // The container is cleared only outside serial-parallel mode.
                if (container != null && !GlobalConstants.isSerialParallel) {
                    container.removeAllViews();
                }
                // Each request error lowers the shared GlobalConstants.collectionNum counter,
                // whichever constructor was used.
                GlobalConstants.collectionNum--;

                if (errorToast) {
                    ErrorLogger.log(activity, "splashError", code + ":" + msg);
                } else {
                    if ("".equals(fallbackZoneId))
                        splashListener.onFailed(code+msg);
                }
                // Code and message are joined without a separator, so code 1 with message "no
                // fill" gives "1no fill", and the code alone fills the request-id slot.
                stateListener.error("ks", code + msg, fallbackZoneId, posId, code + "",adIndex);
                if (null != stateCallback) {
                    stateCallback.onAdLoaded("error", adUuid, "");
                }

            }

            /**
             * 广告数据填充成功回调
             *
             * @param ksSplashScreenAd 广告对象
             */
            @Override
            public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ksSplashScreenAd) {
                // Returning here means no view is created and adLoaded stays false.
                if (isActivityGone()) {
                    return;
                }
                adView = ksSplashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    /**
                     * 广告点击
                     *
                     */
                    @Override
                    public void onAdClicked() {
                        // A click ends the splash: the caller gets onAdClick and then onAdDismiss,
                        // and the countdown stops.
                        splashListener.onAdClick();
                        splashListener.onAdDismiss();
                        AdUtils.stopCountdown();
                        stateListener.click("ks", posId, "splash",0);
                    }

                    /**
                     * 广告被跳过
                     */
                    @Override
                    public void onSkippedAd() {

                    }

                    /**
                     * 广告展示结束
                     */
                    @Override
                    public void onAdShowEnd() {

                    }

                    /**
                     * 广告展示失败
                     *
                     * @param i 错误码
                     * @param s 文案
                     */
                    @Override
                    public void onAdShowError(int i, String s) {
                        // Unlike onError, this clears the container whatever the serial-parallel
                        // mode, and it neither changes collectionNum nor notifies stateCallback.
                        if (container != null) {
                            container.removeAllViews();
                        }
                        if ("".equals(fallbackZoneId))
                            splashListener.onFailed(s);
                        stateListener.error("ks",s,fallbackZoneId,posId, i + "",adIndex);
                    }

                    /**
                     * 广告开始展示
                     */
                    @Override
                    public void onAdShowStart() {
                        // Two shows are reported: "ks_Present" right away, and "ks" together with
                        // onADExposure 400 ms later.
                        stateListener.show("ks_Present", posId,"splash",0);
                        splashListener.onAdShow();
                        // The no-argument Handler binds to the calling thread's Looper, so the
                        // delayed report runs on the thread that delivered onAdShowStart.
                        Handler handler = new Handler() {
                        };
                        // 延迟上报曝光
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                stateListener.show("ks", posId,"splash",0);
                                splashListener.onADExposure();
                            }
                        }, 400);
                    }

                    /**
                     * 下载提示弹窗显示回调
                     *
                     */
                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    /**
                     * 下载提示弹窗消失回调
                     *
                     */
                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    /**
                     * 下载提示弹窗取消回调
                     *
                     */
                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }
                });
                // In serial-parallel mode the caller is not told here; only adLoaded and
                // stateCallback record the result.
                if(!GlobalConstants.isSerialParallel){
                    splashListener.onADLoaded();
                }
                // The ad shows at once only when load and show are not split and serial-parallel
                // mode is off; otherwise outside code must call showSplash.
                if (!GlobalConstants.IS_LOADSHOW_SPLIT&&!GlobalConstants.isSerialParallel) {
                    showSplash();
                }
                // Set after the optional show, so isAdLoaded becomes true in every mode once a
                // load succeeds.
                adLoaded = true;
                if (null != stateCallback) {
                    stateCallback.onAdLoaded("success", adUuid, "");
                }

            }

            @Override
            public void onRequestResult(int adNumber) {

            }
        });
    }

    /**
     * Needs a successful load first: adView is null until onSplashScreenAdLoad runs, and a null
     * adView or container throws NullPointerException below.
     */
    public void showSplash() {
        if (isActivityGone()){
            return;
        }
        container.removeAllViews();
        adView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A View that already has a parent cannot be added again, so the old parent is emptied
        // first; this also removes that parent's other children.
        if (adView.getParent() != null) {
            ((ViewGroup)adView.getParent()).removeAllViews();
        }
        rootLayout.addView(adView);
        // The countdown starts only when a logo view is given; without one, nothing here ends the
        // splash on a timer.
        if (logoView != null) {
            if (logoView.getParent() != null) {
                ((ViewGroup)logoView.getParent()).removeAllViews();
            }
            rootLayout.addView(logoView);
            AdUtils.startCountdown(5, splashListener, activity, logoView);
        }
        if (rootLayout.getParent() != null) {
            ((ViewGroup)rootLayout.getParent()).removeAllViews();
        }
        // rootLayout holds adView first and logoView second, so the logo is drawn above the ad.
        container.addView(rootLayout);
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }
}
