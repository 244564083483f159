/*
 * Acts as a tab title for MagicIndicator. During a swipe, the indicator calls onEnter and onLeave
 * with a fraction from 0 to 1; these blend the colour with ArgbEvaluator and scale the text
 * linearly between MIN_SCALE and full size. onSelected and onDeselected only set the final colour,
 * leaving the scale where the last transition put it.
 */
package com.hjq.demo.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A MagicIndicator tab title that grows to full size and takes the selected colour as its page
 * comes in, and shrinks back (to 75 %) in the normal colour as the page leaves.
 */
public class ScaleTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {

    private static final float MIN_SCALE = 0.75f;
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    /**
     * Both colours stay 0 (transparent) until their setters are called, so they must be set before
     * the title is shown.
     */
    private int normalColor;
    private int selectedColor;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Leaving shrinks the title. At leavePercent 0.4 the scale is 1 - 0.25 × 0.4 = 0.9, and
        // the colour is 40 % of the way from selected to normal.
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, selectedColor, normalColor));
        setScale(1.0f + (MIN_SCALE - 1.0f) * leavePercent);
    }

    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, normalColor, selectedColor));
        // Entering grows the title. At enterPercent 0.4 the scale is 0.75 + 0.25 × 0.4 = 0.85.
        setScale(MIN_SCALE + (1.0f - MIN_SCALE) * enterPercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
