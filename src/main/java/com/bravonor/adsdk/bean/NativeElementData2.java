/*
 * Wraps one native ad from any source behind NativeAdResponse2. It holds the source's ad object
 * untyped next to the source name, so code that reads ad must cast it according to source.
 * Context, ad and source are fixed at construction. The uuid, zone id, both listeners, the
 * Mintegral handler and the PengTai interaction listener are attached later through setters and
 * stay null until set.
 */
package com.bravonor.adsdk.bean;

import android.content.Context;

import com.bravonor.adsdk.Interface.NativeAdListener2;
import com.bravonor.adsdk.Interface.NativeListener;
import com.bravonor.adsdk.pengtainative.NativeInteractionListener;
import com.mbridge.msdk.out.MBNativeHandler;

/**
 * One native element. ad is the source's own ad object (a Mintegral Campaign, an iFly
 * NativeDataRef, a PengTai BidAd or a GDT NativeUnifiedADData); source names the source.
 */
public class NativeElementData2 implements NativeAdResponse2 {
    private final Context context;
    /**
     * Typed Object so that one class can hold the ad of any of the four sources; source tells
     * which cast applies.
     */
    private final Object ad;
    private final String source;
    /**
     * Only native_uuid can be read back here; the other values set later have no getter in this
     * class.
     */
    private String native_uuid;
    private String unionAdZoneId;
    private NativeAdListener2 nativeAdListener2;
    private NativeListener nativeElementListener;
    private MBNativeHandler nativeMBHandler;
    private NativeInteractionListener pengTaiNativeResponse;

    public NativeElementData2(Context context, Object ad, String source) {
        this.context = context;
        this.ad = ad;
        this.source = source;
    }

    public String getNative_uuid() {
        return native_uuid;
    }

    public void setNative_uuid(String native_uuid) {
        this.native_uuid = native_uuid;
    }

    public void setUnionAdZoneId(String unionAdZoneId) {
        this.unionAdZoneId = unionAdZoneId;
    }

    public void setNativeAdListener2(NativeAdListener2 nativeAdListener2) {
        this.nativeAdListener2 = nativeAdListener2;
    }

    public void setNativeElementListener(NativeListener nativeElementListener) {
        this.nativeElementListener = nativeElementListener;
    }

    public void setNativeMBHandler(MBNativeHandler nativeMBHandler) {
        this.nativeMBHandler = nativeMBHandler;
    }

    public void setPengTaiNativeResponse(NativeInteractionListener pengTaiNativeResponse) {
        this.pengTaiNativeResponse = pengTaiNativeResponse;
    }
}
