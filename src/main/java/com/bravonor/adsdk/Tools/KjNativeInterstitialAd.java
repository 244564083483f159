/*
 * Loads and shows one interstitial ad for an ad zone. It first asks the server which ad source to
 * use, builds that source's loader, and moves on to a spare source when a load fails. loadAd
 * releases the previous loader and sends an encrypted switch request, unless the stored ad-free
 * window is still running. onReqSuccess decrypts the reply into switchData and hands its source
 * and ids to loadBySource. Loaders report show, click and error through the two listener fields,
 * which send encrypted status and exception reports tagged with the shared uuid. showAd then shows
 * whichever loader adSource names.
 */
package com.bravonor.adsdk.Tools;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bravonor.adsdk.BDAd.BdNativeInterstitialAd;
import com.bravonor.adsdk.Interface.AdStateBidPriceListener;
import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjInterstitialADListener;
import com.bravonor.adsdk.Utils.AdTimeUtils;
import com.bravonor.adsdk.Utils.CipherUtils;
import com.bravonor.adsdk.Utils.ClassUtils;
import com.bravonor.adsdk.Utils.ErrorLogger;
import com.bravonor.adsdk.Utils.PrefUtils;
import com.bravonor.adsdk.Utils.SdkInitUtils;
import com.bravonor.adsdk.api.Interface.ReqCallBack;
import com.bravonor.adsdk.bean.DrawSlot;
import com.bravonor.adsdk.bean.SwitchData;
import com.bravonor.adsdk.kj.KjNativeAd;
import com.bravonor.adsdk.tt.TtAdCallback;
import com.bravonor.adsdk.tt.TtInterstitialAd;
import com.bravonor.adsdk.request.AdRequester;
import com.bravonor.adsdk.splash2.KsInterstitialAd;
import com.bravonor.adsdk.splash3.NativeUnifiedLoader;

import java.util.UUID;

/**
 * The same instance is passed as the callback for the switch request and for every status and
 * exception report, so both reply handlers check the request id or type first.
 */
public class KjNativeInterstitialAd implements ReqCallBack {
    private String adZoneId;

    private BdNativeInterstitialAd bdAd;
    private TtInterstitialAd ttAd;
    private NativeUnifiedLoader txAd;
    private KsInterstitialAd ksAd;
    private KjNativeAd kjAd;
    /**
     * Starts as "" so showAd and destroy do nothing before the first switch reply. loadBySource
     * sets it before the loader exists, so it can name a source whose field is still null.
     */
    private String adSource="";
    private Activity activity;
    private KjInterstitialADListener interstitialListener;

