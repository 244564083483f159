/*
 * Connects the activity's four view fields and its title click handler to the inflated layout, and
 * undoes this on unbind.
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

public final class ChartDetailPieActivity_ViewBinding implements Unbinder {
  private ChartDetailPieActivity target;

  private View clickView;

  @UiThread
  public ChartDetailPieActivity_ViewBinding(ChartDetailPieActivity target) {
    // Searches for the ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartDetailPieActivity_ViewBinding(ChartDetailPieActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAmountType = Utils.findRequiredViewAsType(source, R.id.tv_chart_detail_pie_amount_type, "field 'mTvAmountType'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_chart_detail_pie_amount, "field 'mTvAmount'", TextView.class);
    target.mLlPie = Utils.findRequiredViewAsType(source, R.id.ll_chart_detail_pie, "field 'mLlPie'", LinearLayout.class);
    // The click reaches target.OnClick through a debouncing listener; the view is kept in
    // clickView so unbind can detach it.
    View view = Utils.findRequiredView(source, R.id.ll_title, "method 'OnClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChartDetailPieActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAmountType = null;
    target.mTvAmount = null;
    target.mLlPie = null;

    // Removing the listener drops its reference to the activity along with the field references
    // above.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
