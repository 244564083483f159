package com.jd.ad.sdk.utils;

import android.content.Context;

import com.jd.ad.sdk.util.AppContextHolder;

public class AppContext {

    /**
     * The application set by JadSdk.init, or null before it.
     */
    public static Context get() {
        return AppContextHolder.application;
    }
}
