/*
 * Copies the views of an inflated category-list layout into fields of a CategoryListFragment and
 * sends clicks from nineteen of those views to the fragment's single OnClick method. The
 * constructor looks up each view by id, and the lookup fails at once if a required view is
 * missing. Each clickable view is also kept in a private field of this class, so that unbind can
 * later detach its listener. unbind clears the fragment's view fields and every listener, and it
 * may run only once per binding: a second call finds target already null and throws.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.demo.widget.MemberCountView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance is made for each bind of a fragment to a view tree, and it holds that pairing until
 * unbind.
 */
public final class CategoryListFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so null here means the bindings are
   * gone.
   */
  private CategoryListFragment target;

  /**
   * This and the other view* fields are used only so that unbind can reach each clicked view again
   * and remove its listener.
   */
  private View viewAsset;

  private View viewDate;

  private View viewPs;

  private View viewOne;

  private View viewTwo;

  private View viewThree;

  private View viewFour;

  private View viewFive;

  private View viewSix;

  private View viewSeven;

  private View viewEight;

  private View viewNine;

  private View viewDot;

  private View viewZero;

  private View viewCalcSwitcher;

  private View viewDelete;

  private View viewSave;

  private View viewMember;

  private View viewPhoto;

  /**
   * Must run on the main thread with source being the root of the already inflated layout, since
   * every id below is searched for inside it.
   */
  @UiThread
  public CategoryListFragment_ViewBinding(final CategoryListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLlKeyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'mLlKeyboard'", LinearLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_fragment_category_list_icon, "field 'mIvIcon'", CircleImageView.class);
    target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.tv_fragment_category_list_icon, "field 'mTvIcon'", TextView.class);
    target.mTvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_category_list_category_name, "field 'mTvCategoryName'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_category_list_amount, "field 'mTvAmount'", TextView.class);
    target.mMvCount = Utils.findRequiredViewAsType(source, R.id.mv_category_list, "field 'mMvCount'", MemberCountView.class);
    // Views that are both a field and a click source are looked up once, cast for the field,
    // remembered for unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_fragment_category_list_asset, "field 'mTvAsset' and method 'OnClick'");
    target.mTvAsset = Utils.castView(view, R.id.tv_fragment_category_list_asset, "field 'mTvAsset'", TextView.class);
    viewAsset = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still pending, and every listener here forwards to the same target.OnClick, so that method
    // has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_category_list_date, "field 'mTvDate' and method 'OnClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_fragment_category_list_date, "field 'mTvDate'", TextView.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_category_list_ps, "field 'mTvPs' and method 'OnClick'");
    target.mTvPs = Utils.castView(view, R.id.tv_fragment_category_list_ps, "field 'mTvPs'", TextView.class);
    viewPs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The photo counter is only read and written by the fragment and gets no click listener.
    target.mTvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_category_list_photo_count, "field 'mTvPhotoCount'", TextView.class);
    // The keypad keys from one through nine, the dot and zero have no field on the fragment, so
    // each is only looked up, stored and given the shared click forwarder.
    view = Utils.findRequiredView(source, R.id.tvOne, "method 'OnClick'");
    viewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTwo, "method 'OnClick'");
    viewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThree, "method 'OnClick'");
    viewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFour, "method 'OnClick'");
    viewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFive, "method 'OnClick'");
    viewFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSix, "method 'OnClick'");
    viewSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSeven, "method 'OnClick'");
    viewSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEight, "method 'OnClick'");
    viewEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNine, "method 'OnClick'");
    viewNine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDot, "method 'OnClick'");
    viewDot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZero, "method 'OnClick'");
    viewZero = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The calculator switch, delete and save buttons follow the same click-only pattern as the
    // digit keys.
    view = Utils.findRequiredView(source, R.id.btnCalcSwitcher, "method 'OnClick'");
    viewCalcSwitcher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'OnClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'OnClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The member row and the photo area are also click-only and reuse the same handler.
    view = Utils.findRequiredView(source, R.id.ll_member, "method 'OnClick'");
    viewMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_fragment_category_list_photo, "method 'OnClick'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Order matters: the guard and the clearing of target come first, then the fragment's fields,
   * then the listeners on the stored views.
   */
  @Override
  public void unbind() {
    CategoryListFragment target = this.target;
    // Catches a repeated unbind, because a second pass would otherwise run on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after its view tree is torn down.
    target.mRv = null;
    target.mLlKeyboard = null;
    target.mIvIcon = null;
    target.mTvIcon = null;
    target.mTvCategoryName = null;
    target.mTvAmount = null;
    target.mMvCount = null;
    target.mTvAsset = null;
    target.mTvDate = null;
    target.mTvPs = null;
    target.mTvPhotoCount = null;

    // Removing each listener drops the anonymous class that holds a reference to the fragment, and
    // nulling the field releases the view from this binding.
    viewAsset.setOnClickListener(null);
    viewAsset = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewPs.setOnClickListener(null);
    viewPs = null;
    viewOne.setOnClickListener(null);
    viewOne = null;
    viewTwo.setOnClickListener(null);
    viewTwo = null;
    viewThree.setOnClickListener(null);
    viewThree = null;
    viewFour.setOnClickListener(null);
    viewFour = null;
    viewFive.setOnClickListener(null);
    viewFive = null;
    viewSix.setOnClickListener(null);
    viewSix = null;
    viewSeven.setOnClickListener(null);
    viewSeven = null;
    viewEight.setOnClickListener(null);
    viewEight = null;
    viewNine.setOnClickListener(null);
    viewNine = null;
    viewDot.setOnClickListener(null);
    viewDot = null;
    viewZero.setOnClickListener(null);
    viewZero = null;
    viewCalcSwitcher.setOnClickListener(null);
    viewCalcSwitcher = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewMember.setOnClickListener(null);
    viewMember = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
  }
}
