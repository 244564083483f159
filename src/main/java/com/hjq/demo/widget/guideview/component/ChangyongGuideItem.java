/*
 * Implements GuideComponent with fixed values (position 4, offsets 0 and -60, radius 48); no other
 * component here returns this Y offset.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class ChangyongGuideItem implements GuideComponent {
    @Override
    public int getPosition() {
        return 4;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        // Each call inflates a new view; the null root leaves it without a parent.
        return inflater.inflate(R.layout.component_version40_changyong,null);
    }
    @Override
    public int getOffsetX() {
        return 0;
    }
    @Override
    public int getOffsetY() {
        return -60;
    }
    @Override
    public int getRadius() { return 48; }

}
