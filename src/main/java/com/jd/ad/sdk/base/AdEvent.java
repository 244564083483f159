package com.jd.ad.sdk.base;

/**
 * An ad object an ad view can be bound to.
 */
public interface AdEvent {
}
