/*
 * Requests up to five MBridge native campaigns and wraps each one in a NativeElementData2 that the
 * caller renders. posId holds two unit ids separated by ';'. Results go to NativeAdListener2
 * through reqSuccess or reqError. Impressions, clicks and failures are reported to NativeListener
 * as "mb". Every element keeps a reference to the same MBNativeHandler built here.
 */
package com.bravonor.adsdk.adapter;

import android.app.Activity;

import com.bravonor.adsdk.Interface.NativeAdListener2;
import com.bravonor.adsdk.Interface.NativeListener;
import com.bravonor.adsdk.bean.NativeAdResponse2;
import com.bravonor.adsdk.bean.NativeElementData2;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBNativeHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MbNativeAd {
    private Activity activity;
    private NativeAdListener2 nativeAdListener;
    private NativeListener nativeListener;
    private String posId;

    private MBNativeHandler nativeHandler;
    private int adIndex;
    private String fallbackZoneId;
    private String[] unitIds;

    public MbNativeAd(Activity activity, NativeAdListener2 nativeAdListener, NativeListener nativeListener,  String posId,
                      int i, String fallbackZoneId, int adIndex) {
        this.activity = activity;
        this.nativeAdListener = nativeAdListener;
        this.nativeListener = nativeListener;
        this.posId = posId;
        this.fallbackZoneId=fallbackZoneId;
        this.adIndex = adIndex;
        loadNative();
    }

    private void loadNative() {
        unitIds = posId.split(";");
        // The returned property map is filled in below and then used to build the handler, so
        // every put must come before the MBNativeHandler constructor.
        Map<String, Object> mConsponse = MBNativeHandler.getNativeProperties(unitIds[0] ,unitIds[1]);
        // Width and height of the video
        mConsponse.put("native_video_width", 720);
        mConsponse.put("native_video_height", 480);
        // Asks for up to five ads; the success callback wraps however many campaigns actually come
        // back.
        mConsponse.put("ad_num", 5); // Set the number of loaded ads
        mConsponse.put("videoSupport", false);

        // When this runs from the constructor the field is still null, so nothing is released.
        if (nativeHandler!=null){
            nativeHandler.release();
        }
        nativeHandler = new MBNativeHandler(mConsponse, activity);

        nativeHandler.setAdListener(new com.mbridge.msdk.out.NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaigns, int i) {
                // A null or empty campaign list counts as no fill and takes the error path instead
                // of calling reqSuccess with an empty list.
                if (campaigns!=null&&!campaigns.isEmpty()){
                    List<NativeAdResponse2> nativeAdList = new ArrayList<>();
                    for(int j=0;j<campaigns.size();j++){
                        Campaign campaign = campaigns.get(j);
                        NativeElementData2 nativeElementData = new NativeElementData2(activity, campaign,"mb");
                        nativeElementData.setNativeAdListener2(nativeAdListener);
                        nativeElementData.setNativeElementListener(nativeListener);
                        nativeElementData.setUnionAdZoneId(unitIds[0]);
                        // Each element gets its own 32-character id: a random UUID, 36 characters,
                        // with its four hyphens removed.
                        nativeElementData.setNative_uuid(UUID
                                .randomUUID()
                                .toString()
                                .replaceAll("-", ""));
                        nativeElementData.setNativeMBHandler(nativeHandler);
                        nativeAdList.add(nativeElementData);
                    }
                    nativeAdListener.reqSuccess(nativeAdList);
                }else{
                    if ("".equals(fallbackZoneId))
                        nativeAdListener.reqError("无广告返回");
                    // The state listener always receives the no-fill error with the handler's
                    // request id, even when a non-empty fallback zone id holds back reqError.
                    nativeListener.error("mb", "无广告返回", fallbackZoneId, unitIds[0],nativeHandler.getRequestId(),adIndex);
                }
            }

            @Override
            public void onLoggingImpression(int i) {
                // Impressions are reported with the fixed type "xxl", and the SDK's int argument
                // is passed as a string.
                nativeListener.show("mb",0,"","", unitIds[0],"xxl",i+"");
                nativeAdListener.onADExposed();
            }

            @Override
            public void onAdClick(Campaign campaign) {
                // Click reports identify the ad by the clicked campaign's id.
                nativeListener.click("mb",0,"","", unitIds[0],"xxl",campaign.getId());
                nativeAdListener.onADClicked();
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {
            }

            @Override
            public void onAdLoadError(String message) {
                if ("".equals(fallbackZoneId))
                    nativeAdListener.reqError(message);
                // Load errors report an empty request id, unlike the no-fill branch, which queries
                // the handler.
                nativeListener.error("mb", message, fallbackZoneId, unitIds[0],"",adIndex);
            }
        });
// load ad
        nativeHandler.load();
    }
}
