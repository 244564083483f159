package com.yj.zbsdk.core.event;

/**
 * Receives the results registered for with BaseActivity.addListener.
 */
public interface EventListener<T> {
    void onEvent(T event);
}
