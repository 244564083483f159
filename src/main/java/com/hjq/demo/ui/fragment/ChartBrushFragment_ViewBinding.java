/*
 * Wires the ChartBrushFragment click targets view_click and tv_cover to its OnClick method using
 * ButterKnife, and keeps both views so unbind can detach their listeners.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class ChartBrushFragment_ViewBinding implements Unbinder {
  private ChartBrushFragment target;

  private View viewClick;

  private View coverView;

  @UiThread
  public ChartBrushFragment_ViewBinding(final ChartBrushFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, with the string naming the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.view_click, "method 'OnClick'");
    viewClick = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a double tap cannot start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cover, "method 'OnClick'");
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewClick.setOnClickListener(null);
    viewClick = null;
    coverView.setOnClickListener(null);
    coverView = null;
  }
}
