/*
 * Loads a splash ad through SplashAD, then shows it inside a RelativeLayout that the loader adds
 * to the caller's container. When the ad presents, it lays a caller-supplied roundView button and
 * a small TextView over it and animates the button. It has no eCPM filter, and state reports go to
 * an AdStateListener without eCPM values. Loading starts in the constructor. onADLoaded marks the
 * ad loaded and may call showAd. The dismiss, click and failure callbacks share the static state
 * in AdUtils and GlobalConstants.
 */
package com.bravonor.adsdk.splash3;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjSplashAdListener;
import com.bravonor.adsdk.Interface.KpState;
import com.bravonor.adsdk.Utils.ErrorLogger;
import com.bravonor.adsdk.Utils.AdUtils;
import com.bravonor.adsdk.global.GlobalConstants;
import com.bravonor.adsdk.view.roundView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * @描述 腾讯开屏广告加载类
 */

public class TxSplashRoundAdLoader {
    private Activity activity;
    private String codeId;
    private String slotName;
    private KjSplashAdListener adListener;
    private ViewGroup container;
    private SplashAD splashAd;
    private AdStateListener stateListener;
    /**
     * Button added on top of the ad in onADPresent; it is detached from any earlier parent first.
     */
    private roundView adView;
    private int timeoutSeconds;
    private long loadStartTime;
    private int index;
    private boolean loaded = false;
    private KpState extraListener;
    /**
     * Created anew on each showAd; it holds the ad and both overlay views.
     */
    private RelativeLayout contentLayout;
    private TextView placeholder;
    private String extraInfo;
    private boolean logErrors = false;

    /**
     * 构造方法
     * @param activity Activity
     * @param codeId 广告id
     * @param adListener 广告监听器
     * @param container 容器
     * @param stateListener 状态监听
     * @param adView 按钮
     * @param timeoutSeconds 加载的超时时间
     * @param index 渠道下标
     */
    public TxSplashRoundAdLoader(Activity activity, String placementId, String codeId, KjSplashAdListener adListener,
                          ViewGroup container, AdStateListener stateListener, roundView adView, int timeoutSeconds, int index, KpState extraListener, boolean logErrors, String extraInfo) {
        this.activity = activity;
        this.codeId = codeId;
        this.slotName = placementId;
        this.adListener = adListener;
        this.container = container;
        this.stateListener = stateListener;
        this.adView = adView;
        this.timeoutSeconds = timeoutSeconds;
        this.index = index;
        this.extraListener = extraListener;
        this.logErrors = logErrors;
        this.extraInfo = extraInfo;
        // slotName comes from placementId; onFailed is called here only when it is empty.
        // Other failures reach only stateListener and ErrorLogger.
        loadAd();
    }

