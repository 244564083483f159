/*
 * Connects FilterAllReportActivity to its layout. The constructor finds the cashbook and date
 * SettingBars and the confirm view under a root view, assigns the two bars to the activity's
 * fields, and sets debounced listeners on all three that call the activity's OnClick(View). The
 * three views are also kept here so that unbind() can detach those listeners and clear the fields;
 * a second unbind() throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.layout.SettingBar;

public final class FilterAllReportActivity_ViewBinding implements Unbinder {
    private FilterAllReportActivity target;

    private View viewSbCashBook;

    private View viewSbDate;

    private View viewTvConfirm;

    /**
     * Uses the window's decor view as the search root, so it only works once the activity's layout
     * has been set.
     */
    @UiThread
    public FilterAllReportActivity_ViewBinding(FilterAllReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilterAllReportActivity_ViewBinding(final FilterAllReportActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.sb_cashbook, "field 'mSbCashBook' and method 'OnClick'");
        target.mSbCashBook = Utils.castView(view, R.id.sb_cashbook, "field 'mSbCashBook'", SettingBar.class);
        viewSbCashBook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_date, "field 'mSbDate' and method 'OnClick'");
        target.mSbDate = Utils.castView(view, R.id.sb_date, "field 'mSbDate'", SettingBar.class);
        viewSbDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Confirm has no activity field, so this binding's reference is the only one used to
        // detach its listener later.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FilterAllReportActivity target = this.target;
        // target doubles as the bound flag, so this check turns a repeated unbind into an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSbCashBook = null;
        target.mSbDate = null;

        viewSbCashBook.setOnClickListener(null);
        viewSbCashBook = null;
        viewSbDate.setOnClickListener(null);
        viewSbDate = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
