/*
 * Requests a batch of native express ads from the com.qq.e SDK as soon as it is built, renders
 * each returned view, and gives the rendered views to the model listener as ModelAdResponse items.
 * Control passes from loadAd to onADLoaded, which sets renderCount to the batch size and renders
 * each view. Each onRenderSuccess or onRenderFail then either adds the view to adResponses or
 * lowers renderCount, and the list is delivered once its size equals renderCount. Failures, floor
 * rejections, exposures and clicks also go to the bid price listener tagged "tx", while the model
 * listener hears load errors only when sceneId is empty.
 */
package com.bravonor.adsdk.splash3;

import android.content.Context;
import android.util.Log;

import com.bravonor.adsdk.Interface.ModelBidPriceListener;
import com.bravonor.adsdk.Interface.NativeModelListener;
import com.bravonor.adsdk.Utils.AdConstants;
import com.bravonor.adsdk.Utils.EcpmReporter;
import com.bravonor.adsdk.bean.ModelAdResponse;
import com.bravonor.adsdk.bean.NativeModelData;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressLoader {
    private Context context;
    private NativeModelListener modelListener;
    private ModelBidPriceListener bidPriceListener;
    private String posId;
    private String sceneId;
    private int width;
    private int height;
    /**
     * Number of rendered views still expected for the batch. It is set to the batch size on load
     * and lowered for each view dropped by the floor or by a render failure, so the batch is
     * complete when adResponses.size() reaches it.
     */
    private Integer requestCount = 0;
    private Integer renderCount = 0;
    /**
     * Holds only views that passed the floor. It is cleared at the start of each load and passed
     * as is to reqSuccess.
     */
    private List<ModelAdResponse> adResponses = new ArrayList<>();
    private NativeExpressAD expressAd;
    private int adType;
    /**
     * Ecpm floor. A view reporting ecpm -1 skips the floor check and is kept.
     */
    private int minEcpm;
    private long requestTime;

    public NativeExpressLoader(Context context, NativeModelListener modelListener, ModelBidPriceListener bidPriceListener,String posId,int width,int height,Integer requestCount,String sceneId,int adType,int minEcpm){
        this.context = context;
        this.modelListener = modelListener;
        this.bidPriceListener = bidPriceListener;
        this.posId = posId;
        this.width = width;
        this.height = height;
        this.requestCount = requestCount;
        this.sceneId = sceneId;
        this.adType = adType;
        this.minEcpm = minEcpm;
        loadAd();
    }

    private void loadAd() {
        // Start time for the load and exposure timing logs below.
        requestTime = System.currentTimeMillis();
        adResponses.clear();
        ADSize adSize = new ADSize(width, height);
        expressAd = new NativeExpressAD(context,adSize, posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // The bid listener gets the error either way, with ecpm -1 and level "-1". The
                // code is "0" when adError is null, and the SDK's code otherwise.
                if(adError == null){
                    if("".equals(sceneId)){
                        modelListener.reqError("AdError is null");
                    }
                    bidPriceListener.error("tx", "AdError is null", sceneId, posId,"0", adType,-1,"-1");
                }else {
                    if("".equals(sceneId)){
                        modelListener.reqError(adError.getErrorMsg());
                    }
                    bidPriceListener.error("tx", adError.getErrorMsg(), sceneId, posId, adError.getErrorCode()+"", adType,-1,"-1");
                }


            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {


                //判断视频方式
                if(nativeExpressADView.getBoundData().getAdPatternType()==2){
                    // Only pattern type 2 gets the media listener attached. That field's
                    // initializer runs before the constructor body, so it is already set when
                    // loadAd runs.
                    nativeExpressADView.setMediaListener(mediaListener);
                }
                // A known ecpm under the floor is reported with result 1 at the floor price, taken
                // off the expected count and never added. Example: for a batch of 3 where the
                // first view has ecpm 50 and minEcpm is 100, renderCount goes from 3 to 2,
                // adResponses stays empty and nothing is delivered yet.
                if(nativeExpressADView.getECPM() != -1 && nativeExpressADView.getECPM() < minEcpm){
                    EcpmReporter.reportBidResult(nativeExpressADView, 1, minEcpm);
                    renderCount--;
                    // The dropped view may have been the last one outstanding. In that case the
                    // batch is delivered here, or reported as all below the floor if no view
                    // passed.
                    if(renderCount == adResponses.size()){
                        if(adResponses.size() == 0){
                            if("".equals(sceneId)){
                                modelListener.reqError(AdConstants.ECPM_BELOW_FLOOR);
                            }
                            bidPriceListener.error("tx", "全部请求"+AdConstants.ECPM_BELOW_FLOOR, sceneId, posId, "", adType,-1,"-1");
                        }else {
                            modelListener.reqSuccess(adResponses);
                        }
                    }
                    // Sent for every dropped view, after any batch-level callback, with an empty
                    // scene id and the view's own ecpm and level.
                    bidPriceListener.error("tx", AdConstants.ECPM_BELOW_FLOOR+nativeExpressADView.toString(), "", posId, "", adType, nativeExpressADView.getECPM(),nativeExpressADView.getECPMLevel());
                    return;
                }else if(nativeExpressADView.getECPM() >= minEcpm){
                    // Only a known ecpm at or above the floor reports result 0 at its own price.
                    // Ecpm -1 reaches the add below with no bid result.
                    EcpmReporter.reportBidResult(nativeExpressADView, 0, nativeExpressADView.getECPM());
                }
                ModelAdResponse modelAdResponse = new NativeModelData(nativeExpressADView,null,"tx1");
                adResponses.add(modelAdResponse);
                Log.i("interface_time","Native_Model_AD_TX_get："+(System.currentTimeMillis() - requestTime));
                // Example: for a batch of 2 that both pass, the size after the first render is 1,
                // which is not 2, so nothing happens; the second render makes it 2, and reqSuccess
                // fires once.
                if(adResponses.size() == renderCount){
                    modelListener.reqSuccess(adResponses);
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                // A null or empty batch is an error, and renderCount is left unchanged.
                if(ads == null || ads.isEmpty()){
                    if("".equals(sceneId)){
                        modelListener.reqError("ad is null!");
                    }
                    bidPriceListener.error("tx", "ad is null!", sceneId, posId, "", adType,-1,"-1");
                    return;
                }
                // This must be set before any render starts, because the render callbacks compare
                // the list size against it.
                renderCount = ads.size();
                for (int i = 0; i < ads.size(); i++) {
                    NativeExpressADView ad = ads.get(i);
                    ad.render();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // A render failure is counted down like a floor drop and can finish the batch.
                // Unlike onNoAD, this reqError is not gated on sceneId.
                renderCount--;
                if(renderCount == adResponses.size()){
                    if(adResponses.size() == 0){
                        modelListener.reqError("广告样式渲染失败");
                    }else {
                        modelListener.reqSuccess(adResponses);
                    }
                }

                bidPriceListener.error("tx", "广告样式渲染失败:"+nativeExpressADView.toString(), "", posId, "", adType, nativeExpressADView.getECPM(),nativeExpressADView.getECPMLevel());
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.i("interface_time","Native_Model_AD_TX_show："+(System.currentTimeMillis() - requestTime));
                // Derives an id from the view's toString by removing the class name and then every
                // character in the class below. Click uses the same steps, so the show and click
                // reports for one view carry the same id.
                String UUID = nativeExpressADView.toString().replace("com.qq.e.ads.nativ.NativeExpressADView","");
                UUID = UUID.replaceAll("[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]","");
                bidPriceListener.show("tx", 0, "", "", posId, "xxl", UUID, nativeExpressADView.getECPM(),nativeExpressADView.getECPMLevel());
                modelListener.onAdShow(nativeExpressADView);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                String UUID = nativeExpressADView.toString().replace("com.qq.e.ads.nativ.NativeExpressADView","");
                UUID = UUID.replaceAll("[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]","");
                bidPriceListener.click("tx", 0, "", "", posId, "xxl", UUID, nativeExpressADView.getECPM(),nativeExpressADView.getECPMLevel());
                modelListener.onAdClick(nativeExpressADView);

            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // Only forwarded to the model listener; nothing is sent to the bid listener.
                modelListener.onAdClose(nativeExpressADView);


            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }
        });

        // Sets auto-play policy 1 and muted playback for video views in this request.
        expressAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)
                .build());

        //设置 自动下载 下载二次提示
        expressAd.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
        // requestCount is how many ads this single load asks for. It runs after the listener and
        // options are in place.
        expressAd.loadAD(requestCount);
    }

    //视频监听
    private NativeExpressMediaListener  mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {

        }
    };
}
