/*
 * Attaches the views of an inflated layout to the fields of RecycleBinBrushWzFragment and sends
 * clicks from five of those views to the fragment's single OnClick method. The constructor looks
 * each view up by id. It casts the view when a typed field needs it, and it keeps a reference to
 * every clickable view. unbind then uses those references to clear the fragment's fields and
 * detach every listener. A binding can be cleared only once; it must be created again before it
 * can be used again.
 */
package com.hjq.demo.ui.fragment;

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

import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RecycleBinBrushWzFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call detects that the bindings were
   * already cleared.
   */
  private RecycleBinBrushWzFragment target;

  /**
   * These view references exist only so that unbind can remove the click listeners later; the
   * fragment's own fields are nulled separately.
   */
  private View filterPlatformView;

  private View principalView;

  private View commissionView;

  private View dateView;

  /**
   * The restore button has no fragment field, so this reference is the only handle unbind has on
   * it.
   */
  private View restoreView;

  /**
   * Every id looked up here must exist under source; Butter Knife's required-view lookup throws
   * with the quoted description when one is missing, so any layout change has to keep these ids.
   */
  @UiThread
  public RecycleBinBrushWzFragment_ViewBinding(RecycleBinBrushWzFragment target, View source) {
    this.target = target;

    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    View view;
    // The description names both the field and the method, so a missing view's error message says
    // which of the two bindings needed it.
    view = Utils.findRequiredView(source, R.id.tv_filter_platform, "field 'mTvFilterPlatform' and method 'OnClick'");
    target.mTvFilterPlatform = Utils.castView(view, R.id.tv_filter_platform, "field 'mTvFilterPlatform'", TextView.class);
    filterPlatformView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // pending, so fast double taps reach OnClick only once; each of the five listeners forwards
    // the tapped view so that OnClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_principal, "field 'mLlPrincipal' and method 'OnClick'");
    target.mLlPrincipal = Utils.castView(view, R.id.ll_principal, "field 'mLlPrincipal'", LinearLayout.class);
    principalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; no listener is attached, so
    // no reference is kept for unbind.
    target.mTvPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'mTvPrincipal'", TextView.class);
    target.mIvPrincipal = Utils.findRequiredViewAsType(source, R.id.iv_principal, "field 'mIvPrincipal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_commission, "field 'mLlCommission' and method 'OnClick'");
    target.mLlCommission = Utils.castView(view, R.id.ll_commission, "field 'mLlCommission'", LinearLayout.class);
    commissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
    target.mIvCommission = Utils.findRequiredViewAsType(source, R.id.iv_commission, "field 'mIvCommission'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'mLlDate' and method 'OnClick'");
    target.mLlDate = Utils.castView(view, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_recycle_bin_brush_wz, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_recycle_bin_brush_wz, "field 'mRv'", RecyclerView.class);
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_recycle_bin_brush_wz_check_all, "field 'mCbAll'", CheckBox.class);
    // This view is bound to the click method only, which is why it is stored in restoreView and
    // never assigned to the target.
    view = Utils.findRequiredView(source, R.id.tv_recycle_bin_brush_wz_restore, "method 'OnClick'");
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecycleBinBrushWzFragment target = this.target;
    // A second call fails right away instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mTvFilterPlatform = null;
    target.mLlPrincipal = null;
    target.mTvPrincipal = null;
    target.mIvPrincipal = null;
    target.mLlCommission = null;
    target.mTvCommission = null;
    target.mIvCommission = null;
    target.mLlDate = null;
    target.mTvDate = null;
    target.mIvDate = null;
    target.smartRefreshLayout = null;
    target.mRv = null;
    target.mCbAll = null;

    // Detaching each listener drops the anonymous listener, and with it the listener's reference
    // to the fragment, from a view that may outlive the binding.
    filterPlatformView.setOnClickListener(null);
    filterPlatformView = null;
    principalView.setOnClickListener(null);
    principalView = null;
    commissionView.setOnClickListener(null);
    commissionView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
  }
}
