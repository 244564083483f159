/*
 * Requests one IFLY native ad for a code zone when constructed and returns it to the host as a
 * one-item list. The returned data is wrapped in a NativeElementData2 that carries both listeners,
 * the zone id and its own random id. A null result is treated as a failure. Each failure calls
 * reqError only when there is no spare source, but always goes to elementListener.error so the
 * caller can fall back. The SDK object is local to loadAd and is not kept in a field.
 */
package com.bravonor.adsdk.ifly;

import android.app.Activity;

import com.bravonor.adsdk.Interface.NativeAdListener2;
import com.bravonor.adsdk.Interface.NativeListener;
import com.bravonor.adsdk.bean.NativeAdResponse2;
import com.bravonor.adsdk.bean.NativeElementData2;
import com.bravonor.adsdk.global.GlobalConstants;
import com.shu.priory.IFLYNativeAd;
import com.shu.priory.config.AdError;
import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYNativeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class IflyNativeAd {
    private Activity activity;
    private String codeZoneId;
    private NativeAdListener2 adListener;
    private NativeListener elementListener;
    private String spareType;
    private int tryIndex;

    public IflyNativeAd(Activity activity, String codeZoneId, NativeAdListener2 nativeAdListener, NativeListener nativeElementListener, String spareType, int tryIndex) {
        this.activity = activity;
        this.codeZoneId = codeZoneId;
        this.adListener = nativeAdListener;
        this.elementListener = nativeElementListener;
        this.spareType = spareType;
        this.tryIndex = tryIndex;
        // Loading starts inside the constructor, so all fields must already be set.
        loadAd();
    }

    private void loadAd() {
        IFLYNativeAd iflyNativeAd = new IFLYNativeAd(activity, codeZoneId, new IFLYNativeListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDownloading() {

            }

            @Override
            public void onAdLoaded(NativeDataRef nativeDataRef) {
                // A load with null data is handled like an error with code "0".
                if (nativeDataRef == null) {
                    if ("".equals(spareType)) {
                        adListener.reqError("无广告返回");
                    }
                    elementListener.error("ifly", "无广告返回", spareType, codeZoneId, "0", tryIndex);
                    return;
                }
                List<NativeAdResponse2> list = new ArrayList<>();
                NativeElementData2 nad = new NativeElementData2(activity, nativeDataRef, "ifly");
                nad.setNativeAdListener2(adListener);
                nad.setNativeElementListener(elementListener);
                nad.setUnionAdZoneId(codeZoneId);
                // Each wrapped ad gets its own 32-character hex id without dashes.
                nad.setNative_uuid(UUID.randomUUID().toString().replaceAll("-", ""));
                list.add(nad);
                // The list always holds exactly one ad.
                adListener.reqSuccess(list);
            }

            @Override
            public void onAdFailed(AdError error) {
                if ("".equals(spareType)) {
                    adListener.reqError(error.getErrorDescription());
                }
                elementListener.error("ifly", error.getErrorDescription(), spareType, codeZoneId, error.getErrorCode() + "", tryIndex);
            }
        });
        // Parameters must be set after construction but before loadAd for the request to use them.
        iflyNativeAd.setParameter("oaid", GlobalConstants.OAID);
        iflyNativeAd.setParameter("http_request_timeout", 5000);
        iflyNativeAd.setParameter("download_alert", true);
        iflyNativeAd.loadAd();
    }

}
