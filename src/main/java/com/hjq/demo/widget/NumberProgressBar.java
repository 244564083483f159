/*
 * Draws a track made of three parts: a reached line, the percentage text, and an unreached line.
 * setProgress clamps the value and asks for a redraw. onMeasure takes the width from the parent
 * and bases the height on one line of text plus vertical padding. onDraw moves the text along the
 * track in proportion to progress.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hjq.demo.R;

/**
 * A thin progress bar with the percentage written at the end of the reached part.
 */
public class NumberProgressBar extends View {

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        reachedPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        reachedPaint.setStrokeWidth(2 * density);
        unreachedPaint.setColor(Color.LTGRAY);
        unreachedPaint.setStrokeWidth(2 * density);
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // Text size uses scaledDensity, so it follows the user's font scale, while the line widths
        // use density only.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped rather than rejected: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        // A quarter of the text width is left blank on each side of the text.
        float gap = textWidth / 4;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float textStart = left + (right - left - textWidth - 2 * gap) * progress / 100f;
        // At 0 % the reached line would have zero length, so it is not drawn.
        if (progress > 0) {
            canvas.drawLine(left, centerY, textStart, centerY, reachedPaint);
        }
        // Offsetting by the mean of ascent and descent centres the glyphs vertically on the line
        // instead of placing the baseline there.
        canvas.drawText(text, textStart + gap, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        canvas.drawLine(textStart + textWidth + 2 * gap, centerY, right, centerY, unreachedPaint);
    }
}
