/*
 * A horizontal LinearLayout that, when given an exact width, narrows one ellipsizing TextView so
 * that all the children fit. It first measures the visible children at their natural widths. If
 * their total width plus margins is more than the width inside the padding, it caps that
 * TextView's maximum width by the excess, and then the normal LinearLayout measure runs.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EllipsizeLayout extends LinearLayout {

    public EllipsizeLayout(Context context) {
        this(context, null);
    }

    public EllipsizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TextView ellipTextView = null;
        boolean flag = false;
        // Other orientations and non-exact widths go straight to the superclass without any
        // change.
        if (getOrientation() == LinearLayout.HORIZONTAL &&
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // 获取所有的子控件
            int childCount = getChildCount();
            // 所有孩子未换行情况下的全部宽度
            int allChildWidth = 0;

            // The loop stops as soon as flag is set, because a second ellipsizing TextView or any
            // weighted child leaves no single view to shrink.
            for (int i = 0; i < childCount && !flag; i++) {
                View child = getChildAt(i);
                if (child == null || child.getVisibility() == View.GONE) {
                    continue;
                }
                if (child instanceof TextView) {
                    TextView textView = (TextView) child;
                    if (textView.getEllipsize() != null) {
                        if (ellipTextView == null) {
                            // 注意，这里需要清除布局中设置的maxWidth等属性
                            textView.setMaxWidth(Integer.MAX_VALUE);
                            ellipTextView = textView;
                        } else {
                            flag = true;
                        }
                    }
                }
                LinearLayout.LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                flag = flag || (layoutParams.weight > 0);
                // Each child is measured as if it had the whole width, which gives its unshrunk
                // width.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                allChildWidth += child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            }
            // Shrinking is also skipped when no ellipsizing TextView was found or when the
            // children have no width at all.
            flag = flag || ellipTextView == null || allChildWidth == 0;
            final int modeSpecSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            if (!flag) {
                if (allChildWidth > modeSpecSize) {
                    // Example: an inner width of 300, children totalling 360 and a TextView
                    // measured at 200 give a max width of 140; a negative result is clamped to 0.
                    int needShrinkWidth = allChildWidth - modeSpecSize;
                    int shinkedMaxWdith = ellipTextView.getMeasuredWidth() - needShrinkWidth;
                    if (shinkedMaxWdith < 0) {
                        shinkedMaxWdith = 0;
                    }
                    ellipTextView.setMaxWidth(shinkedMaxWdith);
                }
            }
        }
        // The superclass then measures again, this time with the new max width in place.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
