/*
 * Connects BillExportActivity to its layout. It looks up each annotated view under the given root,
 * assigns the activity's fields, and routes the clicks of six views to the activity's OnClick
 * through debounced listeners. Those six views are also held here so unbind can detach their
 * listeners, including ll_name and tv_confirm, which have no activity field. unbind can run once,
 * and a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class BillExportActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private BillExportActivity target;

  private View dateView;

  private View checkView;

  private View exportTypeWzView;

  private View exportTypeTxView;

  /**
   * Views bound only for clicks are kept just here, because the activity has no field for them.
   */
  private View nameView;

  private View confirmView;

  @UiThread
  public BillExportActivity_ViewBinding(final BillExportActivity target) {
    // Searches from the decor view, so the ids may sit anywhere in the window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillExportActivity_ViewBinding(final BillExportActivity target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // A view that is both a field and a click target is fetched once, cast into the field, stored
    // here and given the listener, so the same instance is cleared later.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'OnClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    // Forwards to the activity's OnClick, which chooses the action by view id, so the ids wired
    // here must match its switch cases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Plain View fields skip the type check, but findRequiredView still throws if the id is
    // missing.
    target.mViewDate = Utils.findRequiredView(source, R.id.view_date_cycle, "field 'mViewDate'");
    target.mEtMail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtMail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'OnClick'");
    target.mIvCheck = Utils.castView(view, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mViewType = Utils.findRequiredView(source, R.id.view_export_type, "field 'mViewType'");
    target.mLlExportType = Utils.findRequiredViewAsType(source, R.id.ll_export_type, "field 'mLlExportType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_export_type_wz, "field 'mTvExportTypeWz' and method 'OnClick'");
    target.mTvExportTypeWz = Utils.castView(view, R.id.tv_export_type_wz, "field 'mTvExportTypeWz'", TextView.class);
    exportTypeWzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_export_type_tx, "field 'mTvExportTypeTx' and method 'OnClick'");
    target.mTvExportTypeTx = Utils.castView(view, R.id.tv_export_type_tx, "field 'mTvExportTypeTx'", TextView.class);
    exportTypeTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'OnClick'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BillExportActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are reset so that the guard above trips on any later call.
    this.target = null;

    target.mTvName = null;
    target.mTvDate = null;
    target.mViewDate = null;
    target.mEtMail = null;
    target.mIvCheck = null;
    target.mViewType = null;
    target.mLlExportType = null;
    target.mTvExportTypeWz = null;
    target.mTvExportTypeTx = null;

    // Detaching the listeners stops these views from calling OnClick on the activity after
    // unbinding.
    dateView.setOnClickListener(null);
    dateView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    exportTypeWzView.setOnClickListener(null);
    exportTypeWzView = null;
    exportTypeTxView.setOnClickListener(null);
    exportTypeTxView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
