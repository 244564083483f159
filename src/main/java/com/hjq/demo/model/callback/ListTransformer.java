/*
 * Turns a Single of ApiResponse into a Single of its list payload, with the same offline check, io
 * subscription and main-thread delivery as BodyTransformer. A failing code goes to the shared
 * ApiErrorHandler callback and then ends the stream with ApiError built from errorMsg, not
 * message.
 */
package com.hjq.demo.model.callback;

import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.model.ApiError;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Unwraps list-style responses. Success is code 1 here, not 0 as in BodyTransformer, and the
 * payload comes from list rather than body (body only holds a list that came compressed).
 */
public class ListTransformer<T> implements SingleTransformer<ApiResponse<T>, T> {

    /**
     * Lazily filled map from Type to a shared, stateless transformer.
     */
    private static Map<Type, ListTransformer> cache = new HashMap<>();

    private ListTransformer() {
    }

    /**
     * Looks up type in the cache and creates and stores a transformer only on a miss.
     */
    @SuppressWarnings("unchecked")
    public static <R> ListTransformer<R> forType(Type type) {
        ListTransformer<R> transformer = cache.get(type);
        if (null == transformer) {
            transformer = new ListTransformer<>();
            cache.put(type, transformer);
        }
        return transformer;
    }

    @Override
    public SingleSource<T> apply(Single<ApiResponse<T>> upstream) {
        return upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Runs when the upstream signals onSubscribe; throwing here disposes it and sends
                // ApiError down as the error.
                if ((!NetworkUtils.isConnected())) {
                    throw new ApiError(20180522, MyApplication.getAppContext().getString(R.string.network_unavailable));
                }

            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<ApiResponse<T>, SingleSource<? extends T>>() {
            @Override
            public SingleSource<? extends T> apply(@NonNull ApiResponse<T> tApiResponse) {
                int result = tApiResponse.code;
                // Example: code 1 with list and body both null emits an empty ArrayList; code 0,
                // which BodyTransformer accepts, fails here as ApiError(0, errorMsg).
                if (1 == result) {
                    if (tApiResponse.list == null) {
                        // A compressed list is decoded into body; Single.just rejects null, so a
                        // success with neither emits an empty list.
                        tApiResponse.list = tApiResponse.body != null ? tApiResponse.body : (T) new ArrayList<>();
                    }
                    return Single.just(tApiResponse.list);
                } else {
                    if (ApiErrorHandler.getErrorCallback() != null) {
                        ApiErrorHandler.getErrorCallback().onError(result);
                    }
                    // Thrown inside flatMap, so the stream ends with onError, delivered on the
                    // main thread by observeOn.
                    throw new ApiError(result, tApiResponse.errorMsg);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
