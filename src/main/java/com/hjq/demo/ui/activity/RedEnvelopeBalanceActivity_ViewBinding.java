/*
 * Connects RedEnvelopeBalanceActivity's annotated fields to views in its layout and routes clicks
 * on three views to its OnClick method, using Butter Knife helpers. The constructor looks up each
 * view by id. The three clickable views are also kept in fields so that unbind can later remove
 * their listeners. unbind then clears every view field on the activity, and it may be called only
 * once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RedEnvelopeBalanceActivity_ViewBinding implements Unbinder {
  private RedEnvelopeBalanceActivity target;

  private View showBalanceView;

  private View dateView;

  private View walletView;

  @UiThread
  public RedEnvelopeBalanceActivity_ViewBinding(RedEnvelopeBalanceActivity target) {
    // With no source view given, lookups start from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedEnvelopeBalanceActivity_ViewBinding(RedEnvelopeBalanceActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws an exception whose message
    // names this field and method, so every listed id must exist.
    view = Utils.findRequiredView(source, R.id.iv_red_envelope_balance_show, "field 'mIvBalanceShow' and method 'OnClick'");
    target.mIvBalanceShow = Utils.castView(view, R.id.iv_red_envelope_balance_show, "field 'mIvBalanceShow'", ImageView.class);
    showBalanceView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another. Every click
    // goes to the single OnClick method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View viewFinder) {
        target.OnClick(viewFinder);
      }
    });
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_balance_amount, "field 'mTvBalance'", TextView.class);
    target.mTvIncomeToday = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_balance_income_today, "field 'mTvIncomeToday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_red_envelope_balance_date, "field 'mTvDate' and method 'OnClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_red_envelope_balance_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View viewFinder) {
        target.OnClick(viewFinder);
      }
    });
    target.mTvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_balance_date_title, "field 'mTvDateTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_balance, "field 'mRv'", RecyclerView.class);
    // The wallet view has no field on the activity; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_red_envelope_balance_wallet, "method 'OnClick'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View viewFinder) {
        target.OnClick(viewFinder);
      }
    });
  }

  @Override
  public void unbind() {
    RedEnvelopeBalanceActivity target = this.target;
    // target is set to null first, so a second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBalanceShow = null;
    target.mTvBalance = null;
    target.mTvIncomeToday = null;
    target.mTvDate = null;
    target.mTvDateTitle = null;
    target.smartRefreshLayout = null;
    target.mRv = null;

    // The listeners are removed so the views no longer reach the activity through this binding.
    showBalanceView.setOnClickListener(null);
    showBalanceView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    walletView.setOnClickListener(null);
    walletView = null;
  }
}
