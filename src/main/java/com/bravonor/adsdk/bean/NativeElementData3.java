package com.bravonor.adsdk.bean;

import android.content.Context;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * The GDT native ad shown as an interstitial by NativeElementView.
 */
public class NativeElementData3 {
    private final Context context;
    private final NativeUnifiedADData adData;
    private final String source;

    public NativeElementData3(Context context, NativeUnifiedADData adData, String source) {
        this.context = context;
        this.adData = adData;
        this.source = source;
    }
}
