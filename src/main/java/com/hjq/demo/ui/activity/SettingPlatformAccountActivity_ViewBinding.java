/*
 * Fills the activity's view fields from a root view and sends clicks on the sort text and the
 * asset-setting text to the activity's single OnClick method. The one-argument constructor uses
 * the window's decor view as that root. unbind clears the fields and listeners, and it can be
 * called only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

/**
 * 设置平台账号
 */
public final class SettingPlatformAccountActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; it becomes null once unbound, which marks
     * the bindings as cleared.
     */
    private SettingPlatformAccountActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View sortView;
    private View assetSettingView;

    @UiThread
    public SettingPlatformAccountActivity_ViewBinding(SettingPlatformAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingPlatformAccountActivity_ViewBinding(SettingPlatformAccountActivity target,
                                                      View source) {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type; the message names the field.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        View view = Utils.findRequiredView(source, R.id.tv_setting_platform_account_sort, "field 'mTvSort' and method 'OnClick'");
        target.mTvSort = Utils.castView(view, R.id.tv_setting_platform_account_sort, "field 'mTvSort'", TextView.class);
        sortView = view;
        // A debouncing listener stops rapid repeat taps from calling OnClick more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_platform_account, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_setting_asset_setting, "field 'mTvGoAssetSetting' and method 'OnClick'");
        target.mTvGoAssetSetting = Utils.castView(view, R.id.tv_setting_asset_setting, "field 'mTvGoAssetSetting'", TextView.class);
        assetSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingPlatformAccountActivity target = this.target;
        // A second call throws rather than nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mTvSort = null;
        target.mRv = null;
        target.mTvGoAssetSetting = null;

        sortView.setOnClickListener(null);
        sortView = null;

        assetSettingView.setOnClickListener(null);
        assetSettingView = null;
    }
}
