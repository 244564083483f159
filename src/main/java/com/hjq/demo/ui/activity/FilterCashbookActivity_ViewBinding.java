/*
 * Connects FilterCashbookActivity's select-all row, its icon and the recycler view, found in a
 * view tree, to the activity's fields, and sends clicks on the row to the activity's OnClick.
 * unbind clears those fields and detaches the listener. Only the row gets a click listener; the
 * icon and list are just looked up.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class FilterCashbookActivity_ViewBinding implements Unbinder {
  private FilterCashbookActivity target;

  private View llAllCheckView;

  @UiThread
  public FilterCashbookActivity_ViewBinding(FilterCashbookActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterCashbookActivity_ViewBinding(final FilterCashbookActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_all_check, "field 'mLlAllCheck' and method 'OnClick'");
    target.mLlAllCheck = Utils.castView(view, R.id.ll_all_check, "field 'mLlAllCheck'", LinearLayout.class);
    llAllCheckView = view;
    // The debouncing listener ignores a quick repeat click, so one tap toggles select-all only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIvAllCheck = Utils.findRequiredViewAsType(source, R.id.iv_all_check, "field 'mIvAllCheck'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_filter_cashbook, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterCashbookActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mLlAllCheck = null;
    target.mIvAllCheck = null;
    target.mRv = null;

    // Detaching the listener stops it, since it holds the activity, from keeping that activity
    // reachable.
    llAllCheckView.setOnClickListener(null);
    llAllCheckView = null;
  }
}
