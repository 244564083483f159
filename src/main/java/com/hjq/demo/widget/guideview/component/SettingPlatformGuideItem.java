/*
 * Implements GuideComponent with fixed values (position 2, offsets -20 and 40, radius 48);
 * RecordListCommissionGuideItem returns the same position and offsets with radius 16.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class SettingPlatformGuideItem implements GuideComponent {
    @Override
    public int getPosition() {
        return 2;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        // Inflating against a null root returns a new, parentless view each call.
        return inflater.inflate(R.layout.component_version40_setting_platform,null);
    }
    @Override
    public int getOffsetX() {
        return -20;
    }
    @Override
    public int getOffsetY() {
        return 40;
    }
    @Override
    public int getRadius() { return 48; }

}
