package com.yj.zbsdk.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.yj.zbsdk.core.manager.ActivityStackManager;
import com.yj.zbsdk.core.net.Http;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loading, shrinking and saving pictures. getBitMap blocks, so call it off the main thread.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** Downloads and decodes a picture; null when it cannot be had. */
    public static Bitmap getBitMap(String url) {
        try {
            byte[] bytes = Http.download(url);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Saves a picture to the gallery under name; false when there is none or it fails. */
    public static boolean saveGallery(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return false;
        }
        return MediaStore.Images.Media.insertImage(ActivityStackManager.getApplicationContext().getContentResolver(), bitmap, name, name) != null;
    }

    /**
     * Writes src to dest as a JPEG of the given quality, scaled down by powers of two until it fits
     * maxWidth x maxHeight. False when src does not decode or dest cannot be written.
     */
    public static boolean compressFile(String src, int maxWidth, int maxHeight, int quality, String dest) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int sample = 1;
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(dest)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
