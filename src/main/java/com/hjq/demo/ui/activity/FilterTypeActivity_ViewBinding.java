/*
 * Binds the three filter check boxes to the type-filter activity's fields and sends each box's
 * click to its OnClick method. Each box is found untyped, cast to CheckBox, and kept raw in a
 * private field that unbind uses to remove the listener. A missing id or a non-CheckBox view makes
 * construction fail. Call unbind once after use; a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class FilterTypeActivity_ViewBinding implements Unbinder {
  private FilterTypeActivity target;

  private View cbAllView;

  private View cbPayView;

  private View cbIncomeView;

  @UiThread
  public FilterTypeActivity_ViewBinding(FilterTypeActivity target) {
    // The lookup root is the window's decor view, so the layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterTypeActivity_ViewBinding(final FilterTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'mCbAll' and method 'OnClick'");
    target.mCbAll = Utils.castView(view, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    cbAllView = view;
    // The listener forwards the clicked view itself, so OnClick can switch on its id. Debouncing
    // keeps a rapid second tap from reaching the handler at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pay, "field 'mCbPay' and method 'OnClick'");
    target.mCbPay = Utils.castView(view, R.id.cb_pay, "field 'mCbPay'", CheckBox.class);
    cbPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_income, "field 'mCbIncome' and method 'OnClick'");
    target.mCbIncome = Utils.castView(view, R.id.cb_income, "field 'mCbIncome'", CheckBox.class);
    cbIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes any later call hit the IllegalStateException.
    FilterTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's box fields so it no longer holds its views.
    target.mCbAll = null;
    target.mCbPay = null;
    target.mCbIncome = null;

    // Each listener captures target, so each is removed before the view reference is dropped;
    // otherwise the views could keep the activity reachable.
    cbAllView.setOnClickListener(null);
    cbAllView = null;
    cbPayView.setOnClickListener(null);
    cbPayView = null;
    cbIncomeView.setOnClickListener(null);
    cbIncomeView = null;
  }
}
