/*
 * Contract for a page indicator that is added to a container, linked to a ViewPager, hidden, or
 * removed.
 */
package com.wp.picture.preview.overlay;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public interface PreviewIndicator {

    void attach(FrameLayout container);

    void bindPager(ViewPager viewPager);

    void hide();

    void detach();
}
