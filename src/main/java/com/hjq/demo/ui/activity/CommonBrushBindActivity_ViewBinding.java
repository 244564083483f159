/*
 * Binds CommonBrushBindActivity's mRv to the required RecyclerView under a root, which is the
 * window's decor view when none is given. unbind nulls that field and throws IllegalStateException
 * if called twice.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class CommonBrushBindActivity_ViewBinding implements Unbinder {
  private CommonBrushBindActivity target;

  @UiThread
  public CommonBrushBindActivity_ViewBinding(CommonBrushBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonBrushBindActivity_ViewBinding(CommonBrushBindActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException when the id is missing or the view is not a RecyclerView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_common_brush_bind, "field \'mRv\'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonBrushBindActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared."); 
    } else {
      this.target = null;

      target.mRv = null;
    }
  }
}
