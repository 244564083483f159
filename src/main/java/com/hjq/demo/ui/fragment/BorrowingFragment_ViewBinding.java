package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding of BorrowingFragment (what the annotation processor makes): its @BindView fields and @OnClick views.
 */
public final class BorrowingFragment_ViewBinding implements Unbinder {
  private BorrowingFragment target;

  private View view_tv_name;

  private View view_tv_date_borrow;

  private View view_tv_date_borrow_back;

  private View view_ll_borrow_in;

  private View view_ll_borrow_out;

  private View view_btnSave;

  private View view_tv_asset;

  private View view_tv_ps;

  private View view_btnCalcSwitcher;

  private View view_btnDelete;

  private View view_tvOne;

  private View view_tvTwo;

  private View view_tvThree;

  private View view_tvFour;

  private View view_tvFive;

  private View view_tvSix;

  private View view_tvSeven;

  private View view_tvEight;

  private View view_tvNine;

  private View view_tvDot;

  private View view_tvZero;

  private View view_cl_photo;

  @UiThread
  public BorrowingFragment_ViewBinding(final BorrowingFragment target, View source) {
    this.target = target;

    View view;
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_category_icon, "field 'mIvIcon'", CircleImageView.class);
    target.mTvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mTvCategoryName'", TextView.class);
    target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.tv_category_icon, "field 'mTvIcon'", TextView.class);
    target.mIvBorrowIn = Utils.findRequiredViewAsType(source, R.id.iv_borrow_in, "field 'mIvBorrowIn'", ImageView.class);
    target.mIvBorrowOut = Utils.findRequiredViewAsType(source, R.id.iv_borrow_out, "field 'mIvBorrowOut'", ImageView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mLlKeyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'mLlKeyboard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_date_borrow, "field 'mTvDateBorrow' and method 'OnClick'");
    target.mTvDateBorrow = Utils.castView(view, R.id.tv_date_borrow, "field 'mTvDateBorrow'", TextView.class);
    view_tv_date_borrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_borrow_back, "field 'mTvDateBorrowBack' and method 'OnClick'");
    target.mTvDateBorrowBack = Utils.castView(view, R.id.tv_date_borrow_back, "field 'mTvDateBorrowBack'", TextView.class);
    view_tv_date_borrow_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvBorrowName' and method 'OnClick'");
    target.mTvBorrowName = Utils.castView(view, R.id.tv_name, "field 'mTvBorrowName'", TextView.class);
    view_tv_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_asset, "field 'mTvAsset' and method 'OnClick'");
    target.mTvAsset = Utils.castView(view, R.id.tv_asset, "field 'mTvAsset'", TextView.class);
    view_tv_asset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ps, "field 'mTvPs' and method 'OnClick'");
    target.mTvPs = Utils.castView(view, R.id.tv_ps, "field 'mTvPs'", TextView.class);
    view_tv_ps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'mTvPhotoCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_borrow_in, "method 'OnClick'");
    view_ll_borrow_in = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_borrow_out, "method 'OnClick'");
    view_ll_borrow_out = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'OnClick'");
    view_btnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCalcSwitcher, "method 'OnClick'");
    view_btnCalcSwitcher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'OnClick'");
    view_btnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOne, "method 'OnClick'");
    view_tvOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTwo, "method 'OnClick'");
    view_tvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThree, "method 'OnClick'");
    view_tvThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFour, "method 'OnClick'");
    view_tvFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFive, "method 'OnClick'");
    view_tvFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSix, "method 'OnClick'");
    view_tvSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSeven, "method 'OnClick'");
    view_tvSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEight, "method 'OnClick'");
    view_tvEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNine, "method 'OnClick'");
    view_tvNine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDot, "method 'OnClick'");
    view_tvDot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZero, "method 'OnClick'");
    view_tvZero = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_photo, "method 'OnClick'");
    view_cl_photo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BorrowingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvCategoryName = null;
    target.mTvIcon = null;
    target.mIvBorrowIn = null;
    target.mIvBorrowOut = null;
    target.mTvAmount = null;
    target.mLlKeyboard = null;
    target.mTvDateBorrow = null;
    target.mTvDateBorrowBack = null;
    target.mTvBorrowName = null;
    target.mTvAsset = null;
    target.mTvPs = null;
    target.mTvPhotoCount = null;

    view_tv_name.setOnClickListener(null);
    view_tv_name = null;
    view_tv_date_borrow.setOnClickListener(null);
    view_tv_date_borrow = null;
    view_tv_date_borrow_back.setOnClickListener(null);
    view_tv_date_borrow_back = null;
    view_ll_borrow_in.setOnClickListener(null);
    view_ll_borrow_in = null;
    view_ll_borrow_out.setOnClickListener(null);
    view_ll_borrow_out = null;
    view_btnSave.setOnClickListener(null);
    view_btnSave = null;
    view_tv_asset.setOnClickListener(null);
    view_tv_asset = null;
    view_tv_ps.setOnClickListener(null);
    view_tv_ps = null;
    view_btnCalcSwitcher.setOnClickListener(null);
    view_btnCalcSwitcher = null;
    view_btnDelete.setOnClickListener(null);
    view_btnDelete = null;
    view_tvOne.setOnClickListener(null);
    view_tvOne = null;
    view_tvTwo.setOnClickListener(null);
    view_tvTwo = null;
    view_tvThree.setOnClickListener(null);
    view_tvThree = null;
    view_tvFour.setOnClickListener(null);
    view_tvFour = null;
    view_tvFive.setOnClickListener(null);
    view_tvFive = null;
    view_tvSix.setOnClickListener(null);
    view_tvSix = null;
    view_tvSeven.setOnClickListener(null);
    view_tvSeven = null;
    view_tvEight.setOnClickListener(null);
    view_tvEight = null;
    view_tvNine.setOnClickListener(null);
    view_tvNine = null;
    view_tvDot.setOnClickListener(null);
    view_tvDot = null;
    view_tvZero.setOnClickListener(null);
    view_tvZero = null;
    view_cl_photo.setOnClickListener(null);
    view_cl_photo = null;
  }
}
