/*
 * Connects DqbhInviteFragment's refresh layout and RecyclerView fields to the views with ids srl
 * and rv inside the source view, and clears them in unbind. The constructor must run before the
 * fragment uses those fields; after unbind they are null again.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DqbhInviteFragment_ViewBinding implements Unbinder {
  private DqbhInviteFragment target;

  @UiThread
  public DqbhInviteFragment_ViewBinding(DqbhInviteFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DqbhInviteFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRv = null;
  }
}
