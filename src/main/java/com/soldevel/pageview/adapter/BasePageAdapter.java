package com.soldevel.pageview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items for a paged view. When mIsLooping is set, positions
 * past the end wrap around to the start, so a subclass may report more cells than items. Each
 * cell is bound with the item before it and its own item (null past the end when not looping).
 */
public abstract class BasePageAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context mContext;
    protected final List<T> mData = new ArrayList<>();
    protected boolean mIsLooping;

    public BasePageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return getViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int offset = mIsLooping && !mData.isEmpty() ? position % mData.size() : position;
        convert(holder, position, getItem(offset - 1), offset, getItem(offset));
    }

    private T getItem(int index) {
        if (mIsLooping && !mData.isEmpty()) {
            index = (index + mData.size()) % mData.size();
        }
        return index >= 0 && index < mData.size() ? mData.get(index) : null;
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract VH getViewHolder(View view, int viewType);

    /**
     * positionOffset is the index of nextT, the cell's own item; previousT is the item before it.
     */
    protected abstract void convert(VH holder, int position, T previousT, int positionOffset, T nextT);
}
