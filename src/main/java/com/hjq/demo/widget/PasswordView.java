/*
 * Draws COUNT equal cells outlined by one stroke and puts a dot in the first length cells.
 * setPassWordLength stores the count and redraws. onMeasure asks for a height of one cell width,
 * so the cells are square unless the parent fixes the height.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Six boxes for a payment password; the first {@link #setPassWordLength} boxes show a dot.
 */
public class PasswordView extends View {

    private static final int COUNT = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int length;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.LTGRAY);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        dotPaint.setColor(Color.BLACK);
    }

    public void setPassWordLength(int length) {
        // The length is not clamped: any value of 6 or more fills all six cells, and zero or a
        // negative value fills none.
        this.length = length;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width / COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / COUNT;
        // Insetting the outer rectangle by half the stroke width keeps the whole border inside the
        // view.
        float half = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        for (int i = 0; i < COUNT; i++) {
            if (i > 0) {
                canvas.drawLine(cell * i, 0, cell * i, getHeight(), borderPaint);
            }
            if (i < length) {
                // The radius is an eighth of the cell's shorter side. For width 600 and height
                // 100, a cell is 100 wide and each dot has radius 12.5, centred at 50, 150 and so
                // on.
                canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, Math.min(cell, getHeight()) / 8, dotPaint);
            }
        }
    }
}
