/*
 * Connects the click handler of ChartFragment to its layout. Clicks on view_click and tv_cover go
 * through debouncing listeners to target.OnClick. No fields are filled here, because ChartFragment
 * looks up its views itself in initView.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class ChartFragment_ViewBinding implements Unbinder {
  private ChartFragment target;

  private View viewClickView;

  private View tvCoverView;

  @UiThread
  public ChartFragment_ViewBinding(final ChartFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_click, "method 'OnClick'");
    viewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cover, "method 'OnClick'");
    tvCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // After the first unbind, target is null, so a second call throws IllegalStateException
    // instead of detaching listeners again.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewClickView.setOnClickListener(null);
    viewClickView = null;
    tvCoverView.setOnClickListener(null);
    tvCoverView = null;
  }
}
