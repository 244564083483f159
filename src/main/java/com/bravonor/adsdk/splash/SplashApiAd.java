/*
 * Owns the state of one splash ad request. The constructors store host views and listeners and
 * send an encrypted request at once. The ReqCallBack methods handle only scene 13: they decrypt
 * and parse the reply, then hand it to the ApiListener held in apiListener. The package-private
 * fields are read and written directly by ApiListener, BitmapTarget and the click and shake
 * listeners. Error codes, timeouts and image failures all end in notifyError, which clears views,
 * decrements a global counter and informs the host and state listeners.
 */
package com.bravonor.adsdk.splash;

import android.app.Activity;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjApiListener;
import com.bravonor.adsdk.Interface.KjSplashAdListener;
import com.bravonor.adsdk.Interface.KpState;
import com.bravonor.adsdk.Utils.AdUtils;
import com.bravonor.adsdk.Utils.CipherUtils;
import com.bravonor.adsdk.Utils.ErrorLogger;
import com.bravonor.adsdk.Utils.PrefUtils;
import com.bravonor.adsdk.Utils.ShakeDetector;
import com.bravonor.adsdk.api.Interface.ReqCallBack;
import com.bravonor.adsdk.bean.AdKjApiData;
import com.bravonor.adsdk.global.GlobalConstants;
import com.bravonor.adsdk.request.AdRequester;
import com.bravonor.adsdk.view.roundView;

/**
 * Loads and shows one splash ad from the bravonor API. The request is sent from the constructor, the
 * encrypted reply is parsed here, and ApiListener drives display, clicks and errors.
 */
public class SplashApiAd implements ReqCallBack<String> {
    Activity activity;
    ViewGroup container;
    RelativeLayout adLayout;
    AdStateListener stateListener;
    KjSplashAdListener splashListener;

    /**
     * Set to true by ApiListener once an ad item has been chosen.
     */
    boolean loaded = false;
    String posId;


    KpState kpState;
    String kpSlot;

    /**
     * Only the first constructor sets this; with the second it stays null, which changes the
     * onFailed check in notifyError.
     */
    private String slotId;


    public boolean isLoaded() {
        return loaded;
    }

    String presentPosId;
    roundView closeView;
    AdKjApiData adData;
    AdKjApiData.AdKjApiItemData adItem;
    int displayType;
    /**
     * A field initialiser runs before the constructor body, so apiListener is already set when
     * requestAd runs; being public and non-final, it can be replaced, which is why ClickListener
     * checks for null.
     */
    public KjApiListener apiListener = new ApiListener(this);
    /**
     * When true, notifyError logs through ErrorLogger instead of calling the host's onFailed.
     */
    private boolean splashMode = false;

    /**
     * kpState and kpSlot stay null with this constructor, so load results are not reported to a
     * KpState.
     */
    public SplashApiAd(Activity activity, ViewGroup container, roundView closeView, AdStateListener adStateListener, KjSplashAdListener splashListener, String presentPosId, String posId, String slotId, String data, int adSource, int displayType, int downloadmode, int clickMode, int shakeMode) {
        this.activity = activity;
        this.closeView = closeView;
        this.container = container;
        this.stateListener = adStateListener;
        this.splashListener = splashListener;
        this.presentPosId = presentPosId;
        this.posId = posId;
        this.slotId = slotId;
        this.adSource = adSource;
        this.displayType = displayType;
        this.downloadMode = downloadmode;
        this.clickMode = clickMode;
        this.shakeMode = shakeMode;
        // Called only after every field is assigned, because the reply callbacks read them.
        requestAd();
    }


    /**
     * Variant that takes a KpState, a splash-mode flag and a slot for it; slotId is left null.
     */
    public SplashApiAd(Activity activity, ViewGroup container, roundView closeView, AdStateListener adStateListener, KjSplashAdListener splashListener, String presentPosId, String posId, String data, int source, KpState kpState, boolean splashMode, String kpSlot, int displayType, int downloadmode, int clickMode, int shakeMode) {
        this.activity = activity;
        this.closeView = closeView;
        this.container = container;
        this.stateListener = adStateListener;
        this.splashListener = splashListener;
        this.presentPosId = presentPosId;
        this.posId = posId;
        this.adSource = source;
        this.kpState = kpState;
        this.splashMode = splashMode;
        this.kpSlot = kpSlot;
        this.displayType = displayType;
        this.downloadMode = downloadmode;
        this.clickMode = clickMode;
        this.shakeMode = shakeMode;
        requestAd();
    }

