/*
 * Adapter base that holds one list of items, reports its size to RecyclerView and gives its
 * holders views bound by ButterKnife.
 */
package com.hjq.demo.common;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.hjq.base.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : RecyclerView 适配器业务基类（带数据集合）
 */
public abstract class MyRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<MyRecyclerViewAdapter<T>.ItemViewHolder> {

    /** 列表数据 */
    private List<T> mDataSet;

    public MyRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public void setData(List<T> data) {
        // The caller's list is stored as is and the whole list is redrawn; later edits to that
        // list show only after another notify call.
        mDataSet = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDataSet;
    }

    public T getItem(int position) {
        // Throws if no list has been set or the position is out of range.
        return mDataSet.get(position);
    }

    public abstract class ItemViewHolder extends BaseRecyclerViewAdapter<MyRecyclerViewAdapter<T>.ItemViewHolder>.ViewHolder {

        public ItemViewHolder(int id) {
            super(id);
            // Binding runs in the holder constructor, so subclass view fields are filled before
            // onBindView.
            ButterKnife.bind(this, getItemView());
        }
    }

    /** 不需要绑定数据的条目 */
    public final class SimpleViewHolder extends ItemViewHolder {

        public SimpleViewHolder(int id) {
            super(id);
        }

        @Override
        public void onBindView(int position) {}
    }
}
