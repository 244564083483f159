/*
 * Binds the five SwitchButton fields of SettingRemindControlActivity and routes clicks on the
 * sb_setting_remind_control_remind view to its OnClick method. Views are looked up under the
 * window's decor view unless another root is given. unbind nulls each field and removes the click
 * listener, so the binding no longer holds the activity or its views.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.SwitchButton;

public final class SettingRemindControlActivity_ViewBinding implements Unbinder {
    private SettingRemindControlActivity target;

    /**
     * Kept so unbind can detach the listener it installed.
     */
    private View clickSource;

    @UiThread
    public SettingRemindControlActivity_ViewBinding(SettingRemindControlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingRemindControlActivity_ViewBinding(SettingRemindControlActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view is
        // not a SwitchButton.
        target.mSwException = Utils.findRequiredViewAsType(source, R.id.sw_setting_remind_control_exception, "field 'mSwException'", SwitchButton.class);
        target.mSwReturn = Utils.findRequiredViewAsType(source, R.id.sw_setting_remind_control_return, "field 'mSwReturn'", SwitchButton.class);
        target.mSwOrder = Utils.findRequiredViewAsType(source, R.id.sw_setting_remind_control_order, "field 'mSwOrder'", SwitchButton.class);
        target.mSwTaskAudit = Utils.findRequiredViewAsType(source, R.id.sw_setting_remind_control_task_audit, "field 'mSwTaskAudit'", SwitchButton.class);
        target.mSwWithdraw = Utils.findRequiredViewAsType(source, R.id.sw_setting_remind_control_withdraw, "field 'mSwWithdraw'", SwitchButton.class);
        clickSource = Utils.findRequiredView(source, R.id.sb_setting_remind_control_remind, "method 'OnClick'");
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a
        // double tap opens the reminder list only once.
        clickSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingRemindControlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwException = null;
        target.mSwReturn = null;
        target.mSwOrder = null;
        target.mSwTaskAudit = null;
        target.mSwWithdraw = null;

        clickSource.setOnClickListener(null);
        clickSource = null;
    }
}
