/*
 * Looks up the six view fields of CategoryAddActivity by id and assigns them, then clears them on
 * unbind. Each lookup fails if the view is missing or of another type, and the quoted field name
 * identifies the failing field.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.widget.ContainsEmojiEditText;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 *    desc   : 添加类目
 */
public final class CategoryAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a null value here marks the bindings as released.
   */
  private CategoryAddActivity mTarget;

  @UiThread
  public CategoryAddActivity_ViewBinding(CategoryAddActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryAddActivity_ViewBinding(CategoryAddActivity target, View source) {
    mTarget = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_category_add_hint, "field 'mTvHint'", TextView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_category_add, "field 'mIvHeader'", CircleImageView.class);
    target.mTvHeaderText = Utils.findRequiredViewAsType(source, R.id.iv_category_add_text, "field 'mTvHeaderText'", TextView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_category_add, "field 'mEtInput'", ContainsEmojiEditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_category_add, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryAddActivity target = mTarget;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mTitleBar = null;
    target.mTvHint = null;
    target.mIvHeader = null;
    target.mTvHeaderText = null;
    target.mEtInput = null;
    target.mRv = null;
  }
}
