/*
 * Lists one platform account's entries for one month, either records (adapter mode 1) or
 * withdrawals (mode 3), as a date header row followed by that day's entries, with paging driven by
 * the refresh layout. loadData builds a request from the intent extras and the nextBeginDate
 * cursor, and calls the record or withdraw endpoint depending on recordMode. On success, applyPage
 * stores the cursor and end flag, then appendRecordItems or appendWithdrawItems flattens the days
 * into items for the adapter. dayVos collects every day loaded so far. When a RecordUpdateEvent
 * arrives, the days it touches are dropped, those dates are fetched again, the results are merged
 * back by date, and items is rebuilt from all of dayVos. resetList chooses whether a page replaces
 * or extends items; a null cursor means starting again from the first page.
 */
package com.hjq.demo.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.bar.TitleBar;
import com.hjq.base.action.ClickAction;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.model.api.AssetSettingModel;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.adapter.ListStatisticalPlatformAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 统计 - 某平台账户的记录与提现列表
 */
public final class StatisticalPlatformByPlatformAccountActivity extends MyActivity implements ClickAction {

    private TitleBar titleBar;
    private TextView recordTab;
    private TextView withdrawTab;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ListStatisticalPlatformAdapter adapter;
    /**
     * Flat row list owned by the adapter, mixing ListHeader rows with the per-day entry rows.
     */
    private ArrayList<MultiItemEntity> items = new ArrayList<>();
    /**
     * Every day group received since the last restart, kept so an update event can patch single
     * days without reloading all pages.
     */
    private ArrayList<RecordListData.DayVosBean> dayVos = new ArrayList<>();
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH is zero-based, hence the +1. These defaults are used only when the intent
     * carries no year or month.
     */
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private boolean recordMode = true;
    /**
     * When true, the next successful page clears items before appending. Load-more sets it to
     * false so pages accumulate.
     */
    private boolean resetList = true;
    /**
     * Paging cursor returned by the server. Null requests the first page and makes loadData clear
     * dayVos.
     */
    private String nextBeginDate;
    /**
     * 0 means more pages remain and re-enables load-more; any other value turns it off.
     */
    private int isEnd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_platform_by_platform_account;
    }

    @Override
    protected void initData() {
        loadData();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_bar);
        recordTab = findViewById(R.id.tv_statistical_platform_by_platform_account_record);
        withdrawTab = findViewById(R.id.tv_statistical_platform_by_platform_account_withdraw);
        refreshLayout = findViewById(R.id.srl);

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Mode 1 matches the initial recordMode of true; the withdraw tab switches the adapter to
        // 3.
        adapter = new ListStatisticalPlatformAdapter(this, items, 1);
        recyclerView.setAdapter(adapter);

        setOnClickListener(v -> {
            if (v == recordTab) {
                if (recordMode) {
                    return;
                }
                recordTab.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8_left_fill_solid));
                recordTab.setTextColor(getResources().getColor(R.color.white));
                withdrawTab.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_right_fill_solid));
                withdrawTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                recordMode = true;
                // Resetting both flags makes the switch start a fresh first page, so records and
                // withdrawals are never mixed in dayVos or items.
                resetList = true;
                nextBeginDate = null;
                adapter.setMode(1);
                loadData();
            } else if (v == withdrawTab) {
                if (!recordMode) {
                    return;
                }
                recordTab.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_left_fill_solid));
                recordTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                withdrawTab.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8_right_fill_solid));
                withdrawTab.setTextColor(getResources().getColor(R.color.white));
                recordMode = false;
                resetList = true;
                nextBeginDate = null;
                adapter.setMode(3);
                loadData();
            }
        }, recordTab, withdrawTab);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // nextBeginDate is kept, so the request asks for the page after the one already
                // shown and the results are appended.
                resetList = false;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetList = true;
                nextBeginDate = null;
                loadData();
            }
        });

        titleBar.setTitle(getIntent().getStringExtra("platformAccountName"));

    }

    private void loadData() {
        // dayVos is dropped only when starting over. items, by contrast, is cleared later in
        // applyPage, and only after a successful response, so the old rows stay visible while
        // loading.
        if (nextBeginDate == null) {
            dayVos.clear();
        }
        if (NetworkUtils.isConnected()) {
            RecordParams recordParams = buildRecordParams();
            if (recordMode) {
                RecordRequests.listRecordsForCurrentBook(recordParams)
                        .as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new ApiSingleObserver<RecordListData>() {
                            @Override
                            public void onFailure(String msg) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                showError();
                            }

                            @Override
                            public void onSuccess(RecordListData data) {
                                applyPage(data);
                                appendRecordItems(data);
                                adapter.notifyDataSetChanged();
                            }
                        });
            } else {
                AssetSettingModel.getRecordList(recordParams)
                        .as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new ApiSingleObserver<RecordListData>() {
                            @Override
                            public void onFailure(String msg) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                showError();
                            }

                            @Override
                            public void onSuccess(RecordListData data) {
                                applyPage(data);
                                appendWithdrawItems(data);
                                adapter.notifyDataSetChanged();
                            }
                        });
            }
        } else {
            // Offline, both refresh indicators are stopped and the list is emptied. dayVos is left
            // as it is unless the cursor was already null.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            this.items.clear();
            adapter.notifyDataSetChanged();
            toast(R.string.network_unavailable);
        }
    }

    /**
     * Expects a non-null response whose day list is present, since addAll is applied to it
     * directly. The refresh and load-more indicators are finished on every successful page.
     */
    private void applyPage(RecordListData data) {
        dayVos.addAll(data.getDayVos());
        nextBeginDate = data.getNextBeginDate();
        isEnd = data.getIsEnd();
        // Clearing here, after a successful response, is what makes refresh and tab switches
        // replace the rows instead of appending.
        if (resetList) {
            items.clear();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (isEnd == 0) {
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.setNoMoreData(true);
        }
    }

    /**
     * Each day becomes one header carrying that day's principal, commission and red packet totals,
     * followed by the day's task records as rows of their own. Days with a null record list still
     * get a header.
     */
    private void appendRecordItems(RecordListData data) {
        if (data == null) {
            return;
        }
        for (RecordListData.DayVosBean dayVo : data.getDayVos()) {
            ListHeader listHeader = new ListHeader();
            listHeader.setDate(dayVo.getDate());
            listHeader.setFirstValue(dayVo.getPrincipal());
            listHeader.setSecondValue(dayVo.getTotalCommission());
            listHeader.setRedpacketValue(dayVo.getRedPacket());
            items.add(listHeader);
            if (dayVo.getTaskRecordListVos() != null) {
                items.addAll(dayVo.getTaskRecordListVos());
            }
        }
    }

    private void appendWithdrawItems(RecordListData data) {
        if (data == null || data.getDayVos() == null) {
            return;
        }
        for (RecordListData.DayVosBean dayVo : data.getDayVos()) {
            // Amounts are accumulated as strings with BigDecimalUtils.addStrings, starting from
            // "0". Status 1 amounts go into enable and status 2 amounts into success; other
            // statuses are listed but not summed. For example, statuses 1, 2, 1 put the first and
            // third amounts into enable and the second into success.
            String enable = "0";
            String success = "0";

            for (MainNormalSectionItem item : dayVo.getWithdraws()) {
                if (item.getStatus() == 1) {
                    enable = BigDecimalUtils.addStrings(enable, item.getAmount());
                }
                if (item.getStatus() == 2) {
                    success = BigDecimalUtils.addStrings(success, item.getAmount());
                }
            }

            ListHeader listHeader = new ListHeader();
            listHeader.setDate(dayVo.getDate());
            listHeader.setFirstValue(enable);
            listHeader.setSecondValue(success);
            items.add(listHeader);
            for (MainNormalSectionItem item : dayVo.getWithdraws()) {
                // Every withdrawal of the day becomes a type-3 row under the header, whatever its
                // status.
                items.add(new ListContent(3, item));
            }
        }
    }

    @NotNull
    private RecordParams buildRecordParams() {
        RecordParams params = new RecordParams();
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        params.setCashbookIds(cashbookIds);
        params.setDateType("custom");
        params.setEventDateBegin(DateHelper2.getMonthStartTimestamp(getIntent().getIntExtra("year", year), getIntent().getIntExtra("month", month)));
        params.setEventDateEnd(DateHelper2.getMonthEndTimestamp(getIntent().getIntExtra("year", year), getIntent().getIntExtra("month", month)));
        ArrayList<String> platformCodes = new ArrayList<>();
        platformCodes.add(getIntent().getStringExtra("platformCode"));
        params.setPlatformCodes(platformCodes);
        ArrayList<Long> platformAccountIdList = new ArrayList<>();
        platformAccountIdList.add(getIntent().getLongExtra("platformAccountId", 0));
        params.setPlatformAccountIdList(platformAccountIdList);
        params.setSize(100);
        params.setBeginDate(nextBeginDate);
        return params;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordAddEvent(RecordUpdateEvent event) {
        if (NetworkUtils.isConnected() &&
                CashbookUserCache.getInstance().hasLogin() && event.record != null) {
            Iterator<RecordListData.DayVosBean> iterator = dayVos.iterator();
            while (iterator.hasNext()) {
                RecordListData.DayVosBean dayVosBean = iterator.next();
                // Each stored day's date text is cut at the first space and parsed as yyyy-MM-dd.
                // It is compared by calendar day with event.date, parsed as yyyyMMdd, and with the
                // record's event time in millis.
                if (DateHelper2.isSameDay(TimeUtils.string2Date(dayVosBean.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.string2Date(event.date, "yyyyMMdd"))
                        || DateHelper2.isSameDay(TimeUtils.string2Date(dayVosBean.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.millis2Date(event.record.getEventDate()))) {
                    iterator.remove();
                }
            }

            String eventDate = TimeUtils.millis2String(event.record.getEventDate(), "yyyyMMdd");
            RecordParams recordParams = buildRecordParams();
            ArrayList<String> list = new ArrayList<>();
            list.add(event.date);
            list.add(eventDate);
            // The usual month, account and cursor filters stay in place; eventDates narrows the
            // refetch to just the two affected days.
            recordParams.setEventDates(list);

            // 1: 记录, 3: 提现
            int type = recordMode ? 1 : 3;
            RecordRequests.listRecordsByType(type, recordParams)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<RecordListData>() {
                        @Override
                        public void onSuccess(RecordListData data) {
                            // If removal left nothing loaded, the returned days are taken in
                            // response order, keeping only those with at least one entry of the
                            // current type.
                            if (dayVos.isEmpty()) {
                                for (RecordListData.DayVosBean bean : data.getDayVos()) {
                                    switch (type) {
                                        case 1:
                                            if (bean.getTaskRecordListVos() != null && !bean.getTaskRecordListVos().isEmpty()) {
                                                dayVos.add(bean);
                                            }
                                            break;
                                        case 3:
                                            if (!bean.getWithdraws().isEmpty()) {
                                                dayVos.add(bean);
                                            }
                                            break;
                                    }
                                }
                            } else {
                                // With no cursor there is no paging position to merge against, so
                                // the list is rebuilt from scratch instead.
                                if (TextUtils.isEmpty(nextBeginDate)) {
                                    resetList = true;
                                    nextBeginDate = null;
                                    loadData();
                                    return;
                                }
                                for (RecordListData.DayVosBean dayVosBean : data.getDayVos()) {
                                    switch (type) {
                                        case 1:
                                            if (dayVosBean.getTaskRecordListVos() == null || dayVosBean.getTaskRecordListVos().isEmpty()) {
                                                continue;
                                            }
                                            break;
                                        case 3:
                                            if (dayVosBean.getWithdraws().isEmpty()) {
                                                continue;
                                            }
                                            break;
                                    }
                                    long addTime = TimeUtils.string2Millis(dayVosBean.getDate().split(" ")[0], "yyyy-MM-dd");
                                    // While more pages remain, a day earlier than the cursor
                                    // belongs to a page not yet loaded, so it is left for
                                    // load-more rather than inserted out of place.
                                    if (addTime < TimeUtils.string2Millis(nextBeginDate, "yyyyMMdd") && isEnd != 1) {
                                        continue;
                                    }
                                    // Treats dayVos as ordered from latest to earliest date and
                                    // inserts after the last day that is later than the new one.
                                    // For example, with dates 20, 15, 10 and a new day 12, index 2
                                    // (10) is not later, index 1 (15) is, so 12 goes to index 2,
                                    // giving 20, 15, 12, 10. If no day is later, the new day goes
                                    // to the front.
                                    for (int i = dayVos.size() - 1; i >= 0; i--) {
                                        if (addTime < TimeUtils.string2Millis(dayVos.get(i).getDate().split(" ")[0], "yyyy-MM-dd")) {
                                            dayVos.add(i + 1, dayVosBean);
                                            break;
                                        }
                                        if (i == 0) {
                                            dayVos.add(0, dayVosBean);
                                            break;
                                        }
                                    }
                                }
                            }

                            // The response's day list is replaced by the merged dayVos, so the
                            // usual flatten helpers can rebuild every row from the complete set.
                            data.setDayVos(dayVos);
                            items.clear();
                            if (recordMode) {
                                appendRecordItems(data);
                            } else {
                                appendWithdrawItems(data);
                            }
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Any failed patch falls back to reloading the first page, so the list
                            // cannot stay partly patched.
                            resetList = true;
                            nextBeginDate = null;
                            loadData();
                        }
                    });
        } else {
            resetList = true;
            nextBeginDate = null;
            loadData();
        }
    }
}
