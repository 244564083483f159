// Stand-in for the AndroidProject template's umeng module (com.hjq.umeng, as customised by this app; not published):
// statistics calls (recorded nowhere), share, WeChat sign-in and WeChat pay. No SDK is present here, so share
// and sign-in report an error to the caller's listener and pay reports that it was not paid.
package com.hjq.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

public final class UmengAnalytics {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UmengAnalytics() {}

    public static void onEvent(Context context, String eventId) {}

    public static void onEvent(Context context, String eventId, String label) {}

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}

    public static void onResume(Fragment fragment) {}

    public static void onPause(Fragment fragment) {}

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    /**
     * @param content       分享的内容（文字、图片、图片路径列表或 {@link UmengShare.ShareData}）
     */
    public static void share(Activity activity, Platform platform, Object content, UmengShare.ShareListener listener) {
        if (listener != null) {
            HANDLER.post(() -> listener.onError(platform, new IllegalStateException(platform + " share is not available")));
        }
    }

    public static void login(Activity activity, Platform platform, ThirdPartyLogin.LoginListener listener) {
        if (listener != null) {
            HANDLER.post(() -> listener.onError(platform, new IllegalStateException(platform + " login is not available")));
        }
    }

    /** 发起微信支付；这里没有微信，结果总是未支付 */
    public static void launchWeChatPay(Activity activity, String params) {
        HANDLER.post(() -> EventBus.getDefault().post(new PayResultEvent(false)));
    }
}
