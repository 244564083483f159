/*
 * Loads one MBridge native advanced ad into a view group built by the SDK and hands it to the
 * caller wrapped in NativeModelData. Before loading, the code sets the view size, the mute state,
 * the close button state and auto loop play. After a successful load the container is cached;
 * click, impression and close callbacks pass it back to NativeModelListener, and clicks and
 * impressions are also reported to ModelListener with a per-load uuid. Failures reach the caller
 * only when the fallback zone id is "".
 */
package com.bravonor.adsdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bravonor.adsdk.Interface.ModelListener;
import com.bravonor.adsdk.Interface.NativeModelListener;
import com.bravonor.adsdk.bean.NativeModelData;
import com.bravonor.adsdk.global.GlobalConstants;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;

import java.util.ArrayList;
import java.util.UUID;

public class MbNativeAdvancedAd {
    private Context context;
    private String posId;
    private NativeModelListener modelListener;
    private MBNativeAdvancedHandler advancedHandler;
    private ViewGroup adContainer;
    /**
     * Raw list handed whole to reqSuccess; onLoadSuccessed appends to it and nothing here clears
     * it.
     */
    private ArrayList nativeModels = new ArrayList();
    private ModelListener modelStateListener;
    private int adIndex;
    private String adUuid;
    private String fallbackZoneId;
    private String[] unitIds;

    public MbNativeAdvancedAd(Context context, String posId, NativeModelListener modelListener, ModelListener modelStateListener,  String fallbackZoneId, int adIndex) {
        this.context = context;
        this.posId = posId;
        this.modelListener = modelListener;
        this.modelStateListener = modelStateListener;
        this.fallbackZoneId=fallbackZoneId;
        this.adIndex = adIndex;
        loadNativeAdvanced();
    }

    private void loadNativeAdvanced() {
        unitIds = posId.split(";");
        this.advancedHandler = null;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        advancedHandler = new MBNativeAdvancedHandler((Activity) context, unitIds[0], unitIds[1]);
        // Width comes from GlobalConstants.Width, and the height is fixed at 320.
        advancedHandler.setNativeViewSize(GlobalConstants.Width, 320);
        advancedHandler.setPlayMuteState(1); //设置声音状态
        advancedHandler.setCloseButtonState(MBMultiStateEnum.positive); //设置关闭按钮状态
        advancedHandler.autoLoopPlay(1); //设置为自动轮播状态
        advancedHandler.setAdListener(new NativeAdvancedAdListener() {
            public void onLoadSuccessed(MBridgeIds ids) {
                // The container is set only on success, so click or impression callbacks that
                // arrive before it return early without reporting.
                adContainer = advancedHandler.getAdViewGroup();
                NativeModelData nativeModelData = new NativeModelData(adContainer, advancedHandler,"mb");
                // A 32-character id made on each success and sent with click and impression
                // reports; it is not passed into NativeModelData.
                adUuid = UUID
                        .randomUUID()
                        .toString()
                        .replaceAll("-", "");
                nativeModels.add(nativeModelData);
                modelListener.reqSuccess(nativeModels);
            }

            @Override
            public void closeFullScreen(MBridgeIds ids) {

            }

            @Override
            public void showFullScreen(MBridgeIds ids) {

            }

            @Override
            public void onLeaveApp(MBridgeIds ids) {

            }

            public void onClick(MBridgeIds ids) {
                if (adContainer == null){
                    return;
                }
                modelListener.onAdClick(adContainer);
                modelStateListener.click("mb",0,"","", unitIds[0],"xxl",adUuid);
            }

            @Override
            public void onLogImpression(MBridgeIds ids) {
                if (adContainer == null){
                    return;
                }
                modelListener.onAdShow(adContainer);
                modelStateListener.show("mb",0,"","", unitIds[0],"xxl",adUuid);
            }

            public void onLoadFailed(MBridgeIds ids, String msg) {
                if ("".equals(fallbackZoneId))
                    modelListener.reqError(msg);
                // The state listener always gets the failure, with the fallback zone id and the
                // handler's request id.
                modelStateListener.error("mb", msg, fallbackZoneId, unitIds[0],advancedHandler.getRequestId(),adIndex);
            }

            public void onClose(MBridgeIds ids) {
                // Unlike click and impression, close is forwarded even while adContainer is still
                // null.
                modelListener.onAdClose(adContainer);
            }
        });
        advancedHandler.load();
    }
}
