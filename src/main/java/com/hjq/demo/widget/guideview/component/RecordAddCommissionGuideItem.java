/*
 * Implements GuideComponent with fixed values (position 2, offsets 0 and 50, radius 48), matching
 * AddGuideItem except for radius (48 against 32) and layout.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class RecordAddCommissionGuideItem implements GuideComponent {
    @Override
    public int getPosition() {
        return 2;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        // A null root gives a new view with no parent every time this is called.
        return inflater.inflate(R.layout.component_version40_wz_record_add_commission,null);
    }
    @Override
    public int getOffsetX() {
        return 0;
    }
    @Override
    public int getOffsetY() {
        return 50;
    }
    @Override
    public int getRadius() { return 48; }

}
