// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served by any registry): color helpers.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    /** An opaque color from a hex string such as "2994FD" or "#2994FD". */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        return Color.rgb((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);
    }
}
