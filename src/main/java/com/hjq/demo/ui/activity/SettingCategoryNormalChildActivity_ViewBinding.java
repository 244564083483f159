/*
 * Connects SettingCategoryNormalChildActivity to its layout. It finds the title TextView and the
 * RecyclerView by id and assigns them to the activity's fields, and routes clicks on the restore
 * and add buttons to the activity's OnClick. The one-argument constructor searches the window's
 * decor view.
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

public final class SettingCategoryNormalChildActivity_ViewBinding implements Unbinder {
  private SettingCategoryNormalChildActivity target;

  /**
   * Kept so unbind can remove the click listeners set in the constructor.
   */
  private View restoreView;
  private View addView;

  @UiThread
  public SettingCategoryNormalChildActivity_ViewBinding(
      SettingCategoryNormalChildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingCategoryNormalChildActivity_ViewBinding(
      final SettingCategoryNormalChildActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when an id is absent from the layout or has the wrong type, naming
    // the field or method in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_setting_category_normal_child_title, "field 'mTvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_category_normal_child, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting_category_normal_child_restore, "method 'OnClick'");
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_category_normal_child_add, "method 'OnClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  /**
   * Clears the fields and click listeners. It may run only once; a second call finds target null
   * and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    SettingCategoryNormalChildActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitle = null;
    target.mRv = null;

    restoreView.setOnClickListener(null);
    restoreView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
