/*
 * buttonAnim prepares, but does not start, a set that shrinks a view to 85% and back on both axes
 * together, one second per cycle, repeating without end. onStartButtonAnim starts the set only
 * after buttonAnim has run and only when it is not already started, and onStopButtonAnim cancels
 * it.
 */
package com.yj.zbsdk.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * A pulsing (shrink and grow) animation that points at a button.
 */
public class AnimatorUtils {

    private AnimatorSet animatorSet;

    public void buttonAnim(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.85f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.85f, 1f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.playTogether(scaleX, scaleY);
    }

    public void onStartButtonAnim() {
        if (animatorSet != null && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    public void onStopButtonAnim() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
