/*
 * Turns pages like the outer faces of a cube, each hinged on the edge nearer position 0 and
 * rotated about the scroll axis.
 */
package com.soldevel.pageview.transform;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

public class CubeOutTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View view, float position, boolean isVertical, int orientation) {
        if (orientation == LinearLayout.HORIZONTAL) {
            ViewCompat.setPivotX(view, position < 0f ? view.getWidth() : 0f);
            ViewCompat.setPivotY(view, view.getHeight() * 0.5f);
            // Position 0.5 gives a 45 degree turn; the vertical branch negates the angle because
            // it rotates about X instead.
            ViewCompat.setRotationY(view, 90f * position);
        } else {
            ViewCompat.setPivotY(view, position < 0f ? view.getHeight() : 0f);
            ViewCompat.setPivotX(view, view.getWidth() * 0.5f);
            ViewCompat.setRotationX(view, -90f * position);
        }
    }
}
