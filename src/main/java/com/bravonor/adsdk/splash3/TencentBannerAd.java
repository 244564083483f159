/*
 * Builds a banner view from the com.qq.e SDK and starts loading it as soon as the object is
 * constructed, then relays the SDK's callbacks to the app's BannerAdListener and to the bid-price
 * listener. When an ad arrives, its eCPM is checked against the floor minEcpm. A passing price, or
 * -1, hands the view to the app. A lower price goes through reportError as if loading had failed.
 * reportError sends the bid outcome to EcpmReporter, tells the app about a failure only when
 * bidToken is empty, and always informs the bid-price listener.
 */
package com.bravonor.adsdk.splash3;

import android.app.Activity;

import com.bravonor.adsdk.Interface.AdStateBidPriceListener;
import com.bravonor.adsdk.Interface.BannerAdListener;
import com.bravonor.adsdk.Utils.AdConstants;
import com.bravonor.adsdk.Utils.EcpmReporter;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class TencentBannerAd {


    private BannerAdListener adListener;

    private String posId;
    private UnifiedBannerView bannerView;

    private Activity activity;

    private AdStateBidPriceListener bidPriceListener;
    private String bidToken;
    private int slotIndex;
    private int minEcpm;
    /**
     * Loading starts before the constructor returns, so both listeners must be usable at once;
     * appId is accepted but never stored or used.
     */
    public TencentBannerAd(Activity activity, String appId, String posId, String bidToken,BannerAdListener listener, AdStateBidPriceListener bidPriceListener, int slotIndex, int minEcpm) {
        this.activity = activity;
        this.posId = posId;
        this.bidToken=bidToken;
        this.adListener = listener;
        this.bidPriceListener = bidPriceListener;
        this.slotIndex = slotIndex;
        this.minEcpm = minEcpm;
        loadBanner();

    }

    private void loadBanner(){
        this.bannerView = new UnifiedBannerView(activity, posId, new UnifiedBannerADListener() {

            @Override
            public void onNoAD(AdError adError) {
                if (adError==null){
                    reportError(0,"AdError is null",-1,"-1");
                    return;
                }
                reportError(adError.getErrorCode(),adError.getErrorMsg(), bannerView.getECPM(), bannerView.getECPMLevel());
            }

            @Override
            public void onADReceive() {
                // An eCPM of -1 skips both the floor check and the win report. With minEcpm 50, a
                // price of 60 is reported as a win (0, 60) and shown, while 40 is rejected with
                // the low-price message.
                if(bannerView.getECPM()==-1) {
                    adListener.AdView(bannerView);
                    adListener.onAdReady();
                }else if(bannerView.getECPM()>=minEcpm){
                    EcpmReporter.reportBidResult(bannerView,0,bannerView.getECPM());
                    adListener.AdView(bannerView);
                    adListener.onAdReady();
                }else {
                    reportError(0, AdConstants.LOW_PRICE_MESSAGE, bannerView.getECPM(), bannerView.getECPMLevel());
                }
            }

            @Override
            public void onADExposure() {
                adListener.onAdShow();
                bidPriceListener.show("tx",posId,"banner",0, bannerView.getECPM(), bannerView.getECPMLevel());
            }

            @Override
            public void onADClosed() {
                adListener.onAdClose();
            }

            @Override
            public void onADClicked() {
                adListener.onAdClick();
                bidPriceListener.click("tx",posId,"banner",0, bannerView.getECPM(), bannerView.getECPMLevel());
            }

            @Override
            public void onADLeftApplication() {

            }

        });
        // A refresh interval of 30 is set on the view before loadAD starts the request.
        bannerView.setRefresh(30);
        bannerView.loadAD();
    }


    /**
     * A bid result is sent only when ecpm is not -1. The low-price message gives result 1 with the
     * floor as the price, codes 3001 to 3003 give 2, and any other code gives 10001.
     */
    private void reportError(int adErrorCode,String adErrorMg, int ecpm, String ecpmLevel){
        if(ecpm!=-1) {
            if(adErrorMg.equals(AdConstants.LOW_PRICE_MESSAGE)){
                EcpmReporter.reportBidResult(bannerView,1,minEcpm);
            }else if(adErrorCode==3001||adErrorCode==3002||adErrorCode==3003){
                EcpmReporter.reportBidResult(bannerView,2,-1);
            }else{
                EcpmReporter.reportBidResult(bannerView,10001,-1);
            }
        }

        // "".equals treats a null bidToken as non-empty, so in that case the app is not told and
        // only the bid listener hears of the error.
        if("".equals(bidToken)) {
            adListener.onFailed(adErrorMg);
        }
        bidPriceListener.error("tx", adErrorMg, bidToken, posId, adErrorCode + "", slotIndex, ecpm, ecpmLevel);
    }

    public void destroy(){
        if (bannerView!=null)
            bannerView.destroy();
    }

}
