package com.bravonor.adsdk.Utils;

import android.app.Activity;

import com.bravonor.adsdk.global.GlobalConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON texts sent to the ad server. Each carries the app, the SDK version, the OAID
 * and the time, plus the fields of its kind.
 */
public class PrefUtils {
    /** Switch request: which source serves slotId for adType. */
    public static String buildParams(Activity activity, String type, String slotId, String adType) {
        return json(activity, type, "slotId", slotId, "adType", adType);
    }

    /** Error report of one source. */
    public static String buildParams(Activity activity, String type, String slotId, String agentName, String msg,
                                     String codeZoneId, String code, String uuid, int sort) {
        return json(activity, type, "slotId", slotId, "agentName", agentName, "msg", msg, "channelPosId", codeZoneId,
                "code", code, "uuid", uuid, "sort", String.valueOf(sort));
    }

    public static String buildParams(Activity activity, String type, String slotId, String agentName, String msg,
                                     String codeZoneId, String code, String uuid, int sort, int price, String bidPrice) {
        return json(activity, type, "slotId", slotId, "agentName", agentName, "msg", msg, "channelPosId", codeZoneId,
                "code", code, "uuid", uuid, "sort", String.valueOf(sort), "price", String.valueOf(price), "bidPrice", bidPrice);
    }

    /** Show or click report of one source. */
    public static String buildParams(Activity activity, String type, String slotId, int sort, String uuid, String agentName,
                                     String source, String platformPosId, String channelPosId, String extra) {
        return json(activity, type, "slotId", slotId, "sort", String.valueOf(sort), "uuid", uuid, "agentName", agentName,
                "source", source, "platformPosId", platformPosId, "channelPosId", channelPosId, "extra", extra);
    }

    public static String buildParams(Activity activity, String type, String slotId, int sort, String uuid, String agentName,
                                     String source, String platformPosId, String channelPosId, String extra, int price, String bidPrice) {
        return json(activity, type, "slotId", slotId, "sort", String.valueOf(sort), "uuid", uuid, "agentName", agentName,
                "source", source, "platformPosId", platformPosId, "channelPosId", channelPosId, "extra", extra,
                "price", String.valueOf(price), "bidPrice", bidPrice);
    }

    /** API ad request for the present and the real position. */
    public static String buildRequestInfo(Activity activity, String type, String presentPosId, String posId) {
        return json(activity, type, "presentPosId", presentPosId, "posId", posId);
    }

    /**
     * Fills the click macros of a notice url: __TS__ (time in ms), __WIDTH__ and __HEIGHT__ (the
     * measured splash size).
     */
    public static String replaceMacros(String url) {
        return url.replace("__TS__", String.valueOf(System.currentTimeMillis()))
                .replace("__WIDTH__", String.valueOf(GlobalConstants.KJ_API_WIDTH))
                .replace("__HEIGHT__", String.valueOf(GlobalConstants.KJ_API_HEIGHT));
    }

    /** keyValues alternates names and values. */
    static String json(Activity activity, String type, String... keyValues) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("packageName", activity.getPackageName());
            json.put("sdkVersion", KJSDKStatus.getSDKVersion());
            json.put("oaid", GlobalConstants.OAID);
            json.put("time", System.currentTimeMillis());
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                json.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
