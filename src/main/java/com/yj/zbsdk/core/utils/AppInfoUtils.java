/*
 * Reads the host app's label and launcher icon through the application context held by
 * ActivityStackManager, and turns the icon into a bitmap for callers that need one.
 */
package com.yj.zbsdk.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.yj.zbsdk.core.manager.ActivityStackManager;

/**
 * The host app's name and icon.
 */
public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    public static String getAppName() {
        Context context = ActivityStackManager.getApplicationContext();
        // loadLabel returns a CharSequence, which valueOf turns into a String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** The launcher icon as a bitmap, or null when it has no size. */
    public static Bitmap getAppIconBitmap() {
        Context context = ActivityStackManager.getApplicationContext();
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        if (icon instanceof BitmapDrawable) {
            // A bitmap drawable already holds its pixels, so its own bitmap is returned as is.
            return ((BitmapDrawable) icon).getBitmap();
        }
        if (icon == null || icon.getIntrinsicWidth() <= 0 || icon.getIntrinsicHeight() <= 0) {
            return null;
        }
        // Any other drawable, such as an adaptive icon, is drawn at its intrinsic size onto a new
        // ARGB bitmap; a 192x192 icon gives a 192x192 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
