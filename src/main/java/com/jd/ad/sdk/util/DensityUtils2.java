package com.jd.ad.sdk.util;

import android.content.Context;

public class DensityUtils2 {

    /**
     * Rounds to the nearest pixel, e.g. 50 dp at density 3 gives 150.
     */
    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dipToPx(context, dp);
    }
}
