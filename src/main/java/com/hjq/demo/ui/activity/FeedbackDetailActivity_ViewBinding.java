/*
 * Fills the six view fields of a FeedbackDetailActivity by id from a root view and nulls them
 * again in unbind; it sets no listeners. Each lookup throws if its id is missing or the view has a
 * different type, so the layout must contain all six.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class FeedbackDetailActivity_ViewBinding implements Unbinder {
  private FeedbackDetailActivity target;

  @UiThread
  public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target) {
    // Uses the window's decor view as the root, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target, View source) {
    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_feedback_detail_date, "field 'mTvDate'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_detail_content, "field 'mTvContent'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_feedback_image, "field 'mRv'", RecyclerView.class);
    target.mLlPlatform = Utils.findRequiredViewAsType(source, R.id.ll_feedback_detail_platform, "field 'mLlPlatform'", LinearLayout.class);
    target.mTvPlatformDate = Utils.findRequiredViewAsType(source, R.id.tv_feedback_detail_platform_date, "field 'mTvPlatformDate'", TextView.class);
    target.mTvPlatformContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_detail_platform_content, "field 'mTvPlatformContent'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackDetailActivity target = this.target;
    // unbind may run once; a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvContent = null;
    target.mRv = null;
    target.mLlPlatform = null;
    target.mTvPlatformDate = null;
    target.mTvPlatformContent = null;
  }
}
