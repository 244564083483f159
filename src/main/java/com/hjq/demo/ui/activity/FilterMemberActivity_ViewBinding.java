/*
 * Wires FilterMemberActivity's views for ButterKnife: the constructor finds the select-all row,
 * its icon and the RecyclerView by id and assigns them to the activity's fields. Only the row gets
 * a click listener, a debouncing one that calls OnClick. unbind nulls the fields and removes that
 * listener, and calling it twice throws IllegalStateException.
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

public final class FilterMemberActivity_ViewBinding implements Unbinder {
  private FilterMemberActivity target;

  private View checkAllView;

  @UiThread
  public FilterMemberActivity_ViewBinding(FilterMemberActivity target) {
    // The one-argument form looks up views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterMemberActivity_ViewBinding(final FilterMemberActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_all_check, "field 'mLlAllCheck' and method 'OnClick'");
    target.mLlAllCheck = Utils.castView(view, R.id.ll_all_check, "field 'mLlAllCheck'", LinearLayout.class);
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIvAllCheck = Utils.findRequiredViewAsType(source, R.id.iv_all_check, "field 'mIvAllCheck'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_filter_member, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlAllCheck = null;
    target.mIvAllCheck = null;
    target.mRv = null;

    checkAllView.setOnClickListener(null);
    checkAllView = null;
  }
}
