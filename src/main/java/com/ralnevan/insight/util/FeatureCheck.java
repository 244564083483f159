package com.ralnevan.insight.util;

import android.content.Context;

public final class FeatureCheck {

    private FeatureCheck() {
    }

    /**
     * The scheduled tasks need an app context to work with.
     */
    public static boolean isEnabled(Context context) {
        return context != null;
    }
}
