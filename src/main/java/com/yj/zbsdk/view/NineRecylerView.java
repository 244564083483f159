/*
 * Shows the chosen image Uris in a three-column grid, with a trailing "+" cell while fewer than
 * maxNum are held. Tapping "+" starts a content picker from the hosting Activity with
 * EventKeys.IMAGE_RESULT. The host must pass the result to onResult, which appends the returned
 * Uris up to maxNum and refreshes. Tapping an image removes it. getImages returns the same list
 * the adapter reads.
 */
package com.yj.zbsdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yj.zbsdk.core.event.EventKeys;
import com.yj.zbsdk.core.event.ResultEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of up to maxNum picked pictures (three a row) with an add cell that opens the gallery;
 * the picks come back through onResult. Tapping a picture removes it.
 */
public class NineRecylerView extends RecyclerView {

    private final List<Uri> images = new ArrayList<>();
    private int maxNum = 9;

    public NineRecylerView(Context context) {
        this(context, null);
    }

    public NineRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each cell is a square a third of the grid's current width.
                int size = parent.getWidth() / 3;
                if (viewType == 1) {
                    TextView add = new TextView(parent.getContext());
                    add.setText("+");
                    add.setTextSize(30);
                    add.setGravity(Gravity.CENTER);
                    add.setBackgroundColor(Color.parseColor("#F2F2F2"));
                    add.setLayoutParams(new LayoutParams(size, size));
                    return new ViewHolder(add) {
                    };
                }
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new LayoutParams(size, size));
                return new ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                // Type 1 is the add cell, which sits at index images.size(), the last position.
                if (getItemViewType(position) == 1) {
                    holder.itemView.setOnClickListener(v -> pick());
                } else {
                    ((ImageView) holder.itemView).setImageURI(images.get(position));
                    holder.itemView.setOnClickListener(v -> {
                        // The position is read at tap time rather than captured at bind, so the
                        // tapped image is the one removed even after earlier removals.
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        images.remove(pos);
                        getAdapter().notifyDataSetChanged();
                    });
                }
            }

            @Override
            public int getItemViewType(int position) {
                // For example, with 2 images, positions 0 and 1 are images and position 2 is the
                // add cell.
                return position == images.size() ? 1 : 0;
            }

            @Override
            public int getItemCount() {
                // The add cell is dropped once the limit is reached: with maxNum 9, both 8 and 9
                // images give 9 items.
                return images.size() < maxNum ? images.size() + 1 : images.size();
            }
        });
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        // Refreshes so the add cell appears or disappears under the new limit; images already held
        // are kept even above it.
        getAdapter().notifyDataSetChanged();
    }

    public List<Uri> getImages() {
        return images;
    }

    private void pick() {
        Context context = getContext();
        // Unwraps context wrappers until an Activity is reached, because startActivityForResult
        // needs one. If no Activity is found, nothing happens.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            ((Activity) context).startActivityForResult(intent, EventKeys.IMAGE_RESULT);
        }
    }

    /** Adds the pictures picked in the gallery. */
    public void onResult(ResultEvent event) {
        if (event.resultCode != Activity.RESULT_OK || event.data == null) {
            return;
        }
        // A multiple pick arrives as ClipData and a single pick as getData. Both stop at maxNum,
        // so with 7 held and 4 picked, only 2 are added.
        if (event.data.getClipData() != null) {
            for (int i = 0; i < event.data.getClipData().getItemCount() && images.size() < maxNum; i++) {
                images.add(event.data.getClipData().getItemAt(i).getUri());
            }
        } else if (event.data.getData() != null && images.size() < maxNum) {
            images.add(event.data.getData());
        }
        getAdapter().notifyDataSetChanged();
    }
}
