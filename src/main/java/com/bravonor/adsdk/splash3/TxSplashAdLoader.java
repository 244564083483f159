/*
 * Loads a splash ad through SplashAD as soon as it is built, drops it if its eCPM falls below a
 * threshold, and then either shows it at once or waits for an outside showAd call. The constructor
 * stores its settings and calls loadAd, which only fetches. The SDK then answers through the
 * listener field. onADLoaded checks the Activity and the eCPM, then notifies adListener, kpState
 * and the global flow. Every failure goes through onLoadError, which reports the eCPM, decrements
 * the shared GlobalConstants.collectionNum, and notifies adListener or ErrorLogger, stateListener
 * and kpState.
 */
package com.bravonor.adsdk.splash3;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bravonor.adsdk.Interface.AdStateBidPriceListener;
import com.bravonor.adsdk.Interface.KjSplashAdListener;
import com.bravonor.adsdk.Interface.KpState;
import com.bravonor.adsdk.Utils.AdConstants;
import com.bravonor.adsdk.Utils.EcpmReporter;
import com.bravonor.adsdk.Utils.ErrorLogger;
import com.bravonor.adsdk.Utils.AdUtils;
import com.bravonor.adsdk.global.GlobalConstants;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 腾讯开屏广告加载类
 */
public class TxSplashAdLoader {
    private Activity activity;
    private String codeId;
    private String slotName;
    private KjSplashAdListener adListener;
    private ViewGroup container;
    private SplashAD splashAd;
    private AdStateBidPriceListener stateListener;
    private int timeoutSeconds;
    private long loadStartTime;
    private int index;
    private boolean loaded = false;
    private KpState kpState;
    private String extraInfo;
    private boolean logErrors = false;
    /**
     * Minimum eCPM an ad must reach in onADLoaded; an ad whose eCPM is -1 is not filtered.
     */
    private int ecpmThreshold;
    /**
     * Set in onADClicked so the later onADDismissed does not send a second onAdDismiss.
     */
    private boolean clicked = false;

    /**
     * 构造方法
     * @param activity Activity
     * @param codeId 广告id
     * @param adListener 广告监听器
     * @param container 容器
     * @param stateListener 状态监听
     * @param timeoutSeconds 加载的超时时间
     * @param index 渠道下标
     * @param ecpmThreshold 收益阈值
     */
    public TxSplashAdLoader(Activity activity, String codeId, KjSplashAdListener adListener, ViewGroup container,
                            AdStateBidPriceListener stateListener, int timeoutSeconds, int index, KpState kpState, boolean logErrors, String extraInfo, int ecpmThreshold) {
        this.activity = activity;
        this.codeId = codeId;
        this.adListener = adListener;
        this.container = container;
        this.stateListener = stateListener;
        this.timeoutSeconds = timeoutSeconds;
        this.index = index;
        this.kpState = kpState;
        this.logErrors = logErrors;
        this.extraInfo = extraInfo;
        this.ecpmThreshold = ecpmThreshold;
        // Loading starts inside the constructor, so callbacks can arrive before the caller keeps a
        // reference to this object.
        loadAd();
    }


    /**
     * 构造方法（带slotName）
     * @param activity Activity
     * @param codeId 广告id
     * @param adListener 广告监听器
     * @param container 容器
     * @param stateListener 状态监听
     * @param timeoutSeconds 加载的超时时间
     * @param index 渠道下标
     * @param ecpmThreshold 收益阈值
     */
    public TxSplashAdLoader(Activity activity, String codeId, String slotName, KjSplashAdListener adListener, ViewGroup container,
                            AdStateBidPriceListener stateListener, int timeoutSeconds, int index, int ecpmThreshold) {
        this.activity = activity;
        this.codeId = codeId;
        this.slotName = slotName;
        this.adListener = adListener;
        this.container = container;
        this.stateListener = stateListener;
        this.timeoutSeconds = timeoutSeconds;
        this.index = index;
        this.ecpmThreshold = ecpmThreshold;
        // This constructor leaves kpState and extraInfo null and logErrors false, so failures call
        // onFailed (when slotName is "") and skip every kpState step.
        loadAd();
    }

    /**
     * 开始加载广告
     */
    private void loadAd(){
        if (container == null) {
            //广告容器为空  集合数量减1，执行加载失败的回调
            GlobalConstants.collectionNum --;
            if(logErrors){
                ErrorLogger.log(activity,"splashError","开屏广告容器viewGroup为空");
            }else {
                // The first constructor never sets slotName, so it stays null and this check
                // fails; objects built that way never get onFailed from here.
                if("".equals(slotName)){
                    adListener.onFailed("开屏广告容器viewGroup为空");
                }
            }
            // No ad exists yet, so -1 and "-1" stand in as the eCPM and eCPM level.
            stateListener.error("tx", "开屏广告容器viewGroup为空", slotName,codeId ,"", index, -1, "-1");
            return;
        }
        loadStartTime = System.currentTimeMillis();
        // The listener field is an initializer, and Java runs it before the constructor body, so
        // it is already set here; a timeout of 3 seconds becomes 3000 ms.
        splashAd = new SplashAD(activity, codeId, listener, timeoutSeconds * 1000);
        // Fetches without rendering; the ad is drawn only later when showAd passes the container.
        splashAd.fetchAdOnly();
    }

