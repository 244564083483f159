/*
 * Implements GuideComponent with fixed values (position 4, offsets -10 and -35, radius 16),
 * identical to CbTwoGuideItem apart from the inflated layout.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class CbGuideItem implements GuideComponent {
    @Override
    public int getPosition() {
        return 4;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        // A null root yields a new, parentless view on every call.
        return inflater.inflate(R.layout.component_cb,null);
    }
    @Override
    public int getOffsetX() {
        return -10;
    }
    @Override
    public int getOffsetY() {
        return -35;
    }
    @Override
    public int getRadius() { return 16; }

}
