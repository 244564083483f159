/*
 * Holds the header and query parameter maps HeaderInterceptor copies onto each outgoing request.
 * Both maps are static, created on first add and shared through one instance, so entries last
 * until a clear method runs; adding an existing key replaces its value.
 */
package com.hjq.demo.model;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    private static Map<String, String> headers;

    private static Map<String, String> queryParams;

    public static RequestParams getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns the live map rather than a copy, so changes made through it reach later requests
     * too.
     */
    public Map<String, String> addHeader(@NonNull String key, @NonNull String value) {
        if(headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
        return headers;
    }

    public Map<String, String> addQueryParam(@NonNull String key, @NonNull String value) {
        if(queryParams == null) {
            queryParams = new HashMap<>();
        }
        queryParams.put(key, value);
        return queryParams;
    }

    public void clearHeaders() {
        if(headers != null) {
            headers.clear();
        }
    }

    public void clearQueryParams() {
        if(queryParams != null) {
            queryParams.clear();
        }
    }

    /**
     * Null until the first addHeader; HeaderInterceptor checks for that before iterating.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    private RequestParams() {

    }

    private static class InstanceHolder {
        private static final RequestParams INSTANCE = new RequestParams();
    }

    /**
     * Builder writes straight into the singleton, so build returns that same shared instance.
     */
    public static class Builder {

        public Builder header(String key, String value) {
            RequestParams.getInstance().addHeader(key, value);
            return this;
        }

        public Builder queryParam(String key, String value) {
            RequestParams.getInstance().addQueryParam(key, value);
            return this;
        }

        public RequestParams build() {
            return RequestParams.getInstance();
        }
    }
}
