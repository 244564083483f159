package com.yj.zbsdk.core.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A request to the SDK server: Http.get(url) or Http.post(url), then tags, headers, params (query
 * of a GET, form of a POST) or a body, then enqueue. Requests can be cancelled by any of their
 * tags.
 */
public final class Http {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final boolean post;
    private final List<Object> tags = new ArrayList<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private RequestBody body;

    private Http(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public static Http get(String url) {
        return new Http(url, false);
    }

    public static Http post(String url) {
        return new Http(url, true);
    }

    public Http tag(Object tag) {
        tags.add(tag);
        return this;
    }

    public Http header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Http param(String name, Object value) {
        params.put(name, String.valueOf(value));
        return this;
    }

    public Http body(RequestBody body) {
        this.body = body;
        return this;
    }

    public <T> void enqueue(ResponseCallback<T> callback) {
        callback.start();
        Request request;
        try {
            request = build();
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> {
                callback.onFailure(e);
                callback.finish();
            });
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> {
                    if (!call.isCanceled()) {
                        callback.onFailure(e);
                    }
                    callback.finish();
                });
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) {
                String text;
                try (ResponseBody responseBody = response.body()) {
                    text = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                int code = response.code();
                String message = response.message();
                MAIN.post(() -> {
                    if (call.isCanceled()) {
                        callback.finish();
                    } else if (code >= 200 && code < 300) {
                        callback.onResponse(new ResponseData<>((T) text, message, code));
                        callback.finish();
                    } else {
                        callback.onFailure(new IOException("HTTP " + code + " " + message));
                        callback.finish();
                    }
                });
            }
        });
    }

    /** Runs the request on the calling thread (not the main one) and returns the response. */
    Response execute() throws IOException {
        return CLIENT.newCall(build()).execute();
    }

    private Request build() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        Request.Builder builder = new Request.Builder().tag(tags);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (post) {
            RequestBody requestBody = body;
            if (requestBody == null) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.add(param.getKey(), param.getValue());
                }
                requestBody = form.build();
            } else {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    httpUrl.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            builder.post(requestBody);
        } else {
            for (Map.Entry<String, String> param : params.entrySet()) {
                httpUrl.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.url(httpUrl.build()).build();
    }

    /** Fetches url on the calling thread (not the main one). */
    public static byte[] download(String url) throws IOException {
        try (Response response = get(url).execute(); ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            return body.bytes();
        }
    }

    /** Cancels the queued and running requests that carry tag. */
    public static void cancel(Object tag) {
        List<Call> calls = new ArrayList<>(CLIENT.dispatcher().queuedCalls());
        calls.addAll(CLIENT.dispatcher().runningCalls());
        for (Call call : calls) {
            Object tags = call.request().tag();
            if (tags instanceof List && ((List<?>) tags).contains(tag)) {
                call.cancel();
            }
        }
    }
}
