package com.hjq.demo.helper;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

public final class KeyboardHelper {

    /** Closes the soft keyboard opened for the given input view. */
    public static void hideKeyboard(View view) {
        KeyboardUtils.hideSoftInput(view);
    }
}
