/*
 * Connects PlatformListActivity's search box, list and container to its fields and sends clicks on
 * the control row and the "all" view to its OnClick method. The constructor resolves every id
 * under one source view and keeps the two clickable views. unbind then clears the listeners and
 * fields, and it works only once, because a repeat call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.ClearEditText;

public final class PlatformListActivity_ViewBinding implements Unbinder {
  private PlatformListActivity target;

  private View controlView;

  private View allView;

  @UiThread
  public PlatformListActivity_ViewBinding(PlatformListActivity target) {
    // The decor view contains the whole window, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformListActivity_ViewBinding(final PlatformListActivity target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_platform_list, "field 'mEtSearch'", ClearEditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_platform_list, "field 'mRv'", RecyclerView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mExpressContainer'", FrameLayout.class);
    View view;
    // The view is found only for its click, so no field receives it, but it is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_platform_list_control, "method 'OnClick'");
    controlView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables, so a
    // rapid double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_platform_all, "method 'OnClick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlatformListActivity target = this.target;
    // The null check guards against a double unbind, which would otherwise hit listener views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRv = null;
    target.mExpressContainer = null;

    controlView.setOnClickListener(null);
    controlView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
