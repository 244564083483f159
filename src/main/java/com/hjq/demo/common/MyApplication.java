/*
 * Application entry point whose onCreate sets up crash handling, picks the backend endpoints and
 * environment, builds the Retrofit client, installs the indexed default EventBus, opens the local
 * database and tracks activities in ActivityStack. It also gives static access to the app context,
 * the DAO session, the login state and two global flags. The static getters for the instance and
 * session return null until onCreate has run.
 */
package com.hjq.demo.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.blankj.utilcode.util.Utils;
import com.hjq.demo.db.DaoMaster;
import com.hjq.demo.db.DaoSession;
import com.hjq.demo.helper.ActivityStack;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.EnvConstants;
import com.hjq.demo.model.EnvironmentConfig;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.ui.activity.CrashActivity;
import com.hjq.demo.ui.activity.SplashActivity;

import app.eventbus.index.SubscriberIndex;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * 项目中的 Application 类
 */
public final class MyApplication extends Application implements Configuration.Provider {

    /** The backend's base URL setting (a system property); unset, the release host is used. */
    public static final String API_URL_SETTING = "cashbook.api.url";

    private static MyApplication instance;
    private static DaoSession daoSession;
    /** Busy flag of the sync workers: true while a sync runs. */
    private static volatile boolean initialized;
    /** Brush book home mode, which picks the "other" categories over the withdraw ones. */
    private static volatile boolean otherCategoryMode;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance and getAppContext work during the rest of setup.
        instance = this;
        Utils.init(this);
        // The crash config is applied before install, so a crash opens CrashActivity with
        // SplashActivity as the restart target.
        CaocConfig.Builder.create().errorActivity(CrashActivity.class).restartActivity(SplashActivity.class).apply();
        CustomActivityOnCrash.install(this);

        String apiUrl = System.getProperty(API_URL_SETTING);
        // When the property is set, every backend endpoint, including the base settings of two
        // SDKs, is derived from it; for example, a base X gives X + "jbh", X + "zb/" and X +
        // "jtrw/".
        if (apiUrl != null) {
            EnvConstants.baseUrlDev = apiUrl;
            EnvConstants.jbhUrl = apiUrl + "jbh";
            EnvConstants.zmtUrl = apiUrl;
            OssUploader.endpoint = apiUrl;
            System.setProperty(com.yj.zbsdk.core.net.ApiUrls.BASE_URL_SETTING, apiUrl + "zb/");
            System.setProperty(com.telsaria.jtrw.user.UserInfo.TASK_URL_SETTING, apiUrl + "jtrw/");
        }
        // The environment type follows the same choice: ENV_TYPE_1 with an override, ENV_TYPE_3
        // without one.
        EnvironmentConfig.init(this, apiUrl != null ? EnvConstants.ENV_TYPE_1 : EnvConstants.ENV_TYPE_3);
        ApiManager.getInstance().initRetrofit();
        // The default bus must be installed before anything calls EventBus.getDefault(), because
        // EventBus refuses to install once a default exists.
        EventBus.builder().addIndex(new SubscriberIndex()).installDefaultEventBus();

        // One writable session is opened at startup and shared through getDaoSession.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "cashbook.db").getWritableDb()).newSession();

        // Activities are added on both create and resume, and removed on destroy.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStack.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityStack.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.getInstance().removeActivity(activity);
            }
        });
    }

    /** WorkManager (the record sync and cycle workers) starts on demand with this configuration. */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // No custom factory or executor is set, so workers run with WorkManager's defaults.
        return new Configuration.Builder().build();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Asks the user cache on each call; nothing is stored here.
     */
    public static boolean isLogin() {
        return CashbookUserCache.getInstance().hasLogin();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * The field is volatile, so a value written by one thread is seen by isInitialized on other
     * threads.
     */
    public static void setInitialized(boolean busy) {
        initialized = busy;
    }

    public static void setOtherCategoryMode(boolean mode) {
        otherCategoryMode = mode;
    }

    public static boolean isOtherCategoryMode() {
        return otherCategoryMode;
    }

    /**
     * Returns the same flag as isOtherCategoryMode.
     */
    public static boolean useOtherCategory() {
        return otherCategoryMode;
    }
}
