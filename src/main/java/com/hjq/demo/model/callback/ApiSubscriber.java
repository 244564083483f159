/*
 * Flowable counterpart of ApiSingleObserver: onNext and onComplete do nothing by default, and each
 * error is logged, mapped to a message by ErrorHandler and passed to onFailure.
 */
package com.hjq.demo.model.callback;

import debug.log.util.ErrorLogger;

import com.hjq.demo.model.ErrorHandler;

import io.reactivex.subscribers.DefaultSubscriber;

public abstract class ApiSubscriber<T> extends DefaultSubscriber<T> {
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable t) {
        ErrorLogger.log(t);
        onFailure(ErrorHandler.getErrorMessage(t));
    }

    public abstract void onFailure(String errorMsg);

}
