package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

/**
 * The last step of the brush-book home guide: the hint laid over the record list.
 */
public class ListGuideStep implements GuideComponent {
    @Override
    public int getPosition() {
        return ANCHOR_OVER;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.component_wz_list, null);
    }
    @Override
    public int getOffsetX() {
        return 0;
    }
    @Override
    public int getOffsetY() {
        return 0;
    }
    @Override
    public int getRadius() { return FIT_CENTER; }

}
