/*
 * Connects the normal category settings activity to its layout. Given a root view, it assigns the
 * tab strip and the pager into the activity's fields, and it sends clicks on both the restore icon
 * and the add icon to the single OnClick method through debouncing listeners. unbind clears the
 * fields and detaches both listeners.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SettingCategoryNormalActivity_ViewBinding implements Unbinder {
    private SettingCategoryNormalActivity target;
    private View addView;
    private View restoreView;

    @UiThread
    public SettingCategoryNormalActivity_ViewBinding(SettingCategoryNormalActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingCategoryNormalActivity_ViewBinding(SettingCategoryNormalActivity target, View source) {
        this.target = target;
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_setting_category_normal, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_setting_category_normal, "field 'mViewPager'", ViewPager.class);
        // One local is reused for both lookups, and each view is also kept in its own field so
        // unbind can detach its listener later.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_setting_category_normal_restore, "method 'OnClick'");
        this.restoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting_category_normal_add, "method 'OnClick'");
        this.addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SettingCategoryNormalActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;
        this.restoreView.setOnClickListener(null);
        this.restoreView = null;
        this.addView.setOnClickListener(null);
        this.addView = null;
    }
}
