/*
 * Connects DqbhTaskCancelFragment's refresh layout and RecyclerView fields to the views with ids
 * srl and rv, throwing if either view is missing, and sets both back to null in unbind. After
 * unbind the fragment's callbacks find smartRefreshLayout null and skip it.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DqbhTaskCancelFragment_ViewBinding implements Unbinder {
  private DqbhTaskCancelFragment target;

  @UiThread
  public DqbhTaskCancelFragment_ViewBinding(DqbhTaskCancelFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DqbhTaskCancelFragment target = this.target;
    // Unbinding twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
