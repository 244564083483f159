/*
 * Requests a batch of native unified ads for video patch use when built, wraps each in
 * NativeVideoPatchData with a random id, and delivers the whole list in one reqSuccess. Each
 * item's clicks, exposures and errors go to the NativeListener with type "videoPatch" and the
 * item's id, and clicks and exposures also go to the NativeAdVideoPatchListener. No ecpm floor or
 * bid result applies here. Load errors go to the NativeListener, and to the ad listener only when
 * sceneId is empty.
 */
package com.bravonor.adsdk.splash3;

import android.content.Context;

import com.bravonor.adsdk.Interface.NativeAdVideoPatchListener;
import com.bravonor.adsdk.Interface.NativeListener;
import com.bravonor.adsdk.Interface.NativeVideoPatchAdResponse;
import com.bravonor.adsdk.bean.NativeVideoPatchData;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VideoPatchLoader {
    private Context context;
    private NativeAdVideoPatchListener adListener;
    private NativeListener nativeListener;
    private String posId;
    private String sceneId;
    private int requestCount;
    private int adType;
    /**
     * Sent as the ad kind in the show and click reports.
     */
    private String videoPatchType = "videoPatch";
    private NativeUnifiedAD nativeAD;
    /**
     * loadAd runs inside the constructor and reads this field and the next one. The setters below
     * therefore change only the fields, not a request already made, so the default of 0 is what
     * the first request uses.
     */
    private int minVideoDuration = 0;//视频素材的最小时长
    private int maxVideoDuration = 0;//视频素材的最大时长


    public VideoPatchLoader(Context context, NativeAdVideoPatchListener adListener, NativeListener nativeListener, String posId, int requestCount, String sceneId, int adType) {
        this.context = context;
        this.adListener = adListener;
        this.nativeListener = nativeListener;
        this.posId = posId;
        this.requestCount = requestCount;
        this.adType = adType;
        this.sceneId = sceneId;
        loadAd();
    }

    private void loadAd() {

        nativeAD = new NativeUnifiedAD(context, posId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                // Built anew for each callback. Every loaded item is added, with no filtering.
                List<NativeVideoPatchAdResponse> adResponses = new ArrayList<>();
                for (int i = 0; i < adList.size(); i++) {
                    NativeUnifiedADData nativeAdData = adList.get(i);
                    //预加载
                    nativeAdData.preloadVideo(new VideoPreloadListener() {
                        @Override
                        public void onVideoCached() {

                        }

                        @Override
                        public void onVideoCacheFailed(int errcode, String msg) {

                        }
                    });
                    NativeVideoPatchData nativeVideoPatchData = new NativeVideoPatchData(context, nativeAdData, "tx");
                    // A random UUID with its hyphens removed, 32 hex characters (36 minus 4). The
                    // same id tags this item's show and click reports.
                    nativeVideoPatchData.setNative_uuid(UUID.randomUUID().toString().replaceAll("-", ""));
                    nativeAdData.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADClicked() {
                            nativeListener.click("tx", 0, "", "", posId, videoPatchType, nativeVideoPatchData.getNative_uuid());
                            adListener.onADClicked();
                        }

                        @Override
                        public void onADError(AdError adError) {
                            // Errors after load reach only the NativeListener, with an empty scene
                            // id.
                            nativeListener.error("tx", adError.getErrorMsg(), "", posId, adError.getErrorCode() + "", adType);

                        }

                        @Override
                        public void onADExposed() {
                            nativeListener.show("tx", 0, "", "", posId, videoPatchType, nativeVideoPatchData.getNative_uuid());
                            adListener.onADExposed();
                        }

                        @Override
                        public void onADStatusChanged() {

                        }
                    });
                    adResponses.add(nativeVideoPatchData);
                }
                adListener.reqSuccess(adResponses);
            }

            @Override
            public void onNoAD(AdError adError) {
                if ("".equals(sceneId)) {
                    // The ad listener gets the error as "code:message".
                    adListener.reqError(adError.getErrorCode() + ":" + adError.getErrorMsg());
                }
                nativeListener.error("tx", adError.getErrorMsg(), sceneId, posId, adError.getErrorCode() + "", adType);
            }
        });
        nativeAD.setMinVideoDuration(minVideoDuration);
        nativeAD.setMaxVideoDuration(maxVideoDuration);
        //设置下载点击弹窗
        nativeAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
        // requestCount is the batch size asked for in this one load.
        nativeAD.loadData(requestCount);
    }
    /**
     * Only updates the field read by loadAd.
     */
    public void setMinVideoDuration2(int minVideoDuration) {
        this.minVideoDuration = minVideoDuration;
    }

    public void setMaxVideoDuration(int maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
    }
}
