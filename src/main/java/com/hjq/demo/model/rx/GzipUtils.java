/*
 * Static helpers that gzip a string into bytes and unzip bytes back into bytes or a string, using
 * UTF-8 unless a charset is given. Null or empty input always gives null, and I/O errors are
 * logged rather than thrown.
 */
package com.hjq.demo.model.rx;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    public static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * The function to compress string data to gzip compressed data.
     * <p>
     * Notice:
     * - Check the result is not null.
     *
     * @param str the string data waiting to compress
     * @return the compressed gzip data.
     */
    public static byte[] compress(String str) {
        return compressWithCharset(str, DEFAULT_CHARSET);
    }


    public static byte[] compressWithCharset(String str, String charset) {
        // Empty input returns null, not an empty gzip stream, so callers must null-check the
        // result.
        if (str == null || str.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes(charset));
            // close finishes the deflater and writes the gzip trailer into out; reading out before
            // closing would give incomplete data.
            gzip.close();
        } catch (IOException e) {
            Log.e("compress str = {} ", str);
            Log.e("gzip compress error.", e.toString());
        }
        return out.toByteArray();
    }

    public static byte[] uncompress(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        try {
            GZIPInputStream ungzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            // Loops until read returns -1 at end of stream, copying up to 256 bytes per pass.
            while ((n = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e("gzip uncompress error.", e.toString());
        }

        return out.toByteArray();
    }


    public static String uncompressToString(byte[] bytes) {
        return uncompressToStringWithCharset(bytes, DEFAULT_CHARSET);
    }

    public static String uncompressToStringWithCharset(byte[] bytes, String charset) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        try {
            GZIPInputStream ungzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            while ((n = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(charset);
        } catch (IOException e) {
            Log.e("GZIPUtils-114", e.toString());
        }
        return null;
    }

}
