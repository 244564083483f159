package com.hjq.demo.dqbh;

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

import com.hjq.demo.R;
import com.hjq.demo.ui.activity.PhotoActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The phone's pictures (a MediaStore provider over files the test makes) and picking them in PhotoActivity. */
public class Phone extends ContentProvider {
    private static final List<String> PATHS = new ArrayList<>();

    /** Puts screenshots (newest first) on the phone. */
    static void screenshots(String... names) throws Exception {
        PATHS.clear();
        File dir = Files.createTempDirectory("dcim").toFile();
        for (String name : names) {
            File file = new File(dir, name);
            Files.write(file.toPath(), name.getBytes());
            PATHS.add(file.getPath());
        }
        Robolectric.setupContentProvider(Phone.class, MediaStore.AUTHORITY);
    }

    /** In the PhotoActivity the app opened from `from`: tick the picture at `index`, confirm, hand back. */
    static void pick(Activity from, int index) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        RecyclerView list = photo.findViewById(R.id.rv_photo_list);
        waitFor(() -> list.getChildCount() > index);
        list.getChildAt(index).performClick();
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
