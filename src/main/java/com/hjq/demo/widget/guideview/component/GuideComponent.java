/*
 * Puts the inflated hint over the target, centred both ways with no offset; inflated without a
 * parent, its root layout params are dropped and show gives it wrap-content ones.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;

/**
 * The hint laid over the asset list in the asset management guide.
 */
public class GuideComponent implements com.hjq.demo.widget.guideview.GuideComponent {
    @Override
    public int getPosition() {
        return ANCHOR_OVER;
    }
    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.component_asset_control, null);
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
