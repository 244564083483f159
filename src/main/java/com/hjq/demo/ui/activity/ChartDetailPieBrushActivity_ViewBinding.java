/*
 * Binds ChartDetailPieBrushActivity's views and click handler. The constructor looks up four
 * required views into the activity's fields and routes clicks on the title container to its
 * OnClick through a debouncing listener. unbind clears those fields and the listener, and may run
 * only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class ChartDetailPieBrushActivity_ViewBinding implements Unbinder {
  private ChartDetailPieBrushActivity target;

  private View titleView;

  @UiThread
  public ChartDetailPieBrushActivity_ViewBinding(ChartDetailPieBrushActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartDetailPieBrushActivity_ViewBinding(final ChartDetailPieBrushActivity target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAmountType = Utils.findRequiredViewAsType(source, R.id.tv_chart_detail_pie_amount_type, "field 'mTvAmountType'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_chart_detail_pie_amount, "field 'mTvAmount'", TextView.class);
    target.mLlPie = Utils.findRequiredViewAsType(source, R.id.ll_chart_detail_pie, "field 'mLlPie'", LinearLayout.class);
    View view;
    // The title container is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'OnClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChartDetailPieBrushActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAmountType = null;
    target.mTvAmount = null;
    target.mLlPie = null;

    titleView.setOnClickListener(null);
    titleView = null;
  }
}