    /**
     * 展示广告
     */
    public void showAd() {

        // checkActivity also calls AdUtils.reset when the Activity is gone.
        if (checkActivity()) {
            //没有Activity 直接返回
            return;
        }
        if (splashAd != null) {
            if (container == null) {
                if ("".equals(slotName)) {
                    adListener.onFailed("开屏广告容器viewGroup为空");
                }
                stateListener.error("tx", "开屏广告容器viewGroup为空", slotName,codeId ,"", index, splashAd == null ? -1 : splashAd.getECPM(), splashAd == null ? "-1":splashAd.getECPMLevel());
                return;
            }
            if (splashAd != null) {
                splashAd.showAd(container);
            }
        }
    }

    /**
     * 判断Activity
     * @return Activity不可用时返回true
     */
    private boolean checkActivity(){
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            AdUtils.reset();
            return true;
        } else {
            return false;
        }
    }


    /**
     * 加载失败时方法
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     * @param ecpm 广告ecpm，-1表示无效
     */
    private void onLoadError(int errorCode, String errorMessage, int ecpm) {
        // The reason code depends on the error. A low-eCPM rejection sends 1 with the threshold,
        // errors 3001 to 3003 send 2, and all others send 10001. An eCPM of -1 sends nothing.
        if (ecpm != -1) {
            if (errorMessage.equals(AdConstants.ECPM_LOW_REASON)) {
                EcpmReporter.report(splashAd, 1, ecpmThreshold);
            } else if (errorCode == 3001 || errorCode == 3002 || errorCode == 3003) {
                //3001~3003错误码上报原因为2
                EcpmReporter.report(splashAd, 2, -1);
            } else {
                EcpmReporter.report(splashAd, 10001, -1);
            }
        }
        // In serial-parallel mode the container is left untouched for the other loaders sharing
        // it.
        if (container != null && !GlobalConstants.isSerialParallel) {
            container.removeAllViews();
        }
        //广告失败 集合数量减一
        GlobalConstants.collectionNum--;
        if (logErrors) {
            ErrorLogger.log(activity, "splashError", errorCode + ":" + errorMessage);
        } else {
            if ("".equals(slotName)) {
                adListener.onFailed(errorMessage);//执行错误回调
            }
        }
        // The error code is passed as a string, with the current eCPM and level when an ad object
        // exists.
        stateListener.error("tx", errorMessage, slotName, codeId, String.valueOf(errorCode), index, splashAd == null ? -1 : splashAd.getECPM(), splashAd == null ? "-1" : splashAd.getECPMLevel());
        if (kpState != null) {
            kpState.onAdLoaded("error", extraInfo, "");
        }
    }


    //监听方法
    SplashADListener listener = new SplashADListener() {

        @Override
        public void onADDismissed() {
            //点击时已回调过关闭，这里不再重复回调
            if (adListener != null && !clicked) {
                adListener.onAdDismiss();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            // Passes -1 when no SplashAD exists, which makes onLoadError skip eCPM reporting.
            onLoadError(adError.getErrorCode(), adError.getErrorMsg(), splashAd == null ? -1 : splashAd.getECPM());
        }

        @Override
        public void onADPresent() {
            // Logs the milliseconds from loadAd to the moment the ad appears.
            Log.i("interface_time", "Splash_getAD_TX：" + (System.currentTimeMillis() - loadStartTime));
            adListener.onAdShow();
            stateListener.show("tx_Present", codeId, "splash", 0, splashAd == null ? -1 : splashAd.getECPM(), splashAd.getECPMLevel());
        }

        @Override
        public void onADClicked() {
            // Must be set before onAdDismiss so the later SDK dismiss callback is suppressed.
            clicked = true;
            adListener.onAdClick();
            adListener.onAdDismiss();
            stateListener.click("tx", codeId, "splash", 0, splashAd == null ? -1 : splashAd.getECPM(), splashAd.getECPMLevel());
        }

        @Override
        public void onADTick(long l) {
        }

        @Override
        public void onADExposure() {
            adListener.onADExposure();
            stateListener.show("tx", codeId, "splash", 0, splashAd == null ? -1 : splashAd.getECPM(), splashAd.getECPMLevel());
        }

        @Override
        public void onADLoaded(long expireTimestamp) {
            if (checkActivity()) {
                return;
            }
            // With a threshold of 50, an eCPM of 30 is routed to onLoadError with code 0 and
            // ECPM_LOW_REASON. An eCPM of -1 goes to the success branch.
            if (splashAd.getECPM() != -1 && splashAd.getECPM() < ecpmThreshold) {//过滤ecpm有效且小于阈值的广告
                onLoadError(0, AdConstants.ECPM_LOW_REASON, splashAd != null ? splashAd.getECPM() : -1);
            } else {
                // An eCPM of 80 against a threshold of 50 reports reason 0 with value 80. An eCPM
                // of -1 is reported only if the threshold is -1 or lower.
                if (splashAd.getECPM() >= ecpmThreshold) {
                    EcpmReporter.report(splashAd, 0, splashAd.getECPM());//满足ecpm阈值时上报
                }
                if (!GlobalConstants.isSerialParallel) {//是否全局调度
                    adListener.onADLoaded();//加载成功回调
                }
                // Set even in serial-parallel mode, where adListener.onADLoaded is withheld, so a
                // scheduler can poll isLoaded instead.
                loaded = true;
                if (kpState != null) {
                    kpState.onAdLoaded("success", extraInfo, "");
                }
                // When loading and showing are not split, the ad is displayed immediately without
                // an outside showAd call.
                if ((!GlobalConstants.IS_LOADSHOW_SPLIT) && (!GlobalConstants.isSerialParallel)) {
                    //加载展示不分离且非全局调度时直接展示
                    showAd();
                }
            }
        }
    };

    /**
     * True only after an ad passed the eCPM filter in onADLoaded with a live Activity.
     */
    public boolean isLoaded() {
        return loaded;
    }
}
