/*
 * Flips pages over like a card: onPreTransform cancels each page's scroll offset so all pages
 * share one slot, onTransform spins the page about its centre by up to 180 degrees and makes it
 * transparent past the edge-on point, and onPostTransform keeps visible only pages within half a
 * page of position 0.
 */
package com.soldevel.pageview.transform;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

public class FlipTransformer extends BaseTransformer {

    @Override
    protected void onPreTransform(View view, float position, int orientation) {
        super.onPreTransform(view, position, orientation);
        if (orientation == LinearLayout.HORIZONTAL) {
            final float width = view.getWidth();
            // Width 1000 at position 0.3 shifts the page by -300, back over the slot.
            view.setTranslationX(-width * position);
        } else {
            final float height = view.getHeight();
            view.setTranslationY(-height * position);
        }
    }

    @Override
    protected void onTransform(View view, float position, boolean isVertical, int orientation) {
        // Position 0.5 gives 90 degrees, where the page is edge-on; past that its back would face
        // the viewer, so alpha drops to 0.
        final float rotation = 180f * position;
        if (orientation == LinearLayout.HORIZONTAL) {
            ViewCompat.setAlpha(view, rotation > 90f || rotation < -90f ? 0 : 1);
            ViewCompat.setPivotX(view, view.getWidth() * 0.5f);
            ViewCompat.setPivotY(view, view.getHeight() * 0.5f);
            ViewCompat.setRotationY(view, rotation);
        } else {
            ViewCompat.setAlpha(view, rotation > 90f || rotation < -90f ? 0 : 1);
            ViewCompat.setPivotX(view, view.getWidth() * 0.5f);
            ViewCompat.setPivotY(view, view.getHeight() * 0.5f);
            ViewCompat.setRotationX(view, -rotation);
        }
    }

    @Override
    protected void onPostTransform(View view, float position, int orientation) {
        super.onPostTransform(view, position, orientation);
        // The band is one page wide around 0, so pages stacked in the shared slot do not draw over
        // the one being flipped.
        if (position > -0.5f && position < 0.5f) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

}
