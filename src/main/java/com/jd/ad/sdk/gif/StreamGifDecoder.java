/*
 * Decodes an animated GIF from an InputStream by reading the whole stream into memory, wrapping
 * the bytes in a ByteBuffer and passing them to the ByteBuffer GIF decoder given at construction.
 * handles() first checks the option that turns animation off, then detects the image type with the
 * header parsers and the shared byte array pool. decode() only buffers the data and delegates.
 */
package com.jd.ad.sdk.gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.engine.Resource;
import com.jd.ad.sdk.load.DecodeOptions;
import com.jd.ad.sdk.load.ImageDecoder;
import com.jd.ad.sdk.load.ImageHeaderParser;
import com.jd.ad.sdk.load.ImageTypeUtils;
import com.jd.ad.sdk.pool.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ImageDecoder<InputStream, GifDrawable> {

    public static final String TAG = "StreamGifDecoder";
    public final List<ImageHeaderParser> parsers;
    public final ImageDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;
    public final ByteArrayPool arrayPool;

    public StreamGifDecoder(
            List<ImageHeaderParser> parsers,
            ImageDecoder<ByteBuffer, GifDrawable> byteBufferDecoder,
            ByteArrayPool arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    /**
     * Reads in 16384-byte chunks until read returns -1. Any IOException is logged as a warning
     * when that level is loggable, and the method returns null instead of throwing, so callers
     * must check for null. The stream is left open; closing it is up to the caller.
     */
    public static byte[] streamToBytes(InputStream is) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            int bytesRead = 0;
            while ((bytesRead = is.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }
            byteArrayOutputStream.flush();
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Error reading data from stream", e);
            }
            return null;
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull DecodeOptions options) {
        // The && stops early, so when DISABLE_ANIMATION is set the type check is skipped and the
        // stream is not read at all.
        return
                !options.get(GifOptions.DISABLE_ANIMATION) &&
                        ImageTypeUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height, @NonNull DecodeOptions options) {
        byte[] data = streamToBytes(source);
        // Null means reading failed. It is passed on as a null result, not as an exception.
        if (data == null) {
            return null;
        }
        // wrap uses the array as the buffer's backing store without copying it, with position 0
        // and limit equal to the data length.
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return byteBufferDecoder.decode(byteBuffer, width, height, options);
    }
}
