/*
 * Reads image file paths from MediaStore on a background thread, then gives them to PhotoAdapter
 * on the UI thread. The selected list is shared with the adapter through its constructor:
 * onItemClick changes it and redraws the tapped item, and the button returns it under "picture".
 * start launches the picker through BaseActivity's callback form of startActivityForResult and
 * turns the result into exactly one callback.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.ui.adapter.PhotoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Image picker over the device's pictures, newest first. Tapping an image checks or unchecks it
 * (at most the "amount" extra); the button hands the checked paths back.
 */
public final class PhotoActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener {

    /** Result of {@link #start}: the chosen file paths, or a cancel when none was chosen. */
    public interface PhotoSelectCallback {
        /**
         * Given the paths in the order they were tapped.
         */
        void onSelected(List<String> data);

        void onCancel();
    }

    /**
     * maxSelect is sent as the "amount" extra and caps how many images can be checked.
     */
    public static void start(BaseActivity activity, int maxSelect, PhotoSelectCallback callback) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putExtra("amount", maxSelect);
        activity.startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                // data is null when the picker ended without a result intent, e.g. on a canceled
                // result.
                ArrayList<String> list = data == null ? null : data.getStringArrayListExtra("picture");
                // onSelected runs only for RESULT_OK with a non-empty list; every other case,
                // including a back press, reaches onCancel.
                if (resultCode == Activity.RESULT_OK && list != null && !list.isEmpty()) {
                    callback.onSelected(list);
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    @BindView(R.id.rv_photo_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.fab_photo_floating)
    FloatingActionButton mFloatingView;

    /**
     * Shared with the adapter, which uses it to draw the check state; paths are kept in tap order.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private PhotoAdapter adapter;
    private int maxSelect;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView() {
        // Defaults to 1 when the extra is missing, making it a single-image picker.
        maxSelect = getIntent().getIntExtra("amount", 1);
        adapter = new PhotoAdapter(this, selected);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        new Thread(() -> {
            List<String> paths = new ArrayList<>();
            // Only the DATA column (the file path) is read, newest modified first;
            // try-with-resources closes the cursor when reading ends.
            try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
                // The null check lets a null cursor end with an empty list instead of failing.
                while (cursor != null && cursor.moveToNext()) {
                    paths.add(cursor.getString(0));
                }
            }
            // The adapter is only touched on the UI thread, since it drives views.
            runOnUiThread(() -> {
                // Even with no images the adapter gets the empty list after the toast.
                if (paths.isEmpty()) {
                    toast(R.string.photo_picture_error);
                }
                adapter.setData(paths);
            });
        }).start();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        String path = adapter.getItem(position);
        // Tapping a checked path unchecks it; an unchecked path is added only while below the
        // limit, e.g. with maxSelect 3 and three checked, a fourth tap shows the toast and changes
        // nothing.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxSelect) {
            selected.add(path);
        } else {
            toast(String.format("最多只能选择%d张图片", maxSelect));
        }
        // Redrawn in every branch, including a refused tap, where the item looks the same.
        adapter.notifyItemChanged(position);
    }

    @OnClick(R.id.fab_photo_floating)
    public void onClick(View view) {
        // With nothing checked the result is RESULT_CANCELED, which start turns into onCancel.
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("picture", selected));
        }
        finish();
    }
}
