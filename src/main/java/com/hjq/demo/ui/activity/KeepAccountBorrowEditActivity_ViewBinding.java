/*
 * Connects KeepAccountBorrowEditActivity to its layout. The constructor looks up each view by id,
 * casts it to the field's type and assigns it into the activity's fields. It also routes clicks on
 * the linked-record row and both bottom buttons to the activity's OnClick through debouncing
 * listeners. unbind reverses all of this: it clears the activity's view fields, detaches the three
 * listeners and drops the target. Calling unbind a second time throws.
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

public final class KeepAccountBorrowEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private KeepAccountBorrowEditActivity target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View llRootView;

  private View bottomLeftView;

  private View bottomRightView;

  @UiThread
  public KeepAccountBorrowEditActivity_ViewBinding(KeepAccountBorrowEditActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepAccountBorrowEditActivity_ViewBinding(final KeepAccountBorrowEditActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing from the
    // layout or the view has a different type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mIvCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'mIvCategory'", CircleImageView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvAssetTitle = Utils.findRequiredViewAsType(source, R.id.tv_asset_title, "field 'mTvAssetTitle'", TextView.class);
    target.mTvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset, "field 'mTvAsset'", TextView.class);
    target.mLlDebitName = Utils.findRequiredViewAsType(source, R.id.ll_debit_name, "field 'mLlDebitName'", LinearLayout.class);
    target.mTvDebitName = Utils.findRequiredViewAsType(source, R.id.tv_debit_name, "field 'mTvDebitName'", TextView.class);
    target.mTvDateBorrowTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_borrow_title, "field 'mTvDateBorrowTitle'", TextView.class);
    target.mTvDateBorrow = Utils.findRequiredViewAsType(source, R.id.tv_date_borrow, "field 'mTvDateBorrow'", TextView.class);
    target.mLlDateBorrowBack = Utils.findRequiredViewAsType(source, R.id.ll_date_borrow_back, "field 'mLlDateBorrowBack'", LinearLayout.class);
    target.mTvDateBorrowBackTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_borrow_back_title, "field 'mTvDateBorrowBackTitle'", TextView.class);
    target.mTvDateBorrowBack = Utils.findRequiredViewAsType(source, R.id.tv_date_borrow_back, "field 'mTvDateBorrowBack'", TextView.class);
    target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mLlPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'mLlPhoto'", LinearLayout.class);
    target.mFlPhoto = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'mFlPhoto'", FlexboxLayout.class);
    // The linked-record row is both stored in a field and given a click listener, so it is looked
    // up once and then cast separately.
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot' and method 'OnClick'");
    target.mLlRoot = Utils.castView(view, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    llRootView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling OnClick, so a
    // double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.mTvRootTitle = Utils.findRequiredViewAsType(source, R.id.tv_root_title, "field 'mTvRootTitle'", TextView.class);
    target.mIvRoot = Utils.findRequiredViewAsType(source, R.id.iv_root_icon, "field 'mIvRoot'", ImageView.class);
    target.mTvRootName = Utils.findRequiredViewAsType(source, R.id.tv_root_name, "field 'mTvRootName'", TextView.class);
    target.mTvRootAmount = Utils.findRequiredViewAsType(source, R.id.tv_root_amount, "field 'mTvRootAmount'", TextView.class);
    target.mTvRootAsset = Utils.findRequiredViewAsType(source, R.id.tv_root_asset, "field 'mTvRootAsset'", TextView.class);
    target.mTvRootDate = Utils.findRequiredViewAsType(source, R.id.tv_root_date, "field 'mTvRootDate'", TextView.class);
    // The bottom buttons have no fields; they are looked up only to attach listeners.
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "method 'OnClick'");
    bottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "method 'OnClick'");
    bottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    KeepAccountBorrowEditActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding references to its views after unbinding.
    target.mTitleBar = null;
    target.mIvCategory = null;
    target.mTvCategory = null;
    target.mTvAmount = null;
    target.mTvAssetTitle = null;
    target.mTvAsset = null;
    target.mLlDebitName = null;
    target.mTvDebitName = null;
    target.mTvDateBorrowTitle = null;
    target.mTvDateBorrow = null;
    target.mLlDateBorrowBack = null;
    target.mTvDateBorrowBackTitle = null;
    target.mTvDateBorrowBack = null;
    target.mLlRemark = null;
    target.mTvRemark = null;
    target.mLlPhoto = null;
    target.mFlPhoto = null;
    target.mLlRoot = null;
    target.mTvRootTitle = null;
    target.mIvRoot = null;
    target.mTvRootName = null;
    target.mTvRootAmount = null;
    target.mTvRootAsset = null;
    target.mTvRootDate = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    llRootView.setOnClickListener(null);
    llRootView = null;
    bottomLeftView.setOnClickListener(null);
    bottomLeftView = null;
    bottomRightView.setOnClickListener(null);
    bottomRightView = null;
  }
}
