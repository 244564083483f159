/*
 * A wrapping row layout for tags. setAdapter links this view and a TagAdapter to each other and
 * builds one child per item, and the adapter's notifyDataSetChanged rebuilds them from its data.
 * onMeasure and onLayout walk the visible children with the same wrapping rule, so layout places
 * tags where measure counted them. Children marked GONE take no space. Clicks go through the
 * adapter's listener, read at tap time.
 */
package com.wp.picture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its tags out left to right and wraps them onto new rows, 8 dp apart. The tags come from a
 * TagAdapter; a tap on a tag reports its position.
 */
public class TagLayoutView extends ViewGroup {
    private final int spacing;
    private TagAdapter<?> adapter;

    public TagLayoutView(Context context) {
        this(context, null);
    }

    public TagLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp rounded to whole pixels: at density 2.625 this is 21 + 0.5 = 21.5, which truncates
        // to 21.
        spacing = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        // The old adapter loses its link, so its notifyDataSetChanged no longer rebuilds this
        // view.
        if (this.adapter != null) {
            this.adapter.layout = null;
        }
        this.adapter = adapter;
        adapter.layout = this;
        rebuild();
    }

    private void rebuild() {
        // Every tag view is recreated and none is reused. Each child's click captures its own
        // position.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TagAdapter.ViewHolder holder = new TagAdapter.ViewHolder(adapter.onCreateView());
            adapter.onBindView(holder, position);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read on the tap, so one set after setAdapter still gets
                    // clicks.
                    if (adapter.listener != null) {
                        adapter.listener.onItemClick(position);
                    }
                }
            });
            addView(holder.itemView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit, every tag stays on the first row.
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0, y = 0, rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A tag wraps only when it is not first on its row, so a tag wider than the limit gets
            // a row of its own. With a limit of 100, spacing 8 and tags 60 and 50, x is 68 after
            // the first tag, and 68 + 50 = 118 sends the second tag to a new row.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // x already includes the trailing spacing, so subtracting it gives the row's real
            // right edge.
            width = Math.max(width, x - spacing);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The row limit here comes from the assigned bounds, not from the measure spec.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Supplies the tags. It keeps the list it is given, not a copy; notifyDataSetChanged redraws
     * the layout it is set on.
     */
    public abstract static class TagAdapter<T> {
        /**
         * Starts empty, and setData stores the caller's list as given. A null list counts as zero
         * items.
         */
        private List<T> data = new ArrayList<>();
        private OnItemClickListener listener;
        /**
         * Set and cleared by TagLayoutView.setAdapter; it holds one layout at a time.
         */
        private TagLayoutView layout;

        public void setData(List<T> data) {
            this.data = data;
        }

        public T getItem(int position) {
            return data.get(position);
        }

        public int getCount() {
            return data == null ? 0 : data.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * setData alone changes nothing on screen; this call rebuilds every tag view.
         */
        public void notifyDataSetChanged() {
            if (layout != null) {
                layout.rebuild();
            }
        }

        protected abstract View onCreateView();

        protected abstract void onBindView(ViewHolder holder, int position);

        public static class ViewHolder {
            public final View itemView;

            public ViewHolder(View itemView) {
                this.itemView = itemView;
            }
        }
    }
}
