/*
 * Requests adCount native ads when constructed and wraps each returned item as a
 * NativeElementData2 with a random 32-character id, filtering by the price floor minEcpm. Items
 * priced below the floor, other than -1, are reported as low-price losses and dropped. Kept items
 * get a win report when priced at or above the floor, plus an event listener that forwards
 * exposure, click and error events tagged with that id. The kept list goes to reqSuccess, except
 * when it is empty and the bid token is not "", in which case one error goes to the bid-price
 * listener instead. Failures of the whole request go through reportError with request set to true.
 */
package com.bravonor.adsdk.splash3;

import android.content.Context;

import com.bravonor.adsdk.Interface.NativeAdListener2;
import com.bravonor.adsdk.Interface.NativeBidPriceListener;
import com.bravonor.adsdk.Utils.AdConstants;
import com.bravonor.adsdk.Utils.EcpmReporter;
import com.bravonor.adsdk.bean.NativeAdResponse2;
import com.bravonor.adsdk.bean.NativeElementData2;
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

public class TencentNativeAd {

    private NativeAdListener2 adListener;
    private NativeBidPriceListener bidPriceListener;

    private String posId;
    private int adCount=0;
    /**
     * The same list object is cleared and refilled on each load callback and then passed to
     * reqSuccess, so a later callback changes a list the app already holds.
     */
    List<NativeAdResponse2> responses = new ArrayList<>();

    private Context context;
    private NativeUnifiedAD nativeAd;
    private String bidToken;
    private int slotIndex;
    private int minEcpm;


    public TencentNativeAd(Context context, NativeAdListener2 listener,
                           NativeBidPriceListener bidPriceListener, String appId, String posId, int adCount, String bidToken, int slotIndex, int minEcpm) {
        this.context = context;
        this.adListener = listener;
        this.bidPriceListener = bidPriceListener;
        this.posId = posId;
        this.adCount = adCount;
        this.slotIndex = slotIndex;
        this.bidToken = bidToken;
        this.minEcpm = minEcpm;
        loadNativeAd();

    }

    private void loadNativeAd(){
        nativeAd = new NativeUnifiedAD(context, posId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null list ends the callback without notifying any listener.
                if (list==null)
                    return;
                responses.clear();
                for (int i = 0; i < list.size(); i++) {
                    final NativeUnifiedADData adData = list.get(i);
                    // Video preloading starts for every item, including items about to be dropped;
                    // its callbacks are ignored.
                    adData.preloadVideo(new VideoPreloadListener() {
                        @Override
                        public void onVideoCached() {

                        }

                        @Override
                        public void onVideoCacheFailed(int i, String s) {

                        }
                    });
                    final NativeElementData2 elementData = new NativeElementData2(context, adData, "tx");
                    // The dashless UUID is the id attached to this item's show and click reports.
                    elementData.setNative_uuid(UUID.randomUUID().toString().replaceAll("-", ""));
                    // With minEcpm 100, a price of 80 is dropped and reported as (1, 100), and 120
                    // is kept with a win (0, 120). A price of -1 is kept with no win report,
                    // because -1 is below 100.
                    if (adData.getECPM()!=-1&&adData.getECPM()<minEcpm) {
                        reportError(false,adData,0,AdConstants.LOW_PRICE_MESSAGE);
                    } else {
                        if(adData.getECPM()>=minEcpm){
                            EcpmReporter.reportBidResult(adData,0,adData.getECPM());
                        }
                        adData.setNativeAdEventListener(new NativeADEventListener() {
                            @Override
                            public void onADExposed() {
                                bidPriceListener.show("tx", 0, "", "", posId, "xxl", elementData.getNative_uuid(), adData.getECPM(), adData.getECPMLevel());
                                adListener.onADExposed();
                            }

                            @Override
                            public void onADClicked() {
                                bidPriceListener.click("tx", 0, "", "", posId, "xxl", elementData.getNative_uuid(), adData.getECPM(), adData.getECPMLevel());
                                adListener.onADClicked();
                            }

                            @Override
                            public void onADError(AdError adError) {
                                bidPriceListener.error("tx", adError.getErrorMsg(), "", posId, adError.getErrorCode() + "", slotIndex, adData.getECPM(), adData.getECPMLevel());

                            }

                            @Override
                            public void onADStatusChanged() {

                            }
                        });
                        responses.add(elementData);
                    }
                }
                // A null bidToken counts as non-empty here. An empty list with an empty token
                // still goes to reqSuccess as an empty list.
                if(responses.size()<=0&&!"".equals(bidToken)){
                    bidPriceListener.error("tx", "所有请求"+AdConstants.LOW_PRICE_MESSAGE, bidToken, posId,"0", slotIndex, -1, "-1");
                }else {
                    adListener.reqSuccess(responses);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (adError==null){
                    // A null AdError is reported as code 0 with a fixed message.
                    reportError(true,null,0,"AdError is null");
                    return;
                }
                reportError(true,null,adError.getErrorCode(),adError.getErrorMsg());
            }
        });
        nativeAd.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
        nativeAd.loadData(adCount);
    }

    /**
     * request is true when the whole load failed and false when a single item was rejected.
     * Per-item rejections never reach reqError and send an empty token, and a bid result is sent
     * only for an item whose price is not -1.
     */
    private void reportError(boolean request,NativeUnifiedADData adData,int adErrorCode,String adErrorMg){
        if(adData!=null&&adData.getECPM()!=-1) {
            if(adErrorMg.equals(AdConstants.LOW_PRICE_MESSAGE)){
                EcpmReporter.reportBidResult(adData,1,minEcpm);
            }else if(adErrorCode==3001||adErrorCode==3002||adErrorCode==3003){
                EcpmReporter.reportBidResult(adData,2,-1);
            }else{
                EcpmReporter.reportBidResult(adData,10001,-1);
            }
        }

        // The nested ifs call reqError only for request failures with an empty bidToken, and the
        // message is "code:message", for example "0:AdError is null".
        if(request)
            if("".equals(bidToken))
        adListener.reqError(adErrorCode+":"+adErrorMg);
        bidPriceListener.error("tx", adErrorMg, request? bidToken :"", posId,adErrorCode+"", slotIndex, adData==null ? -1:adData.getECPM(), adData==null ? "-1" : adData.getECPMLevel());
    }
}
