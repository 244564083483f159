/*
 * Loading overlay that puts a spinning, indeterminate ProgressBar at the centre of each page's
 * container, keyed by page index in a SparseArray. Both reset and setProgress are empty, so the
 * bar keeps spinning until hide makes it GONE or onFinish removes it from its parent. onFinish
 * leaves the array entry in place.
 */
package com.wp.picture.preview.overlay.progress;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.wp.picture.preview.overlay.LoadingView;

public class ProgressBarLoadingView implements LoadingView {
    private SparseArray<ProgressBar> bars = new SparseArray<>();

    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The 0.5 rounds to the nearest pixel; for example, 50dp at density 2.75 gives 137.5 + 0.5
        // = 138px.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void reset(int index) {
    }

    @Override
    public void hide(int index) {
        // Indices never attached return null and are ignored.
        ProgressBar bar = bars.get(index);
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProgress(int index, int progress) {

    }

    @Override
    public void onFinish(int index) {
        ProgressBar bar = bars.get(index);
        if (bar == null) return;

        // The bar is removed from the layout but stays mapped in bars, so a later hide call for
        // this index still finds it.
        ViewGroup parent = (ViewGroup) bar.getParent();
        if (parent != null) {
            parent.removeView(bar);
        }
    }

    @Override
    public void attach(int index, FrameLayout mContainerLayout) {
        Context context = mContainerLayout.getContext();
        int size = dpToPx(context, 50f);
        FrameLayout.LayoutParams lpBar = new FrameLayout.LayoutParams(size, size);
        lpBar.gravity = Gravity.CENTER;
        ProgressBar newBar = new ProgressBar(context);
        newBar.setLayoutParams(lpBar);
        // Added as the last child, so it is drawn above everything already in the container.
        mContainerLayout.addView(newBar, mContainerLayout.getChildCount());
        // Replaces any earlier bar for this index; that older bar stays in its layout but can no
        // longer be reached through this map.
        bars.put(index, newBar);
    }
}