    /**
     * Holds the last decoded switch reply. The error handlers read its spare app and zone ids, and
     * a null value turns off the fallback.
     */
    private SwitchData switchData;
    /**
     * Shared id attached to every report for one switch request. It is replaced on each switch
     * reply or switch failure.
     */
    private String uuid;
    /**
     * Attempt index sent as sort. requestAd resets it to 1, and each fallback adds one.
     */
    private int retryCount = 1;
    private long requestStartTime;
    public KjNativeInterstitialAd(Activity activity,DrawSlot drawSlot,
                            KjInterstitialADListener interstitialListener) {
        this.activity = activity;
        this.adZoneId=drawSlot.getAdZoneId();
        this.interstitialListener = interstitialListener;
    }
    /**
     * Used by every loader except tx. error first sends an exception report. When switchData
     * exists, it then loads the spareType source with the spare ids and sort+1, passing the failed
     * type as preType and "" as spareType, so a failing spare tells the host directly.
     */
    private AdStateListener adStateListener = new AdStateListener() {
        @Override
        public void click(String type, String appId, String codeZoneId, int sort) {
            reportStatus("click", type, adZoneId, sort,"0", appId,codeZoneId);
        }

        @Override
        public void show(String type, String appId, String codeZoneId, int sort) {
            reportStatus("show", type,adZoneId, sort, "0",appId,codeZoneId);
        }

        @Override
        public void error(String type, String msg, String spareType, String codeZoneId, String code, int sort) {
            String report = PrefUtils.buildParams(activity, "exception",adZoneId, type, sort + ":" + msg,  codeZoneId, code,uuid,sort);
            AdRequester.reportException(activity, CipherUtils.encrypt(report), KjNativeInterstitialAd.this);
            if(switchData!=null){
                //走备用流程
                retryCount++;
                // Example: tt fails at sort 1 with spareType ks, so retryCount becomes 2 and
                // loadBySource("ks", "tt", "", spareAppID, spareCodeZoneId, 2) runs. A later call
                // made with spareType "" matches no source and only clears adSource.
                loadBySource(spareType,type,"",switchData.getSpareAppID(),switchData.getSpareCodeZoneId(),sort+1);
            }
        }
    };
    /**
     * Same flow as adStateListener, but it also carries the price. It is used only for the tx
     * loader, and an empty eCPMLevel is sent as "-1".
     */
    private AdStateBidPriceListener bidPriceListener = new AdStateBidPriceListener() {
        @Override
        public void click(String type, String appId, String codeZoneId, int sort, int eCPM, String eCPMLevel) {
            reportStatusWithPrice("click", type,adZoneId, sort,"0", appId,codeZoneId,eCPM,TextUtils.isEmpty(eCPMLevel)?"-1":eCPMLevel);
        }

        @Override
        public void show(String type, String appId, String codeZoneId, int sort, int eCPM, String eCPMLevel) {
            reportStatusWithPrice("show", type,adZoneId, sort, "0",appId,codeZoneId,eCPM,TextUtils.isEmpty(eCPMLevel)?"-1":eCPMLevel);
        }

        @Override
        public void error(String type, String msg, String spareType, String codeZoneId, String code, int sort, int eCPM, String eCPMLevel) {
            String report = PrefUtils.buildParams(activity, "exception",adZoneId, type, sort + ":" + msg,  codeZoneId, code,uuid,sort,eCPM,TextUtils.isEmpty(eCPMLevel)?"-1":eCPMLevel);
            AdRequester.reportException(activity, CipherUtils.encrypt(report), KjNativeInterstitialAd.this);
            if(switchData!=null){
                retryCount++;
                loadBySource(spareType,type,"",switchData.getSpareAppID(),switchData.getSpareCodeZoneId(),sort+1);
            }
        }
    };

    /**
     * destroy must run before requestAd, while adSource still names the old loader, because the
     * switch reply overwrites adSource.
     */
    public void loadAd() {
        destroy();
        requestAd();
    }

