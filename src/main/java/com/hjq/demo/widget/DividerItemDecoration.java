/*
 * Reserves space after every RecyclerView item and paints the divider into it. getItemOffsets and
 * onDraw branch on the same orientation field, so the space each item gets matches the size of the
 * line drawn there. onDraw runs before the children are drawn, so the line sits beneath the items.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;

/**
 * Draws a drawable between list items: HORIZONTAL (0) draws horizontal lines under each item of
 * a vertical list, VERTICAL (1) draws vertical lines right of each item of a horizontal list. The
 * line takes the drawable's intrinsic height (or width).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;

    /** With the app's standard divider, rv_divider. */
    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, R.drawable.rv_divider);
    }

    public DividerItemDecoration(Context context, int orientation, @DrawableRes int drawableId) {
        this.divider = ContextCompat.getDrawable(context, drawableId);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than HORIZONTAL gets vertical lines, not only VERTICAL (1).
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // The offset is added to every item, including the last one, so the list also ends
            // with one divider's worth of space.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so items scrolled off screen cost nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Adding the margin and translationY keeps the line just below the item as the
                // item moves during add or remove animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // The line spans the parent's width between its paddings, not the child's width.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }
}
