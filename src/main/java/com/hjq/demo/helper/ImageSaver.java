package com.hjq.demo.helper;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a bitmap into the shared Pictures collection so it shows in the gallery.
 */
public final class ImageSaver {

    /**
     * @param fileName the display name, or null for a time-stamped one
     * @return the saved image's uri, or null when it could not be written
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String fileName, int quality) {
        if (bitmap == null) {
            return null;
        }
        String extension = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, (fileName != null ? fileName : String.valueOf(System.currentTimeMillis())) + extension);
        values.put(MediaStore.Images.Media.MIME_TYPE, format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return bitmap.compress(format, quality, out) ? uri : null;
        } catch (IOException e) {
            context.getContentResolver().delete(uri, null, null);
            return null;
        }
    }
}
