/*
 * Connects KeepAccountTxEditActivity's view fields and handlers to the views in a layout. The
 * constructor looks up each id under source, casts it to the field's type and assigns it.
 * Long-presses on the asset, platform-account and remark text views go to OnLongClick. Clicks on
 * the status toggle and the two bottom buttons go to OnClick through debouncing listeners. unbind
 * clears every field on the activity and detaches those six listeners, and it may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class KeepAccountTxEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already cleared.
   */
  private KeepAccountTxEditActivity target;

  /**
   * These view references exist so unbind can remove the listeners it attached.
   */
  private View assetView;

  private View platformAccountView;

  private View remarkView;

  private View statusToggleView;

  private View brushBottomLeftView;

  private View brushBottomRightView;

  @UiThread
  public KeepAccountTxEditActivity_ViewBinding(KeepAccountTxEditActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepAccountTxEditActivity_ViewBinding(final KeepAccountTxEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view has a different type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLlPlatform = Utils.findRequiredViewAsType(source, R.id.ll_platform, "field 'mLlPlatform'", LinearLayout.class);
    target.mTvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'mTvPlatform'", TextView.class);
    target.mIvPlatform = Utils.findRequiredViewAsType(source, R.id.iv_platform, "field 'mIvPlatform'", CircleImageView.class);
    target.mTvPlatformIcon = Utils.findRequiredViewAsType(source, R.id.tv_platform_icon, "field 'mTvPlatformIcon'", TextView.class);
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mLlDateExpect = Utils.findRequiredViewAsType(source, R.id.ll_date_expect, "field 'mLlDateExpect'", LinearLayout.class);
    target.mTvDateExpect = Utils.findRequiredViewAsType(source, R.id.tv_date_expect, "field 'mTvDateExpect'", TextView.class);
    target.mLlAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'mLlAmount'", LinearLayout.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mLlAsset = Utils.findRequiredViewAsType(source, R.id.ll_asset, "field 'mLlAsset'", LinearLayout.class);
    // For a view that is both a field and a long-press source, it is found once, cast for the
    // field, stored for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_asset, "field 'mTvAsset' and method 'OnLongClick'");
    target.mTvAsset = Utils.castView(view, R.id.tv_asset, "field 'mTvAsset'", TextView.class);
    assetView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // castParam turns the listener's View argument into the TextView that OnLongClick expects.
        target.OnLongClick(Utils.castParam(p0, "onLongClick", 0, "OnLongClick", 0, TextView.class));
        // Returning true consumes the long press, so no further handling runs for it.
        return true;
      }
    });
    target.mLlPlatformAccount = Utils.findRequiredViewAsType(source, R.id.ll_platform_account, "field 'mLlPlatformAccount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_platform_account, "field 'mTvPlatformAccount' and method 'OnLongClick'");
    target.mTvPlatformAccount = Utils.castView(view, R.id.tv_platform_account, "field 'mTvPlatformAccount'", TextView.class);
    platformAccountView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.OnLongClick(Utils.castParam(p0, "onLongClick", 0, "OnLongClick", 0, TextView.class));
        return true;
      }
    });
    target.mLlStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'mLlStatus'", LinearLayout.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark' and method 'OnLongClick'");
    target.mTvRemark = Utils.castView(view, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    remarkView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.OnLongClick(Utils.castParam(p0, "onLongClick", 0, "OnLongClick", 0, TextView.class));
        return true;
      }
    });
    target.mLlPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'mLlPhoto'", LinearLayout.class);
    target.mFlPhoto = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'mFlPhoto'", FlexboxLayout.class);
    // These three views have no field on the activity; they are found only to receive click
    // handlers.
    view = Utils.findRequiredView(source, R.id.tv_status_toggle, "method 'OnClick'");
    statusToggleView = view;
    // The debouncing listener ignores further clicks until the main thread resets it, so a quick
    // double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // All three click views share one OnClick, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_brush_bottom_left, "method 'OnClick'");
    brushBottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brush_bottom_right, "method 'OnClick'");
    brushBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KeepAccountTxEditActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call hits the check above.
    this.target = null;

    // Clearing the fields drops the activity's references to the views in its layout.
    target.mTitleBar = null;
    target.mLlPlatform = null;
    target.mTvPlatform = null;
    target.mIvPlatform = null;
    target.mTvPlatformIcon = null;
    target.mLlDate = null;
    target.mTvDate = null;
    target.mLlDateExpect = null;
    target.mTvDateExpect = null;
    target.mLlAmount = null;
    target.mTvAmount = null;
    target.mLlType = null;
    target.mTvType = null;
    target.mLlAsset = null;
    target.mTvAsset = null;
    target.mLlPlatformAccount = null;
    target.mTvPlatformAccount = null;
    target.mLlStatus = null;
    target.mIvStatus = null;
    target.mLlRemark = null;
    target.mIvPhoto = null;
    target.mTvRemark = null;
    target.mLlPhoto = null;
    target.mFlPhoto = null;

    // Removing the listeners means these views no longer hold references back to the activity
    // through them.
    assetView.setOnLongClickListener(null);
    assetView = null;
    platformAccountView.setOnLongClickListener(null);
    platformAccountView = null;
    remarkView.setOnLongClickListener(null);
    remarkView = null;
    statusToggleView.setOnClickListener(null);
    statusToggleView = null;
    brushBottomLeftView.setOnClickListener(null);
    brushBottomLeftView = null;
    brushBottomRightView.setOnClickListener(null);
    brushBottomRightView = null;
  }
}
