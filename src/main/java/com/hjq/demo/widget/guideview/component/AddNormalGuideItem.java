/*
 * Implements GuideComponent with fixed values (position 2, offsets 0 and 50, radius 32), identical
 * to AddGuideItem apart from the inflated layout.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class AddNormalGuideItem implements GuideComponent {
    @Override
    public int getPosition() {
        return 2;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        // Passing a null root gives back a fresh view that is not attached to any parent.
        return inflater.inflate(R.layout.component_add_normal,null);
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
    public int getRadius() { return 32; }

}
