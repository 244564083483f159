// Stand-in for haibin CalendarView 3.x (com.haibin.calendarview, not served by any registry): a week-day bar over the
// month grid of the MonthView subclass named by the layout attribute month_view. Reads the layout attributes
// month_view, current_month_text_color, other_month_text_color, selected_text_color, current_day_text_color and
// selected_theme_color by name. Today is selected at the start.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public class CalendarView extends FrameLayout {
    OnCalendarSelectListener mCalendarSelectListener;
    Map<String, Calendar> mSchemeDatesMap;
    Calendar mSelectedCalendar;
    int mCurMonthTextColor, mOtherMonthTextColor, mSelectedTextColor, mCurDayTextColor, mSelectedThemeColor;
    int mCalendarItemHeight;
    private final MonthView mMonthView;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mCalendarItemHeight = (int) (56 * density);
        mCurMonthTextColor = color(attrs, "current_month_text_color", 0xFF111111);
        mOtherMonthTextColor = color(attrs, "other_month_text_color", 0xFFe1e1e1);
        mSelectedTextColor = color(attrs, "selected_text_color", 0xFF111111);
        mCurDayTextColor = color(attrs, "current_day_text_color", Color.RED);
        mSelectedThemeColor = color(attrs, "selected_theme_color", 0x50CFCFCF);
        String monthViewClass = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) monthViewClass = attrs.getAttributeValue(i);
        }
        // If month_view is missing or names no MonthView with a Context constructor, this stub
        // throws. The library instead falls back to its own default month view.
        try {
            mMonthView = (MonthView) Class.forName(monthViewClass).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalStateException("CalendarView needs a MonthView class in month_view, got " + monthViewClass, e);
        }
        mMonthView.setup(this);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(0xFF333333);
            weekBar.addView(text, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        column.addView(weekBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * density)));
        column.addView(mMonthView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(column);
        mSelectedCalendar = today();
        mMonthView.setMonth(mSelectedCalendar.getYear(), mSelectedCalendar.getMonth(), mSelectedCalendar);
    }

    /**
     * Only values written on the layout tag are read, matched by bare attribute name. A style or
     * theme gives nothing here, unlike the library, which reads these through its styled
     * attributes.
     */
    private int color(AttributeSet attrs, String name, int defaultColor) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (!name.equals(attrs.getAttributeName(i))) continue;
            int res = attrs.getAttributeResourceValue(i, 0);
            return res != 0 ? getResources().getColor(res) : attrs.getAttributeIntValue(i, defaultColor);
        }
        return defaultColor;
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /** Selects the day, shows its month and tells the listener. */
    void select(Calendar calendar, boolean isClick) {
        Calendar today = today();
        calendar.setCurrentDay(calendar.equals(today));
        calendar.setCurrentMonth(true);
        mSelectedCalendar = calendar;
        mMonthView.setMonth(calendar.getYear(), calendar.getMonth(), today);
        if (mCalendarSelectListener != null) mCalendarSelectListener.onCalendarSelect(calendar, isClick);
    }

    /** Moves by months; selects today in the current month and the first day in others. */
    void turnMonth(int months) {
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.set(mSelectedCalendar.getYear(), mSelectedCalendar.getMonth() - 1, 1);
        month.add(java.util.Calendar.MONTH, months);
        Calendar today = today();
        boolean current = month.get(java.util.Calendar.YEAR) == today.getYear() && month.get(java.util.Calendar.MONTH) + 1 == today.getMonth();
        select(current ? today : day(month.get(java.util.Calendar.YEAR), month.get(java.util.Calendar.MONTH) + 1, 1), false);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    /** Marks the days whose yyyyMMdd keys are in the map; the month view draws them with onDrawScheme. */
    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        mSchemeDatesMap = mSchemeDates;
        mMonthView.invalidate();
    }

    /** Shows and selects the day; this stand-in does not animate, so smoothScroll is not used. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        select(day(year, month, day), false);
    }

    public void scrollToCurrent() {
        select(today(), false);
    }

    /**
     * This stub has no date range, so onCalendarOutOfRange is never called. The library calls it
     * for a day outside the range that was set.
     */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
