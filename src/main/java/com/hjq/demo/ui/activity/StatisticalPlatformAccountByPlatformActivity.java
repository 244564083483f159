/*
 * Loads one month's per-account statistics for one platform in the current cashbook and lists
 * them, one row per account with three value columns. initData sends the request. On success it
 * refills dataList, the list handed to the adapter, and calls update with the current mode.
 * Tapping one of the two tabs flips normalMode, restyles both tabs, swaps which header row is
 * visible, and pushes the mode to the adapter so every row rebinds. Tapping a row opens
 * StatisticalPlatformByPlatformAccountActivity for that account and month. The intent must carry
 * sumDate, platformCode and platformName.
 */
package com.hjq.demo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.base.action.ClickAction;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.StatisticalPlatformAccountListData;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.StatisticalRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.StatisticalParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计 - 某平台下的账户统计列表
 */
public final class StatisticalPlatformAccountByPlatformActivity extends MyActivity
        implements ClickAction {

    private TitleBar titleBar;
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter, which is built on this list, so onSuccess only has to refill it and
     * notify.
     */
    private ArrayList<StatisticalPlatformAccountListData> dataList = new ArrayList<>();
    private StatisticalPlatformAccountAdapter adapter;
    /**
     * True selects the principal/commission/withdraw columns, false selects the
     * withdrawable/withdrawn/unwithdrawn columns. It starts true, matching the tab that is
     * highlighted by default.
     */
    private boolean normalMode = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_platform_account_by_platform;
    }

    @Override
    protected void initData() {
        StatisticalParams statisticalParams = new StatisticalParams();
        ArrayList<Integer> cashbookIdList = new ArrayList<>();
        // Only the cashbook currently cached for the user is queried, as a one-element id list.
        cashbookIdList.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        statisticalParams.setCashbookIdList(cashbookIdList);
        statisticalParams.setDateType("month");
        // sumDate is passed through unchanged as the month key for the "month" date type. The
        // click handler below parses the same string into year and month.
        statisticalParams.setSumDate(getIntent().getStringExtra("sumDate"));
        statisticalParams.setPlatformCode(getIntent().getStringExtra("platformCode"));
        StatisticalRequests.listPlatformAccountStats(statisticalParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<StatisticalPlatformAccountListData>>() {
                    @Override
                    public void onSuccess(List<StatisticalPlatformAccountListData> data) {
                        // The list is always cleared first, so a null or empty response leaves it
                        // empty and the empty view appears instead of stale rows.
                        dataList.clear();
                        if (data != null && !data.isEmpty()) {
                            dataList.addAll(data);
                        }
                        // Passing the activity's current mode keeps the columns of whichever tab
                        // is active when the response arrives.
                        adapter.update(normalMode);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.rv);
        TextView normalTab = findViewById(R.id.tv_statistical_platform_account_normal_mode);
        TextView withdrawTab = findViewById(R.id.tv_statistical_platform_account_withdraw_mode);
        LinearLayout llNormal = findViewById(R.id.ll_normal);
        LinearLayout llWithdraw = findViewById(R.id.ll_withdraw);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider_normal));

        adapter = new StatisticalPlatformAccountAdapter(dataList);
        // The adapter shows this view whenever dataList has no entries.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(StatisticalPlatformAccountByPlatformActivity.this, StatisticalPlatformByPlatformAccountActivity.class);
                intent.putExtra("platformCode", getIntent().getStringExtra("platformCode"));
                intent.putExtra("platformAccountName", dataList.get(position).getPlatformAccount());
                Long platformAccountId = dataList.get(position).getPlatformAccountId();
                // A missing account id is sent as 0L, so the extra is always a long for the
                // receiver's getLongExtra.
                intent.putExtra("platformAccountId", platformAccountId == null ? Long.valueOf(0L) : platformAccountId);
                // sumDate must start with a four-digit year and continue with the month digits.
                // For example "202403" gives year 2024 from substring(0, 4) and month 3 from
                // parseInt("03").
                intent.putExtra("year", Integer.parseInt(getIntent().getStringExtra("sumDate").substring(0, 4)));
                intent.putExtra("month", Integer.parseInt(getIntent().getStringExtra("sumDate").substring(4)));
                startActivity(intent);
            }
        });

        titleBar.setTitle(getIntent().getStringExtra("platformName"));

        setOnClickListener(v -> {
            if (v == normalTab) {
                // Tapping the tab that is already active does nothing, which avoids restyling and
                // rebinding for no change.
                if (normalMode) {
                    return;
                }
                normalMode = true;
                normalTab.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8_left_fill_solid));
                normalTab.setTextColor(getResources().getColor(R.color.white));
                withdrawTab.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_right_fill_solid));
                withdrawTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                llNormal.setVisibility(View.VISIBLE);
                llWithdraw.setVisibility(View.GONE);
                // Only the adapter's copy of the mode changes; no new request is made, because
                // both column sets come from the same items.
                adapter.update(normalMode);
            } else if (v == withdrawTab) {
                if (!normalMode) {
                    return;
                }
                normalMode = false;
                normalTab.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_left_fill_solid));
                normalTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                withdrawTab.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8_right_fill_solid));
                withdrawTab.setTextColor(getResources().getColor(R.color.white));
                llNormal.setVisibility(View.GONE);
                llWithdraw.setVisibility(View.VISIBLE);
                adapter.update(normalMode);
            }
        }, normalTab, withdrawTab);
    }

    static class StatisticalPlatformAccountAdapter extends BaseQuickAdapter<StatisticalPlatformAccountListData, BaseViewHolder> {

        /**
         * Starts false, but it is always set through update before any data is bound, because
         * onSuccess calls update after filling the list.
         */
        private boolean normalMode;

        public StatisticalPlatformAccountAdapter(@Nullable List<StatisticalPlatformAccountListData> data) {
            super(R.layout.item_statistical_platform_account, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, StatisticalPlatformAccountListData item) {
            holder.setText(R.id.tv_item_statistical_platform_account_name, item.getPlatformAccount());
            // The layout has three fixed value slots; the mode only decides which fields of the
            // item fill them. getWithdraw appears in both sets, in the third slot in normal mode
            // and the second otherwise.
            if (normalMode) {
                holder.setText(R.id.tv_item_statistical_platform_account_first_value, NumberFormatUtil.formatCountWithUnit(item.getPrincipal()));
                holder.setText(R.id.tv_item_statistical_platform_account_second_value, NumberFormatUtil.formatCountWithUnit(item.getCommission()));
                holder.setText(R.id.tv_item_statistical_platform_account_third_value, NumberFormatUtil.formatCountWithUnit(item.getWithdraw()));
            } else {
                holder.setText(R.id.tv_item_statistical_platform_account_first_value, NumberFormatUtil.formatCountWithUnit(item.getEnableWithdraw()));
                holder.setText(R.id.tv_item_statistical_platform_account_second_value, NumberFormatUtil.formatCountWithUnit(item.getWithdraw()));
                holder.setText(R.id.tv_item_statistical_platform_account_third_value, NumberFormatUtil.formatCountWithUnit(item.getUnWithdraw()));
            }
        }

        /**
         * Every visible row is rebound, because switching mode changes the content of all rows
         * rather than any single one.
         */
        public void update(boolean normalMode) {
            this.normalMode = normalMode;
            notifyDataSetChanged();
        }

    }
}
