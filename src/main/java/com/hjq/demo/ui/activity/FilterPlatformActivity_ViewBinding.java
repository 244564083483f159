/*
 * Butter Knife binding for FilterPlatformActivity. The constructor looks up the title bar, the
 * checkbox, the search box and both lists by id, stores them in the activity's fields, and routes
 * clicks on the "all" checkbox to OnClick. unbind sets those fields to null and removes the click
 * listener, so it can succeed only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class FilterPlatformActivity_ViewBinding implements Unbinder {
  private FilterPlatformActivity target;

  private View cbAllView;

  @UiThread
  public FilterPlatformActivity_ViewBinding(FilterPlatformActivity target) {
    // Without an explicit root view, the lookups search from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterPlatformActivity_ViewBinding(final FilterPlatformActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'mCbAll' and method 'OnClick'");
    target.mCbAll = Utils.castView(view, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    cbAllView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, before
    // calling OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_filter_platform, "field 'mEtInput'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_platform, "field 'mRv'", RecyclerView.class);
    target.mRvInput = Utils.findRequiredViewAsType(source, R.id.rv_platform_input, "field 'mRvInput'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterPlatformActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCbAll = null;
    target.mEtInput = null;
    target.mRv = null;
    target.mRvInput = null;

    cbAllView.setOnClickListener(null);
    cbAllView = null;
  }
}
