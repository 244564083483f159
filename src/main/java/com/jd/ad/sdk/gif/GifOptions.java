package com.jd.ad.sdk.gif;

public class GifOptions {
    /**
     * Decode option: true decodes a GIF as a still image, so the GIF decoders step aside.
     */
    public static final String DISABLE_ANIMATION = "gif.disable_animation";
}
