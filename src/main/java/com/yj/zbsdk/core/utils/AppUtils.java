package com.yj.zbsdk.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.yj.zbsdk.core.manager.ActivityStackManager;

import java.io.File;

/**
 * Other apps: whether one is installed, installing a downloaded one, opening one.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean hasAppInstalled(String packageName) {
        try {
            ActivityStackManager.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Hands the apk to the package installer through the host's file provider. */
    public static void install(File apk) {
        Context context = ActivityStackManager.getApplicationContext();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".zbsdk.fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void openApp(String packageName) {
        Context context = ActivityStackManager.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Whether the user gave this app usage access (by which an ASO task sees the searched app used). */
    public static boolean hasUsageAccess(Context context) {
        android.app.AppOpsManager ops = (android.app.AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops.checkOpNoThrow(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
                context.getPackageName()) == android.app.AppOpsManager.MODE_ALLOWED;
    }

    /** Opens the system screen where the user grants usage access. */
    public static void startSettingActivity(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }
}
