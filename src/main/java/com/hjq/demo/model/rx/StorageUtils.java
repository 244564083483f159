/*
 * Static helpers for app-specific external storage: they resolve cache and files directory paths,
 * add a .nomedia marker to a directory and report the external storage state. The path getters
 * return null when the platform gives no directory.
 */
package com.hjq.demo.model.rx;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class StorageUtils {

    public static void createNoMediaFile(File directory) {
        File noMediaFile = new File(directory, ".nomedia");
        if (!noMediaFile.exists()) {
            try {
                // Failure to create the file, including an IOException, is silently ignored.
                noMediaFile.createNewFile();
            } catch (IOException e) {

            }
        }
    }

    public static String getExternalCacheDirPath(Context context,
                                                 String subDir) {
        String result = null;

        // getExternalCacheDir returns null when shared storage is unavailable, which leaves result
        // null.
        File file = context.getExternalCacheDir();
        if (null != file) {
            file = new File(file.getAbsolutePath(), subDir);
            // The mkdirs result is not checked, so the path is returned even if the folder could
            // not be created.
            file.mkdirs();
            result = file.getAbsolutePath();
        }

        return result;
    }

    public static String getExternalFilesDirPath(final Context context,
                                                 final String type) {
        String result = null;

        File file = context.getExternalFilesDir(type);
        if (null != file) {
            result = file.getAbsolutePath();
        }

        return result;
    }

    public static String getDefaultExternalFilesDirPath(final Context context) {
        String result = null;

        // NOTE: if type is null, the expected behavior is the files
        // will go into the root of your application's private files
        // directory instead of a specific sub-directory
        File file = context.getExternalFilesDir(null);
        if (null != file) {
            result = file.getAbsolutePath();
        }

        return result;
    }

    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        // Example: a read-only card counts as available here but isExternalStorageMounted returns
        // false for it, since only MEDIA_MOUNTED passes there.
        return Environment.MEDIA_MOUNTED.equals(state)
                || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            return false;
        }
    }
}
