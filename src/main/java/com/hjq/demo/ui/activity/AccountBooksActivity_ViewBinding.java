/*
 * Binds the account-books screen's views to the activity. It looks up the title bar, the list and
 * the two bottom rows in a view tree and stores them in the activity's fields. Clicks on both rows
 * go to the activity's single onClick. unbind clears those fields and detaches the listeners, and
 * can run only once per binding.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class AccountBooksActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the binding as already cleared.
   */
  private AccountBooksActivity activity;

  private View allDetailView;

  private View allChartView;

  @UiThread
  public AccountBooksActivity_ViewBinding(AccountBooksActivity activity) {
    // Binds against the window's decor view, so the activity's layout must already be set before
    // this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AccountBooksActivity_ViewBinding(final AccountBooksActivity activity, View source) {
    this.activity = activity;

    activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    activity.mRv = Utils.findRequiredViewAsType(source, R.id.rv_account_books, "field 'mRv'", RecyclerView.class);
    View view;
    // The all-detail row is both a field and a click target, so it is looked up once and then cast
    // to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_account_books_all_detail, "field 'mLlBottom' and method 'onClick'");
    activity.mLlBottom = Utils.castView(view, R.id.ll_account_books_all_detail, "field 'mLlBottom'", LinearLayout.class);
    allDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    // The chart row has no field. It is kept here only so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.ll_account_books_all_chart, "method 'onClick'");
    allChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    AccountBooksActivity activity = this.activity;
    // A second unbind call throws instead of doing nothing quietly.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTitleBar = null;
    activity.mRv = null;
    activity.mLlBottom = null;

    allDetailView.setOnClickListener(null);
    allDetailView = null;
    allChartView.setOnClickListener(null);
    allChartView = null;
  }
}
