/*
 * Binds CategorySearchActivity's title layout, search field and list into its fields by view id,
 * and routes clicks on the cancel view to its OnClick through a debouncing listener. unbind
 * reverses this: it nulls the fields, so later delayed messages see a null mEtSearch, and it
 * removes the click listener.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class CategorySearchActivity_ViewBinding implements Unbinder {
  private CategorySearchActivity target;

  private View cancelView;

  @UiThread
  public CategorySearchActivity_ViewBinding(CategorySearchActivity target) {
    // Binds against the window's decor view, so every required id must be present somewhere in the
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategorySearchActivity_ViewBinding(final CategorySearchActivity target, View source) {
    this.target = target;

    View view;
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_category_search_title, "field 'mLlTitle'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_category_search, "field 'mEtSearch'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_category_search, "field 'mRv'", RecyclerView.class);
    // Required lookup: a layout without the cancel id fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.tv_category_search_cancel, "method 'OnClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CategorySearchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTitle = null;
    target.mEtSearch = null;
    target.mRv = null;

    // cancelView is kept only so its listener can be removed here.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
