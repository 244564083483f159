package com.bravonor.adsdk.network;

import android.app.Activity;
import android.text.TextUtils;

import com.bravonor.adsdk.api.Interface.ReqCallBack;
import com.bravonor.adsdk.global.GlobalConstants;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP calls to the bravonor ad server (GlobalConstants.BASE_URL) and to tracking urls. Answers
 * come back on the main thread through the callback, tagged with the request id.
 */
public class AdRequester {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    /** Request id 11: PengTai native ads. */
    public static void requestNativeAd(Activity activity, String body, ReqCallBack callback) {
        post(activity, "native", body, 11, callback);
    }

    /** Calls each tracking url once (request id 12). */
    public static void reportUrls(Activity activity, List<String> urls, ReqCallBack callback) {
        for (String url : urls) {
            send(activity, url, "GET", "", 12, callback);
        }
    }

    /** Posts body to path on the ad server; without a server address the request fails at once. */
    public static void post(Activity activity, String path, String body, int requestId, ReqCallBack callback) {
        if (TextUtils.isEmpty(GlobalConstants.BASE_URL)) {
            activity.runOnUiThread(() -> fail(callback, requestId, "广告服务地址未设置"));
            return;
        }
        send(activity, GlobalConstants.BASE_URL + path, "POST", body, requestId, callback);
    }

    /** method "POST" sends body; anything else is a GET. */
    public static void send(Activity activity, String url, String method, String body, int requestId, ReqCallBack callback) {
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if ("POST".equalsIgnoreCase(method)) {
                builder.post(RequestBody.create(TEXT, body));
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            activity.runOnUiThread(() -> fail(callback, requestId, e.getMessage()));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> fail(callback, requestId, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                boolean ok = response.isSuccessful();
                int code = response.code();
                activity.runOnUiThread(() -> {
                    if (!ok) {
                        fail(callback, requestId, "HTTP " + code);
                    } else if (callback != null) {
                        callback.onReqSuccess(requestId, text);
                    }
                });
            }
        });
    }

    private static void fail(ReqCallBack callback, int requestId, String msg) {
        if (callback != null) {
            callback.onReqFailed(requestId, msg);
        }
    }
}
