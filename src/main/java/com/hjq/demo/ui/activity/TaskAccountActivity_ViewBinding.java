/*
 * Binds TaskAccountActivity's views by layout id into its fields and routes clicks on the sort
 * view to target.OnClick through a debouncing listener. unbind reverses this: it nulls each field
 * and detaches the listener, and it may be called only once per binding.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class TaskAccountActivity_ViewBinding implements Unbinder {
    private TaskAccountActivity target;

    private View sortView;

    @UiThread
    public TaskAccountActivity_ViewBinding(TaskAccountActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskAccountActivity_ViewBinding(final TaskAccountActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        // The sort view is kept in a field so unbind can later remove its click listener.
        view = Utils.findRequiredView(source, R.id.tv_task_account_sort, "field 'mTvSort' and method 'OnClick'");
        target.mTvSort = Utils.castView(view, R.id.tv_task_account_sort, "field 'mTvSort'", TextView.class);
        sortView = view;
        // Each required lookup fails when its id is missing from source, so a layout change that
        // drops one of these ids breaks binding.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_task_account_search, "field 'mLlSearch'", LinearLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_task_account_search, "field 'mEtSearch'", EditText.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_task_account, "field 'mRv'", RecyclerView.class);
        target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mExpressContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TaskAccountActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTvSort = null;
        target.mLlSearch = null;
        target.mEtSearch = null;
        target.mRv = null;
        target.mExpressContainer = null;

        // Removing the listener frees the anonymous listener that references the activity.
        sortView.setOnClickListener(null);
        sortView = null;
    }
}
