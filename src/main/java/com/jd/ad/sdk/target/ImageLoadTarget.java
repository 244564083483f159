/*
 * Callback contract for image loads: start, failure, ready resource, and clearing.
 */
package com.jd.ad.sdk.target;

import android.graphics.drawable.Drawable;

import com.jd.ad.sdk.transition.ImageTransition;

/**
 * Receives the result of an image load.
 */
public interface ImageLoadTarget<T> {

    /**
     * Optional; does nothing unless overridden.
     */
    default void onLoadStarted(Drawable placeholder) {
    }

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(T resource, ImageTransition<? super T> transition);

    void onLoadCleared(Drawable placeholder);
}
