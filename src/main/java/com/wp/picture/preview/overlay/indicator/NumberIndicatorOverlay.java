/*
 * Page indicator overlay that places a NumberIndicator at the top centre of the preview container.
 * It follows the same attach, bindPager, hide and detach lifecycle as the circle overlay. attach
 * creates a new view on each call, and hide and detach do nothing before attach has run.
 */
package com.wp.picture.preview.overlay.indicator;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.wp.picture.preview.overlay.PreviewIndicator;
import com.wp.picture.banner.NumberIndicator;

public class NumberIndicatorOverlay implements PreviewIndicator {

    private NumberIndicator indicator;

    @Override
    public void hide() {
        if (indicator == null) return;
        indicator.setVisibility(View.GONE);
    }

    @Override
    public void attach(FrameLayout container) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.CENTER;
        // The margin of 30 is raw pixels, not dp.
        params.topMargin = 30;
        indicator = new NumberIndicator(container.getContext());
        indicator.setLayoutParams(params);
        container.addView(indicator);
    }

    @Override
    public void detach() {
        if (indicator == null) return;

        // A view that has already been removed has no parent, so repeated detach calls are no-ops.
        ViewGroup parent = (ViewGroup) indicator.getParent();
        if (parent != null) {
            parent.removeView(indicator);
        }
    }

    @Override
    public void bindPager(ViewPager viewPager) {
        // Needs a prior attach, otherwise indicator is null and this line throws.
        indicator.setVisibility(View.VISIBLE);
        indicator.setViewPager(viewPager);
    }
}
