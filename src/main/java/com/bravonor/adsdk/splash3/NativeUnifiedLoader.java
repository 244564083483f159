/*
 * Loads one native unified ad as soon as it is built, wraps it in NativeElementData3 and a
 * NativeElementView, and shows that view on demand. onADLoaded keeps the first item, preloads its
 * video, applies the ecpm floor, reports a win, and attaches an event listener that forwards
 * clicks, exposures and errors to both the bid listener and the KjInterstitialADListener.
 * reportError sends the loss result and the error callbacks. show does nothing until a load has
 * built the view, and destroy releases the ad data.
 */
package com.bravonor.adsdk.splash3;

import android.content.Context;

import com.bravonor.adsdk.Interface.AdStateBidPriceListener;
import com.bravonor.adsdk.Interface.KjInterstitialADListener;
import com.bravonor.adsdk.Utils.AdConstants;
import com.bravonor.adsdk.Utils.EcpmReporter;
import com.bravonor.adsdk.bean.NativeElementData3;
import com.bravonor.adsdk.view.NativeElementView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeUnifiedLoader {

      private Context context;
      private KjInterstitialADListener adListener;
      private AdStateBidPriceListener bidPriceListener;
      private String posId;
      private String sceneId;
      private int adType;
      /**
       * Holds the first loaded item. reportError and destroy read it too, so it stays null until a
       * load returns data.
       */
      private NativeUnifiedADData nativeAdData;
      private NativeUnifiedAD nativeAD;
      private int minEcpm;
      /**
       * Stays null unless a load passes the floor, so show depends on it.
       */
      private NativeElementView nativeView;

      public NativeUnifiedLoader(Context context, KjInterstitialADListener adListener, AdStateBidPriceListener bidPriceListener,String posId,String sceneId,int adType,int minEcpm){
          this.context = context;
          this.adListener = adListener;
          this.bidPriceListener = bidPriceListener;
          this.posId = posId;
          this.adType = adType;
          this.sceneId = sceneId;
          this.minEcpm = minEcpm;
          loadAd();
      }

    private void loadAd(){

        nativeAD = new NativeUnifiedAD(context, posId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                // An empty list reports code "0" with ecpm -1 and sends no bid result.
                if(adList == null || adList.size() == 0){
                    if("".equals(sceneId)){
                        adListener.onFailed("广告数据为空");
                    }
                    bidPriceListener.error("tx", "广告数据为空", sceneId, posId, "0", adType,-1,"-1");
                    return;
                }
                // Only the first item is used; loadData(1) asks for one.
                nativeAdData = adList.get(0);
                nativeAdData.preloadVideo(new VideoPreloadListener() {
                    @Override
                    public void onVideoCached() {

                    }

                    @Override
                    public void onVideoCacheFailed(int errcode, String msg) {

                    }
                });
                // Built before the floor check, so it exists even for a rejected ad, but only the
                // success path passes it into the view.
                NativeElementData3 nativeElementData3 = new NativeElementData3(context, nativeAdData, "tx");
                // Ecpm -1 skips the floor. A lower known ecpm goes to reportError, which sends
                // result 1 at minEcpm, and nativeView stays null. Example: ecpm 80 with a floor of
                // 100 is rejected, and show then does nothing.
                if(nativeAdData.getECPM() != -1 && nativeAdData.getECPM() < minEcpm){
                    reportError(nativeAdData, 0, AdConstants.ECPM_BELOW_FLOOR);
                    return;
                }else if(nativeAdData.getECPM() >= minEcpm){
                    EcpmReporter.reportBidResult(nativeAdData, 0, nativeAdData.getECPM());
                }
                nativeAdData.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADClicked() {
                        bidPriceListener.click("tx", posId, "inScreen", 0, nativeAdData.getECPM(), nativeAdData.getECPMLevel());
                        adListener.onAdClick();

                    }

                    @Override
                    public void onADError(AdError adError) {
                        // Errors after load carry the ad's ecpm and an empty scene id and reach
                        // only the bid listener.
                        bidPriceListener.error("tx", adError.getErrorMsg(), "", posId, adError.getErrorCode()+"", adType, nativeAdData.getECPM(), nativeAdData.getECPMLevel());

                    }

                    @Override
                    public void onADExposed() {
                        bidPriceListener.show("tx", posId, "inScreen", 0,nativeAdData.getECPM(), nativeAdData.getECPMLevel());
                        adListener.onAdShow();
                    }

                    @Override
                    public void onADStatusChanged() {

                    }
                });

                nativeView = new NativeElementView(context, nativeElementData3, nativeAdData,posId,"tx",sceneId,adType,bidPriceListener,adListener);
            }

            @Override
            public void onNoAD(AdError adError) {
                // nativeAdData is null here unless an earlier load set it; in that case
                // reportError sends no bid result and reports ecpm -1.
                if(adError == null){
                    reportError(nativeAdData, 0, "AdError is null");
                }else {
                    reportError(nativeAdData, adError.getErrorCode(), adError.getErrorMsg());
                }
            }
        });


        //设置下载点击弹窗
        nativeAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
        nativeAD.loadData(1);


    }

    public void show(){
        if(nativeView != null){
            nativeView.show();
        }
    }

    /**
     * A bid result is sent only with ad data whose ecpm is known. A floor rejection sends 1 at
     * minEcpm, codes 3001 to 3003 send 2, and every other code sends 10001, both with price -1.
     * onFailed is called only when sceneId is empty, as "code:message", while the bid listener
     * gets every error.
     */
    private void reportError(NativeUnifiedADData nativeUnifiedADData,int errorCode, String errorMsg){
        if(nativeUnifiedADData != null && nativeUnifiedADData.getECPM() != -1){
            if(errorMsg.equals(AdConstants.ECPM_BELOW_FLOOR)){
                EcpmReporter.reportBidResult(nativeUnifiedADData, 1, minEcpm);
            }else {
                if(errorCode == 3001 || errorCode == 3002 || errorCode == 3003){
                    EcpmReporter.reportBidResult(nativeUnifiedADData,2,-1);
                }else {
                    EcpmReporter.reportBidResult(nativeUnifiedADData,10001,-1);
                }
            }
        }

        if("".equals(sceneId)){
            adListener.onFailed(errorCode+":"+errorMsg);
        }
        bidPriceListener.error("tx", errorMsg, sceneId, posId, errorCode+"", adType, nativeUnifiedADData == null ? -1 : nativeUnifiedADData.getECPM(), nativeUnifiedADData == null ? "-1" : nativeUnifiedADData.getECPMLevel());
    }
    /**
     * Does nothing if no ad data was ever loaded.
     */
    public void destroy() {
        if(nativeAdData != null){
            nativeAdData.destroy();
        }
    }
}