    @Override
    public void onReqFailed(int sceneId, String error) {
        // Only scene 13 is handled; a failure there becomes a timeout and, through onAdTimeoutApi,
        // error "500"; other scenes are ignored.
        switch (sceneId) {
            case 13:
                if (apiListener != null) {
                    apiListener.onAdTimeoutApi(error);
                }
                break;
        }
    }


    private void requestAd() {
        if (isActivityGone()) {
            return;
        }
        TextView close_tv = new TextView(activity);
        close_tv.setLayoutParams(new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics())));
        // Gives adLayout a value before show; onAdShowApi replaces it with a new layout.
        adLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adLayout.setLayoutParams(layoutParams);
        // Request info built from the activity and both position ids is encrypted by CipherUtils,
        // and AdRequester sends it with this object as the callback.
        String sdkinfo = PrefUtils.buildRequestInfo(activity, "apiAd", presentPosId, posId);
        String sdk = CipherUtils.encrypt(sdkinfo);
        AdRequester.requestApiAd(activity, sdk, this);
    }


    /**
     * Guard read by ShakeListener; a shake that fires a click sets it to false.
     */
    boolean shakeEnabled = true;
    ShakeDetector shakeSensor;
    String seat = "";
    int shakeMode;
    int clickMode;

    /**
     * Hotspot sizes in dp used by BitmapTarget: 85 bottom margin, 30 on each side, 60 tall.
     */
    int hotspotBottomMargin = 85;
    int leftInset = 30, rightInset = 30;
    int hotspotHeight = 60;

    int downloadMode;

    private int adSource;

    /**
     * Acts only in the shake layout (displayType not 1 and shakeMode 1), and only once the sensor
     * exists.
     */
    final void stopShake() {
        if (displayType != 1) {
            if (shakeMode == 1) {
                if (shakeSensor != null) {
                    shakeSensor.stop();
                }
            }
        }
    }

    /**
     * Besides the check, each call that finds a null, destroyed or finishing activity releases
     * AdUtils, so every caller that bails out also releases.
     */
    final boolean isActivityGone() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            AdUtils.release();
            return true;
        }
        return false;
    }

    @Override
    public void onReqSuccess(int sceneId, String json) {
        switch (sceneId) {
            case 13:
                if (isActivityGone()) {
                    return;
                }

                // The reply is decrypted before Gson parsing; a null or unparseable result is
                // reported as error "0".
                AdKjApiData adData;
                try {
                    adData = new Gson().fromJson(CipherUtils.decrypt(json), AdKjApiData.class);
                } catch (JsonParseException e) {
                    adData = null;
                }

                if (adData != null) {
                    // Only code "200" counts as success; seat is stored before onAdLoadSucessApi
                    // so that later tags carry it, and a null code or message is replaced by "0"
                    // or a fixed message.
                    if ("200".equals(adData.getCode())) {
                        seat = adData.getSeat();
                        apiListener.onAdLoadSucessApi(adData);
                    } else {
                        String code = adData.getCode() == null ? "0" : adData.getCode();
                        String msg = adData.getMsg() == null ? "未知错误" : adData.getMsg();
                        apiListener.onAdErrorApi(code, msg);
                    }
                } else {
                    apiListener.onAdErrorApi("0", "返回的数据Gson解析不出");
                }

                break;
        }
    }


    /**
     * Common failure path; code is the error code and msg the message. Each call decrements
     * GlobalConstants.collectionNum once.
     */
    final void notifyError(String code, String msg) {
        // Views are kept in serial-parallel mode and cleared otherwise.
        if (container != null && !GlobalConstants.isSerialParallel) {
            container.removeAllViews();
        }
        GlobalConstants.collectionNum--;
        // In splash mode the error is only logged; otherwise the host's onFailed runs only when
        // slotId is empty, so a null slotId from the second constructor skips it.
        if (splashMode) {
            ErrorLogger.log(activity, "splashError", code + ":" + msg);
        } else {
            if ("".equals(slotId)) {
                splashListener.onFailed(msg);
            }
        }
        // Every error reaches stateListener, tagged "i_" + seat; seat is "" until a "200" reply
        // sets it.
        stateListener.error("i_" + seat, msg, slotId, posId, code, adSource);

        // A KpState, when present, is told the load ended in "error".
        if (kpState != null) {
            kpState.onAdLoaded("error", kpSlot, "");
        }

    }

}
