// Stand-in for the novel (reading) content SDK com.bytedance.novel (not served by any registry): its toasts.
package com.bytedance.novel.proguard;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
