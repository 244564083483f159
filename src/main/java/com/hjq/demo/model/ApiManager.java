/*
 * Builds one Retrofit over an OkHttp client and hands out a cached ApiService. initRetrofit must
 * run before the first getService, which otherwise calls create on a null retrofit field and
 * throws. Interceptors run in the order added, so the body logger sees the headers
 * HeaderInterceptor has put on.
 */
package com.hjq.demo.model;

import com.hjq.demo.model.converter.GsonConverterFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiManager {

    private static volatile ApiService service;
    private static Retrofit retrofit;

    public static ApiService getService(Class serviceClass) {
        if (null == service) {
            synchronized (ApiService.class) {
                service = retrofit.create(ApiService.class);
            }
        }
        return service;
    }

    private static ApiManager instance;

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a new client and Retrofit, but an ApiService already cached by getService
     * keeps the earlier one.
     */
    public void initRetrofit() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        // Requests run on a scheduled pool of three threads.
        Dispatcher dispatcher = new Dispatcher(Executors.newScheduledThreadPool(3));
        HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(HeaderInterceptor.getInstance())
                .dispatcher(dispatcher)
                .addInterceptor(interceptor)
                .hostnameVerifier(hostnameVerifier)
                .build();

        // Retrofit asks converter factories in the order added, so ApiConverterFactory gets each
        // type before the Gson factory.
        retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(EnvironmentConfig.getBaseUrl())
                .client(client)
                .addConverterFactory(new ApiConverterFactory())
                .addConverterFactory(GsonConverterFactory.createDefault())
                .build();
    }
}
