/*
 * Stores each value as a UTF-8 text file in an "ACache" folder under the app's cache directory,
 * with the file named after the key's hash code. get builds a new instance on each call and
 * creates the folder if needed, and all instances share the same files. JSON arrays are kept as
 * their text and parsed back when read. I/O and parse failures turn into a missing entry instead
 * of an exception.
 */
package com.yj.zbsdk.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A small file cache of strings and JSON arrays by key, in the app's cache folder.
 */
public final class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        // The key "a" has hash code 97, so its file is named "97".
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        // Opening the stream truncates the file, so a put replaces the old value completely.
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // the cache stays without the entry
        }
    }

    public void put(String key, JSONArray value) {
        put(key, value.toString());
    }

    /** The cached string, or null when there is none. */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length. The loop goes on because one read may
            // return fewer bytes, and an early end keeps what was already read.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** The cached JSON array, or null when there is none. */
    public JSONArray getAsJSONArray(String key) {
        String text = getAsString(key);
        try {
            return text == null ? null : new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when there was no such entry to delete.
        return file(key).delete();
    }
}
