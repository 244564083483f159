/*
 * Implements GuideComponent with fixed values (position 3, offsets 40 and 50, radius 16); no other
 * component here returns position 3.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class ShortCutGuideItem implements GuideComponent {
    @Override
    public int getPosition() {
        return 3;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        // A null root returns a new view with no parent every time.
        return inflater.inflate(R.layout.component_short_cut,null);
    }
    @Override
    public int getOffsetX() {
        return 40;
    }
    @Override
    public int getOffsetY() {
        return 50;
    }
    @Override
    public int getRadius() { return 16; }

}
