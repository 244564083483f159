/*
 * Links StatisticalTaskYearActivity's view fields to views found under a root view and wires the
 * year header's click to the activity's OnClick method. The header view is kept in titleYearView
 * so unbind can detach its listener as well as null the fields. The single-argument constructor
 * uses the window's decor view as the root, and unbind can succeed only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 * @Description: 按年统计详情页绑定器
 */
public final class StatisticalTaskYearActivity_ViewBinding implements Unbinder {
    private StatisticalTaskYearActivity target;

    @UiThread
    public StatisticalTaskYearActivity_ViewBinding(StatisticalTaskYearActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticalTaskYearActivity_ViewBinding(StatisticalTaskYearActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if an id is missing from the layout or the
        // view is not the expected type.
        target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_statistical_task_year_title_year, "field 'mTvTitleRight'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_task_year_amount, "field 'mTvAmount'", TextView.class);
        target.mTvLevel1Amount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_task_year_level1_amount, "field 'mTvLevel1Amount'", TextView.class);
        target.mTvLevel2Amount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_task_year_level2_amount, "field 'mTvLevel2Amount'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistical_task_year, "field 'mRv'", RecyclerView.class);
        // The header container is looked up as a plain View because only its click is needed, not
        // a field on the activity.
        View view = Utils.findRequiredView(source, R.id.ll_statistical_task_year_title_year, "method 'OnClick'");
        this.titleYearView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive right after another, so
        // a double tap does not open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StatisticalTaskYearActivity target = this.target;
        // A second unbind throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleRight = null;
        target.mTvAmount = null;
        target.mTvLevel1Amount = null;
        target.mTvLevel2Amount = null;
        target.mRv = null;

        // Removing the listener stops the header from keeping a reference to the unbound activity.
        titleYearView.setOnClickListener(null);
        titleYearView = null;
    }

    /**
     * Assigned in the constructor and read only by unbind.
     */
    private View titleYearView;
}
