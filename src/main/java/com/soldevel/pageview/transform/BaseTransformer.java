package com.soldevel.pageview.transform;

import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Page transformer for a ViewPager or a ViewPager2. Each page is first reset to its untransformed
 * state (onPreTransform), then transformed for its position (-1 one page left or up, 0 centred, 1
 * one page right or down), then onPostTransform runs. The orientation is the pager's:
 * LinearLayout.HORIZONTAL, or VERTICAL for a vertical ViewPager2.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer, ViewPager2.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        int orientation = LinearLayout.HORIZONTAL;
        ViewParent parent = page.getParent();
        if (parent instanceof RecyclerView && ((RecyclerView) parent).getLayoutManager() instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) ((RecyclerView) parent).getLayoutManager()).getOrientation();
        }
        onPreTransform(page, position, orientation);
        onTransform(page, position, orientation == LinearLayout.VERTICAL, orientation);
        onPostTransform(page, position, orientation);
    }

    protected abstract void onTransform(View view, float position, boolean isVertical, int orientation);

    protected void onPreTransform(View view, float position, int orientation) {
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
        view.setRotationX(0);
        view.setRotationY(0);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setAlpha(1);
    }

    protected void onPostTransform(View view, float position, int orientation) {
    }
}
