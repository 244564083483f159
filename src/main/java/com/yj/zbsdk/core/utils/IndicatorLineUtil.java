/*
 * Gives every tab view in the TabLayout's first child, its tab strip, an equal weighted width with
 * the given dp margins, so the tabs and the indicator drawn under them shrink.
 */
package com.yj.zbsdk.core.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Narrows each tab of a TabLayout, and so its indicator line, by left and right margins in dp.
 */
public final class IndicatorLineUtil {

    private IndicatorLineUtil() {
    }

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        int left = (int) DeviceUtils.dip2px(leftDip);
        int right = (int) DeviceUtils.dip2px(rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            // Width 0 with weight 1 splits the strip evenly; 16dp margins at density 3 take 48px
            // from each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tab.setLayoutParams(params);
        }
        strip.requestLayout();
    }
}
