/*
 * Binds BatchActivity's single RecyclerView from the layout and clears it on unbind. A second
 * unbind throws, and a layout lacking rv_batch fails at bind time.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class BatchActivity_ViewBinding implements Unbinder {
  private BatchActivity target;

  @UiThread
  public BatchActivity_ViewBinding(BatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchActivity_ViewBinding(BatchActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_batch, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
