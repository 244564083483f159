/*
 * Implements GuideComponent with fixed values (position 2, offsets 0 and 50, radius 32), the same
 * as AddNormalGuideItem except for the layout.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class AddGuideItem implements GuideComponent {
    @Override
    public int getPosition() {
        return 2;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        // A null root returns a new view with no parent on every call.
        return inflater.inflate(R.layout.component_add,null);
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
