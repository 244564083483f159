package com.hjq.demo.login;

import static com.hjq.demo.AppDriver.settle;
import static com.hjq.demo.AppDriver.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.AppDriver;
import com.hjq.demo.R;

import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's pictures for the tests: a MediaStore provider over files the test makes, and the
 * steps of picking some in PhotoActivity. Uploads go to the backend stand-in's OSS routes.
 */
public class Gallery extends ContentProvider {
    private static final List<String> PATHS = new ArrayList<>();

    /** Puts pictures (newest first) on the phone. */
    public static void install(String... names) throws Exception {
        List<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(Files.createTempDirectory("dcim").toFile(), name);
            Files.write(file.toPath(), name.getBytes());
            paths.add(file.getPath());
        }
        install(paths);
    }

    /** Lists these picture files (newest first) in the phone's picture library. */
    public static void install(List<String> paths) {
        PATHS.clear();
        PATHS.addAll(paths);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** In the PhotoActivity the app opened from `from`: tick the first `count` pictures, confirm, hand back. */
    public static void pick(Activity from, int count) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity photo = Robolectric.buildActivity(com.hjq.demo.ui.activity.PhotoActivity.class, intent).setup().get();
        RecyclerView list = photo.findViewById(R.id.rv_photo_list);
        waitFor(() -> list.getChildCount() >= count);
        for (int i = 0; i < count; i++) list.getChildAt(i).performClick();
        photo.findViewById(R.id.fab_photo_floating).performClick();
        shadowOf(from).receiveResult(intent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        settle(1500);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String path : PATHS) cursor.addRow(new Object[]{path});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
