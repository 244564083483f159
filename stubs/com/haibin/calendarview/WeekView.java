// Stand-in for haibin CalendarView 3.x (not served by any registry): the drawing hooks of a one-week row. This
// stand-in's CalendarView shows only the month grid (there is no CalendarLayout to fold it to one week), so it
// never creates week views.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
