/*
 * Starts the ad SDK from an Application and a config, and keeps the process-wide widget provider
 * and network receiver. init sets up the context, logging, settings, reporting, the launcher,
 * image loading and the app id in a fixed order. It then registers the connectivity receiver,
 * starts the launcher and times the whole run.
 */
package com.jd.ad.sdk;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.constant.AdType;
import com.jd.ad.sdk.core.ClientInfo;
import com.jd.ad.sdk.image.ImageLoader;
import com.jd.ad.sdk.report.AdReporter;
import com.jd.ad.sdk.report.ReportSender;
import com.jd.ad.sdk.settings.SdkSettings;
import com.jd.ad.sdk.util.AdLog;
import com.jd.ad.sdk.util.AppContextHolder;
import com.jd.ad.sdk.util.DebugSwitch;
import com.jd.ad.sdk.util.NetworkChangeReceiver;
import com.jd.ad.sdk.util.SdkLauncher;
import com.jd.ad.sdk.widget.WidgetProvider;

/**
 * JadSdk 包装类
 */
public class JadSdk {

    /**
     * JadSdk 的 widget 提供类，为空时使用默认实例
     */
    public static volatile WidgetProvider widget;

    @NonNull
    public static WidgetProvider getWidget() {
        // A widget set through setWidget or init wins; otherwise the default provider's holder
        // instance is returned.
        return widget != null ? widget : WidgetProvider.DefaultProvider.Holder.INSTANCE;
    }

    public static NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();

    /**
     * 获取当前 SDK 版本号
     *
     * @return 当前 SDK 版本号
     */
    public static String getVersion() {
        return AdType.SDK_VERSION;
    }

    /**
     * 不再使用，被{@link #init(Application, JadYunSdkConfig)}替代
     */
    @Deprecated
    public static void setWidget(WidgetProvider widget) {
        JadSdk.widget = widget;
    }

    /**
     * 初始化 SDK。
     */
    public static void init(@NonNull Application context, @NonNull JadYunSdkConfig config) {
        if (context == null || config == null) {
            // Logging is forced on so this error is seen even though the config's debug flag
            // cannot be read.
            AdLog.logEnabled = true;
            AdLog.error("ERROR FOR INIT JAD SDK, Please check input parameters Application or JadYunSdkConfig is null");
            return;
        }
        long startTime = System.currentTimeMillis();
        AppContextHolder.init(context);
        AdLog.logEnabled = config.isDebug();
        DebugSwitch.enabled = config.isDebug();
        SdkSettings.apply(config);

        ReportSender.Holder.INSTANCE.init(context);

        SdkLauncher.getInstance().prepare();

        ImageLoader.init(context);

        ClientInfo.setAppId(config.getAppId());

        // 注册广播监听器
        registerNetworkReceiver(context);

        // prepare runs before the image loader, app id and receiver are set up, and start runs
        // only after them.
        SdkLauncher.getInstance().start();

        // A null widget in the config keeps any provider set earlier instead of clearing it.
        if (config.getWidget() != null) {
            widget = config.getWidget();
        }
        long endTime = System.currentTimeMillis();
        // The reported duration is wall-clock milliseconds across every step above, so any slow
        // step lengthens it.
        AdReporter.reportInitDuration(endTime - startTime, config.getAppId());
    }


    public static void registerNetworkReceiver(Application context) {
        AdLog.debug("[net] register");
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkReceiver, filter);
    }
}
