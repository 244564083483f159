/*
 * Binds SettingRemindSelectActivity's mRv field to the rv_setting_remind RecyclerView, the same id
 * SettingRemindActivity uses but looked up in this activity's own window, and nulls it on unbind.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingRemindSelectActivity_ViewBinding implements Unbinder {
    private SettingRemindSelectActivity target;

    @UiThread
    public SettingRemindSelectActivity_ViewBinding(SettingRemindSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingRemindSelectActivity_ViewBinding(SettingRemindSelectActivity target, View source) {
        this.target = target;

        // Throws if the view is absent or not a RecyclerView, so a layout without it fails at bind
        // time.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_remind, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SettingRemindSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
    }
}
