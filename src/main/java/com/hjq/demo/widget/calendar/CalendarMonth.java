/*
 * Draws each day cell of a month grid for the com.haibin.calendarview MonthView. The selected day
 * gets a filled circle in the primary color. Today, when not selected, gets a grey disk. Days with
 * a scheme get a small dot near the cell bottom. Every day gets its number in a paint chosen by
 * its state. Circle sizes come from circleRadius, which is set in onPreviewHook from the cell
 * size.
 */
package com.hjq.demo.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.hjq.demo.R;

public class CalendarMonth extends MonthView {

    /**
     * Light grey fill for the disk behind today when it is not selected.
     */
    private Paint currentDayPaint = new Paint();
    private Paint pointPaint = new Paint();
    //用来计算的点的圆心偏移量，为了保持居中
    private int pointOffset;
    //点的半径
    private float pointRadius;


    //用来计算的圆圈的半径，同样也是为了居中
    private int circleRadius;

    public CalendarMonth(Context context) {
        super(context);
        currentDayPaint.setAntiAlias(true);
        currentDayPaint.setStyle(Paint.Style.FILL);
        currentDayPaint.setColor(0xffeaeaea);

        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setTextAlign(Paint.Align.CENTER);
        pointPaint.setColor(getResources().getColor(R.color.textCalendarPoint));
        // dp2px rounds to the nearest pixel. At density 3, 3 dp gives 9 px, and 2.5 dp gives 7.5 +
        // 0.5 = 8 px.
        pointOffset = dp2px(getContext(), 3);
        pointRadius = dp2px(context, 2.5f);

        mSelectedPaint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    private static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * circleRadius is only set here and is 0 before this runs. Example: a 150 x 120 cell gives min
     * 120, then 120 / 7 = 17 by integer division, times 2 = 34.
     */
    @Override
    protected void onPreviewHook() {
        final int sWidth = mItemWidth;
        final int sHeight = mItemHeight;
        final int sSize = Math.min(sWidth, sHeight);
        circleRadius = sSize / 7 * 2;

    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        final int cx = x + mItemWidth / 2;
        // Dot centre is 2 * pointOffset, that is 6 dp, above y + mItemHeight.
        final int cy = y + mItemHeight - pointOffset * 2;

        canvas.drawCircle(cx, cy, pointRadius, pointPaint);

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The selection circle is centered in the cell, with the same radius as today's grey disk.
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, circleRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final int cx = x + mItemWidth / 2;//中点x
        final int cy = y + mItemHeight / 2;//中点y
        final float baselineY = mTextBaseLine + y;//基线
        // The disk is drawn before the text so the number lands on top. A selected today skips the
        // disk.
        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, cy, circleRadius, currentDayPaint);
        }
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else {
            // Paint priority is today first, then days of the shown month, then days from
            // neighbouring months.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
