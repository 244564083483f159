/*
 * Implements GuideComponent with fixed values (position 4, offsets 0 and -44, radius 48), shared
 * with ClockInGuideItem and SettingGuideItem; only the layout differs.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class CalendarGuideItem implements GuideComponent {
    @Override
    public int getPosition() {
        return 4;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        // Inflating with a null root returns a new view with no parent each time.
        return inflater.inflate(R.layout.component_calendar,null);
    }
    @Override
    public int getOffsetX() {
        return 0;
    }
    @Override
    public int getOffsetY() {
        return -44;
    }
    @Override
    public int getRadius() { return 48; }

}
