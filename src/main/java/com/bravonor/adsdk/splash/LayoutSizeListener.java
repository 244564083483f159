/*
 * Acts once on the first global layout pass: it unregisters itself, then stores the container's
 * measured width and height in GlobalConstants.KJ_API_WIDTH and KJ_API_HEIGHT, so later layouts
 * leave those values unchanged.
 */
package com.bravonor.adsdk.splash;

import android.view.ViewTreeObserver;

import com.bravonor.adsdk.global.GlobalConstants;

class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BitmapTarget target;

    LayoutSizeListener(BitmapTarget target) {
        super();
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        this.target.listener.owner.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        GlobalConstants.KJ_API_WIDTH = this.target.listener.owner.container.getMeasuredWidth();
        GlobalConstants.KJ_API_HEIGHT = this.target.listener.owner.container.getMeasuredHeight();
    }
}
