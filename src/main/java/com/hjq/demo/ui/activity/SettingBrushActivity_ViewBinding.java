/*
 * Connects SettingBrushActivity's fields to views in its layout and routes taps on the sort header
 * and the remark switch to its OnClick method. The constructor must run before the activity uses
 * those fields. unbind reverses it once, clearing the fields and removing both click listeners.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.SwitchButton;

public final class SettingBrushActivity_ViewBinding implements Unbinder {
  private SettingBrushActivity target;

  /**
   * sortView and psView are kept only so unbind can remove their click listeners.
   */
  private View sortView;

  private View psView;

  @UiThread
  public SettingBrushActivity_ViewBinding(SettingBrushActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingBrushActivity_ViewBinding(final SettingBrushActivity target, View source) {
    this.target = target;

    target.mTvHeaderPs = Utils.findRequiredViewAsType(source, R.id.tv_setting_brush_header_ps, "field 'mTvHeaderPs'", TextView.class);
    // One lookup serves both the field and the click route; findRequiredView fails with the quoted
    // description when the id is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.tv_setting_brush_header_sort, "field 'mTvHeaderSort' and method 'OnClick'");
    target.mTvHeaderSort = Utils.castView(view, R.id.tv_setting_brush_header_sort, "field 'mTvHeaderSort'", TextView.class);
    this.sortView = view;
    // The debouncing listener drops rapid repeat taps before calling OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_brush, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sw_setting_brush_ps, "field 'mSwPs' and method 'OnClick'");
    target.mSwPs = Utils.castView(view, R.id.sw_setting_brush_ps, "field 'mSwPs'", SwitchButton.class);
    this.psView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingBrushActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderPs = null;
    target.mTvHeaderSort = null;
    target.mRv = null;
    target.mSwPs = null;

    sortView.setOnClickListener(null);
    sortView = null;
    psView.setOnClickListener(null);
    psView = null;
  }
}
