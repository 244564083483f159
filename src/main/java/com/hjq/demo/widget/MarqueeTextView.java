/*
 * Keeps a single-line TextView scrolling its text as a marquee that repeats without limit, by
 * reporting itself as focused and passing on only focus gains to the superclass.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯效果的TextView
 */

public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMarquee();
    }

    private void initMarquee() {
        //设置为无限循环
        setRepeatCount(-1);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Only focus gain reaches TextView, so losing focus does not stop the marquee.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Likewise only gaining window focus is passed on, keeping the marquee running when the
        // window loses focus.
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    /**
     * 始终视为已获得焦点，使跑马灯持续滚动
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * 设置跑马灯循环次数
     *
     */
    public void setRepeatCount(int repeatCount) {
        // A marquee needs single line text with MARQUEE ellipsize; the focusable flags go with the
        // forced focus above.
        this.setSingleLine();
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.setFocusable(true);
        this.setMarqueeRepeatLimit(repeatCount);//设置跑马灯循环次数
        this.setFocusableInTouchMode(true);
    }
}
