/*
 * Binds WithdrawListActivity's date label, refresh layout and RecyclerView to their views and
 * forwards clicks on the date label to OnClick; unbind clears those three fields and the label's
 * listener. The date label is both a field and a click target, so it is looked up once with
 * findRequiredView, cast to TextView for mTvDate, and kept as dateView so unbind can remove its
 * listener.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class WithdrawListActivity_ViewBinding implements Unbinder {
  private WithdrawListActivity target;

  private View dateView;

  @UiThread
  public WithdrawListActivity_ViewBinding(WithdrawListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawListActivity_ViewBinding(final WithdrawListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_withdraw_list_date, "field 'mTvDate' and method 'OnClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_withdraw_list_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The refresh layout and the list have no click handling, so they are only looked up by id and
    // type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WithdrawListActivity target = this.target;
    // A second unbind throws here instead of failing later on the cleared dateView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.smartRefreshLayout = null;
    target.mRv = null;

    dateView.setOnClickListener(null);
    dateView = null;
  }
}
