/*
 * Base Single observer that logs every error, converts it to text through
 * ErrorHandler.getErrorMessage and hands that text to onFailure; success is a no-op unless
 * overridden.
 */
package com.hjq.demo.model.callback;

import debug.log.util.ErrorLogger;

import com.hjq.demo.model.ErrorHandler;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public abstract class ApiSingleObserver<T> implements SingleObserver<T> {
    /**
     * Set in onSubscribe; null until then.
     */
    public Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        ErrorLogger.log(e);
        onFailure(ErrorHandler.getErrorMessage(e));
    }

    public abstract void onFailure(String errorMsg);

}
