package com.telsaria.jtrw.impl;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key presses on the task page's web view; true consumes the key.
 */
public interface OnKeyListener {
    boolean onKeyDown(View webView, int keyCode, KeyEvent keyEvent);
}
