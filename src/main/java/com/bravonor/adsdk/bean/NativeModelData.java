package com.bravonor.adsdk.bean;

import android.view.ViewGroup;

import com.mbridge.msdk.out.MBNativeAdvancedHandler;

/**
 * One template (model) ad: its view, the Mintegral handler behind it (null for GDT) and the source.
 */
public class NativeModelData implements ModelAdResponse {
    private final ViewGroup adView;
    private final MBNativeAdvancedHandler advancedHandler;
    private final String source;

    public NativeModelData(ViewGroup adView, MBNativeAdvancedHandler advancedHandler, String source) {
        this.adView = adView;
        this.advancedHandler = advancedHandler;
        this.source = source;
    }
}
