/*
 * Wires BillImportActivity's name label and import button to the views under the given source,
 * which is the window's decor view by default, and unbind releases them.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 * ButterKnife binding of BillImportActivity (what the annotation processor makes): its @BindView fields and @OnClick views.
 */
public final class BillImportActivity_ViewBinding implements Unbinder {
  private BillImportActivity target;

  private View view_btn_bill_import;

  @UiThread
  public BillImportActivity_ViewBinding(BillImportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillImportActivity_ViewBinding(final BillImportActivity target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_bill_import_name, "field 'mTvName'", TextView.class);
    // findRequiredView throws when the layout lacks the id, and the debouncing listener drops
    // clicks that follow one another too quickly before forwarding to OnClick.
    view = Utils.findRequiredView(source, R.id.btn_bill_import, "method 'OnClick'");
    view_btn_bill_import = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillImportActivity target = this.target;
    // A second unbind throws; otherwise the field and the click listener are cleared so the
    // activity is no longer referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;

    view_btn_bill_import.setOnClickListener(null);
    view_btn_bill_import = null;
  }
}
