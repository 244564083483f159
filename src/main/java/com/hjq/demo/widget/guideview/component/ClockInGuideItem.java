/*
 * Implements GuideComponent with fixed values (position 4, offsets 0 and -44, radius 48), shared
 * with CalendarGuideItem and SettingGuideItem; only the layout differs.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class ClockInGuideItem implements GuideComponent {
    @Override
    public int getPosition() {
        return 4;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        // With a null root every call returns a new view that has no parent.
        return inflater.inflate(R.layout.component_clock_in,null);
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
