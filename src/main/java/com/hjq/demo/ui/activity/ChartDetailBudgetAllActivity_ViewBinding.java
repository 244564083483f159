/*
 * Binds ChartDetailBudgetAllActivity's title TextView and budget RecyclerView from a root view,
 * which defaults to the window's decor view. Debounced clicks on ll_title are routed to the
 * activity's OnClick, which opens the month picker. unbind() clears both fields and the listener,
 * and throws if called a second time.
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

public final class ChartDetailBudgetAllActivity_ViewBinding implements Unbinder {
  private ChartDetailBudgetAllActivity target;

  /**
   * Held so unbind() can remove the click listener set on it.
   */
  private View llTitleView;

  @UiThread
  public ChartDetailBudgetAllActivity_ViewBinding(ChartDetailBudgetAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartDetailBudgetAllActivity_ViewBinding(final ChartDetailBudgetAllActivity target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_budget_all, "field 'mRv'", RecyclerView.class);
    // The lookup throws if the id is missing, naming the OnClick method in its message.
    View view = Utils.findRequiredView(source, R.id.ll_title, "method 'OnClick'");
    llTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    ChartDetailBudgetAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRv = null;

    llTitleView.setOnClickListener(null);
    llTitleView = null;
  }
}
