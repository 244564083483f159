/*
 * Reports through a listener when scrolling reaches the bottom or comes back to the top, and can
 * animate its own scroll from top to bottom. start() posts its work so that the child has already
 * been measured. Its animation moves scrollY through onScrollChanged, which then reports the end.
 */
package com.yj.zbsdk.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that tells when it reaches its end or its start, and can scroll itself down to
 * the end (start).
 */
public class CustomScrollView extends ScrollView {

    private OnScrollChangeListener listener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    /** Scrolls slowly from the top to the end. */
    public void start() {
        post(() -> {
            // For example, a 1200 px child in an 800 px view gives 400. A shorter child gives 0,
            // which is reported as the end at once.
            int range = getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getHeight() - getHeight());
            if (range == 0) {
                if (listener != null) {
                    listener.onScrollToEnd();
                }
                return;
            }
            ObjectAnimator.ofInt(this, "scrollY", 0, range).setDuration(1500).start();
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null || getChildCount() == 0) {
            return;
        }
        // The old position must be above the bottom, so the end fires once on crossing it and not
        // on every later change while there.
        if (t + getHeight() >= getChildAt(0).getHeight() && oldt + getHeight() < getChildAt(0).getHeight()) {
            listener.onScrollToEnd();
        } else if (t == 0 && oldt > 0) {
            listener.onScrollToStart();
        }
    }

    public interface OnScrollChangeListener {
        void onScrollToEnd();

        void onScrollToStart();
    }
}
