/*
 * Loads an interstitial through the com.qq.e SDK at construction, as half-screen or full-screen
 * depending on displayStyle, and relays its callbacks to whichever app listener type the chosen
 * constructor stored. Readiness is signalled from onRenderSuccess rather than onADReceive, after
 * an eCPM floor check: a price of -1, or one at or above minEcpm, passes, and a lower price
 * becomes a low-price error. Failures go through reportError or onRenderFail. Both notify the app
 * at most once, via the shared failReported flag, and only when bidToken is empty, while the
 * bid-price listener gets every error. Once loaded, the caller must call show or showFullScreen to
 * display the ad.
 */
package com.bravonor.adsdk.splash3;

import android.app.Activity;
import android.util.Log;

import com.bravonor.adsdk.Interface.AdStateBidPriceListener;
import com.bravonor.adsdk.Interface.KjInterstitialADListener;
import com.bravonor.adsdk.Interface.KjInterstitialFullScreenVideoADListener;
import com.bravonor.adsdk.Interface.KjInterstitialVideoADListener;
import com.bravonor.adsdk.Utils.AdConstants;
import com.bravonor.adsdk.Utils.EcpmReporter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public class TencentInterstitialAd {

    private KjInterstitialADListener adListener;
    private KjInterstitialFullScreenVideoADListener fullScreenListener;
    private KjInterstitialVideoADListener videoListener;
    private String posId;
    private UnifiedInterstitialAD interstitialAd;

    private Activity activity;
    private String bidToken;
    private AdStateBidPriceListener bidPriceListener;
    private int slotIndex;
    private int minEcpm;
    private String displayStyle;
    private long startTime;
    /**
     * Constructor for a plain interstitial listener; fullScreenListener stays null, and loading
     * begins immediately. appId is unused.
     */
    public TencentInterstitialAd(Activity activity, String appId, String posId,String bidToken, KjInterstitialADListener listener, AdStateBidPriceListener bidPriceListener, int slotIndex, String displayStyle, int minEcpm) {
        this.activity = activity;
        this.posId = posId;
        this.bidToken=bidToken;
        this.adListener = listener;
        this.bidPriceListener = bidPriceListener;
        this.slotIndex = slotIndex;
        this.minEcpm = minEcpm;
        this.displayStyle = displayStyle;
        this.failReported=true;
        loadInterstitial();
    }

    /**
     * Constructor for the full-screen video listener; adListener stays null, so the null-checked
     * callbacks below reach only fullScreenListener. failReported keeps its field initializer
     * value of true.
     */
    public TencentInterstitialAd(Activity activity, String appId, String posId, String bidToken, KjInterstitialFullScreenVideoADListener fullScreenVideoADListener, AdStateBidPriceListener bidPriceListener, int slotIndex, String displayStyle, int minEcpm) {
        this.activity = activity;
        this.posId = posId;
        this.bidToken=bidToken;
        this.fullScreenListener = fullScreenVideoADListener;
        this.bidPriceListener = bidPriceListener;
        this.slotIndex = slotIndex;
        this.minEcpm = minEcpm;
        this.displayStyle = displayStyle;
        loadInterstitial();
    }

    private void loadInterstitial(){
        // Recorded so that onADExposure can log the time from load start to exposure.
        startTime = System.currentTimeMillis();
        interstitialAd = new UnifiedInterstitialAD(activity, posId, new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
            }


            @Override
            public void onVideoCached() {
                // videoListener is null unless setVideoListener ran before the video finished
                // caching.
                if(videoListener!=null){
                    videoListener.onVideoCache();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (adError==null){
                    reportError(0,"AdError is null",-1,"-1");
                    return;
                }
                reportError(adError.getErrorCode(),adError.getErrorMsg(), interstitialAd.getECPM(), interstitialAd.getECPMLevel());
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onRenderFail() {
                // The inner checks re-read failReported, so at most one listener is told. If both
                // listeners were set, adListener is notified, the flag drops to false, and
                // fullScreenListener is skipped.
                if("".equals(bidToken) && failReported) {
                    if(adListener!=null&&failReported) {
                        adListener.onFailed("广告渲染失败");
                        failReported=false;
                    }
                    if(fullScreenListener!=null&&failReported) {
                        fullScreenListener.onFailed("广告渲染失败");
                        failReported=false;
                    }
                }
                // The bid-price listener is told of every render failure, with an empty error
                // code, whatever the state of the flag.
                bidPriceListener.error("tx", "广告渲染失败", bidToken, posId,"", slotIndex, interstitialAd.getECPM(), interstitialAd.getECPMLevel());
            }

            @Override
            public void onADExposure() {
                Log.i("interface_time","interstitial_getAD_TX："+(System.currentTimeMillis()-startTime));
                if (adListener!=null) {
                    adListener.onAdShow();
                }
                if(fullScreenListener!=null){
                    fullScreenListener.onAdShow();
                }
                bidPriceListener.show("tx",posId,"inScreen",0, interstitialAd.getECPM(), interstitialAd.getECPMLevel());
            }

            @Override
            public void onRenderSuccess() {
                // With minEcpm 100, a price of 120 reports a win (0, 120) and signals load
                // complete, and 90 goes to reportError, which reports (1, 100). On the full-screen
                // path, bindVideoListener runs before onAdLoadComplete so that video events are
                // wired up before the app reacts.
                if (interstitialAd.getECPM() == -1) {
                    if(adListener!=null) {
                        adListener.onAdLoadComplete();
                    }
                    if(fullScreenListener!=null){
                        bindVideoListener();
                        fullScreenListener.onAdLoadComplete();
                    }
                }else if (interstitialAd.getECPM() >= minEcpm) {
                    EcpmReporter.reportBidResult(interstitialAd, 0, interstitialAd.getECPM());
                    if(adListener!=null) {
                        adListener.onAdLoadComplete();
                    }
                    if(fullScreenListener!=null){
                        bindVideoListener();
                        fullScreenListener.onAdLoadComplete();
                    }
                }else {
                    reportError(0, AdConstants.LOW_PRICE_MESSAGE, interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                if (adListener!=null) {
                    adListener.onAdDismiss();
                }

                if(fullScreenListener!=null){
                    fullScreenListener.onAdDismiss();
                }
            }

            @Override
            public void onADClicked() {
                if (adListener!=null) {
                    adListener.onAdClick();
                }
                if(fullScreenListener!=null){
                    fullScreenListener.onAdClick();
                }
                bidPriceListener.click("tx",posId,"inScreen",0, interstitialAd.getECPM(), interstitialAd.getECPMLevel());
            }

        });
        // The video option is applied before either load call, so it is already in place when the
        // request starts.
        VideoOption option = new VideoOption.Builder().setAutoPlayPolicy(0).build();
        interstitialAd.setVideoOption(option);
        // Any displayStyle other than exactly "halfScreen", including null, takes the full-screen
        // path.
        if("halfScreen".equals(displayStyle)){
            loadAd();
        }else {
            loadFullScreenAd();
        }
    }

    /**
     * Installs a media listener for the full-screen case. It forwards to videoListener when
     * present, and always reports completion and errors to fullScreenListener. setVideoListener
     * also installs one, so the call order decides which is set last.
     */
    private void bindVideoListener(){
        if(interstitialAd!=null&&fullScreenListener!=null){
            interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                @Override
                public void onVideoInit() {
                    if(videoListener!=null) videoListener.onVideoInit();
                }

                @Override
                public void onVideoLoading() {
                    if(videoListener!=null) videoListener.onVideoLoading();
                }

                @Override
                public void onVideoReady(long videoDuration) {
                    if(videoListener!=null) videoListener.onVideoReady(videoDuration);
                }

                @Override
                public void onVideoStart() {
                    if(videoListener!=null) videoListener.onVideoStart();
                }

                @Override
                public void onVideoPause() {
                    if(videoListener!=null) videoListener.onVideoPause();
                }

                @Override
                public void onVideoComplete() {
                    if(videoListener!=null) videoListener.onVideoComplete();
                    // No null check is needed because this listener is installed only when
                    // fullScreenListener was non-null.
                    fullScreenListener.onVideoComplete();
                }

                @Override
                public void onVideoError(AdError adError) {
                    // The video listener gets "code:message" (code 12 with message x gives
                    // "12:x"), while fullScreenListener gets only the message.
                    if(videoListener!=null) videoListener.onVideoError(adError.getErrorCode()+":"+adError.getErrorMsg());
                    fullScreenListener.onFailed(adError.getErrorMsg());
                }

                @Override
                public void onVideoPageOpen() {

                }

                @Override
                public void onVideoPageClose() {

                }
            });
        }
    }


    /**
     * Used by the constructor for the half-screen path; does nothing if the ad object was never
     * created.
     */
    public void loadAd(){
        if(interstitialAd!=null)
            interstitialAd.loadAD();
    }

    public void loadFullScreenAd(){
        if(interstitialAd!=null)
            interstitialAd.loadFullScreenAD();
    }

    /**
     * Stores the listener, then, if both it and the ad exist, installs a media listener that
     * forwards only to videoListener, never to fullScreenListener. Passing null clears the field
     * and installs nothing.
     */
    public void setVideoListener(KjInterstitialVideoADListener videoListener){
        this.videoListener = videoListener;
        if(interstitialAd!=null&&videoListener!=null){
            interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                @Override
                public void onVideoInit() {
                    // Reads the field at callback time, so a later setVideoListener call changes
                    // which object receives these events.
                    TencentInterstitialAd.this.videoListener.onVideoInit();
                }

                @Override
                public void onVideoLoading() {
                    TencentInterstitialAd.this.videoListener.onVideoLoading();
                }

                @Override
                public void onVideoReady(long videoDuration) {
                    TencentInterstitialAd.this.videoListener.onVideoReady(videoDuration);
                }

                @Override
                public void onVideoStart() {
                    TencentInterstitialAd.this.videoListener.onVideoStart();
                }

                @Override
                public void onVideoPause() {
                    TencentInterstitialAd.this.videoListener.onVideoPause();
                }

                @Override
                public void onVideoComplete() {
                    TencentInterstitialAd.this.videoListener.onVideoComplete();
                }

                @Override
                public void onVideoError(AdError adError) {
                    TencentInterstitialAd.this.videoListener.onVideoError(adError.getErrorCode()+":"+adError.getErrorMsg());
                }

                @Override
                public void onVideoPageOpen() {

                }

                @Override
                public void onVideoPageClose() {

                }
            });
        }
    }

    public void show() {
        // Displays only an ad the SDK still reports as valid. Otherwise it reports the expiry
        // message, to the app only when bidToken is empty; failReported is not consulted here.
        if ((interstitialAd!=null && interstitialAd.isValid())) {
            interstitialAd.show();
        } else {
            //展示广告失败
            if("".equals(bidToken)) {
                if (adListener != null) {
                    adListener.onFailed("该条广告已经失效，请重新请求");
                }
            }
            // If the ad object is missing, -1 and "-1" stand in for the price and level, the same
            // values used for a null AdError.
            bidPriceListener.error("tx", "该条广告已经失效，请重新请求", bidToken, posId,"", slotIndex, interstitialAd==null? -1:interstitialAd.getECPM(), interstitialAd==null ? "-1" : interstitialAd.getECPMLevel());
        }
    }



    public void showFullScreen() {
        if ((interstitialAd!=null&&interstitialAd.isValid())) {
            // The full-screen call needs the activity stored at construction.
            interstitialAd.showFullScreenAD(activity);
        } else {
            //展示广告失败
            if("".equals(bidToken)) {
                if (fullScreenListener != null) {
                    fullScreenListener.onFailed("该条广告已经失效，请重新请求");
                }
            }
            bidPriceListener.error("tx", "该条广告已经失效，请重新请求", bidToken, posId,"", slotIndex, interstitialAd==null ? -1:interstitialAd.getECPM(), interstitialAd==null ? "-1" : interstitialAd.getECPMLevel());

        }
    }

    /**
     * True until a failure has been passed to the app. reportError and onRenderFail clear it, and
     * nothing resets it, so each instance sends at most one onFailed from those two paths.
     */
    private boolean failReported = true;

    /**
     * Uses the same bid-result mapping as the banner class: low price gives 1 with the floor,
     * codes 3001 to 3003 give 2, and others give 10001, and only when ecpm is not -1.
     */
    private void reportError(int adErrorCode,String adErrorMg,int ecpm,String ecpmLevel){
        if(ecpm!=-1) {
            if(adErrorMg.equals(AdConstants.LOW_PRICE_MESSAGE)){
                EcpmReporter.reportBidResult(interstitialAd,1,minEcpm);
            }else if(adErrorCode==3001||adErrorCode==3002||adErrorCode==3003){
                EcpmReporter.reportBidResult(interstitialAd,2,-1);
            }else{
                EcpmReporter.reportBidResult(interstitialAd,10001,-1);
            }
        }

        if("".equals(bidToken)) {
            if (adListener != null&&failReported) {
                adListener.onFailed(adErrorMg);
                failReported =false;
            }

            if (fullScreenListener != null&&failReported) {
                fullScreenListener.onFailed(adErrorMg);
                failReported =false;
            }
        }

        // The ecpm and level are passed through as given, so a null AdError arrives here as -1 and
        // "-1".
        bidPriceListener.error("tx", adErrorMg, bidToken, posId,adErrorCode+"", slotIndex, ecpm, ecpmLevel);
    }

    public void destroy(){
        if(interstitialAd!=null) {
            interstitialAd.destroy();
        }
    }

}
