/*
 * Connects DqbhSavePhotoDialog's save and cancel views to its click handlers and can undo that
 * connection once. The constructor looks up tv_save and tv_cancel in the popup's content view,
 * failing when either is absent, and attaches debouncing listeners that call onSavePhotoClick and
 * onCancelClick. unbind clears those listeners and drops every held reference, and throws if
 * called a second time.
 */
package com.hjq.demo.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public class DqbhSavePhotoDialog_ViewBinding implements Unbinder {
    private DqbhSavePhotoDialog target;

    private View saveView;
    private View cancelView;

    @UiThread
    public DqbhSavePhotoDialog_ViewBinding(final DqbhSavePhotoDialog target, View source) {
        this.target = target;

        View view;
        // The description string is used in the exception message if the view cannot be found.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSavePhotoClick'");
        saveView = view;
        // DebouncingOnClickListener ignores further clicks until its reset runs, so a quick double
        // tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSavePhotoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Removing the listeners stops later clicks from reaching a dialog that is no longer
        // bound.
        saveView.setOnClickListener(null);
        saveView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
