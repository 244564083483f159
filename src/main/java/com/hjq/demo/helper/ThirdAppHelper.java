package com.hjq.demo.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.demo.ui.activity.H5Activity;

/**
 * Platform codes of the rebate goods ("0" Taobao, "1" Tmall, "2" JD, "3" Pinduoduo, "6" Vipshop,
 * "7" Douyin) and opening their links: in the platform's own app when it is installed, otherwise
 * in the in-app web page.
 */
public final class ThirdAppHelper {

    public static boolean isTaoBao(String type) {
        return "0".equals(type) || isTianMao(type);
    }

    public static boolean isTianMao(String type) {
        return "1".equals(type);
    }

    public static boolean isJingDong(String type) {
        return "2".equals(type);
    }

    public static boolean isPinDuoDuo(String type) {
        return "3".equals(type);
    }

    public static boolean isWeiPinHui(String type) {
        return "6".equals(type);
    }

    public static boolean isDouYin(String type) {
        return "7".equals(type);
    }

    /** Taobao goods are looked up by their item URL rather than by id. */
    public static boolean needItemUrl(String type) {
        return isTaoBao(type);
    }

    /** Taobao links need the user's relation (channel) authorisation first. */
    public static boolean needsRelationAuth(String type) {
        return isTaoBao(type);
    }

    public static boolean isClickUrlPlatform(String type) {
        return isPinDuoDuo(type);
    }

    public static boolean isShortUrlPlatform(String type) {
        return isWeiPinHui(type);
    }

    public static boolean isDeeplinkPlatform(String type) {
        return isJingDong(type);
    }

    /** Platforms whose search lists sort by rebate ratio instead of the price after coupon. */
    public static boolean isRebatePlatform(String type) {
        return isWeiPinHui(type) || isDouYin(type);
    }

    /** Platforms without coupons, so the "has coupon" filter is hidden. */
    public static boolean isCouponFilterHidden(String type) {
        return isWeiPinHui(type) || isDouYin(type);
    }

    public static void openTaoBao(Activity activity, String url) {
        openInApp(activity, "com.taobao.taobao", url);
    }

    public static void openPinDuoDuo(Activity activity, String url) {
        openInApp(activity, "com.xunmeng.pinduoduo", url);
    }

    public static void openVip(Activity activity, String url) {
        openInApp(activity, "com.achievo.vipshop", url);
    }

    public static void openUrl(Activity activity, String url) {
        H5Activity.start(activity, url);
    }

    public static void openInWebView(Activity activity, String url, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(url);
    }

    private static void openInApp(Activity activity, String packageName, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (AppUtils.isAppInstalled(packageName)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(packageName);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
                return;
            }
        }
        H5Activity.start(activity, url);
    }
}
