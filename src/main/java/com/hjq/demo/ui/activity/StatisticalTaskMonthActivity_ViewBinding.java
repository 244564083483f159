/*
 * Links StatisticalTaskMonthActivity's five annotated view fields to views found under a root
 * view, and clears them again on unbind. The single-argument constructor uses the activity
 * window's decor view as that root. findRequiredViewAsType fails at bind time if an id is missing
 * or has the wrong type.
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

/**
 * @Description: 按月统计详情页绑定器
 */
public final class StatisticalTaskMonthActivity_ViewBinding implements Unbinder {
    private StatisticalTaskMonthActivity target;

    @UiThread
    public StatisticalTaskMonthActivity_ViewBinding(StatisticalTaskMonthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticalTaskMonthActivity_ViewBinding(StatisticalTaskMonthActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_task_month_amount, "field 'mTvAmount'", TextView.class);
        target.mTvLevel1Amount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_task_month_level1_amount, "field 'mTvLevel1Amount'", TextView.class);
        target.mTvLevel2Amount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_task_month_level2_amount, "field 'mTvLevel2Amount'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistical_task_month, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StatisticalTaskMonthActivity target = this.target;
        // Bindings can be released only once; a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views after unbinding.
        target.mTitleBar = null;
        target.mTvAmount = null;
        target.mTvLevel1Amount = null;
        target.mTvLevel2Amount = null;
        target.mRv = null;
    }
}
