/*
 * Shows a row of dots for a ViewPager. setViewPager detaches its listener from any earlier pager
 * and makes one 6 dp dot with 4 dp side margins per page. It then listens for page selections and
 * colours the current dot. select repaints every dot with a fresh drawable each time. The dot
 * count is fixed when setViewPager runs, so pages added later get no dots until it is called
 * again.
 */
package com.wp.picture.widget.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a ViewPager; the current page's dot is white, the others half transparent.
 */
public class CircleIndicator extends LinearLayout {
    /**
     * One listener instance, so it can be removed from the old pager before it is added to a new
     * one.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };
    private ViewPager viewPager;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds the dots for the pager's current page count and follows its page changes.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        removeAllViews();
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        float density = getResources().getDisplayMetrics().density;
        // Rounded to whole pixels: at density 1.5, 6 dp is 9 + 0.5 = 9.5, which truncates to 9.
        int size = (int) (6 * density + 0.5f);
        int margin = (int) (4 * density + 0.5f);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(new View(getContext()), params);
        }
        viewPager.addOnPageChangeListener(pageListener);
        // Colours the dots for the page already shown, since onPageSelected fires only on later
        // changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // White at alpha 0x88, about half opacity. A position outside the dots leaves none of
            // them fully white.
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            getChildAt(i).setBackground(dot);
        }
    }
}
