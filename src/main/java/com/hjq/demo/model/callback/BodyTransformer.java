/*
 * Turns a Single of ApiResponse into a Single of its body: it fails early when offline, subscribes
 * on the io scheduler, treats result code 0 as success and delivers the outcome on the Android
 * main thread. Any other code first reaches the shared ApiErrorHandler callback and then fails the
 * stream with ApiError carrying the server message.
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
import java.util.HashMap;
import java.util.Map;

public class BodyTransformer<T> implements SingleTransformer<ApiResponse<T>, T> {

    /**
     * One transformer per Type, filled lazily by forType; instances hold no per-call state, so
     * sharing one is enough.
     */
    private static Map<Type, BodyTransformer> cache = new HashMap<>();

    private BodyTransformer() {
    }

    /**
     * Returns the cached instance for type, creating and storing one on first request; later calls
     * with an equal Type get the same object.
     */
    @SuppressWarnings("unchecked")
    public static <R> BodyTransformer<R> forType(Type type) {
        BodyTransformer<R> transformer = cache.get(type);
        if (null == transformer) {
            transformer = new BodyTransformer<>();
            cache.put(type, transformer);
        }
        return transformer;
    }

    @Override
    public SingleSource<T> apply(Single<ApiResponse<T>> upstream) {
        return upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Runs at subscription, so a false result from NetworkUtils.isConnected() fails the Single
                // with ApiError before the upstream call runs. Because it sits above subscribeOn,
                // this runs on the io thread.
                if (!NetworkUtils.isConnected()) {
                    throw new ApiError(20180522, MyApplication.getAppContext().getString(R.string.network_unavailable));
                }

            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<ApiResponse<T>, SingleSource<? extends T>>() {
            @Override
            public SingleSource<? extends T> apply(@NonNull ApiResponse<T> tApiResponse) {
                int result = tApiResponse.code;
                // Example: code 0 with body null emits EmptyBody, since Single.just rejects null;
                // code 5 reaches the callback with 5 and then fails with ApiError(5, message).
                if (0 == result) {
                    if(tApiResponse.body == null) {
                        tApiResponse.body = (T) EmptyBody.getInstance();
                    }
                    return Single.just(tApiResponse.body);
                } else {
                    if (ApiErrorHandler.getErrorCallback() != null) {
                        ApiErrorHandler.getErrorCallback().onError(result);
                    }
                    throw new ApiError(result, tApiResponse.message);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
