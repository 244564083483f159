/*
 * Implements GuideComponent with fixed values (position 5, offsets 90 and -25, radius 16); 90 is
 * the largest X offset among these components.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class NovelGuideItem implements GuideComponent {
    @Override
    public int getPosition() {
        return 5;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        // Each call inflates a new view; the null root means it has no parent.
        return inflater.inflate(R.layout.component_version44_novel,null);
    }
    @Override
    public int getOffsetX() {
        return 90;
    }
    @Override
    public int getOffsetY() {
        return -25;
    }
    @Override
    public int getRadius() { return 16; }

}
