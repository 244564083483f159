package com.jd.ad.sdk.load;

import com.jd.ad.sdk.pool.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;

/**
 * Tells an image's type from the first bytes of its stream.
 */
public interface ImageHeaderParser {

    ImageType getType(InputStream source, ByteArrayPool arrayPool) throws IOException;

    enum ImageType {
        GIF, UNKNOWN
    }
}
