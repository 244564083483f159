/*
 * Connects TaskTypeActivity's mRv and mExpressContainer fields to the views with ids rv_task_type
 * and fl_container, and fails if either view is missing or of the wrong type. The one-argument
 * constructor searches the window's decor view. unbind clears both fields and the stored activity,
 * and a second unbind throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class TaskTypeActivity_ViewBinding implements Unbinder {
    private TaskTypeActivity activity;

    @UiThread
    public TaskTypeActivity_ViewBinding(TaskTypeActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        TaskTypeActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.mRv = null;
            activity.mExpressContainer = null;
            return;
        }
    }

    @UiThread
    public TaskTypeActivity_ViewBinding(TaskTypeActivity activity, View source) {
        this.activity = activity;
        activity.mRv = Utils.findRequiredViewAsType(source, R.id.rv_task_type, "field 'mRv'", RecyclerView.class);
        activity.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mExpressContainer'", FrameLayout.class);
    }
}
