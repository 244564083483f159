package com.yj.zbsdk.core.utils;

import com.yj.zbsdk.core.net.ResponseData;

import org.json.JSONObject;

/**
 * Checks of the SDK server's answer envelope {"code": 200, "msg": "...", "data": ...}; code 200 is
 * success.
 */
public final class NetVerifyUtils {

    public static final int CODE_SUCCESS = 200;

    private NetVerifyUtils() {
    }

    public static boolean isSuccess(ResponseData<?, ?> response) {
        try {
            return new JSONObject(String.valueOf(response.body())).optInt("code", -1) == CODE_SUCCESS;
        } catch (org.json.JSONException e) {
            return false;
        }
    }

    /** An upload succeeded when the envelope says so and the data names the stored Path. */
    public static boolean isImgSuccess(ResponseData<?, ?> response) {
        return isSuccess(response) && !getDataString(String.valueOf(response.body()), "Path").isEmpty();
    }

    /** The string under key in the envelope's data object, or "" when there is none. */
    public static String getDataString(String body, String key) {
        try {
            JSONObject data = new JSONObject(body).optJSONObject("data");
            return data == null ? "" : data.optString(key);
        } catch (org.json.JSONException e) {
            return "";
        }
    }
}
