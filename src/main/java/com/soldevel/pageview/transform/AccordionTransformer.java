/*
 * Squeezes a page toward the edge it shares with its neighbour as it moves away from position 0,
 * scaling only along the scroll axis.
 */
package com.soldevel.pageview.transform;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

public class AccordionTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View view, float position, boolean isVertical, int orientation) {
        if (orientation == LinearLayout.HORIZONTAL) {
            ViewCompat.setPivotX(view, position < 0 ? view.getWidth() : 0);
            // Scale is 1 minus the distance, so at position -0.25 the page keeps 75% of its width,
            // pinned at its right edge.
            ViewCompat.setScaleX(view, position < 0 ? 1f + position : 1f - position);
        } else {
            ViewCompat.setPivotY(view, position < 0 ? view.getHeight() : 0);
            ViewCompat.setPivotX(view, view.getWidth());
            ViewCompat.setScaleY(view, position < 0 ? 1f + position : 1f - position);
        }
    }
}
