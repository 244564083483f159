/*
 * Base for the SDK's RecyclerView adapters that use a single view type. It holds the data list,
 * counts and binds from it, and wraps the view a subclass builds in a plain ViewHolder. Subclasses
 * supply createItemView for a new row and bind to fill a row for an item. Because bind runs again
 * each time a row is recycled, it must reset everything it sets. textRow and imageRow build the
 * two row shapes the subclasses use.
 */
package com.yj.zbsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yj.zbsdk.utils.DensityUtils;

import java.util.List;

/**
 * Base of the SDK's plain list adapters: the list they show (kept by reference), replaced with
 * setList or extended with addData, and rows that a subclass builds and fills.
 */
public abstract class ZB_BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The caller's list itself, not a copy. setList and addData change it, so it must be mutable,
     * and their changes also appear in the caller's list.
     */
    private final List<T> datas;

    protected ZB_BaseAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setList(List<? extends T> list) {
        datas.clear();
        datas.addAll(list);
        // Redraws every row; no finer change events are sent.
        notifyDataSetChanged();
    }

    public void addData(List<? extends T> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(createItemView(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position is passed on so subclasses can number rows or report it with taps.
        bind(holder.itemView, datas.get(position), position);
    }

    protected abstract View createItemView(ViewGroup parent);

    protected abstract void bind(View itemView, T item, int position);

    /** A padded text row. */
    protected TextView textRow(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        int padding = DensityUtils.dp2px(12f);
        text.setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams, so the row fills the list's width; other adapters also copy
        // these params onto their own row containers.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    /** A square picture of sizeDp. */
    protected ImageView imageRow(ViewGroup parent, float sizeDp) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = DensityUtils.dp2px(sizeDp);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return image;
    }
}
