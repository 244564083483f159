/*
 * Connects the activity's annotated fields and click handler to its layout. The constructor looks
 * up each view from the given root, assigns it to the target's field, and gives the countdown,
 * confirm and book-row views a debouncing listener that forwards to OnClick. It keeps those three
 * views so unbind can remove their listeners, clear every field and drop the target. A second
 * unbind call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.widget.view.CountdownView;

public final class CommonBrushBindOperationActivity_ViewBinding implements Unbinder {
  private CommonBrushBindOperationActivity target;

  private View viewCountdown;

  private View viewConfirm;

  private View viewCashbook;

  @UiThread
  public CommonBrushBindOperationActivity_ViewBinding(CommonBrushBindOperationActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonBrushBindOperationActivity_ViewBinding(final CommonBrushBindOperationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_common_brush_bind_operation, "field 'mRv'", RecyclerView.class);
    target.mTvCashbookName = Utils.findRequiredViewAsType(source, R.id.tv_common_brush_bind_operation_cashbook, "field 'mTvCashbookName'", TextView.class);
    target.mTvPs = Utils.findRequiredViewAsType(source, R.id.tv_common_brush_bind_operation_ps, "field 'mTvPs'", TextView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_common_brush_bind_operation_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_common_brush_bind_operation_code, "field 'mEtCode'", EditText.class);
    // The countdown view is both a field and a click target, so it is looked up once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.cv_brush_bind_countdown, "field 'mCvCountdown' and method 'OnClick'");
    target.mCvCountdown = Utils.castView(view, R.id.cv_brush_bind_countdown, "field 'mCvCountdown'", CountdownView.class);
    viewCountdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'OnClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The book row has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ll_common_brush_bind_operation_cashbook, "method 'OnClick'");
    viewCashbook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommonBrushBindOperationActivity target = this.target;
    // Clearing target first makes any later unbind call fail here rather than act on stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRv = null;
    target.mTvCashbookName = null;
    target.mTvPs = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mCvCountdown = null;
    target.mTvConfirm = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    viewCountdown.setOnClickListener(null);
    viewCountdown = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCashbook.setOnClickListener(null);
    viewCashbook = null;
  }
}
