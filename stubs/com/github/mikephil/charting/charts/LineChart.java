// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served by any registry): lines with points over an x
// axis of labels, filled areas, and a highlight with the marker. It neither scrolls nor zooms. The y axes only carry
// the value range: every caller switches them off, so this stand-in draws no y-axis labels or lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends Chart<LineData> implements LineDataProvider {
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mHighlightPerDragEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** This stand-in never fills the area behind the lines. */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** This stand-in shows all values at once and never pans. */
    public void setDragEnabled(boolean enabled) {
    }

    /** This stand-in shows all values at once and never zooms. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** This stand-in shows all values at once and never zooms. */
    public void setPinchZoom(boolean enabled) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchEnabled && mData != null && mHighlightPerDragEnabled && event.getAction() == MotionEvent.ACTION_MOVE) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            highlightValues(h == null ? null : new Highlight[]{h});
            return true;
        }
        return super.onTouchEvent(event);
    }

    private float px(float x) {
        return mContentRect.left + (x - mXAxis.mAxisMinimum) / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum) * mContentRect.width();
    }

    private float py(float y) {
        return mContentRect.bottom - (y - mAxisLeft.mAxisMinimum) / (mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum) * mContentRect.height();
    }

    /** Sets the axis ranges from the data and the content area from the view size, offsets and labels. */
    private void prepare() {
        boolean empty = mData.getEntryCount() == 0;
        float xMin = empty ? 0 : mData.getXMin(), xMax = empty ? 1 : mData.getXMax();
        // With only one x value, the library widens the axis by 1 on each side. This stub widens
        // it by 0.5, so an x of 3 gives a range of 2.5 to 3.5 rather than 2 to 4.
        if (xMin == xMax) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        mXAxis.mAxisMinimum = xMin;
        mXAxis.mAxisMaximum = xMax;
        float yMin = empty ? 0 : mData.getYMin(), yMax = empty ? 1 : mData.getYMax();
        if (yMin == yMax) {
            yMin -= 1;
            yMax += 1;
        }
        float space = (yMax - yMin) * 0.1f;
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            axis.mAxisMinimum = yMin - space;
            axis.mAxisMaximum = yMax + space;
        }
        float min = Utils.convertDpToPixel(15), label = Utils.convertDpToPixel(10) * 1.2f + Utils.convertDpToPixel(5);
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mContentRect.set(mExtraLeftOffset + min, mExtraTopOffset + min + (mXAxis.isEnabled() && !xBottom ? label : 0),
                getWidth() - mExtraRightOffset - min, getHeight() - mExtraBottomOffset - min - (mXAxis.isEnabled() && xBottom ? label : 0));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        drawXAxis(canvas);
        for (int i = 0; i < mData.getDataSetCount(); i++) drawDataSet(canvas, (LineDataSet) mData.getDataSetByIndex(i));
        drawHighlights(canvas);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? mContentRect.bottom : mContentRect.top, gap = Utils.convertDpToPixel(5);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(1));
        mPaint.setTextSize(Utils.convertDpToPixel(10));
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (float v : mXAxis.getLabelValues()) {
            if (mXAxis.isDrawGridLinesEnabled()) canvas.drawLine(px(v), mContentRect.top, px(v), mContentRect.bottom, linePaint());
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            canvas.drawText(mXAxis.getFormattedLabel(v), px(v), bottom ? lineY + gap + mPaint.getTextSize() : lineY - gap, mPaint);
        }
        if (mXAxis.isDrawAxisLineEnabled()) canvas.drawLine(mContentRect.left, lineY, mContentRect.right, lineY, linePaint());
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private Paint linePaint() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
        return mPaint;
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) return;
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                line.moveTo(px(e.getX()), py(e.getY()));
                continue;
            }
            Entry prev = set.getEntryForIndex(i - 1);
            float x0 = px(prev.getX()), y0 = py(prev.getY()), x = px(e.getX()), y = py(e.getY());
            if (set.getMode() == LineDataSet.Mode.LINEAR) {
                line.lineTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                line.lineTo(x, y0);
                line.lineTo(x, y);
            } else {
                // Both bezier modes are drawn like the library's HORIZONTAL_BEZIER, with control
                // points at the middle x. The library's CUBIC_BEZIER curve, which is shaped by the
                // set's cubic intensity and the neighbouring points, is not drawn here.
                line.cubicTo((x0 + x) / 2, y0, (x0 + x) / 2, y, x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            float fillY = py(set.getFillFormatter() != null ? set.getFillFormatter().getFillLinePosition(set, this) : mAxisLeft.mAxisMinimum);
            Path fill = new Path(line);
            fill.lineTo(px(set.getEntryForIndex(count - 1).getX()), fillY);
            fill.lineTo(px(set.getEntryForIndex(0).getX()), fillY);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int saveId = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContentRect.left, (int) mContentRect.top, (int) mContentRect.right, (int) mContentRect.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(saveId);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xFFFFFF));
                canvas.drawPath(fill, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(set.getLineWidth());
        // This stub uses only the set's first colour; the library gives each segment its own
        // colour when the set has more than one.
        mPaint.setColor(set.getColor(0));
        canvas.drawPath(line, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX()), y = py(e.getY());
            if (set.isDrawCirclesEnabled()) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius(), mPaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    // The hole is always white here; the library paints it with the set's circle
                    // hole colour, which is white only by default.
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, set.getCircleHoleRadius(), mPaint);
                }
            }
            // The library draws values only while the chart holds fewer entries than its max
            // visible count, 100 by default; this stub draws them at any count.
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(set.getValueTextSize());
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), x, y - set.getCircleRadius() - Utils.convertDpToPixel(4), mPaint);
                mPaint.setTextAlign(Paint.Align.LEFT);
            }
            if (set.isDrawIconsEnabled() && e.getIcon() != null) {
                Drawable icon = e.getIcon();
                int cx = (int) (x + Utils.convertDpToPixel(set.getIconsOffset().x)), cy = (int) (y + Utils.convertDpToPixel(set.getIconsOffset().y));
                icon.setBounds(cx - icon.getIntrinsicWidth() / 2, cy - icon.getIntrinsicHeight() / 2, cx + icon.getIntrinsicWidth() / 2, cy + icon.getIntrinsicHeight() / 2);
                icon.draw(canvas);
            }
        }
    }

    /** The entry of the set whose x is nearest to x, or null when the set is empty. */
    private static Entry nearest(ILineDataSet set, float x) {
        Entry best = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) best = e;
        }
        return best;
    }

    private void drawHighlights(Canvas canvas) {
        if (mIndicesToHighlight == null) return;
        for (Highlight h : mIndicesToHighlight) {
            LineDataSet set = (LineDataSet) mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = set == null ? null : nearest(set, h.getX());
            if (e == null) continue;
            float x = px(e.getX()), y = py(e.getY());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getHighlightLineWidth());
            mPaint.setColor(set.getHighLightColor());
            // The library draws each of these two lines only if the set's vertical or horizontal
            // highlight indicator is enabled; this stub always draws both.
            canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
            canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
            drawMarker(canvas, e, new Highlight(e.getX(), e.getY(), h.getDataSetIndex()), x, y);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mXAxis.mAxisMaximum == mXAxis.mAxisMinimum) return null;
        float value = mXAxis.mAxisMinimum + (x - mContentRect.left) / mContentRect.width() * (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum);
        // The library looks across all data sets for the value closest to the touch in both x and
        // y, within a maximum distance. This stub takes the entry nearest in x from the first set
        // that has entries, whatever the touch's y.
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            Entry e = nearest(mData.getDataSetByIndex(i), value);
            if (e != null) return new Highlight(e.getX(), e.getY(), i);
        }
        return null;
    }
}
