package com.jd.ad.sdk.pool;

/**
 * Byte buffers the image parsers may reuse while reading headers.
 */
public class ByteArrayPool {
}
