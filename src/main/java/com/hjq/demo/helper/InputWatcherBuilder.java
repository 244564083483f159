/*
 * Used as a builder: add the input views, set the main view and the listener, then call build.
 * build registers this object as a text watcher on each input and runs a first check. Every later
 * edit reaches notifyChanged through afterTextChanged, which recomputes the main view's enabled
 * state.
 */
package com.hjq.demo.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables the main view (a submit button) only while every added input has text and the optional
 * listener accepts the input.
 */
public final class InputWatcherBuilder implements TextWatcher {

    public interface OnInputTextListener {
        boolean onInputChange(InputWatcherBuilder helper);
    }

    private final List<TextView> views = new ArrayList<>();
    private View mainView;
    private OnInputTextListener listener;

    /**
     * Returns a new, empty builder on each call.
     */
    public static InputWatcherBuilder with(Activity activity) {
        return new InputWatcherBuilder();
    }

    public InputWatcherBuilder addView(TextView view) {
        views.add(view);
        return this;
    }

    public InputWatcherBuilder setMainView(View view) {
        mainView = view;
        return this;
    }

    public InputWatcherBuilder setListener(OnInputTextListener listener) {
        this.listener = listener;
        return this;
    }

    public InputWatcherBuilder build() {
        for (TextView view : views) {
            view.addTextChangedListener(this);
        }
        // Runs the check once so the main view starts in the right state before any edit, for
        // example disabled while an input is still empty.
        notifyChanged();
        return this;
    }

    public void notifyChanged() {
        // Without a main view there is nothing to enable, so the check is skipped and the listener
        // is never asked.
        if (mainView == null) {
            return;
        }
        for (TextView view : views) {
            // Any empty input disables the main view and returns before the listener is asked.
            if (view.getText().length() == 0) {
                mainView.setEnabled(false);
                return;
            }
        }
        // With no listener, having all inputs filled is enough to enable the main view. Otherwise
        // the listener's answer decides, for example after a format check.
        mainView.setEnabled(listener == null || listener.onInputChange(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }
}
