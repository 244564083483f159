/*
 * Implements GuideComponent with fixed values (position 5, offsets 0 and 30, radius 32), which
 * differ from SettingPlatformAccountGuideItem only in the sign of the Y offset.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class StatisticalZongyongjinGuideItem implements GuideComponent {
    @Override
    public int getPosition() {
        return 5;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        // Each call inflates a new view; passing a null root leaves it without a parent.
        return inflater.inflate(R.layout.component_version40_wz_statistical_zongyongjin,null);
    }
    @Override
    public int getOffsetX() {
        return 0;
    }
    @Override
    public int getOffsetY() {
        return 30;
    }
    @Override
    public int getRadius() { return 32; }

}
