package com.hjq.demo.ui.fragment;

import android.view.View;

/**
 * Handles a tap on one indicator title and makes it the fragment's current selection.
 */
class MonthYearTitleClickListener implements View.OnClickListener {
    final MonthYearNavigatorAdapter adapter;
    final int position;

    MonthYearTitleClickListener(MonthYearNavigatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.helper.handlePageSelected(position, false);
        // A tap also sets the fragment's mode to the adapter's mode.
        adapter.fragment.isMonthMode = adapter.isMonthMode;
        if (adapter.isMonthMode) {
            // The index is stored so mode switches and detail links reuse this label.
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
