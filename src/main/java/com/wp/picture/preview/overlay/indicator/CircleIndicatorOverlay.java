/*
 * Page indicator overlay that places a CircleIndicator at the bottom centre of the preview
 * container. attach creates and adds a new view on each call, and bindPager shows it and links it
 * to the pager. hide and detach do nothing until attach has run.
 */
package com.wp.picture.preview.overlay.indicator;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.wp.picture.preview.overlay.PreviewIndicator;
import com.wp.picture.widget.indicator.CircleIndicator;

public class CircleIndicatorOverlay implements PreviewIndicator {

    private CircleIndicator indicator;

    @Override
    public void hide() {
        if (indicator == null) return;
        indicator.setVisibility(View.GONE);
    }

    @Override
    public void attach(FrameLayout container) {
        // Height 48 and the bottom margin 10 are raw pixels, not dp, so the indicator looks
        // smaller on denser screens.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(WRAP_CONTENT, (int) 48);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        params.bottomMargin = 10;
        indicator = new CircleIndicator(container.getContext());
        indicator.setGravity(Gravity.CENTER_VERTICAL);
        indicator.setLayoutParams(params);
        container.addView(indicator);
    }

    @Override
    public void detach() {
        if (indicator == null) return;

        // The parent is null once the view has been removed, so calling detach twice is harmless.
        ViewGroup parent = (ViewGroup) indicator.getParent();
        if (parent != null) {
            parent.removeView(indicator);
        }
    }

    @Override
    public void bindPager(ViewPager viewPager) {
        // Requires attach first; without it indicator is null and this line throws.
        indicator.setVisibility(View.VISIBLE);
        indicator.setViewPager(viewPager);
    }
}
