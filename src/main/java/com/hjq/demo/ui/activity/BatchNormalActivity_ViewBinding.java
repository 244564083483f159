/*
 * Connects BatchNormalActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields, and attaches debounced click listeners that all call the activity's
 * single OnClick method. The click-target views are also kept in this object's own fields so
 * unbind can detach their listeners, including the delete and modify-status views, which have no
 * activity field. unbind may run only once, and a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class BatchNormalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private BatchNormalActivity target;

  /**
   * Kept only so unbind can remove the click listener attached below; the other four view fields
   * serve the same purpose.
   */
  private View llTypeView;

  private View llCategoryView;

  private View llDateView;

  private View deleteView;

  private View modifyStatusView;

  @UiThread
  public BatchNormalActivity_ViewBinding(final BatchNormalActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchNormalActivity_ViewBinding(final BatchNormalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // The view is fetched once as a plain View so it can be cast into the field and also receive
    // the listener, with the same instance stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'mLlType' and method 'OnClick'");
    target.mLlType = Utils.castView(view, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    llTypeView = view;
    // Every listener here forwards to target.OnClick, which tells the views apart by id;
    // DebouncingOnClickListener drops further clicks until its posted re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_category, "field 'mLlCategory' and method 'OnClick'");
    target.mLlCategory = Utils.castView(view, R.id.ll_category, "field 'mLlCategory'", LinearLayout.class);
    llCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mIvCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'mIvCategory'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'mLlDate' and method 'OnClick'");
    target.mLlDate = Utils.castView(view, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_batch_normal, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_batch_normal, "field 'mRv'", RecyclerView.class);
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_batch_normal_check_all, "field 'mCbAll'", CheckBox.class);
    // Bound for its click only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_batch_normal_delete, "method 'OnClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch_normal_modify_status, "method 'OnClick'");
    modifyStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a repeated call fails fast instead of nulling the fields
    // twice.
    BatchNormalActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleBar = null;
    target.mLlType = null;
    target.mTvType = null;
    target.mIvType = null;
    target.mLlCategory = null;
    target.mTvCategory = null;
    target.mIvCategory = null;
    target.mLlDate = null;
    target.mTvDate = null;
    target.mIvDate = null;
    target.smartRefreshLayout = null;
    target.mRv = null;
    target.mCbAll = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llCategoryView.setOnClickListener(null);
    llCategoryView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    modifyStatusView.setOnClickListener(null);
    modifyStatusView = null;
  }
}
