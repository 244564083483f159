/*
 * Callbacks a pager sends to page indicators: selection, a current/total change with its item, and
 * scroll progress.
 */
package com.wp.picture.banner.core;

public interface PageChangeListener {
    public void onPageSelected(int index);

    public void onPageChanged(int current, int total, Object data);

    public void onPageScrollStateChanged(int state);

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
