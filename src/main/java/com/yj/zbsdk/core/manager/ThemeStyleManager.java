package com.yj.zbsdk.core.manager;

import android.graphics.Color;

/**
 * The accent colour of the SDK's dialogs and buttons.
 */
public final class ThemeStyleManager {

    private static final ThemeStyleManager INSTANCE = new ThemeStyleManager();

    private int themeColor = Color.parseColor("#3E7BFA");

    private ThemeStyleManager() {
    }

    public static ThemeStyleManager getInstance() {
        return INSTANCE;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }
}
