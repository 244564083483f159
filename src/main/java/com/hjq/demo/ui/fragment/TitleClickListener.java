package com.hjq.demo.ui.fragment;

import android.view.View;

/**
 * 月/年 标题点击：切换选中项并刷新数据
 */
class TitleClickListener implements View.OnClickListener {
    final TitleAdapter adapter;
    final int index;

    TitleClickListener(TitleAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    /**
     * The mode is taken from the adapter, then the stored index and period are updated and the
     * data is reloaded. It refreshes even when the already selected title is tapped again.
     */
    @Override
    public void onClick(View v) {
        this.adapter.helper.handlePageSelected(this.index, false);
        this.adapter.fragment.isMonthMode = this.adapter.isMonth;
        if (this.adapter.isMonth) {
            this.adapter.fragment.monthIndex = this.index;
            String currentMonthStr = (String) this.adapter.titles.get(this.index);
            this.adapter.fragment.currentMonth = Integer.parseInt(currentMonthStr.split("-")[1]);
            this.adapter.fragment.currentYear = Integer.parseInt(currentMonthStr.split("-")[0]);
        } else {
            this.adapter.fragment.yearIndex = this.index;
            // In year mode currentMonth is left untouched.
            this.adapter.fragment.currentYear = Integer.parseInt((String) this.adapter.titles.get(this.index));
        }
        this.adapter.fragment.refreshData();
    }
}
