/*
 * Binds mCbAll and mRv of a FilterAccountActivity by id and sends clicks on the cb_all checkbox to
 * its OnClick through a debouncing listener. The checkbox view is kept in allCheckView so that
 * unbind can remove the listener after nulling the fields. unbind may run only once; a second call
 * throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class FilterAccountActivity_ViewBinding implements Unbinder {
  private FilterAccountActivity target;

  private View allCheckView;

  @UiThread
  public FilterAccountActivity_ViewBinding(FilterAccountActivity target) {
    // Searches from the window's decor view, so the layout must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterAccountActivity_ViewBinding(final FilterAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'mCbAll' and method 'OnClick'");
    target.mCbAll = Utils.castView(view, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    allCheckView = view;
    // The listener does not stop the CheckBox from toggling, because CompoundButton toggles in
    // performClick before calling the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_filter_account, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbAll = null;
    target.mRv = null;

    // The listener captures target, so removing it stops the checkbox from keeping the activity
    // reachable.
    allCheckView.setOnClickListener(null);
    allCheckView = null;
  }
}
