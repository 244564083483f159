/*
 * Runs a once-a-second countdown on the view's own message queue. start sets the count, shows it
 * and posts a tick; each tick lowers the count and then either shows and reposts it or ends. A tap
 * removes the pending tick before reporting the click, so that run ends without a finish.
 */
package com.jd.ad.sdk.core.express.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Skip button of the splash: counts the given seconds down on its text and then reports finish;
 * a tap reports a click. cancel stops the count.
 */
public class JadRectangleSkipView extends TextView {
    private SkipListener listener;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example: start(3) shows 3; the ticks after 1 s and 2 s show 2 and 1, and the third
            // tick reaches 0 and reports finish without reposting. A start of 0 or less still
            // waits one second before it finishes.
            secondsLeft--;
            if (secondsLeft <= 0) {
                listener.onFinish(JadRectangleSkipView.this);
            } else {
                showSeconds();
                postDelayed(this, 1000);
            }
        }
    };

    public JadRectangleSkipView(Context context) {
        super(context);
    }

    public JadRectangleSkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(int seconds, final SkipListener listener) {
        this.listener = listener;
        secondsLeft = seconds;
        showSeconds();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                listener.onClick(v);
            }
        });
        // Clears any tick left from an earlier start, so a restart does not run two countdowns at
        // once.
        removeCallbacks(tick);
        postDelayed(tick, 1000);
    }

    public void cancel() {
        removeCallbacks(tick);
    }

    private void showSeconds() {
        setText("跳过 " + secondsLeft);
    }

    public interface SkipListener {
        void onFinish(View view);

        void onClick(View view);
    }
}
