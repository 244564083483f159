/*
 * Wraps an MBridge SDK splash handler: it preloads a splash ad as soon as it is built, shows it in
 * a supplied container, and forwards the SDK callbacks to a KjSplashAdListener and an
 * AdStateListener. The constructor stores its arguments and calls initAndPreload. That method
 * builds the handler from the ';'-separated placementIds, attaches the load and show listeners,
 * and only then calls preLoad. After a successful load, show runs at once unless
 * GlobalConstants.IS_LOADSHOW_SPLIT is set; in that case the caller must call show itself.
 */
package com.bravonor.adsdk.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjSplashAdListener;
import com.bravonor.adsdk.Utils.AdUtils;
import com.bravonor.adsdk.global.GlobalConstants;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;

public class MbSplashAdWrapper {

    /**
     * Parts of placementIds split on ';'. Index 0 and index 1 both go to the handler, and index 0
     * is the unit id sent with every state event.
     */
    private String[] adUnitIds;//广告id
    private Activity      activity;
    private ViewGroup     container;
    private KjSplashAdListener listener;
    private String        placementIds;
    private String        slotTag;
    private AdStateListener  stateListener;
    private int loadTimeout;
    /**
     * Set by a click so that the later onDismiss does not report a second dismissal. show resets
     * it to false.
     */
    private boolean           clicked;
    private int requestType;
    private MBSplashHandler splashHandler;

    /**
     * The load starts inside the constructor, so every listener must be usable before the
     * constructor is called. load_timeout goes to setLoadTimeOut unchanged, and requestType is
     * only echoed back in error reports.
     */
    public MbSplashAdWrapper(Activity activity, ViewGroup container, String placementIds,
                              String slotTag, KjSplashAdListener listener, AdStateListener stateListener,int load_timeout,int requestType) {
        this.activity = activity;
        this.container = container;
        this.placementIds = placementIds;
        this.slotTag = slotTag;
        this.listener = listener;
        this.stateListener = stateListener;
        this.loadTimeout = load_timeout;

        this.requestType = requestType;
        initAndPreload();
    }

    private void initAndPreload() {

        // placementIds must hold at least two parts: "A;B" gives {A, B}. A single part makes
        // adUnitIds[1] throw ArrayIndexOutOfBoundsException, and a null placementIds throws
        // NullPointerException.
        adUnitIds = placementIds.split(";");

        splashHandler = new MBSplashHandler(adUnitIds[0], adUnitIds[1], true, 5);
        splashHandler.setLoadTimeOut(loadTimeout);
        splashHandler.setSplashLoadListener(new MBSplashLoadListener() {
            @Override
            public void onLoadFailed(MBridgeIds p0, String msg, int code) {
                activity.runOnUiThread(new Runnable() {
    @Override
    public void run() {
            // The host listener hears of the failure only when slotTag is the empty string. The
            // state listener is told in every case, together with the handler's request id.
            if ("".equals(slotTag)) {

                listener.onFailed(msg);
            }
            stateListener.error("mb", msg, slotTag, adUnitIds[0], splashHandler.getRequestId(), requestType);
        }
});
            }

            @Override
            public void isSupportZoomOut(MBridgeIds p0, boolean p1) {

            }

            @Override
            public void onLoadSuccessed(MBridgeIds p0, int code) {
                // A destroyed or finishing activity ends the flow here, so neither onADLoaded nor
                // show runs.
                if (isActivityGone()) {

                    return;
                }
                listener.onADLoaded();
                if (!GlobalConstants.IS_LOADSHOW_SPLIT) {
                    show();
                }
            }
        });

        splashHandler.setSplashShowListener(new MBSplashShowListener() {
            @Override
            public void onAdClicked(MBridgeIds p0) {
                // A click is reported to the host as both a click and a dismissal. The flag stops
                // onDismiss from reporting that dismissal again.
                clicked = true;
                listener.onAdClick();
                listener.onAdDismiss();
                stateListener.click("mb", adUnitIds[0], "splash", 0);
            }

            @Override
            public void onAdTick(MBridgeIds p0, long p1) {

            }

            @Override
            public void onDismiss(MBridgeIds p0, int p1) {
                if (!clicked) {
                    listener.onAdDismiss();
                }
            }

            @Override
            public void onShowFailed(MBridgeIds p0, String p1) {

            }

            @Override
            public void onShowSuccessed(MBridgeIds p0) {
                listener.onAdShow();
                listener.onADExposure();
                // Each successful show sends two show events, one tagged mb_Present and one tagged
                // mb.
                stateListener.show("mb_Present", adUnitIds[0], "splash", 0);
                stateListener.show("mb", adUnitIds[0], "splash", 0);
            }


            @Override
            public void onZoomOutPlayFinish(MBridgeIds p0) {

            }

            @Override
            public void onZoomOutPlayStart(MBridgeIds p0) {

            }
        });
        splashHandler.preLoad();

    }

    public void destroy() {
        if (splashHandler != null) {
            splashHandler.onDestroy();
        }
    }


    public void pause() {
        if (splashHandler != null) {
            splashHandler.onPause();
        }

    }

    public void resume() {
        if (splashHandler != null) {
            splashHandler.onResume();
        }
    }

    /**
     * Also the entry point when loading and showing are split. If the container is null it reports
     * an error and returns, following the same slotTag rule as a load failure.
     */
    public void show() {
        if (isActivityGone()) {
            return;
        }
        if (container == null) {

            if ("".equals(slotTag)) {
                listener.onFailed("开屏广告容器viewGroup为空");
            }
            stateListener.error("tx", "开屏广告容器viewGroup为空", slotTag, adUnitIds[0], "",requestType);
            return;
        }
        if (splashHandler != null) {
            splashHandler.show(container);
        }

        clicked = false;
    }

    /**
     * Whenever the activity is null, destroyed or finishing, this also calls
     * AdUtils.onActivityGone before returning true.
     */
    private boolean isActivityGone() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            AdUtils.onActivityGone();
            return true;
        }
        return false;
    }

}
