/*
 * Looks up DqbhMyTaskActivity's refresh layout and list by the ids srl and rv, in the decor view
 * by default or in a given root. unbind nulls both fields again.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DqbhMyTaskActivity_ViewBinding implements Unbinder {
  private DqbhMyTaskActivity target;

  @UiThread
  public DqbhMyTaskActivity_ViewBinding(DqbhMyTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DqbhMyTaskActivity_ViewBinding(DqbhMyTaskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DqbhMyTaskActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRv = null;
  }
}