    /**
     * Does nothing when the named loader is still null. For tt, the loader is built only after the
     * SDK init callback succeeds, so showing earlier has no effect.
     */
    public void showAd() {
        switch (adSource) {
            case "tt":
                if (ttAd != null) {
                    ttAd.show();
                }
                break;
            case "bd":
                if (bdAd != null) {
                    bdAd.showBDAd();
                }
                break;
            case "tx":
                if (txAd != null) {
                    txAd.show();
                }
                break;
            case "ks":
                if (ksAd != null) {
                    ksAd.show();
                }
                break;
            case "kj":
                if (kjAd != null) {
                    kjAd.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Releases and clears only the tt and tx loaders. The other fields keep their objects until
     * the next load replaces them.
     */
    public void destroy() {
        switch (adSource) {
            case "tt":
                if (ttAd != null) {
                    ttAd.destroy();
                    ttAd = null;
                }
                break;
            case "tx":
                if (txAd != null) {
                    txAd.destroy();
                    txAd = null;
                }
                break;
            default:
                break;
        }
    }


    private void requestAd() {
        // A switch request is sent only when the stored no-ad time has passed since
        // lastVideoShowTime.
        long lastTime = ErrorLogger.getLong(activity, "lastVideoShowTime");
        int superTime;
        // A stored noAdTime of 0 falls back to 30, and any other stored value is used as is. For
        // example, a stored 0 gives superTime 30, and a stored 10 gives 10.
        if (ErrorLogger.getInt(activity, "noAdTime")==0)
            superTime = 30;else superTime = ErrorLogger.getInt(activity, "noAdTime");
        if (AdTimeUtils.isTimeElapsed(lastTime, System.currentTimeMillis(),superTime)) {
            retryCount = 1;
            // Resetting retryCount makes each new request start its attempts at sort 1.
            AdRequester.requestSwitch(activity, CipherUtils.encrypt(PrefUtils.buildParams(activity, "switch", adZoneId, "inScreen")), this);
            // The start time is used only for the timing log in onReqSuccess.
            requestStartTime = System.currentTimeMillis();
        } else {
            // The host is told the request was skipped, and nothing is sent to the server.
            interstitialListener.onFailed("您已获得"+superTime+"分钟免广告权益");
        }
    }


    /**
     * Only requestId 1, the switch reply, is handled. Replies to status and exception reports
     * reach this method too and are ignored.
     */
    @Override
    public void onReqSuccess(int requestId, Object response) {
        if (requestId == 1) {
            long requestTime = System.currentTimeMillis() - requestStartTime;
            Log.i("interface_time","interstitial_switch："+requestTime);
            // If parsing yields null or fails, neither the host nor the reports hear of it.
            try {
                switchData = new Gson().fromJson(CipherUtils.decrypt(response.toString()), SwitchData.class);
            } catch (JsonParseException e) {
                switchData = null;
            }
            if (switchData != null) {
                // An empty server uuid is replaced by a random 32-character hex id without dashes.
                // A null uuid is kept as null because "".equals(null) is false.
                if ("".equals(switchData.getUuid())) uuid = UUID.randomUUID().toString().replaceAll("-", "");else uuid = switchData.getUuid();
                if (("200").equals(switchData.getCode())) {
                    // Code "200" loads the primary source. preType "" makes every source's SDK
                    // init run on this first attempt.
                    loadBySource(switchData.getSource(),"",switchData.getSpareType(),switchData.getAppID(),switchData.getCodeZoneId(),retryCount);
                } else {
                    // Null fields get defaults so the host message and the exception report always
                    // have values.
                    String message = switchData.getMsg() != null ? switchData.getMsg() : "未知错误";
                    String code = switchData.getCode() != null ? switchData.getCode() : "0";
                    String spareType = switchData.getSpareType() != null ? switchData.getSpareType() : "";
                    // The host hears the failure first. Because switchData is non-null here, the
                    // error call that follows also starts the spare source.
                    interstitialListener.onFailed(message);
                    adStateListener.error("switch", message, spareType, "", code,retryCount);
                }
            }
        }
    }

    /**
     * Only a failed switch request (type 1) is handled. No server uuid exists yet, so a random one
     * tags the exception report.
     */
    @Override
    public void onReqFailed(int requestType, String errorMsg) {
        if (requestType == 1) {
            Log.i("return","switch_f:"+errorMsg);
            uuid = UUID.randomUUID().toString().replaceAll("-", "");
            // spareType "" means any fallback this error triggers, including one from an earlier
            // switchData, matches no source.
            adStateListener.error("switch",errorMsg,"","","",retryCount);
            interstitialListener.onFailed(errorMsg);
        }
    }
    /**
     * The source type is sent as the agent name, and uuid ties the report to the current request.
     */
    private void reportStatus(String type, String agentName, String slotId, int sort, String source, String platformPosId, String channelPosId) {

        String message = PrefUtils.buildParams(activity, type, slotId, sort, uuid, agentName, "", platformPosId, channelPosId, "");
        AdRequester.reportAdStatus(activity, CipherUtils.encrypt(message), this);
    }
    private void reportStatusWithPrice(String type, String agentName, String slotId, int sort, String source, String platformPosId, String channelPosId,int price,String bidPrice) {

        String message = PrefUtils.buildParams(activity, type, slotId, sort, uuid, agentName, "", platformPosId, channelPosId, "",price,bidPrice);
        AdRequester.reportAdStatus(activity, CipherUtils.encrypt(message), this);
    }
    /**
     * Sets adSource first, then builds the loader for type if that SDK's class is on the
     * classpath. Init is skipped when preType equals type, since an earlier attempt already
     * initialized that SDK. When the SDK is missing, the host hears onFailed only if there is no
     * spare, and the error report always runs so the fallback proceeds. Any other type does
     * nothing beyond setting adSource.
     */
    private void loadBySource(String type,String preType,String spareType, String appId, String codeZoneId,int sort) {
        adSource = type;
        if ("bd".equals(type)) {
                if(ClassUtils.hasClass("com.baidu.mobads.sdk.api.InterstitialAd")){
                    if(!("bd").equals(preType))SdkInitUtils.initBd(activity, appId);
                    bdAd = null;
                    bdAd = new BdNativeInterstitialAd(activity, interstitialListener, adStateListener, codeZoneId, spareType, sort);
                }else {
                    Log.e("AdSDK", "BD sdk not import , will do nothing");
                    if (("").equals(spareType)) {
                        interstitialListener.onFailed("BD sdk not import , will do nothing");
                    }
                    adStateListener.error("bd", "BD sdk not import , will do nothing", spareType, codeZoneId,"", sort);
                }
        } else if ("tt".equals(type)) {
                if(ClassUtils.hasClass("com.bytedance.sdk.openadsdk.TTAdNative")){
                    // tt init runs asynchronously, and the loader is built only in onSuccess. Init
                    // failure follows the same spare rule as a missing SDK.
                    if(!preType.equals("tt"))SdkInitUtils.initTt(activity, appId, new TtAdCallback() {
                        @Override
                        public void onSuccess() {
                            ttAd = null;
                            ttAd  = new TtInterstitialAd(activity, codeZoneId, interstitialListener, adStateListener, spareType, sort,switchData.getConfirmAgain());
                        }

                        @Override
                        public void onError(int code, String message) {
                            if (("").equals(spareType)) {
                                interstitialListener.onFailed(code + ":" + message);
                            }
                            adStateListener.error("tt", code + ":" + message, spareType, codeZoneId, "", sort);
                        }
                    });else {
                        ttAd = null;
                        // Same-source fallback: the SDK is already initialized, so the loader is
                        // built at once. It reads confirmAgain from switchData, which must be
                        // non-null here.
                        ttAd  = new TtInterstitialAd(activity, codeZoneId, interstitialListener, adStateListener, spareType, sort,switchData.getConfirmAgain());
                    }
                }else {
                    Log.e("AdSDK", "CSJ sdk not import , will do nothing");
                    if (("").equals(spareType)) {
                        interstitialListener.onFailed("CSJ sdk not import , will do nothing");
                    }
                    adStateListener.error("tt", "CSJ sdk not import , will do nothing", spareType, codeZoneId, "", sort);
                }
        } else if ("tx".equals(type)) {
                if(ClassUtils.hasClass("com.qq.e.ads.interstitial2.UnifiedInterstitialAD")){
                    if(!preType.equals("tx"))SdkInitUtils.initTx(activity, appId);
                    txAd = null;
                    // tx reports through bidPriceListener and receives the bid floor from
                    // switchData.
                    txAd = new NativeUnifiedLoader(activity, interstitialListener, bidPriceListener, codeZoneId, spareType, sort,switchData.getBidFloor());
                }else {
                    Log.e("AdSDK", "GDT sdk not import , will do nothing");
                    if (("").equals(spareType)) {
                        interstitialListener.onFailed("GDT sdk not import , will do nothing");
                    }
                    // No price exists for a missing SDK, so eCPM -1 and level "-1" are sent.
                    bidPriceListener.error("tx", "GDT sdk not import , will do nothing", spareType, codeZoneId, "", sort,-1,"-1");
                }
        } else if ("ks".equals(type)) {
                if(ClassUtils.hasClass("com.kwad.sdk.api.KsAdSDK")){
                    // ks init runs on every attempt, whatever preType is.
                    SdkInitUtils.initKs(activity, appId);
                    ksAd = new KsInterstitialAd(activity, interstitialListener, adStateListener, codeZoneId, spareType, sort);
                }else {
                    Log.e("AdSDK", "KS sdk not import , will do nothing");
                    if (("").equals(spareType)) {
                        interstitialListener.onFailed("KS sdk not import , will do nothing");
                    }
                    adStateListener.error("ks", "KS sdk not import , will do nothing", spareType, codeZoneId, "0", sort);
                }
        } else if ("kj".equals(type)) {
                // No kj interstitial loader is built in, so kj fails like a missing SDK and the
                // spare source is tried.
                Log.e("AdSDK", "KJ sdk not import , will do nothing");
                if (("").equals(spareType)) {
                    interstitialListener.onFailed("KJ sdk not import , will do nothing");
                }
                adStateListener.error("kj", "KJ sdk not import , will do nothing", spareType, codeZoneId, "", sort);
        }
    }
}
