/*
 * Implements GuideComponent with fixed values (position 4, offsets -30 and -40, radius 48); -30 is
 * the most negative X offset among these components.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class RecordChartRebateGuideItem implements GuideComponent {
    @Override
    public int getPosition() {
        return 4;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        // Passing a null root returns a freshly inflated view that is not attached to any parent.
        return inflater.inflate(R.layout.component_version40_wz_record_chart_rebate_redpacket,null);
    }
    @Override
    public int getOffsetX() {
        return -30;
    }
    @Override
    public int getOffsetY() {
        return -40;
    }
    @Override
    public int getRadius() { return 48; }

}
