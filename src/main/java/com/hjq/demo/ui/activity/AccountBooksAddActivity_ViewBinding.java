/*
 * Finds the add screen's RecyclerView in a view tree and stores it in the activity's mRv field.
 * unbind clears that field and can be called only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class AccountBooksAddActivity_ViewBinding implements Unbinder {
  private AccountBooksAddActivity activity;

  @UiThread
  public AccountBooksAddActivity_ViewBinding(AccountBooksAddActivity activity) {
    // Uses the window's decor view, so the content layout must already be set on the activity.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AccountBooksAddActivity_ViewBinding(AccountBooksAddActivity activity, View source) {
    this.activity = activity;

    activity.mRv = Utils.findRequiredViewAsType(source, R.id.rv_account_books_add, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountBooksAddActivity activity = this.activity;
    // Calling unbind a second time throws instead of passing silently.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mRv = null;
  }
}
