/*
 * Implements GuideComponent with fixed values (position 4, offsets 60 and -44, radius 48),
 * differing from CalendarGuideItem only in X offset and layout.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class MainSettingGuideItem implements GuideComponent {
    @Override
    public int getPosition() {
        return 4;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        // A null root returns a freshly inflated view with no parent on each call.
        return inflater.inflate(R.layout.component_main_setting,null);
    }
    @Override
    public int getOffsetX() {
        return 60;
    }
    @Override
    public int getOffsetY() {
        return -44;
    }
    @Override
    public int getRadius() { return 48; }

}
