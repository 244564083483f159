/*
 * Scales pages down about the edge nearer position 0 as they move away, after onPreTransform has
 * cancelled the scroll offset so every page stays in the same slot.
 */
package com.soldevel.pageview.transform;

import android.view.View;
import android.widget.LinearLayout;

public class ScaleInOutTransformer extends BaseTransformer {

    @Override
    protected void onPreTransform(View view, float position, int orientation) {
        super.onPreTransform(view, position, orientation);
        if (orientation == LinearLayout.HORIZONTAL) {
            final float width = view.getWidth();
            // Width 1000 at position -0.4 shifts the page by +400, undoing its scroll.
            view.setTranslationX(-width * position);
        } else {
            final float height = view.getHeight();
            view.setTranslationY(-height * position);
        }
    }

    @Override
    protected void onTransform(View view, float position, boolean isVertical, int orientation) {
        if (orientation == LinearLayout.HORIZONTAL) {
            // A negative position pins the left edge and a positive one the right edge, so the
            // page shrinks toward its neighbour's side.
            view.setPivotX(position < 0 ? 0 : view.getWidth());
            view.setPivotY(view.getHeight() / 2f);

            // Scale falls linearly with distance: 1 at position 0, 0.6 at ±0.4, 0 at ±1.
            final float scale = position < 0 ? position + 1f : 1f - position;
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else {
            view.setPivotY(position < 0 ? 0 : view.getHeight());
            view.setPivotX(view.getWidth() / 2f);

            final float scale = position < 0 ? position + 1f : 1f - position;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

}
