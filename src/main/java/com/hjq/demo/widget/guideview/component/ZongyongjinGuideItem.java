/*
 * Implements GuideComponent with fixed values (position 1, offsets 60 and 0, radius 48); it is the
 * only component here returning position 1 or a zero Y offset.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class ZongyongjinGuideItem implements GuideComponent {
    @Override
    public int getPosition() {
        return 1;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        // A null root returns a freshly inflated view with no parent per call.
        return inflater.inflate(R.layout.component_version40_zongyongjin,null);
    }
    @Override
    public int getOffsetX() {
        return 60;
    }
    @Override
    public int getOffsetY() {
        return 0;
    }
    @Override
    public int getRadius() { return 48; }

}
