/*
 * Connects RecycleBinTaskAccountActivity to its layout: the constructor looks up the list and the
 * select-all icon into the activity's fields and sends clicks on the restore button and the
 * select-all row to the activity's shared OnClick. unbind clears these fields and listeners, and
 * calling it a second time throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class RecycleBinTaskAccountActivity_ViewBinding implements Unbinder {
  private RecycleBinTaskAccountActivity target;
  private View resumeView;
  private View llAllView;

  @UiThread
  public RecycleBinTaskAccountActivity_ViewBinding(RecycleBinTaskAccountActivity target) {
    // Views are searched from the window's decor view, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleBinTaskAccountActivity_ViewBinding(final RecycleBinTaskAccountActivity target,
      View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mIvAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'mIvAll'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_resume, "method 'OnClick'");
    resumeView = view;
    // Both click listeners forward to the same OnClick, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'OnClick'");
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecycleBinTaskAccountActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mIvAll = null;

    // Removing the listeners and dropping the view references keeps these views from holding the
    // activity after unbind.
    resumeView.setOnClickListener(null);
    resumeView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
  }
}
