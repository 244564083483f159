/*
 * Implements GuideComponent with fixed values (position 4, offsets 0 and -44, radius 48), shared
 * with CalendarGuideItem and ClockInGuideItem; only the layout differs.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class SettingGuideItem implements GuideComponent {
    @Override
    public int getPosition() {
        return 4;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        // Every call inflates a new view; the null root leaves it parentless.
        return inflater.inflate(R.layout.component_setting,null);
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
