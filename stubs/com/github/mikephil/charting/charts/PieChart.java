// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served by any registry): slices of one data set around
// a hole with center text; a tapped slice moves out.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws one pie data set starting from a fixed angle of 270 degrees. MPAndroidChart's PieChart
 * instead starts from its rotation angle, which the user can change by dragging because rotation
 * is enabled by default. This stub has no rotation at all.
 */
public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawEntryLabels = true;
    private final RectF mCircleBox = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /** In percent of the radius; the half-transparent ring around the hole. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    private float total(PieDataSet set) {
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getValue());
        return total;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = (PieDataSet) mData.getDataSet();
        float left = mExtraLeftOffset, top = mExtraTopOffset, right = getWidth() - mExtraRightOffset, bottom = getHeight() - mExtraBottomOffset;
        float radius = Math.min(right - left, bottom - top) / 2 - set.getSelectionShift(), cx = (left + right) / 2, cy = (top + bottom) / 2;
        if (radius <= 0) return;
        mCircleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = total(set), angle = 270f, space = (float) Math.toDegrees(set.getSliceSpace() / radius);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            float shift = isHighlighted(i) ? set.getSelectionShift() : 0, mid = (float) Math.toRadians(angle + sweep / 2);
            RectF box = new RectF(mCircleBox);
            box.offset((float) Math.cos(mid) * shift, (float) Math.sin(mid) * shift);
            mPaint.setColor(set.getColor(i));
            if (sweep > space) canvas.drawArc(box, angle + space / 2, sweep - space, true, mPaint);
            angle += sweep;
        }
        if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
            mPaint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mPaint);
        }
        if (mHoleRadiusPercent > 0) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mPaint);
        }
        drawLabels(canvas, set, total, radius, cx, cy);
        if (mCenterText != null && mCenterText.length() > 0) {
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(Utils.convertDpToPixel(12f));
            int width = (int) Math.max(1, radius * Math.max(mHoleRadiusPercent, 50f) / 100f * 2 * 0.9f);
            StaticLayout layout = StaticLayout.Builder.obtain(mCenterText, 0, mCenterText.length(), paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            int saveId = canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restoreToCount(saveId);
        }
    }

    /** Entry labels, values and icons at the middle of each slice. */
    private void drawLabels(Canvas canvas, PieDataSet set, float total, float radius, float cx, float cy) {
        float angle = 270f, at = mHoleRadiusPercent > 0 ? radius * (1 + mHoleRadiusPercent / 100f) / 2 : radius * 0.7f;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f, mid = (float) Math.toRadians(angle + sweep / 2);
            float x = cx + (float) Math.cos(mid) * at, y = cy + (float) Math.sin(mid) * at;
            if (mDrawEntryLabels && e.getLabel() != null) {
                mPaint.setColor(Color.WHITE);
                mPaint.setTextSize(Utils.convertDpToPixel(13f));
                canvas.drawText(e.getLabel(), x, y, mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(set.getValueTextSize());
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getValue()), x, y + mPaint.getTextSize(), mPaint);
            }
            if (set.isDrawIconsEnabled() && e.getIcon() != null) {
                Drawable icon = e.getIcon();
                int ix = (int) (x + Utils.convertDpToPixel(set.getIconsOffset().x)), iy = (int) (y + Utils.convertDpToPixel(set.getIconsOffset().y));
                icon.setBounds(ix - icon.getIntrinsicWidth() / 2, iy - icon.getIntrinsicHeight() / 2, ix + icon.getIntrinsicWidth() / 2, iy + icon.getIntrinsicHeight() / 2);
                icon.draw(canvas);
            }
            angle += sweep;
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private boolean isHighlighted(int index) {
        if (mIndicesToHighlight == null) return false;
        for (Highlight h : mIndicesToHighlight) if ((int) h.getX() == index) return true;
        return false;
    }

    /** The slice under the point; its x is the slice index. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = (PieDataSet) mData.getDataSet();
        float dx = x - mCircleBox.centerX(), dy = y - mCircleBox.centerY(), total = total(set);
        if (Math.hypot(dx, dy) > mCircleBox.width() / 2 || total <= 0) return null;
        float angle = ((float) Math.toDegrees(Math.atan2(dy, dx)) - 270f + 720f) % 360f, start = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (angle < start) return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
        }
        return null;
    }
}
