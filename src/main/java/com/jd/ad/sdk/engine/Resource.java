package com.jd.ad.sdk.engine;

/**
 * A decoded image.
 */
public interface Resource<T> {
    T get();
}
