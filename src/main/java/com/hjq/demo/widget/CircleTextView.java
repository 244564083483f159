/*
 * Draws a filled circle behind the text, with an optional border ring, and keeps the view square.
 * The constructor reads the border width and both colours, centres the text and adds 5dp of
 * padding on every side. onMeasure then grows the shorter side to match the longer one. onDraw
 * paints the circles first, and the superclass draws the text on top of them.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.demo.R;

/**
 * 圆形背景TextView
 */

public class CircleTextView extends AppCompatTextView {

    private int radius;
    private int fillColor;
    private int borderWidth;
    private int borderColor;

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleTextView);
        // Both colours default to opaque white.
        borderWidth = ta.getDimensionPixelSize(R.styleable.CircleTextView_ctv_borderWidth, 0);
        borderColor = ta.getColor(R.styleable.CircleTextView_ctv_borderColor, 0xffffffff);
        fillColor = ta.getColor(R.styleable.CircleTextView_ctv_fillColor, 0xffffffff);
        ta.recycle();
        setGravity(Gravity.CENTER);
        setPadding(ConvertUtils.dp2px(5f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(5f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the width; because onMeasure makes the view square, this is also half
        // the height.
        radius = Math.min(getWidth(), getWidth()) / 2;
        // The border is drawn as a full disc in borderColor, and the fill disc drawn next is
        // borderWidth smaller, so only a ring of border stays visible. Example: width 60 and
        // border 3 give a border disc of radius 30 and a fill of radius 27.
        if (borderWidth > 0) {
            Paint borderPaint = new Paint();
            borderPaint.setColor(borderColor);
            canvas.drawCircle(getWidth() / 2, getWidth() / 2, radius, borderPaint);
        }
        Paint paint = new Paint();
        paint.setColor(fillColor);
        canvas.drawCircle(getWidth() / 2, getWidth() / 2, radius - borderWidth, paint);
        // The superclass runs last so that the text sits above both circles.
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // The larger measured side becomes both dimensions, so 80x40 becomes 80x80 and the circle
        // covers the text's longest side.
        int newMeasureSpec = Math.max(measuredWidth, measuredHeight);
        setMeasuredDimension(newMeasureSpec, newMeasureSpec);
    }
}
