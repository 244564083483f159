/*
 * Implements GuideComponent with fixed values (position 2, offsets -20 and 40, radius 16);
 * SettingPlatformGuideItem returns the same position and offsets with radius 48.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class RecordListCommissionGuideItem implements GuideComponent {
    @Override
    public int getPosition() {
        return 2;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        // A null root yields a new view without a parent on each call.
        return inflater.inflate(R.layout.component_version40_wz_record_list_commission,null);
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
    public int getRadius() { return 16; }

}
