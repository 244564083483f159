/*
 * Caps a RecyclerView's height at a maxHeight attribute by measuring with an at-most limit of that
 * size instead of the parent's height spec.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;

/**
 * 限制最大高度的 RecyclerView
 */

@SuppressWarnings("unused")
public class MaxHeightRecyclerView extends RecyclerView {
    
    /**
     * Zero or less means no cap; it stays 0 when the view is built from code with only a Context.
     */
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // getLayoutDimension also accepts match_parent and wrap_content, which come back negative
        // and so leave the cap off.
        maxHeight = a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        final int heightSpec2;
        // The parent's height spec is replaced entirely, so the parent's own limit is not taken
        // into account while a cap is set.
        if(maxHeight > 0) {
            heightSpec2 = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        } else {
            heightSpec2 = heightSpec;
        }
        super.onMeasure(widthSpec, heightSpec2);
    }
}
