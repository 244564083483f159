package com.jd.ad.sdk.transition;

/**
 * Transition applied when an image is set; the loader here sets images without one.
 */
public interface ImageTransition<R> {
}
