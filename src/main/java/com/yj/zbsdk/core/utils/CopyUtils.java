/*
 * Puts plain text on the system clipboard under the label "text", replacing what was there,
 * through the application context so that no activity is needed.
 */
package com.yj.zbsdk.core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.yj.zbsdk.core.manager.ActivityStackManager;

/**
 * The clipboard.
 */
public final class CopyUtils {

    private CopyUtils() {
    }

    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) ActivityStackManager.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
