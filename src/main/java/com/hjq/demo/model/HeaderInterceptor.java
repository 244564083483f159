/*
 * Decorates every request the client sends. It first writes common headers, such as the token and
 * app version, into the shared RequestParams, then copies all stored query parameters and headers
 * onto the request, drops authorization on login paths and swaps scheme and host for jbh/ or zmt/
 * paths. Since RequestParams keeps its entries, anything added there elsewhere is sent on every
 * later request until cleared.
 */
package com.hjq.demo.model;

import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.CashbookUserCache;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    public static HeaderInterceptor getInstance() {
        return HeaderInterceptor.InstanceHolder.INSTANCE;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl.Builder urlBuilder = chain.request().url().newBuilder();

        // A missing token is stored as an empty string, so the authorization header is still sent,
        // only blank.
        RequestParams.getInstance().addHeader("authorization", CashbookUserCache.getInstance().getToken() != null ? CashbookUserCache.getInstance().getToken() : "");
        RequestParams.getInstance().addHeader("device", "android");
        RequestParams.getInstance().addHeader("appKey", "100");
        RequestParams.getInstance().addHeader("deviceId", CashbookUserCache.getInstance().getDeviceId());
        RequestParams.getInstance().addHeader("appType",AppConfig.getAppType());
        RequestParams.getInstance().addHeader("versionName", "Android_" + com.blankj.utilcode.util.AppUtils.getAppVersionName());
        RequestParams.getInstance().addHeader("versionNum", String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode()));

        if(RequestParams.getInstance().getQueryParams() != null) {
            for (Map.Entry<String, String> entry : RequestParams.getInstance().getQueryParams().entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        Request.Builder requestBuilder = chain.request().newBuilder();

        if(RequestParams.getInstance().getHeaders() != null) {
            for (Map.Entry<String, String> entry : RequestParams.getInstance().getHeaders().entrySet()) {
                // addHeader appends, so a name the original request already carries ends up with
                // two values.
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        String path = urlBuilder.build().url().getPath();
        // Login and SMS code requests go out without the token
        if (path.contains("/code/sms") || path.contains("/authentication/mobile") || path.contains("/authentication/form")) {
            // removeHeader drops every value under this name, including one the original request
            // carried.
            requestBuilder.removeHeader("authorization");
        }
        // Some paths are served from their own hosts
        if (path.contains("jbh/")) {
            HttpUrl url = HttpUrl.parse(EnvConstants.jbhUrl);
            // Only scheme and host are taken; the original path and query stay, so the /jbh path
            // of jbhUrl is not added.
            requestBuilder.url(urlBuilder.scheme(url.scheme()).host(url.host()).build());
        } else if (path.contains("zmt/")) {
            HttpUrl url = HttpUrl.parse(EnvConstants.zmtUrl);
            requestBuilder.url(urlBuilder.scheme(url.scheme()).host(url.host()).build());
        }  else {
            requestBuilder.url(urlBuilder.build());
        }
        return chain.proceed(requestBuilder.build());
    }


    private HeaderInterceptor() {

    }

    private static class InstanceHolder {
        private static final HeaderInterceptor INSTANCE = new HeaderInterceptor();
    }
}
