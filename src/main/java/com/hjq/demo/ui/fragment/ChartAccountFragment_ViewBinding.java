/*
 * Wires ChartAccountFragment's cover text and account container from an inflated layout, and sends
 * clicks on the cover and on the view_click area to its OnClick method. The views that get
 * listeners are kept here so that unbind can detach those listeners and clear the fragment's
 * fields, which it may do only once.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class ChartAccountFragment_ViewBinding implements Unbinder {
  private ChartAccountFragment target;

  private View viewCover;

  private View viewClick;

  @UiThread
  public ChartAccountFragment_ViewBinding(final ChartAccountFragment target, View source) {
    this.target = target;

    View view;
    // tv_cover is both a field and a click source, so it is looked up once, cast and then given
    // the forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_cover, "field 'mTvCover' and method 'OnClick'");
    target.mTvCover = Utils.castView(view, R.id.tv_cover, "field 'mTvCover'", TextView.class);
    viewCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mLlAccount = Utils.findRequiredViewAsType(source, R.id.ll_chart_account, "field 'mLlAccount'", LinearLayout.class);
    // view_click exists only as a click target and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.view_click, "method 'OnClick'");
    viewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * A second call throws because target is already null, and removing the listeners releases their
   * references to the fragment.
   */
  @Override
  public void unbind() {
    ChartAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCover = null;
    target.mLlAccount = null;

    viewCover.setOnClickListener(null);
    viewCover = null;
    viewClick.setOnClickListener(null);
    viewClick = null;
  }
}
