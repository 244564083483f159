/*
 * Computes per-item insets for a grid-style RecyclerView and paints the gaps in one color.
 * getItemOffsets runs per item: it stores the span count in the shared spanCount field, has
 * computeItemSize work out the width left over in a row, then splits that leftover into left and
 * right insets by column. computeItemSize and getItemSize read spanCount, so they are only
 * meaningful after getItemOffsets has set it. computeItemSize may also rewrite the item's layout
 * params to a square size. onDraw then paints strips below and to the right of each visible child
 * using dividerPaint.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格列表的间距装饰，按列平分左右间距，并用指定颜色绘制间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 画笔
     */
    private Paint dividerPaint;
    /**
     * Extra top inset, given only to first-row items of a GridLayoutManager and only when greater
     * than zero.
     */
    private int topSpacing = 0;
    private int spacing;
    /**
     * When true, the first column gets spacing as its left inset, and getItemSize subtracts both
     * outer edges.
     */
    private boolean includeEdge = false;
    /**
     * When true, last-row items also get bottom spacing; otherwise their bottom inset is 0.
     */
    private boolean includeBottomEdge = false;
    private Context context;

    public GridSpacingItemDecoration(Context context, int spacing, boolean includeEdge) {
        this(context, spacing, 0, includeEdge, false);
    }

    public GridSpacingItemDecoration(Context context, int spacing, int topSpacing, boolean includeEdge) {
        this(context, spacing, topSpacing, includeEdge, false);
    }

    public GridSpacingItemDecoration(Context context, int spacing, int topSpacing, boolean includeEdge, boolean includeBottomEdge) {
        this(context, spacing, topSpacing, includeEdge, includeBottomEdge, -1);
    }

    /**
     * The paint is built once here and reused by every drawSpacing pass; spanColor fills both
     * strips.
     */
    public GridSpacingItemDecoration(Context context, int spacing, int topSpacing, boolean includeEdge, boolean includeBottomEdge, @ColorInt int spanColor) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.context = context;
        this.includeBottomEdge = includeBottomEdge;
        this.topSpacing = topSpacing;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(spanColor);
        dividerPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * For each attached child, paints a strip of height spacing under it and a strip of width
     * spacing to its right. The right strip runs down to bottom + spacing so it also fills the
     * corner where the two strips meet. Margins are added so strips start outside the child's
     * margin box.
     */
    private void drawSpacing(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = 0;
            int right = 0;
            int top = 0;
            int bottom = 0;

            //绘制底部分割线
            left = child.getLeft();
            right = child.getRight();
            top = child.getBottom() + params.bottomMargin;
            bottom = top + spacing;
            if (dividerPaint != null)
                canvas.drawRect(left, top, right, bottom, dividerPaint);

            //绘制右侧分割线
            left = child.getRight() + params.rightMargin;
            right = left + spacing;
            top = child.getTop();
            bottom = child.getBottom() + spacing;
            if (dividerPaint != null)
                canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    //获取DisplayMetrics 计算item宽高
    private int getItemSize() {
        // Returns a square side length in pixels. Any exception, such as ArithmeticException while
        // spanCount is still 0, is printed and yields 0.
        try {

            int screenWidth;
            // The shorter display side is used, so the result is the same in portrait and
            // landscape.
            if (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels) {
                screenWidth = context.getResources().getDisplayMetrics().heightPixels;
            } else {
                screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            }
            // Example: shorter side 1080, includeEdge, spacing 20, spanCount 3 gives (1080 - 40) /
            // 3 - 40 = 346 - 40 = 306.
            return (screenWidth - (includeEdge ? spacing * 2 : 0)) / spanCount - 40;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    //计算一行中除去item宽度后剩余的空间，item尺寸不合适时重新设置
    private int computeItemSize(View view) {
        // Returns the row width left after spanCount items, which getItemOffsets turns into
        // insets. As a side effect it may write a new width and height into the view's layout
        // params.
        int itemWidth = view.getLayoutParams().width;
        int itemHeight = view.getLayoutParams().height;

        int screenWidth;
        if (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels) {
            screenWidth = context.getResources().getDisplayMetrics().heightPixels;
        } else {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }

        int itemSize = screenWidth - itemWidth * spanCount;
        // Negative sizes are MATCH_PARENT or WRAP_CONTENT, which have no pixel width to subtract,
        // so the item is given the square getItemSize instead.
        if (itemHeight < 0 || itemWidth < 0) {
            view.getLayoutParams().width = getItemSize();
            view.getLayoutParams().height = getItemSize();
            itemSize = screenWidth - view.getLayoutParams().width * spanCount;
        } else if (includeEdge) {
            // With edges included, if the leftover is no larger than the inner gaps alone need,
            // items are resized to getItemSize and the leftover is recomputed.
            if (itemSize <= (spanCount - 1) * spacing) {
                view.getLayoutParams().width = getItemSize();
                view.getLayoutParams().height = getItemSize();
                itemSize = screenWidth - view.getLayoutParams().width * spanCount;
            }
        }
        return itemSize;
    }

    /**
     * Assigned at the start of each getItemOffsets call and read by computeItemSize and
     * getItemSize.
     */
    int spanCount = 0;

    private int getSpanCount(RecyclerView parent) {
        // Stays -1 for any layout manager other than the two grid types.
        int count = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            count = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            count = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return count;
    }


    /**
     * True when pos is in column 0, for GridLayoutManager or a vertical
     * StaggeredGridLayoutManager; the modulo assumes each item takes one span.
     */
    private boolean isFirstColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (pos % spanCount == 0) return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos % spanCount == 0)
                    return true;
            }
        }
        return false;
    }

    /**
     * Only GridLayoutManager positions below spanCount count as the first row.
     */
    private boolean isFirstRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int currentLine = (pos / spanCount) + 1;
            if (currentLine == 1) return true;
        }
        return false;
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // childCount is the adapter item count, so lineCount is the ceiling of items over
            // spans. With 7 items and 3 spans, lineCount is 3, and position 6 gives 6 / 3 + 1 = 3,
            // the last row.
            int lineCount = childCount % spanCount != 0 ? childCount / spanCount + 1 : childCount / spanCount;
            // 如果是最后一行，则不需要绘制底部
            return lineCount == pos / spanCount + 1;
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);

        // The layout position, not the adapter position, decides column and row.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();// item position
        spanCount = getSpanCount(parent);// 获取列数
        int childCount = parent.getAdapter().getItemCount();// 总个数
        int itemSize = computeItemSize(view);

        int realInsetL = includeEdge ? spacing : 0;
        int spanCount2 = spanCount;
        int itemPerWidth = itemSize / spanCount2;
        // With one span there is only column 0, so no spacing between columns is needed.
        int realSpaceX = spanCount2 != 1 ? (itemSize - realInsetL * 2) / (spanCount2 - 1) : 0;
        int realInsetT = 0;
        // The bottom inset is spacing, except on the last row when includeBottomEdge is false.
        int realInsetB = includeBottomEdge || !isLastRow(parent, position, spanCount, childCount) ? spacing : 0;
        int currentColumn = (position % spanCount2);

        // Each column shifts its left inset by the gap minus the per-item share. Left plus right
        // always equals itemPerWidth, so every item gives up the same width. Example: itemSize
        // 180, spacing 20, includeEdge, 3 spans gives itemPerWidth 60 and realSpaceX 70. Columns
        // get (L 20, R 40), (30, 30) and (40, 20), so each inner gap is 40 + 30 = 70.
        realInsetL = realInsetL + (realSpaceX - itemPerWidth) * currentColumn;
        int realInsetR = itemPerWidth - realInsetL;

        if (topSpacing > 0 && isFirstRow(parent, position, spanCount, childCount)) {
            realInsetT = topSpacing;
        }

        outRect.set(realInsetL, realInsetT, realInsetR, realInsetB);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // ItemDecoration.onDraw runs before the item views draw, so the strips end up beneath
        // them.
        drawSpacing(c, parent);
    }
}
