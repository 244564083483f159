// Stand-in for the Cheetah game SDK (com.cmcm.cmgame, not served by any registry): the ad action
// report. There is no report server here, so the report is logged.
package com.cmcm.cmgame.report;

import android.util.Log;

public class gamemoneysdk_sdk_ad_action {
    public void doReportEx(String gameName, String adId, String adPosId, byte action, String adType, String scene, String adStyle, String adSource) {
        Log.i("CmGame", "ad action " + action + " " + adSource + "/" + adId + " in " + gameName);
    }
}
