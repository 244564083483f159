/*
 * Adapters receive an instance as their bid-price state listener. Each event becomes a JSON text
 * from PrefUtils.buildParams, which CipherUtils turns into Base64 and AdRequester sends. Errors go
 * to the exception report, and shows and clicks go to the status report.
 */
package com.bravonor.adsdk.Tools;

import android.app.Activity;
import android.text.TextUtils;

import com.bravonor.adsdk.Interface.AdStateBidPriceListener;
import com.bravonor.adsdk.Utils.CipherUtils;
import com.bravonor.adsdk.Utils.PrefUtils;
import com.bravonor.adsdk.request.AdRequester;

import java.util.UUID;

/**
 * Reports the show, click and error events of one host request to the ad server, all under one
 * uuid. An empty eCPM level is reported as "-1".
 */
class StatusReporter implements AdStateBidPriceListener {
    private final Activity activity;
    private final String adZoneId;
    /**
     * Random UUID with its dashes removed (32 hex characters), fixed for the life of the instance.
     */
    private final String uuid = UUID.randomUUID().toString().replaceAll("-", "");

    StatusReporter(Activity activity, String adZoneId) {
        this.activity = activity;
        this.adZoneId = adZoneId;
    }

    @Override
    public void click(String type, String appId, String codeZoneId, int sort, int eCPM, String eCPMLevel) {
        report("click", type, appId, codeZoneId, sort, eCPM, eCPMLevel);
    }

    @Override
    public void show(String type, String appId, String codeZoneId, int sort, int eCPM, String eCPMLevel) {
        report("show", type, appId, codeZoneId, sort, eCPM, eCPMLevel);
    }

    @Override
    public void error(String type, String msg, String spareType, String codeZoneId, String code, int sort, int eCPM, String eCPMLevel) {
        // type is sent as agentName and msg is prefixed with sort. For example, sort 2 and msg
        // "timeout" give "2:timeout". spareType is not sent.
        String report = PrefUtils.buildParams(activity, "exception", adZoneId, type, sort + ":" + msg, codeZoneId, code, uuid, sort,
                eCPM, level(eCPMLevel));
        AdRequester.reportException(activity, CipherUtils.encrypt(report), null);
    }

    private void report(String event, String type, String appId, String codeZoneId, int sort, int eCPM, String eCPMLevel) {
        // type is sent as agentName, appId as platformPosId and codeZoneId as channelPosId, with
        // source and extra empty.
        String message = PrefUtils.buildParams(activity, event, adZoneId, sort, uuid, type, "", appId, codeZoneId, "", eCPM,
                level(eCPMLevel));
        AdRequester.reportAdStatus(activity, CipherUtils.encrypt(message), null);
    }

    private static String level(String eCPMLevel) {
        // For example, null or "" gives "-1", and "A" stays "A".
        return TextUtils.isEmpty(eCPMLevel) ? "-1" : eCPMLevel;
    }
}
