package com.jd.ad.sdk.load;

import com.jd.ad.sdk.engine.Resource;

/**
 * Decodes a source of type T into an image of type Z.
 */
public interface ImageDecoder<T, Z> {
    boolean handles(T source, DecodeOptions options);

    Resource<Z> decode(T source, int width, int height, DecodeOptions options);
}
