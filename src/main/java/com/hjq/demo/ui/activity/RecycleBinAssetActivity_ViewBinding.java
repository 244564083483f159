/*
 * Wires RecycleBinAssetActivity to its layout. It finds the list and the select-all icon by id and
 * assigns them to the activity's fields. It also attaches debouncing click listeners to the
 * restore button and the select-all row; both forward to the activity's OnClick, which tells them
 * apart by view id. unbind clears the fields and removes both listeners, and throws if called a
 * second time.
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

public final class RecycleBinAssetActivity_ViewBinding implements Unbinder {
  private RecycleBinAssetActivity target;

  private View resumeView;

  private View allView;

  @UiThread
  public RecycleBinAssetActivity_ViewBinding(RecycleBinAssetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleBinAssetActivity_ViewBinding(final RecycleBinAssetActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mIvAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'mIvAll'", ImageView.class);
    // The restore button and the select-all row are looked up only for their listeners, so no
    // activity field is set for them. Keeping the views here lets unbind detach the listeners.
    view = Utils.findRequiredView(source, R.id.tv_resume, "method 'OnClick'");
    resumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'OnClick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    RecycleBinAssetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mIvAll = null;

    resumeView.setOnClickListener(null);
    resumeView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
