/*
 * Gives a depth effect: a page at or before position 0 is reset to full size with no offset, while
 * a page between 0 and 1 fades and shrinks toward MIN_SCALE and is shifted back against its scroll
 * so it seems to recede in place.
 */
package com.soldevel.pageview.transform;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

public class DepthPageTransformer extends BaseTransformer {
    /**
     * Smallest scale, reached at position 1.
     */
    private static final float MIN_SCALE = 0.75f;

    @Override
    protected void onTransform(View view, float position, boolean isVertical, int orientation) {
        if (orientation == LinearLayout.HORIZONTAL) {
            // Resetting here clears scale and translation that the other branch may have set on
            // this same view in an earlier frame.
            if (position <= 0) {
                ViewCompat.setTranslationX(view, 0);
                ViewCompat.setScaleX(view, 1);
                ViewCompat.setScaleY(view, 1);
            } else if (position <= 1) {
                // Linear from 1 at position 0 down to MIN_SCALE at 1: position 0.5 gives 0.75 +
                // 0.25 * 0.5 = 0.875.
                final float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                ViewCompat.setAlpha(view, 1 - position);
                ViewCompat.setPivotY(view, view.getHeight() * 0.5f);
                // Cancels the scroll offset, e.g. width 1000 at position 0.4 gives -400, so the
                // page shrinks where it stands.
                ViewCompat.setTranslationX(view, view.getWidth() * -position);
                ViewCompat.setScaleX(view, scaleFactor);
                ViewCompat.setScaleY(view, scaleFactor);
            }
        } else {
            if (position <= 0) {
                ViewCompat.setTranslationY(view, 0);
                ViewCompat.setScaleX(view, 1);
                ViewCompat.setScaleY(view, 1);
            } else if (position <= 1) {
                final float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                ViewCompat.setAlpha(view, 1 - position);
                ViewCompat.setPivotX(view, view.getWidth() * 0.5f);
                ViewCompat.setTranslationY(view, view.getHeight() * -position);
                ViewCompat.setScaleX(view, scaleFactor);
                ViewCompat.setScaleY(view, scaleFactor);
            }
        }
    }
}
