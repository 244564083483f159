/*
 * Requests native ads as soon as it is constructed and turns the bid response into
 * NativeAdResponse2 elements for the host. requestAd encrypts the built request parameters and
 * passes them to AdRequester with this object as the callback. onReqSuccess decrypts and parses
 * the reply, caps the bids at maxCount, and wraps each bid that has parseable markup in a
 * NativeElementData2. Each element gets a NativeInteractionListener, which forwards clicks and
 * exposures to both listeners and reports the matching tracker URLs. Errors always go to
 * NativeListener.error, and go to NativeAdListener2.reqError only when tagId is empty.
 */
package com.bravonor.adsdk.pengtainative;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bravonor.adsdk.Interface.NativeAdListener2;
import com.bravonor.adsdk.Interface.NativeListener;
import com.bravonor.adsdk.Utils.CipherUtils;
import com.bravonor.adsdk.Utils.CridUtils;
import com.bravonor.adsdk.Utils.RequestParamBuilder;
import com.bravonor.adsdk.api.Interface.ReqCallBack;
import com.bravonor.adsdk.bean.NativeAdResponse2;
import com.bravonor.adsdk.bean.NativeElementData2;
import com.bravonor.adsdk.network.AdRequester;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PengTaiNativeLoader implements ReqCallBack {
    /**
     * Bids kept from the latest successful response. When the response was capped, this is a
     * subList view of the response list.
     */
    private List<BidAd> adList;
    private Activity activity;
    private int maxCount;
    private String appId;
    private String placementId;
    private String channel;
    private NativeAdListener2 adListener;
    private String adType = "cptadm";
    private String tagId;

    private NativeListener nativeListener;
    /**
     * Nothing here retries with this value; it is passed unchanged into every error report.
     */
    private int retryCount;

    /**
     * The request is sent from the constructor. The later callbacks use adListener and
     * nativeListener without null checks.
     */
    public PengTaiNativeLoader(Activity activity,NativeAdListener2 adListener,
                               NativeListener nativeListener,
                               String placementId,
                               String appId,
                               String channel,
                               int maxCount,String tagId,int retryCount){
        this.activity = activity;
        this.adListener = adListener;
        this.nativeListener = nativeListener;
        this.appId = appId;
        this.placementId = placementId;
        this.channel = channel;
        this.maxCount = maxCount;
        this.tagId = tagId;
        this.retryCount = retryCount;
        requestAd();
    }

    @Override
    public void onReqFailed(int requestId, String errorMsg) {
        // reportTrackers also passes this object to AdRequester, so callbacks from tracker reports
        // arrive here too. Any callback whose id is not 11 is ignored.
        if (requestId == 11) {
            if ("".equals(tagId)){
                adListener.reqError(errorMsg);
            }
            nativeListener.error("pt",errorMsg,tagId,"","",retryCount);
        }
    }

    @Override
    public void onReqSuccess(int requestId, Object response) {
        if (requestId == 11) {
            Gson gson = new Gson();
            // The payload is decrypted before Gson parses it. A null or unparseable result skips
            // every callback.
            BidResponse bidResponse;
            try {
                bidResponse = gson.fromJson(CipherUtils.decrypt(response.toString()),BidResponse.class);
            } catch (JsonParseException e) {
                bidResponse = null;
            }
            if (bidResponse != null) {
                // The code must be exactly the string "200". Anything else, including null, takes
                // the error branch below.
                if ("200".equals(bidResponse.getCode())){
                    List<BidAd> bidAds = bidResponse.getAds();
                    // A "200" response with no ads list is reported the same way as a failing
                    // code.
                    if (bidAds != null) {
                        List<NativeAdResponse2> nativeAdResponsesList = new ArrayList<>();
                        if (adList!=null&&adList.size()>0){
                            adList.clear();
                        }
                        // With maxCount 3 and 5 bids, adList becomes the first 3. With maxCount 5
                        // or more, the whole list is kept. A negative maxCount makes subList throw
                        // IndexOutOfBoundsException.
                        if (maxCount < bidAds.size()){
                            adList = bidAds.subList(0,maxCount);
                        }else {
                            adList = bidAds;
                        }
                        int index = 0;
                        while (index < adList.size()) {
                            // Each bid gets a fresh 32-character hex id (a UUID of 36 characters
                            // minus its 4 dashes). Its click and show events carry that id.
                            String nativeUuid = UUID.randomUUID().toString().replaceAll("-",
                                    "");
                            BidAd bidAd = adList.get(index);
                            // Null bids and bids with empty adm are dropped silently, so the
                            // delivered list can be shorter than adList, or empty.
                            if (bidAd != null) {
                                AdmBean admBean = bidAd.getAdmBean();
                                if (admBean != null){
                                    NativeElementData2 nativeElementData = new NativeElementData2(activity,bidAd,"pt");
                                    nativeElementData.setNative_uuid(nativeUuid);
                                    // The listener closes over this bid and its AdmBean, so the
                                    // tracker URLs come from the markup parsed when the ad loaded.
                                    nativeElementData.setPengTaiNativeResponse(new NativeInteractionListener() {
                                        @Override
                                        public void onClicked() {
                                            adListener.onADClicked();
                                            nativeListener.click("pt",
                                                    CridUtils.formatCrid(bidAd.getCrid()),"","",channel,"xxl",nativeElementData.getNative_uuid());
                                            //上报点击地址
                                            if (admBean.getLink() != null ) {
                                                // Click trackers are reported only when link exists
                                                // and the list is non-empty. Every click reports
                                                // them again.
                                                if (admBean.getLink().getClicktrackers() != null
                                                        && admBean.getLink().getClicktrackers().size() > 0) {
                                                    reportTrackers(admBean.getLink().getClicktrackers());
                                                }
                                                if (!TextUtils.isEmpty(admBean.getLink().getFallback())){
                                                }
                                            }
                                        }

                                        @Override
                                        public void onExposed() {
                                            adListener.onADExposed();
                                            nativeListener.show("pt",
                                                    CridUtils.formatCrid(bidAd.getCrid()),"","",channel,"xxl",nativeElementData.getNative_uuid());
                                            //上报展示地址
                                            if (admBean.getImptrackers() != null
                                                    && admBean.getImptrackers().size() > 0) {
                                                // Every onExposed call reports the impression
                                                // trackers again; nothing records that they were
                                                // already sent.
                                                reportTrackers(admBean.getImptrackers());
                                            }
                                        }
                                    });
                                    nativeAdResponsesList.add(nativeElementData);
                                }

                            }
                            index++;
                        }
                        // Called even when every bid was dropped, in which case it receives an
                        // empty list.
                        adListener.reqSuccess(nativeAdResponsesList);
                    }else {
                        // Defaults used when the response has no message or no code. The host
                        // receives them as code:message, for example code "500" with message "x"
                        // gives "500:x".
                        String code = "0";
                        String errorMsg = "未知错误";
                        if (bidResponse.getMessage() != null) {
                            errorMsg = bidResponse.getMessage();
                        }
                        if (bidResponse.getCode() != null) {
                            code = bidResponse.getCode();
                        }
                        if ("".equals(tagId)) {
                            adListener.reqError(code + ":" + errorMsg);
                        }
                        nativeListener.error("pt", errorMsg, tagId, "", code, retryCount);
                    }
                }else {
                    // Same reporting as the branch above, used when the code is not "200".
                    String code = "0";
                    String errorMsg = "未知错误";
                    if (bidResponse.getMessage() != null) {
                        errorMsg = bidResponse.getMessage();
                    }
                    if (bidResponse.getCode() != null) {
                        code = bidResponse.getCode();
                    }
                    if ("".equals(tagId)) {
                        adListener.reqError(code + ":" + errorMsg);
                    }
                    nativeListener.error("pt", errorMsg, tagId, "", code, retryCount);
                }
            }

        }
    }

    /**
     * The parameters are built from activity, adType, placementId, appId and channel, then
     * encrypted. The reply arrives through onReqSuccess or onReqFailed.
     */
    private void requestAd() {
        AdRequester.requestNativeAd(activity, CipherUtils.encrypt(RequestParamBuilder.build(activity, adType,
                placementId, appId, channel)), this);
    }

    /**
     * Sends the tracker URLs through AdRequester with this object as the callback, so their
     * results also pass through the id 11 check.
     */
    private  void reportTrackers(List<String> trackers) {
        AdRequester.reportUrls(activity, trackers, this);
    }

}
