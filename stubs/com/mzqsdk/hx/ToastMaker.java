// Stand-in for the unpublished MZQ task SDK (com.mzqsdk.hx, not served by any registry): makes a
// toast (duration 1 = long).
package com.mzqsdk.hx;

import android.content.Context;
import android.widget.Toast;

public class ToastMaker {
    public final Toast toast;

    private ToastMaker(Toast toast) {
        this.toast = toast;
    }

    public static ToastMaker make(Context context, String text, int duration) {
        return new ToastMaker(Toast.makeText(context, text, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
    }
}