    /**
     * 开始加载广告
     */
    private void loadAd(){

        // A null container only calls onFailed when slotName is "" and reports to stateListener;
        // collectionNum and ErrorLogger are not touched on this path.
        if (container == null) {
            //广告容器为空  执行加载失败的回调
            if ("".equals(slotName)) {
                adListener.onFailed("开屏广告容器viewGroup为空");
            }
            stateListener.error("tx", "开屏广告容器viewGroup为空", slotName,codeId ,"", index);
            return;
        }
        loadStartTime = System.currentTimeMillis();//开始加载 获取当前时间毫秒时间

        // applyDimension turns dp into pixels using the screen density; at density 3, 10 dp
        // becomes 30 px.
        RelativeLayout.LayoutParams placeholderLp = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics()));
        placeholder = new TextView(activity);
        placeholder.setLayoutParams(placeholderLp);
        //展示时与按钮一起添加的View，宽60dp高20dp
        RelativeLayout.LayoutParams skip = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, 60, activity.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, 20, activity.getResources().getDisplayMetrics()));
        // This second TextView replaces the one built just above, so only the 60 by 20 dp params
        // reach onADPresent.
        placeholder = new TextView(activity);
        placeholder.setLayoutParams(skip);
        //开始加载广告
        splashAd = new SplashAD(activity, codeId, listener, timeoutSeconds * 1000);
        splashAd.fetchAdOnly();
    }

    /**
     * 展示广告
     */
    public void showAd() {

        if (checkActivity()) {
            //没有Activity 直接返回
            return;
        }
        if (container == null) {
            if ("".equals(slotName)) {
                adListener.onFailed("开屏广告容器viewGroup不能为空");
            }
            stateListener.error("tx", "开屏广告容器viewGroup不能为空", slotName,codeId ,"", index);
            return;
        }
        // Width comes from GlobalConstants.Width and height from the container's measured height
        // at the time of the call.
        contentLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams container_layout = new RelativeLayout.LayoutParams(GlobalConstants
                .Width, container.getMeasuredHeight());
        contentLayout.setLayoutParams(container_layout);
        if (contentLayout.getParent() != null) {
            ((ViewGroup) contentLayout.getParent()).removeAllViews();
        }
        container.addView(contentLayout);
        if (splashAd != null) {
            // The ad renders into contentLayout, so the overlays added later share its
            // RelativeLayout with the ad.
            splashAd.showAd(contentLayout);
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

    //监听方法
    SplashADListener listener = new SplashADListener() {

        @Override
        public void onADDismissed() {
            // AdUtils decides whether this dismiss is reported, and the reset clears that state
            // for the next ad.
            if (!AdUtils.shouldSkipDismiss()) {
                adListener.onAdDismiss();
                AdUtils.reset();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            // The first step removes only the wrapper, and the second clears every child. Both are
            // skipped in serial-parallel mode so a shared container stays intact.
            if (container != null && contentLayout != null && !GlobalConstants.isSerialParallel) {//删除广告容器
                container.removeView(contentLayout);
            }
            if (container != null && !GlobalConstants.isSerialParallel) {//删除广告容器
                container.removeAllViews();
            }
            // Shared count of pending loads, lowered once per failed ad.
            GlobalConstants.collectionNum--;//广告数量减1
            if(logErrors){
                ErrorLogger.log(activity,"splashError",adError.getErrorMsg());
            }else {
                if("".equals(slotName)){
                    adListener.onFailed(adError.getErrorMsg());//执行错误回调
                }
            }
            stateListener.error("tx", adError.getErrorMsg(), slotName,codeId ,adError.getErrorCode()+"", index);
            if (extraListener != null) {
                extraListener.onAdLoaded("error", extraInfo, "");
            }
        }

        @Override
        public void onADPresent() {
            Log.i("interface_time", "Splash_getAD_TX："+(System.currentTimeMillis()-loadStartTime));
            adListener.onAdShow();
            stateListener.show("tx_Present", codeId, "splash",0);
            //已有父View的先从父View中移除
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeAllViews();
            }
            if (placeholder.getParent() != null) {
                ((ViewGroup) placeholder.getParent()).removeAllViews();
            }
            // The placeholder is added first, so adView is drawn above it in the RelativeLayout.
            contentLayout.addView(placeholder);
            contentLayout.addView(adView);
            AdUtils.startAnimation(5, null, activity, adView);
        }

        @Override
        public void onADClicked() {
            adListener.onAdClick();
            // A click reports dismiss at once and resets AdUtils, so any later onADDismissed
            // depends on AdUtils.shouldSkipDismiss.
            adListener.onAdDismiss();
            AdUtils.reset();
            stateListener.click("tx", codeId, "splash",0);
        }

        @Override
        public void onADTick(long l) {
        }

        @Override
        public void onADExposure() {
            adListener.onADExposure();
            stateListener.show("tx", codeId, "splash",0);
        }

        @Override
        public void onADLoaded(long l) {
            // Unlike onNoAD, this path does not change collectionNum and applies no eCPM check.
            if (checkActivity()) {
                return;
            }
            if (!GlobalConstants.isSerialParallel) {//是否全局调度
                adListener.onADLoaded();//加载成功回调
            }
            loaded = true;
            if (extraListener != null) {
                extraListener.onAdLoaded("success", extraInfo, "");
            }
            // When loading and showing are not split, showAd runs here, which builds contentLayout
            // before onADPresent needs it.
            if ((!GlobalConstants.IS_LOADSHOW_SPLIT) && (!GlobalConstants.isSerialParallel)) {//加载展示不分离且非全局调度时直接展示
                showAd();
            }
        }
    };

    /**
     * True once onADLoaded has run with a live Activity; it never changes back.
     */
    public boolean isLoaded() {
        return loaded;
    }
}
