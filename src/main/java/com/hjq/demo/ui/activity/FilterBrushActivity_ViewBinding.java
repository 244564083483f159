/*
 * Connects FilterBrushActivity's title bar and three checkboxes, found in a view tree, to the
 * activity's fields, and sends clicks on each checkbox to the activity's OnClick. unbind reverses
 * all of it. The one-argument constructor uses the activity window's decor view as the root.
 * unbind may be called only once, because a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class FilterBrushActivity_ViewBinding implements Unbinder {
  private FilterBrushActivity target;

  private View cbAllView;

  private View cbFirstView;

  private View cbSecondView;

  @UiThread
  public FilterBrushActivity_ViewBinding(FilterBrushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterBrushActivity_ViewBinding(final FilterBrushActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or has the wrong type, and the quoted string names
    // the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'mCbAll' and method 'OnClick'");
    target.mCbAll = Utils.castView(view, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    // The view is kept so that unbind can detach its listener later.
    cbAllView = view;
    // The debouncing listener ignores a quick repeat click, so OnClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_first, "field 'mCbFirst' and method 'OnClick'");
    target.mCbFirst = Utils.castView(view, R.id.cb_first, "field 'mCbFirst'", CheckBox.class);
    cbFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_second, "field 'mCbSecond' and method 'OnClick'");
    target.mCbSecond = Utils.castView(view, R.id.cb_second, "field 'mCbSecond'", CheckBox.class);
    cbSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterBrushActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the other fields makes any later unbind reach the exception above.
    this.target = null;

    target.mTitleBar = null;
    target.mCbAll = null;
    target.mCbFirst = null;
    target.mCbSecond = null;

    // Removing the listeners stops the anonymous listeners, which hold the activity, from keeping
    // it reachable once unbound.
    cbAllView.setOnClickListener(null);
    cbAllView = null;
    cbFirstView.setOnClickListener(null);
    cbFirstView = null;
    cbSecondView.setOnClickListener(null);
    cbSecondView = null;
  }
}
