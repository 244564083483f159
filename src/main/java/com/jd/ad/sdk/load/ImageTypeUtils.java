package com.jd.ad.sdk.load;

import com.jd.ad.sdk.pool.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ImageTypeUtils {

    /**
     * The first type a parser recognises; UNKNOWN when none does or the stream cannot be read.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream source, ByteArrayPool arrayPool) {
        for (ImageHeaderParser parser : parsers) {
            try {
                ImageHeaderParser.ImageType type = parser.getType(source, arrayPool);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } catch (IOException e) {
                return ImageHeaderParser.ImageType.UNKNOWN;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
