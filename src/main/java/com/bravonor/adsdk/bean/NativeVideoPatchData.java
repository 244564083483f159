/*
 * Holds one GDT video patch ad with its context and source name, both fixed at construction, plus
 * a uuid that the caller sets after creation and reads back.
 */
package com.bravonor.adsdk.bean;

import android.content.Context;

import com.bravonor.adsdk.Interface.NativeVideoPatchAdResponse;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One GDT video patch ad handed to the host app.
 */
public class NativeVideoPatchData implements NativeVideoPatchAdResponse {
    private final Context context;
    private final NativeUnifiedADData adData;
    private final String source;
    /**
     * Null until setNative_uuid is called.
     */
    private String native_uuid;

    public NativeVideoPatchData(Context context, NativeUnifiedADData adData, String source) {
        this.context = context;
        this.adData = adData;
        this.source = source;
    }

    public String getNative_uuid() {
        return native_uuid;
    }

    public void setNative_uuid(String native_uuid) {
        this.native_uuid = native_uuid;
    }
}
