/*
 * Binds MemberListActivity's select-all row, its icon and the recycler view, and sends clicks on
 * the row to the activity's OnClick through a debouncing listener. The row view is kept in
 * view_ll_all_check so that unbind can remove the listener after nulling the three fields; unbind
 * throws if called a second time.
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

/**
 * ButterKnife binding of MemberListActivity (what the annotation processor makes): its @BindView fields and @OnClick views.
 */
public final class MemberListActivity_ViewBinding implements Unbinder {
  private MemberListActivity target;

  /**
   * Held only so that unbind can detach the click listener from the same view.
   */
  private View view_ll_all_check;

  @UiThread
  public MemberListActivity_ViewBinding(MemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberListActivity_ViewBinding(final MemberListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method; castView then checks that the view is
    // a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_all_check, "field 'mLlAllCheck' and method 'OnClick'");
    target.mLlAllCheck = Utils.castView(view, R.id.ll_all_check, "field 'mLlAllCheck'", LinearLayout.class);
    view_ll_all_check = view;
    // The debouncing listener drops taps that arrive in quick succession, so one burst of taps
    // toggles the selection once.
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
    MemberListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlAllCheck = null;
    target.mIvAllCheck = null;
    target.mRv = null;

    // Without this the view would keep calling into the activity after unbind.
    view_ll_all_check.setOnClickListener(null);
    view_ll_all_check = null;
  }
}
