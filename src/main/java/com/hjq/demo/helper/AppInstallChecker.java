package com.hjq.demo.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.demo.common.MyApplication;

/**
 * Checks for the third-party apps the share and shopping screens hand off to.
 */
public final class AppInstallChecker {

    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String JINGDONG = "com.jingdong.app.mall";

    public static Context getContext() {
        return MyApplication.getAppContext();
    }

    public static boolean isWeChatInstalled() {
        return AppUtils.isAppInstalled(WECHAT);
    }

    public static boolean isQQInstalled() {
        return AppUtils.isAppInstalled(QQ);
    }

    public static boolean isJingDongInstalled() {
        return AppUtils.isAppInstalled(JINGDONG);
    }

    /** Opens WeChat's launcher screen; does nothing when WeChat is not installed. */
    public static void openWeChat(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WECHAT);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
