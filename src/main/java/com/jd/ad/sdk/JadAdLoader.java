/*
 * Checks the arguments of each ad-load request and passes valid ones to the shared JadLoader
 * singleton, which picks the ad format and does the rest of the loading. Each of the four load
 * methods checks that the activity and slot are non-null. If either is missing, the method reports
 * a failure through the listener. Otherwise it forwards the same three arguments unchanged. The
 * class holds no state, so its singleton and any instance built with the public constructor behave
 * the same.
 */
package com.jd.ad.sdk;

import android.app.Activity;

import com.jd.ad.sdk.api.listener.AdLoadListener;
import com.jd.ad.sdk.model.error.JadError;
import com.jd.ad.sdk.slot.AdSlot;
import com.jd.ad.sdk.util.AdLog;

/**
 * 加载广告
 */
public class JadAdLoader {

    public JadAdLoader() {
    }

    public static JadAdLoader getInstance() {
        // The instance is created when InstanceHolder is first touched, which happens on the first
        // call here, and JVM class initialisation makes that creation happen once.
        return InstanceHolder.instance;
    }

    static class InstanceHolder {
        public static JadAdLoader instance = new JadAdLoader();
    }

    /**
     * 加载横幅广告。
     *
     * @param activity 当前页面的 activity 上下文。
     * @param slot     广告位配置信息。
     * @param listener 广告加载回调。
     */
    public void loadBanner(Activity activity, AdSlot slot, AdLoadListener listener) {
        // A missing activity or slot ends the request here, before JadLoader is reached: the error
        // is logged and the listener, if any, gets onLoadFailed with a null ad. With a null
        // listener the log line is the only trace. The same check opens the other three load
        // methods.
        if (activity == null || slot == null) {
            AdLog.error("input params error activity is null or slot is null");
            if (listener != null) {
                listener.onLoadFailed(null, new JadError(
                        "input params error: activity is null or slot is null"));
            }
            return;
        }
        JadLoader.getInstance().loadBanner(activity, slot, listener);
    }

    /**
     * 加载信息流广告。
     *
     * @param activity 当前页面的 activity 上下文。
     * @param slot     广告位配置信息。
     * @param listener 广告加载回调。
     */
    public void loadFeed(Activity activity, AdSlot slot, AdLoadListener listener) {
        if (activity == null || slot == null) {
            AdLog.error("input params error activity is null or slot is null");
            if (listener != null) {
                               listener.onLoadFailed(null, new JadError(
                        "input params error: activity is null or slot is null"));
            }
            return;
        }
        JadLoader.getInstance().loadFeed(activity, slot, listener);
    }

    /**
     * 加载插屏广告。
     *
     * @param activity 当前页面的 activity 上下文。
     * @param slot     广告位配置信息。
     * @param listener 广告加载回调。
     */
    public void loadInterstitial(Activity activity, AdSlot slot, AdLoadListener listener) {
        if (activity == null || slot == null) {
            AdLog.error("input params error activity is null or slot is null");
            if (listener != null) {
                               listener.onLoadFailed(null, new JadError(
                        "input params error: activity is null or slot is null"));
            }
            return;
        }
        JadLoader.getInstance().loadInterstitial(activity, slot, listener);
    }

    /**
     * 加载开屏广告。
     *
     * @param activity 当前页面的 activity 上下文。
     * @param slot     广告位配置信息。
     * @param listener 广告加载回调。
     */
    public void loadSplash(Activity activity, AdSlot slot, AdLoadListener listener) {
        if (activity == null || slot == null) {
            AdLog.error("input params error activity is null or slot is null");
            if (listener != null) {
                               listener.onLoadFailed(null, new JadError(
                        "input params error: activity is null or slot is null"));
            }
            return;
        }
        JadLoader.getInstance().loadSplash(activity, slot, listener);
    }
}
