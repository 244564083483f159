/*
 * Loading overlay that draws a ProgressPieView with a percentage label at the centre of each
 * page's container. Views are stored in a SparseArray by page index. attach creates a pie,
 * setProgress and reset update its fill and text, hide makes it GONE, and onFinish removes it from
 * its parent while keeping the array entry. setProgress and reset look up the view without a null
 * check, so they need a prior attach for the same index.
 */
package com.wp.picture.preview.overlay.progress;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wp.picture.preview.overlay.LoadingView;
import com.wp.picture.widget.ProgressPieView;

import java.util.Locale;

public class ProgressPieLoadingView implements LoadingView {

    private SparseArray<ProgressPieView> pies = new SparseArray<>();

    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void setProgress(int index, int progress) {
        // Values outside 0..100 are dropped silently, so the pie keeps its last shown value.
        if (progress < 0 || progress > 100)
            return;
        ProgressPieView pieView = pies.get(index);
        // There is no null check, so an index that was never attached throws here.
        pieView.setProgress(progress);
        // The label is formatted in the default locale, for example 42 becomes "42%".
        pieView.setText(String.format(Locale.getDefault(), "%d%%", progress));
    }

    @Override
    public void attach(int index, FrameLayout mContainerLayout) {
        Context context = mContainerLayout.getContext();
        // The pie is a square 50dp on each side.
        int size = dpToPx(context, 50f);
        FrameLayout.LayoutParams lpPie = new FrameLayout.LayoutParams(size, size);
        lpPie.gravity = Gravity.CENTER;
        ProgressPieView newPie = new ProgressPieView(context);
        newPie.setTextSize(13);
        newPie.setStrokeWidth(1);
        newPie.setTextColor(Color.WHITE);
        newPie.setProgressFillType(0);
        newPie.setBackgroundColor(Color.TRANSPARENT);
        // The ARGB value has partial alpha, so the filled part is semi-transparent white over the
        // image.
        newPie.setProgressColor(Color.parseColor("#BBFFFFFF"));
        newPie.setStrokeColor(Color.WHITE);
        newPie.setLayoutParams(lpPie);
        // Appended last, so the pie is drawn on top of the page's existing children.
        mContainerLayout.addView(newPie, mContainerLayout.getChildCount());
        // Re-attaching the same index replaces the mapping, and the earlier pie stays in its
        // layout.
        pies.put(index, newPie);
    }

    @Override
    public void hide(int index) {
        ProgressPieView pieView = pies.get(index);
        if (pieView != null) {
            pieView.setVisibility(View.GONE);
        }
    }

    @Override
    public void reset(int index) {
        ProgressPieView pieView = pies.get(index);
        // Also requires a prior attach for this index; the label goes back to "0%".
        pieView.setProgress(0);
        pieView.setText(String.format(Locale.getDefault(), "%d%%", 0));
    }

    @Override
    public void onFinish(int index) {
        ProgressPieView pieView = pies.get(index);
        if (pieView == null) return;

        // After removal the entry stays in pies, so later setProgress calls update a view that is
        // no longer on screen.
        ViewGroup parent = (ViewGroup) pieView.getParent();
        if (parent != null) {
            parent.removeView(pieView);
        }
    }
}
