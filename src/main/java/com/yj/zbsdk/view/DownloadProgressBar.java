/*
 * Horizontal bar from 0 to 100 that also stores an integer state for its caller; the state does
 * not affect how the bar draws.
 */
package com.yj.zbsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar for a download, with the download's state.
 */
public class DownloadProgressBar extends ProgressBar {

    public static final int STATE_IDLE = 102;

    private int state = STATE_IDLE;

    public DownloadProgressBar(Context context) {
        this(context, null);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style attribute is passed as the default so the bar draws as a line, not
        // a spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
