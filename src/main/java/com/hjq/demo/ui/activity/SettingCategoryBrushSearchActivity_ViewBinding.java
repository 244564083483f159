/*
 * Connects the search activity to its layout. Given a root view, it assigns the search field and
 * the list into the activity's fields, and it routes clicks on the cancel text to OnClick through
 * a debouncing listener. unbind reverses all of this.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingCategoryBrushSearchActivity_ViewBinding implements Unbinder {
    private SettingCategoryBrushSearchActivity target;
    private View cancelView;

    @UiThread
    public SettingCategoryBrushSearchActivity_ViewBinding(SettingCategoryBrushSearchActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingCategoryBrushSearchActivity_ViewBinding(SettingCategoryBrushSearchActivity target, View source) {
        this.target = target;
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_setting_category_brush_search, "field 'mEtSearch'", EditText.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_category_brush_search, "field 'mRv'", RecyclerView.class);
        // The description string names the bound target in the error raised when the view is
        // missing from the layout.
        View view = Utils.findRequiredView(source, R.id.tv_setting_category_brush_search_cancel, "method 'OnClick'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SettingCategoryBrushSearchActivity target = this.target;
        // A second unbind finds target already null and throws instead of detaching again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEtSearch = null;
        target.mRv = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
    }
}
