/*
 * Binds MonthBudgetActivity's month budget field and category list from its view tree, and nulls
 * them on unbind. Lookups throw if an id is missing or its view has the wrong type, and unbind
 * throws on a second call.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class MonthBudgetActivity_ViewBinding implements Unbinder {
  private MonthBudgetActivity target;

  @UiThread
  public MonthBudgetActivity_ViewBinding(MonthBudgetActivity target) {
    // The decor view is the search root, covering the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthBudgetActivity_ViewBinding(MonthBudgetActivity target, View source) {
    this.target = target;

    target.mEtBudget = Utils.findRequiredViewAsType(source, R.id.et_month_budget, "field 'mEtBudget'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_category_budget, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MonthBudgetActivity target = this.target;
    // Target is cleared first, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBudget = null;
    target.mRv = null;
  }
}
