/*
 * Connects SettingTaskAccountActivity's bound fields to the title bar, sort label and list views
 * from its layout, and sends clicks on the sort label to its OnClick method; unbind clears all of
 * this.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class SettingTaskAccountActivity_ViewBinding implements Unbinder {
  private SettingTaskAccountActivity target;

  private View sortView;

  @UiThread
  public SettingTaskAccountActivity_ViewBinding(SettingTaskAccountActivity target) {
    // Without a given root view, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingTaskAccountActivity_ViewBinding(final SettingTaskAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // The sort label is looked up once and used for both the field and the click listener, and
    // kept in sortView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_setting_task_account_sort, "field 'mTvSort' and method 'OnClick'");
    target.mTvSort = Utils.castView(view, R.id.tv_setting_task_account_sort, "field 'mTvSort'", TextView.class);
    sortView = view;
    // A debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a fast double tap does not toggle sort mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_task_account, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingTaskAccountActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvSort = null;
    target.mRv = null;

    // The listener is removed so the view no longer calls back into the activity.
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
