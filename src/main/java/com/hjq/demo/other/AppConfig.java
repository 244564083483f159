package com.hjq.demo.other;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.hjq.demo.common.MyApplication;

/**
 * App build facts read from the installed package: version, application id, and the channel and
 * app type declared as manifest meta-data (UMENG_CHANNEL, APP_TYPE).
 */
public final class AppConfig {

    private static PackageInfo packageInfo() {
        Context context = MyApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String metaData(String key) {
        Context context = MyApplication.getAppContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The application id; ".fileprovider" appended to it is the FileProvider authority. */
    public static String getPackageName() {
        return MyApplication.getAppContext().getPackageName();
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    /** The channel number (a null one is left out of the version queries). */
    public static Integer getChannel() {
        String channel = metaData("UMENG_CHANNEL");
        return channel == null ? null : Integer.valueOf(channel);
    }

    public static String getAppType() {
        return metaData("APP_TYPE");
    }
}
