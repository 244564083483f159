/*
 * Connects ChartDetailNumActivity to its layout: the constructor looks up the title, summary and
 * list views, stores them in the activity's fields and wires the title bar's click to OnClick;
 * unbind reverses both and can succeed only once.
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

public final class ChartDetailNumActivity_ViewBinding implements Unbinder {
  private ChartDetailNumActivity target;

  private View titleView;

  @UiThread
  public ChartDetailNumActivity_ViewBinding(ChartDetailNumActivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartDetailNumActivity_ViewBinding(final ChartDetailNumActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNumPs = Utils.findRequiredViewAsType(source, R.id.tv_chart_detail_num_ps, "field 'mTvNumPs'", TextView.class);
    target.mLlNum = Utils.findRequiredViewAsType(source, R.id.ll_chart_num, "field 'mLlNum'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'OnClick'");
    titleView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChartDetailNumActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvNumPs = null;
    target.mLlNum = null;

    titleView.setOnClickListener(null);
    titleView = null;
  }
}
