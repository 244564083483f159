// Stand-in for haibin CalendarView 3.x (not served by any registry): a six-week grid of one month, Sunday first. The
// subclass draws each cell (selection, scheme mark, text); a tap selects the day, a horizontal swipe turns the month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;

public abstract class MonthView extends BaseView {
    private float mDownX, mDownY;

    public MonthView(Context context) {
        super(context);
    }

    /** Fills the 42 cells for the given month (1 to 12). */
    void setMonth(int year, int month, Calendar today) {
        mItems = new ArrayList<>();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(year, month - 1, 1);
        day.add(java.util.Calendar.DAY_OF_MONTH, 1 - day.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            Calendar calendar = new Calendar();
            calendar.setYear(day.get(java.util.Calendar.YEAR));
            calendar.setMonth(day.get(java.util.Calendar.MONTH) + 1);
            calendar.setDay(day.get(java.util.Calendar.DAY_OF_MONTH));
            calendar.setCurrentMonth(calendar.getMonth() == month);
            calendar.setCurrentDay(calendar.equals(today));
            mItems.add(calendar);
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItemHeight * 6);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = w / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems == null) return;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth, y = (i / 7) * mItemHeight;
            boolean isSelected = calendar.equals(mDelegate.mSelectedCalendar);
            boolean hasScheme = mDelegate.mSchemeDatesMap != null && mDelegate.mSchemeDatesMap.containsKey(calendar.toString());
            if (hasScheme) {
                if (!isSelected || onDrawSelected(canvas, calendar, x, y, true)) onDrawScheme(canvas, calendar, x, y);
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && mItems != null && mItemWidth > 0) {
            float dx = event.getX() - mDownX;
            // In this stub, a swipe wider than a quarter of the view turns the month at once when
            // the finger lifts. The library pages months with an animated pager.
            if (Math.abs(dx) > getWidth() / 4f && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                mDelegate.turnMonth(dx < 0 ? 1 : -1);
            } else {
                int col = Math.min(6, (int) (event.getX() / mItemWidth)), row = Math.min(5, (int) (event.getY() / mItemHeight));
                mDelegate.select(mItems.get(row * 7 + col), true);
                performClick();
            }
        }
        return true;
    }

    /** Draws the selection of the cell at x, y; returning true lets the scheme mark be drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
