package com.hjq.demo.calendar;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.haibin.calendarview.CalendarView;
import com.hjq.demo.AppDriver;

import java.util.Calendar;

/** Steps on the calendar screens, done the way a user does them. */
final class CalendarSteps {

    /** Taps the cell of that day of the shown month (a Sunday-first six-week grid). */
    static void tapDay(CalendarView calendarView, int year, int month, int day) {
        View monthView = ((ViewGroup) calendarView.getChildAt(0)).getChildAt(1);
        Calendar first = Calendar.getInstance();
        first.set(year, month - 1, 1);
        int index = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        float cellWidth = monthView.getWidth() / 7f;
        float cellHeight = monthView.getHeight() / 6f;
        if (cellWidth == 0) {
            throw new AssertionError("the month grid is not laid out");
        }
        float x = (index % 7 + 0.5f) * cellWidth;
        float y = (index / 7 + 0.5f) * cellHeight;
        long now = SystemClock.uptimeMillis();
        monthView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        monthView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.settle(300);
    }
}
