/*
 * Connects FilterCategoryActivity to its layout for ButterKnife: the constructor finds the
 * select-all checkbox and the expandable list by id, stores them in the activity's fields, and
 * sends checkbox clicks to OnClick through a debouncing listener. unbind clears those fields and
 * the listener, and may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class FilterCategoryActivity_ViewBinding implements Unbinder {
  private FilterCategoryActivity target;

  private View checkAllView;

  @UiThread
  public FilterCategoryActivity_ViewBinding(FilterCategoryActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterCategoryActivity_ViewBinding(final FilterCategoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'mCbAll' and method 'OnClick'");
    target.mCbAll = Utils.castView(view, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_filter_category, "field 'mListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    FilterCategoryActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbAll = null;
    target.mListView = null;

    checkAllView.setOnClickListener(null);
    checkAllView = null;
  }
}
