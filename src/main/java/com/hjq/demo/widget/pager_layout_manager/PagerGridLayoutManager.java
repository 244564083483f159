/*
 * Places every item by arithmetic on its adapter position instead of measuring neighbours: the
 * position gives page, row and column, and one scroll offset along the page axis shifts whole
 * pages. onLayoutChildren and scrollBy both clamp that offset to the existing pages and call fill,
 * which lays out only cells that intersect the view and reports page-count and current-page
 * changes to the listener. snapDistance, findSnapView and findTargetSnapPosition give
 * PagerGridSnapHelper its page arithmetic, and computeScrollVectorForPosition steers
 * LinearSmoothScroller toward the target page.
 */
package com.hjq.demo.widget.pager_layout_manager;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays items out in pages of rows x columns, filled row by row; pages follow each other
 * sideways (HORIZONTAL) or downwards (VERTICAL). Pair it with {@link PagerGridSnapHelper} so
 * scrolling stops on whole pages. Without an exact height the list is as tall as rows items.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface OnPageChangeListener {
        default void onPageSizeChanged(int pageSize) {}

        void onPageSelected(int pageIndex);

        default void onPageScrollStateChanged(int state) {}
    }

    private final int rows;
    private final int columns;
    private final int orientation;
    private final int onePageSize;
    /**
     * Pixels scrolled along the paging axis, kept between 0 and (pages - 1) times the page length.
     */
    private int offset;
    /**
     * Both start at -1 so the first layout always reports the page count and, when there are
     * items, the selected page.
     */
    private int pageCount = -1;
    private int currentPage = -1;
    private OnPageChangeListener listener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
        this.onePageSize = rows * columns;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getTotalPageCount() {
        // Rounds up: 10 items in 2 x 4 pages give (10 + 7) / 8 = 2 pages; an empty adapter gives
        // 0.
        return (getItemCount() + onePageSize - 1) / onePageSize;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int usableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int usableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pageLength() {
        return orientation == HORIZONTAL ? usableWidth() : usableHeight();
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        // Without an exact height, item 0 measured at one column's width sets the row height: a 60
        // px item, 3 rows and 8 px top and bottom padding give 196 px.
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY) {
            height = getPaddingTop() + getPaddingBottom();
            if (state.getItemCount() > 0) {
                View view = recycler.getViewForPosition(0);
                view.measure(View.MeasureSpec.makeMeasureSpec((width - getPaddingLeft() - getPaddingRight()) / columns, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height += view.getMeasuredHeight() * rows;
                recycler.recycleView(view);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        int pages = getTotalPageCount();
        if (pages != pageCount) {
            pageCount = pages;
            if (listener != null) {
                listener.onPageSizeChanged(pages);
            }
        }
        // Clamped here because the item count or page length may have shrunk since offset was set,
        // and scrollToPosition sets it without clamping.
        offset = Math.max(0, Math.min(offset, Math.max(0, pages - 1) * pageLength()));
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        // Every child is detached first and only visible cells are re-added; scrapped views left
        // unused are recycled after the loop.
        detachAndScrapAttachedViews(recycler);
        int itemWidth = usableWidth() / columns;
        int itemHeight = usableHeight() / rows;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / onePageSize;
            // Example with 2 rows x 4 columns: position 13 is page 1, row 5 / 4 = 1, column 1;
            // horizontally with a 400 px page and 100 px cells, left = 100 + 400 - offset.
            int row = i % onePageSize / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * itemWidth;
            int top = getPaddingTop() + row * itemHeight;
            if (orientation == HORIZONTAL) {
                left += page * usableWidth() - offset;
            } else {
                top += page * usableHeight() - offset;
            }
            if (left + itemWidth <= 0 || left >= getWidth() || top + itemHeight <= 0 || top >= getHeight()) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        int length = pageLength();
        // The current page is the one covering the middle of the view: offset 250 with a 400 px
        // page gives (250 + 200) / 400 = 1.
        int page = length > 0 ? (offset + length / 2) / length : 0;
        if (page != currentPage && getItemCount() > 0) {
            currentPage = page;
            if (listener != null) {
                listener.onPageSelected(page);
            }
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // Returns the distance actually moved; at either end it is less than delta, which tells
        // RecyclerView the edge was reached.
        int max = Math.max(0, getTotalPageCount() - 1) * pageLength();
        int target = Math.max(0, Math.min(offset + delta, max));
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the position's page; onLayoutChildren clamps it during the
        // requested layout.
        offset = position / onePageSize * pageLength();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the direction is returned; LinearSmoothScroller keeps scrolling that way until the
        // target view is laid out.
        int distance = Integer.signum(targetPosition / onePageSize * pageLength() - offset);
        return orientation == HORIZONTAL ? new PointF(distance, 0) : new PointF(0, distance);
    }

    /** The scroll that brings the page holding this position to the start. */
    int[] snapDistance(int position) {
        int distance = position / onePageSize * pageLength() - offset;
        return orientation == HORIZONTAL ? new int[]{distance, 0} : new int[]{0, distance};
    }

    /** The first item of the page nearest to the current scroll. */
    View findSnapView() {
        int length = pageLength();
        // Rounds to the nearest page as fill does; null when that page's first item is not
        // attached.
        return length > 0 ? findViewByPosition((offset + length / 2) / length * onePageSize) : null;
    }

    /** The first item of the page a fling with this velocity ends on. */
    int findTargetSnapPosition(int velocityX, int velocityY) {
        int length = pageLength();
        if (length <= 0 || getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        // Integer division picks the page whose start is at or before offset, and a positive
        // velocity moves on by one: offset 250 with 400 px pages gives page 0, or page 1 on a
        // forward fling; the result is clamped to the last page.
        int page = offset / length + ((orientation == HORIZONTAL ? velocityX : velocityY) > 0 ? 1 : 0);
        return Math.max(0, Math.min(page, getTotalPageCount() - 1)) * onePageSize;
    }
}
