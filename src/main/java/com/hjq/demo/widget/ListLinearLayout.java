/*
 * Builds a simple list without view recycling inside a LinearLayout. An adapter subclass holds the
 * data list, creates one view per item and binds the item to it. setAdapter stores the adapter and
 * rebuilds every child from it, and new children fade in through a layout transition. Later
 * changes to the data appear only after setAdapter is called again.
 */
package com.hjq.demo.widget;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

/**
 * 用linearLayout形成list列表
 */
public class ListLinearLayout extends LinearLayout {

    public ListLinearLayout(Context context) {
        this(context, null);
    }

    public ListLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayoutTransition();
    }

    private ListLinearAdapter adapter;

    public abstract static class ListLinearAdapter<T> {

        private List<T> dataList;

        public ListLinearAdapter(List<T> dataList) {
            this.dataList = dataList;
        }

        public abstract View createView(Context context, ViewGroup parent);

        public abstract void bindView(View view, T t, int position);

        public T getItem(int position) {

            // A null list or a negative position throws here; a position past the end is left to
            // List.get to reject.
            Objects.requireNonNull(dataList, "dataList is null??");
            if (position < 0) {
                throw new IllegalArgumentException("position < 0 ??");
            }

            return dataList.get(position);

        }

        public int getCount() {
            // A null list counts as empty, so populateItems then adds no views.
            return dataList != null ? dataList.size() : 0;
        }
    }

    private void setupLayoutTransition() {

        LayoutTransition layoutTransition = new LayoutTransition();

        // 数据项显示出来的动画
        ObjectAnimator show = ObjectAnimator.ofFloat(null, "alpha", 0f, 1f);
        show.setDuration(layoutTransition.getDuration(LayoutTransition.APPEARING));
        layoutTransition.setAnimator(LayoutTransition.APPEARING, show);

        // 设置到此容器中
        setLayoutTransition(layoutTransition);
    }

    private void populateItems() {

        // A null adapter, including one passed to setAdapter, throws here with this message.
        Objects.requireNonNull(adapter, "adapter == null??");

        // All old children are removed, so each call rebuilds the whole list from scratch.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.createView(getContext(), this);
            addView(view);
            // Binding happens after addView, so each view already has its parent when bindView
            // runs.
            adapter.bindView(view, adapter.getItem(i), i);
        }
        requestLayout();

    }

    public void setAdapter(ListLinearAdapter adapter) {
        this.adapter = adapter;

        populateItems();

    }
}
