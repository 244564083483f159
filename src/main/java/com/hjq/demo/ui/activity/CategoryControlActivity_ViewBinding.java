/*
 * Looks up CategoryControlActivity's twelve view fields by id and routes clicks on four of them,
 * the left add, right add, sort and search views, to target.OnClick(View). Each clickable view is
 * also kept in a field of its own so that unbind can remove its listener. The remaining eight
 * views are only looked up and assigned. unbind nulls every field, detaches the four listeners and
 * throws if called a second time.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.widget.SideBar;

/**
 *    desc   : 类目管理
 */
public final class CategoryControlActivity_ViewBinding implements Unbinder {
  private CategoryControlActivity mTarget;

  /**
   * Raw references to the four clickable views, kept only so unbind can remove their listeners
   * after the target's fields are cleared.
   */
  private View mLeftAddView;

  private View mRightAddView;

  private View mSortView;

  private View mSearchView;

  @UiThread
  public CategoryControlActivity_ViewBinding(CategoryControlActivity target) {
    // Uses the decor view of the activity's window as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryControlActivity_ViewBinding(final CategoryControlActivity target, View source) {
    mTarget = target;

    View view;
    // The view is found first and cast afterwards, so the untyped view can be stored for unbind
    // while the field receives the typed one. The message names both the field and the click
    // method for errors.
    view = Utils.findRequiredView(source, R.id.tv_category_control_left_add, "field 'mTvLeftAdd' and method 'OnClick'");
    target.mTvLeftAdd = Utils.castView(view, R.id.tv_category_control_left_add, "field 'mTvLeftAdd'", TextView.class);
    mLeftAddView = view;
    // ButterKnife's DebouncingOnClickListener suppresses back-to-back clicks. doClick passes the
    // clicked view on, so the single OnClick method can tell the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLlRightHeader = Utils.findRequiredViewAsType(source, R.id.ll_category_control_right_header, "field 'mLlRightHeader'", LinearLayout.class);
    target.mTvRightHeaderText = Utils.findRequiredViewAsType(source, R.id.tv_category_control_right_add_ps, "field 'mTvRightHeaderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_category_control_right_add, "field 'mLlRightAdd' and method 'OnClick'");
    target.mLlRightAdd = Utils.castView(view, R.id.ll_category_control_right_add, "field 'mLlRightAdd'", LinearLayout.class);
    mRightAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvDrag = Utils.findRequiredViewAsType(source, R.id.tv_category_control_right_drag, "field 'mTvDrag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_category_control_right_sort, "field 'mTvSort' and method 'OnClick'");
    target.mTvSort = Utils.castView(view, R.id.tv_category_control_right_sort, "field 'mTvSort'", TextView.class);
    mSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSideBar'", SideBar.class);
    target.mRvLeft = Utils.findRequiredViewAsType(source, R.id.rv_category_control_left, "field 'mRvLeft'", RecyclerView.class);
    target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_category_control_right, "field 'mRvRight'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_category_control_search, "field 'mLlSearch' and method 'OnClick'");
    target.mLlSearch = Utils.castView(view, R.id.ll_category_control_search, "field 'mLlSearch'", LinearLayout.class);
    mSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.et_category_control_search, "field 'mSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryControlActivity target = mTarget;
    // mTarget is nulled on the first call, so any later call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mTvLeftAdd = null;
    target.mLlRightHeader = null;
    target.mTvRightHeaderText = null;
    target.mLlRightAdd = null;
    target.mTvDrag = null;
    target.mTvSort = null;
    target.mSideBar = null;
    target.mRvLeft = null;
    target.mRvRight = null;
    target.mLlSearch = null;
    target.mTitleBar = null;
    target.mSearch = null;

    // Listeners are removed after the fields are nulled, so clicks on these views no longer reach
    // the released activity.
    mLeftAddView.setOnClickListener(null);
    mLeftAddView = null;
    mRightAddView.setOnClickListener(null);
    mRightAddView = null;
    mSortView.setOnClickListener(null);
    mSortView = null;
    mSearchView.setOnClickListener(null);
    mSearchView = null;
  }
}
