/*
 * Draws round progress behind the view's own text. onDraw derives a rectangle from the view size
 * and outline width, fills part of it with progressPaint according to progress and fill type, and
 * then strokes the outline. TextView draws the centred text last, so it sits on top. Every setter
 * stores its value and invalidates, so the next draw reflects it.
 */
package com.wp.picture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Round progress (0 to 100) drawn as a filled pie inside an outline, with the view's text centred
 * on top. Fill type 0 grows a slice clockwise from twelve o'clock; any other type grows a disc from
 * the centre.
 */
public class ProgressPieView extends TextView {
    public static final int FILL_TYPE_RADIAL = 0;

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private int fillType = FILL_TYPE_RADIAL;

    public ProgressPieView(Context context) {
        this(context, null);
    }

    public ProgressPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * Width of the outline in dp.
     */
    public void setStrokeWidth(int widthDp) {
        strokePaint.setStrokeWidth(widthDp * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressFillType(int fillType) {
        this.fillType = fillType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half of a stroke lies outside its path, so insetting by half keeps the outline inside
        // the view; a 4 px stroke insets 2 px on each side.
        float inset = strokePaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (fillType == FILL_TYPE_RADIAL) {
            // The sweep starts at -90 degrees (twelve o'clock), and useCenter makes it a wedge.
            // Progress 25 sweeps 90 degrees, a quarter slice.
            canvas.drawArc(bounds, -90, 360 * progress / 100f, true, progressPaint);
        } else {
            // The radius scales with progress: bounds 100 px wide at progress 50 give a 25 px
            // radius.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2 * progress / 100f, progressPaint);
        }
        canvas.drawOval(bounds, strokePaint);
        super.onDraw(canvas);
    }
}
