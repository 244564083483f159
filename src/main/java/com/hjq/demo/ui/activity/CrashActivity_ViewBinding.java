/*
 * Binds CrashActivity's three buttons to its onClick method through debouncing listeners, and also
 * stores the update button in mTvUpdate. unbind may run only once: it clears mTvUpdate and removes
 * each listener.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class CrashActivity_ViewBinding implements Unbinder {
    private CrashActivity target;

    private View updateView;

    private View restartView;

    private View copyView;

    @UiThread
    public CrashActivity_ViewBinding(CrashActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        CrashActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvUpdate = null;

        updateView.setOnClickListener(null);
        updateView = null;
        restartView.setOnClickListener(null);
        restartView = null;
        copyView.setOnClickListener(null);
        copyView = null;
    }

    @UiThread
    public CrashActivity_ViewBinding(final CrashActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding, which is why the message names
        // both. castView then checks that the view is an AppCompatButton.
        view = Utils.findRequiredView(source, R.id.btn_crash_update, "field 'mTvUpdate' and method 'onClick'");
        target.mTvUpdate = Utils.castView(view, R.id.btn_crash_update, "field 'mTvUpdate'", AppCompatButton.class);
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_crash_restart, "method 'onClick'");
        restartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_crash_copy, "method 'onClick'");
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }
}
