/*
 * Stacks pages: a page with negative position scrolls off normally, while a page with positive
 * position is shifted back onto the current slot so it is uncovered in place.
 */
package com.soldevel.pageview.transform;

import android.view.View;
import android.widget.LinearLayout;

public class StackTransformer extends BaseTransformer {

    @Override
    protected void onPreTransform(View view, float position, int orientation) {
        super.onPreTransform(view, position, orientation);
    }

    @Override
    protected void onTransform(View view, float position, boolean isVertical, int orientation) {
        if (orientation == LinearLayout.HORIZONTAL) {
            // Width 1000 at position 0.6 gives -600, exactly undoing the scroll.
            view.setTranslationX(position < 0 ? 0f : -view.getWidth() * position);
        } else {
            view.setTranslationY(position < 0 ? 0f : -view.getHeight() * position);
        }
    }

}
