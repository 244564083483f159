/*
 * Contract for a splash ad: createView builds the layout, setView stores it, and render fills and
 * sizes it. attachTo places it in a container and release stops the skip countdown. SplashListener
 * receives impression, click, skip, finish, error and ready events.
 */
package com.jd.ad.sdk.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.ad.SplashAdDataProvider;
import com.jd.ad.sdk.entity.AdMaterial2;
import com.jd.ad.sdk.model.AdEventType;

/**
 * 开屏广告类接口
 * <p>
 */
public interface SplashAdView extends SplashAdDataProvider {

    /**
     * 创建开屏广告视图布局
     *
     * @param context 上下文实例(如，Application, Activity or Service)
     */
    View createView(Context context);

    /**
     * 开屏广告视图加载到容器
     *
     * @param container 广告视图容器
     */
    void attachTo(Context context, ViewGroup container);

    /**
     * 渲染开屏广告样式
     *
     * @param context 上下文实例
     */
    void render(Context context);

    /**
     * 设置开屏监听
     *
     * @param listener 广告监听器
     */
    void setListener(SplashListener listener);

    /**
     * 取消跳过按钮的倒计时
     */
    void release();

    AdMaterial2 getData();

    View getView();

    void setView(View view);

    /**
     * Callbacks may be invoked from load and exposure callbacks as well as from view events, and
     * each is optional for the ad to call.
     */
    interface SplashListener {
        void onImpression(View splashView, int impressionType, boolean isSuc, AdEventType eventType, int cnt);

        void onClick2(View view, int clickType);

        void onSkipClick(View skipView);

        void onFinish();

        void onError3(int code, String message);

        void onAdReady(View view);
    }
}
