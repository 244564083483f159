/*
 * Handles a click on one indicator title. It moves the selection line, copies the chosen period
 * into the owning fragment's package-visible fields and asks the fragment to reload. There are two
 * constructors; each one sets exactly one of the two adapter references, and onClick picks its
 * path by which of them is non-null.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

/**
 * 月/年 标题点击：切换选中项并刷新数据
 */
class TitleClickListener implements View.OnClickListener {
    final TitleAdapter adapter;
    final int index;
    final MonthYearNavigatorAdapter navigatorAdapter;

    TitleClickListener(TitleAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
        // Leaving navigatorAdapter null is what sends onClick down the TitleAdapter path.
        this.navigatorAdapter = null;
    }

    TitleClickListener(MonthYearNavigatorAdapter adapter, int position) {
        this.adapter = null;
        this.index = position;
        this.navigatorAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Only an instance built with the second constructor takes this branch.
        if (this.navigatorAdapter != null) {
            onClick(this.navigatorAdapter, this.index);
            return;
        }
        // The line moves first, without animation, and refreshData is called last, after the
        // fields it reads are written.
        this.adapter.helper.handlePageSelected(this.index, false);
        // Clicking a title also sets the fragment's mode to the mode of the indicator that was
        // clicked.
        this.adapter.fragment.isMonthMode = this.adapter.isMonth;
        if (this.adapter.isMonth) {
            this.adapter.fragment.monthIndex = this.index;
            String currentMonthStr = (String) this.adapter.titles.get(this.index);
            // For "Y-07" this gives currentMonth 7 and currentYear Y; Integer.parseInt accepts the
            // leading zero.
            this.adapter.fragment.currentMonth = Integer.parseInt(currentMonthStr.split("-")[1]);
            this.adapter.fragment.currentYear = Integer.parseInt(currentMonthStr.split("-")[0]);
        } else {
            this.adapter.fragment.yearIndex = this.index;
            // Only the year changes here; currentMonth keeps its old value, which the toggle
            // button rebuilds from monthIndex when month mode returns.
            this.adapter.fragment.currentYear = Integer.parseInt((String) this.adapter.titles.get(this.index));
        }
        this.adapter.fragment.refreshData();
    }

    private void onClick(MonthYearNavigatorAdapter adapter, int position) {
        adapter.helper.handlePageSelected(position, false);
        adapter.fragment.isMonthMode = adapter.isMonthMode;
        if (adapter.isMonthMode) {
            adapter.fragment.monthIndex = position;
            String s = (String) adapter.items.get(position);
            adapter.fragment.selectedMonth = Integer.parseInt(s.split("-")[1]);
            adapter.fragment.selectedYear = Integer.parseInt(s.split("-")[0]);
        } else {
            adapter.fragment.yearIndex = position;
            adapter.fragment.selectedYear = Integer.parseInt((String) adapter.items.get(position));
        }
        adapter.fragment.loadData();
    }
}
