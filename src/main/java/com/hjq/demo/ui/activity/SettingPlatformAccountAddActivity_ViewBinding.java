/*
 * Fills the add screen's type bar and name field from a root view and sends type-bar clicks to the
 * activity's OnClick through a listener that ignores rapid repeat taps. The one-argument
 * constructor uses the window's decor view as the root; unbind clears both fields and the
 * listener, and throws if it is called a second time.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.layout.SettingBar;

public final class SettingPlatformAccountAddActivity_ViewBinding implements Unbinder {
    private SettingPlatformAccountAddActivity target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View typeView;

    @UiThread
    public SettingPlatformAccountAddActivity_ViewBinding(SettingPlatformAccountAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingPlatformAccountAddActivity_ViewBinding(SettingPlatformAccountAddActivity target,
                                                         View source) {
        this.target = target;

        // Throws if the type bar is missing; the message names both the field and the method.
        View view = Utils.findRequiredView(source, R.id.sb_setting_platform_account_add_type, "field 'mSbType' and method 'OnClick'");
        target.mSbType = Utils.castView(view, R.id.sb_setting_platform_account_add_type, "field 'mSbType'", SettingBar.class);
        typeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The name field gets no listener, only a type check.
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_setting_platform_account_add, "field 'mEtAccount'", EditText.class);
    }

    @Override
    public void unbind() {
        SettingPlatformAccountAddActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSbType = null;
        target.mEtAccount = null;

        typeView.setOnClickListener(null);
        typeView = null;
    }
}
