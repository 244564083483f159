package com.bravonor.adsdk.Utils;

import android.app.Activity;
import android.os.CountDownTimer;

import com.bravonor.adsdk.Interface.KjSplashAdListener;
import com.bravonor.adsdk.view.roundView;

/**
 * State shared by the splash loaders: the skip countdown on the round view and the shake sensor of
 * the splash on screen. release() ends both for good (a later dismiss is then skipped); reset()
 * ends them and allows a new splash.
 */
public class AdUtils {
    private static CountDownTimer countDownTimer;
    private static ShakeDetector shakeDetector;
    private static boolean released;

    /**
     * Counts seconds down on view. A tap on view (skip) or the end of the count dismisses the
     * splash through listener.
     */
    public static void startCountdown(int seconds, KjSplashAdListener listener, Activity activity, roundView view) {
        count(seconds, listener, view);
    }

    /**
     * The countdown for a splash whose SDK dismisses it itself; listener may be null.
     */
    public static void startAnimation(int seconds, KjSplashAdListener listener, Activity activity, roundView view) {
        count(seconds, listener, view);
    }

    private static void count(int seconds, KjSplashAdListener listener, roundView view) {
        stopCountdown();
        view.setSeconds(seconds);
        if (listener != null) {
            view.setOnClickListener(v -> {
                stopCountdown();
                listener.onAdDismiss();
            });
        }
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setSeconds((int) Math.ceil(millisUntilFinished / 1000.0));
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }
        }.start();
    }

    public static void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public static void setShakeDetector(ShakeDetector detector) {
        shakeDetector = detector;
    }

    public static boolean isReleased() {
        return released;
    }

    public static boolean shouldSkipDismiss() {
        return released;
    }

    public static void release() {
        stopAll();
        released = true;
    }

    public static void reset() {
        stopAll();
        released = false;
    }

    public static void onActivityGone() {
        stopAll();
    }

    public static void onActivityInvalid() {
        stopAll();
    }

    private static void stopAll() {
        stopCountdown();
        if (shakeDetector != null) {
            shakeDetector.stop();
            shakeDetector = null;
        }
    }
}
