/*
 * Loads one rewarded video ad when built and gates showing on prior display, validity and the ecpm
 * floor. The load and cache callbacks each apply the floor: ecpm -1 passes, a lower ecpm goes to
 * reportError, and otherwise a win is reported once before the listener is told. Playback events
 * go to the RewardVideoADListener and the bid listener. The reportPending flag is shared by these
 * callbacks and reportError, so only the first bid result is sent.
 */
package com.bravonor.adsdk.splash3;

import android.content.Context;
import android.text.TextUtils;

import com.bravonor.adsdk.Interface.RewardStateBidPriceListener;
import com.bravonor.adsdk.Interface.RewardVideoADListener;
import com.bravonor.adsdk.Utils.AdConstants;
import com.bravonor.adsdk.Utils.EcpmReporter;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class RewardVideoLoader {
    private Context context;
    private RewardVideoADListener adListener;
    private String posId;
    private String sceneId;
    /**
     * Passed as the last argument to the SDK's ad constructor.
     */
    private boolean videoAutoPlay;
    private RewardVideoAD rewardVideoAD;
    private RewardStateBidPriceListener bidPriceListener;
    private int adType;
    private int minEcpm;
    /**
     * Cleared by the first bid result, win or loss. This keeps load and cache from each reporting
     * a win. Once it is cleared, reportError sends no bid result, and tells the listeners only of
     * an error of an ad priced at or above the floor, such as a playback error after a win.
     */
    private boolean reportPending = true;

    public RewardVideoLoader(Context context, RewardVideoADListener adListener, String posId, String sceneId,RewardStateBidPriceListener bidPriceListener,int adType,boolean videoAutoPlay,int minEcpm) {
        this.context = context;
        this.adListener = adListener;
        this.posId = posId;
        this.sceneId = sceneId;
        this.videoAutoPlay = videoAutoPlay;
        this.bidPriceListener = bidPriceListener;
        this.adType = adType;
        this.minEcpm = minEcpm;
        loadAd();
    }

    /**
     * Does nothing before loadAd has assigned the ad. An ad that was already shown is rejected
     * before validity is checked.
     */
    public void showAd(){
        if(rewardVideoAD != null){
            if(rewardVideoAD.hasShown()){
                adListener.videoAdFailed("此条广告已经展示过，请再次请求广告后进行广告展示！");
                bidPriceListener.error("tx", "此条广告已经展示过，请再次请求广告后进行广告展示！", "", posId, "", adType,rewardVideoAD.getECPM(),TextUtils.isEmpty(rewardVideoAD.getECPMLevel()) ? "-1" : rewardVideoAD.getECPMLevel());
                return;
            }
            if(rewardVideoAD.isValid()){
                // A known ecpm under the floor is neither shown nor reported here. Example: ecpm
                // 90 with a floor of 100 gives no callback at all. Ecpm -1 is always shown.
                if(rewardVideoAD.getECPM() != -1){
                    if(rewardVideoAD.getECPM() >= minEcpm){
                        rewardVideoAD.showAD();
                    }
                }else {
                    rewardVideoAD.showAD();
                }

            }else {
                adListener.videoAdFailed("激励视频广告已过期，请再次请求广告后进行广告展示！");
                bidPriceListener.error("tx", "激励视频广告已过期，请再次请求广告后进行广告展示！", "", posId, "", adType,rewardVideoAD.getECPM(),TextUtils.isEmpty(rewardVideoAD.getECPMLevel()) ? "-1" : rewardVideoAD.getECPMLevel());
            }
        }
    }

    private void loadAd() {
        // Each callback reads the ad through the field assigned from this constructor call.
        rewardVideoAD = new RewardVideoAD(context, posId, new com.qq.e.ads.rewardvideo.RewardVideoADListener(){

            @Override
            public void onADLoad() {
                if(rewardVideoAD == null){
                    return;
                }
                // Unknown ecpm succeeds without a bid result and leaves reportPending set.
                if(rewardVideoAD.getECPM() == -1){
                    adListener.videoLoadSuccess();
                }else if(rewardVideoAD.getECPM() < minEcpm){
                    // The first call clears reportPending. If onVideoCached later sees the same
                    // low ecpm, reportError returns early because ecpm < minEcpm, so the listeners
                    // hear of the rejection once.
                    reportError(0, AdConstants.ECPM_BELOW_FLOOR, rewardVideoAD.getECPM(),rewardVideoAD.getECPMLevel());
                }else {
                    if(reportPending){
                        reportPending = false;
                        EcpmReporter.reportBidResult(rewardVideoAD,0,rewardVideoAD.getECPM());
                    }
                    adListener.videoLoadSuccess();
                }

            }

            @Override
            public void onVideoCached() {
                // Same floor rules as onADLoad. If onADLoad already sent the win, the flag is
                // false here and only videoCached fires.
                if(rewardVideoAD.getECPM() == -1){
                    adListener.videoCached();
                }else if(rewardVideoAD.getECPM() < minEcpm){
                    reportError(0, AdConstants.ECPM_BELOW_FLOOR, rewardVideoAD.getECPM(),rewardVideoAD.getECPMLevel());
                }else {
                    if(reportPending){
                        reportPending = false;
                        EcpmReporter.reportBidResult(rewardVideoAD,0,rewardVideoAD.getECPM());
                    }
                    adListener.videoCached();
                }
            }

            // Left empty; onADExpose is the callback that reports a show.
            @Override
            public void onADShow() {


            }

            @Override
            public void onADExpose() {
                adListener.videoADShow();
                bidPriceListener.show("tx", posId, "rewardVideo",0, rewardVideoAD.getECPM(),rewardVideoAD.getECPMLevel());
            }

            @Override
            public void onReward(Map<String, Object> map) {
                adListener.videoRewardVerify();
            }

            @Override
            public void onADClick() {
                adListener.videoADClick();
                bidPriceListener.click("tx", posId, "rewardVideo", 0, rewardVideoAD.getECPM(),rewardVideoAD.getECPMLevel());
            }

            @Override
            public void onVideoComplete() {
                adListener.videoPlayComplete();
            }

            @Override
            public void onADClose() {
                adListener.videoAdClose();
            }

            @Override
            public void onError(AdError adError) {
                // A null error reports code 0 with ecpm -1 and level "-1".
                if(adError == null){
                    reportError(0, "AdError is null", -1,"-1");
                }else {
                    // Example: an ad that won at ecpm 150 with a floor of 100 and later errors
                    // with some code sends no second bid result, but the listeners are still told,
                    // with ecpm 150.
                    reportError(adError.getErrorCode(), adError.getErrorMsg(), rewardVideoAD != null ? rewardVideoAD.getECPM() : -1,rewardVideoAD != null ? rewardVideoAD.getECPMLevel() : "-1");
                }
            }

        },videoAutoPlay);
        // Starts the request once the listener and the auto-play flag are in place.
        rewardVideoAD.loadAD();

    }
    /**
     * The bid result is sent at most once per loader and shares the flag with the win report; a
     * later error under the floor (a repeated floor rejection or error) is dropped. A floor
     * rejection reports minEcpm as the price. Codes 3001 to 3003 share one result code, and all
     * others share another. No bid result is sent when ecpm is -1.
     */
    private void reportError(int errorCode, String errorMsg, int ecpm,String ecpmLevel){
        if(reportPending){
            reportPending = false;
            if(ecpm != -1){
                if(errorMsg.equals(AdConstants.ECPM_BELOW_FLOOR)){
                    EcpmReporter.reportBidResult(rewardVideoAD, 1, minEcpm);
                }else {
                    if(errorCode == 3001 || errorCode == 3002 || errorCode == 3003){
                        EcpmReporter.reportBidResult(rewardVideoAD,2,-1);
                    }else {
                        EcpmReporter.reportBidResult(rewardVideoAD,10001,-1);
                    }
                }
            }
        }else if(ecpm < minEcpm){
            return;
        }
        // Only an error that gets past the checks above reaches these callbacks. videoAdFailed
        // fires only when sceneId is empty, while the bid listener gets each such error.
        if("".equals(sceneId)){
            adListener.videoAdFailed(errorMsg);
        }
        bidPriceListener.error("tx", errorMsg, sceneId, posId, errorCode+"", adType,ecpm,ecpmLevel);

    }
}
