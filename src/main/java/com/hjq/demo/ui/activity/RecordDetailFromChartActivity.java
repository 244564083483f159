/*
 * Shows the records of one date range, opened from a chart, as a list of day headers and record
 * rows that loads more pages on pull-up. initView reads the intent extras into the filter fields,
 * builds the adapter over displayItems and wires the load-more listener. initData then asks for
 * the first page. Every response passes through handleRecordData, which keeps the paging cursor
 * (nextBeginDate, isEnd), adds the days to dayRecords and rebuilds rows for the cashbook type. A
 * RecordUpdateEvent either patches dayRecords for the affected dates or resets the cursor and
 * reloads from the first page.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.RecordItemBuilder;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.adapter.ListAdapter;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.hjq.demo.widget.refresh.RecordDetailFooter;
import com.hjq.demo.widget.refresh.RecordDetailHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报表点击日期，记录详情列表
 */
public final class RecordDetailFromChartActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.srl_record_detail)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.rv_header)
    RecordDetailHeader mHeader;
    @BindView(R.id.rv_footer)
    RecordDetailFooter mFooter;

    /**
     * Rows the adapter renders; the same list instance is handed to ListAdapter, so it is changed
     * in place and then adapter.update() is called.
     */
    private ArrayList<MultiItemEntity> displayItems = new ArrayList<>();
    private ArrayList<MainNormalSectionItem> sectionItems = new ArrayList<>();
    private LinkedHashMap<String, List<MainNormalSectionItem>> groupedItems = new LinkedHashMap<>();


    private ArrayList<String> taskTypes = new ArrayList<>();
    private ArrayList<String> platformCodes = new ArrayList<>();
    private String dateType = "month";
    private String dateName = "本月";
    /**
     * Range bounds in milliseconds; buildRecordParams sends them only when dateType is "custom".
     */
    private long beginTime;
    private long endTime;
    /**
     * -1 (extra absent) or 0 makes buildRecordParams use the current cashbook's id instead.
     */
    private int cashbookId;
    /**
     * Paging cursor returned by the server and parsed as yyyyMMdd in the event handler; null means
     * the next request starts from the first page.
     */
    private String nextBeginDate;
    /**
     * 0 while the server reports more pages; load-more does nothing otherwise.
     */
    private int isEnd;
    private String cashbookTypeCode;
    /**
     * When true, handleRecordData clears displayItems before appending; load-more sets it false so
     * new pages are added below the existing rows.
     */
    private boolean reloadFromFirstPage = true;

    /**
     * Every day group received so far across pages; the event handler splices changed days into it
     * and rebuilds all rows from it.
     */
    private ArrayList<RecordListData.DayVosBean> dayRecords = new ArrayList<>();
    private XLinearLayoutManager layoutManager;
    private ListAdapter adapter;
    /**
     * Scroll back to the top only happens when this and reloadFromFirstPage are both true.
     */
    private boolean scrollToTopPending;


    /**
     * 组装普通账簿
     */
    private void appendNormalItems(final RecordListData recordData) {
        // A null response or null day list leaves the rows as they are.
        if (recordData == null || recordData.getDayVos() == null) {
            return;
        }

        for (final RecordListData.DayVosBean dayVosBean : recordData.getDayVos()) {
            // Each day yields one header row (date, pay as first value, income as second) followed
            // by one TYPE_SECTION row per cash record, so two days holding 3 and 1 records add 6
            // rows.
            ListHeader header = new ListHeader();
            header.setDate(dayVosBean.getDate());
            header.setFirstValue(dayVosBean.getPay());
            header.setSecondValue(dayVosBean.getIncome());
            displayItems.add(header);
            for (MainNormalSectionItem item : dayVosBean.getCashRecordListVos()) {
                ListContent listContent = new ListContent(ListAdapter.TYPE_SECTION, item);
                displayItems.add(listContent);
            }
        }
    }

    /**
     * 组装刷刷赚账簿
     */
    private void appendBrushItems(final RecordListData recordData) {
        if (recordData == null) {
            return;
        }
        // For brush cashbooks, turning a response into rows is delegated entirely to
        // RecordItemBuilder.
        List<MultiItemEntity> records = RecordItemBuilder.buildRecordItems(recordData);
        displayItems.addAll(records);
    }

    private RecordParams buildRecordParams() {
        RecordParams recordParams = new RecordParams();
        if (!TextUtils.isEmpty(dateType)) {
            recordParams.setDateType(dateType);
        }

        // type = custom
        if ("custom".equals(dateType)) {
            recordParams.setEventDateBegin(beginTime);
            recordParams.setEventDateEnd(endTime);
        }

        // 平台
        if (platformCodes.size() != 0) {
            recordParams.setPlatformCodes(platformCodes);
        }

        // 任务类型
        if (taskTypes.size() != 0) {
            recordParams.setTaskTypes(taskTypes);
        }

        ArrayList<Integer> cashbookIds = new ArrayList<>();
        // An explicit cashbook from the intent wins; otherwise the request targets the cashbook
        // currently selected in CashbookUserCache.
        if (cashbookId != -1 && cashbookId != 0) {
            cashbookIds.add(cashbookId);
        } else {
            cashbookIds.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        }
        recordParams.setCashbookIds(cashbookIds);
        // Pages hold up to 100 items and ask for summary values (pay/income per day).
        recordParams.setSize(100);
        recordParams.setIsSummary(1);
        // Null on the first page; after that, the cursor the previous response returned.
        recordParams.setBeginDate(nextBeginDate);
        return recordParams;
    }

    private void requestRecords(RecordParams recordParams) {
        // Nothing is sent unless NetworkUtils.isConnected() holds and a user is logged in. A
        // cashbookTypeCode that is neither normal nor brush also sends nothing.
        if (!NetworkUtils.isConnected() || !CashbookUserCache.getInstance().hasLogin()) {
            return;
        }

        // Normal cashbooks use listRecordsByAccount and brush cashbooks use listRecords; both send
        // successful results to handleRecordData.
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(this.cashbookTypeCode)) {
            // 普通账簿-账簿记录
            RecordRequests.listRecordsByAccount(recordParams)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<RecordListData>() {
                        @Override
                        public void onSuccess(RecordListData recordData) {
                            handleRecordData(recordData);
                        }

                        @Override
                        public void onFailure(String message) {
                            // A failure stops both the refresh and load-more indicators and shows
                            // the current content without changing any rows.
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                            showComplete();
                        }

                    });
        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(this.cashbookTypeCode)) {
            // 刷刷赚账簿-账簿记录
            RecordRequests.listRecords(recordParams)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<RecordListData>() {
                        @Override
                        public void onSuccess(RecordListData recordData) {
                            handleRecordData(recordData);
                        }

                        @Override
                        public void onFailure(String message) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                            showComplete();
                        }
                    });
        }
    }

    private void handleRecordData(RecordListData recordData) {
        // Days are added to dayRecords on every page; dayRecords is cleared only in refreshRecords
        // when the cursor is null.
        this.dayRecords.addAll(recordData.getDayVos());
        // Stored so the next load-more request continues after this page.
        this.nextBeginDate = recordData.getNextBeginDate();
        this.isEnd = recordData.getIsEnd();
        groupedItems.clear();
        if (this.reloadFromFirstPage) {
            // A first-page load replaces the rows; a load-more appends only this page's rows after
            // the existing ones.
            displayItems.clear();
        }

        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // isEnd 0 keeps load-more enabled with pull/release hints; any other value marks no more
        // data.
        if (recordData.getIsEnd() == 0) {
            // 没有结束
            smartRefreshLayout.setNoMoreData(false);
            mFooter.setPullStr("上拉加载更多数据");
            mFooter.setReleaseStr("松开加载更多数据");
        } else {
            smartRefreshLayout.setNoMoreData(true);
            mFooter.setPullStr("当前没有更多数据了");
        }

        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode()
                .equals(this.cashbookTypeCode)) {
            // 普通账簿-账簿记录
            appendNormalItems(recordData);
        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode()
                .equals(this.cashbookTypeCode)) {
            // 刷刷赚账簿-账簿记录
            appendBrushItems(recordData);
        }

        // Called after displayItems is rebuilt so the adapter reflects the new rows.
        this.adapter.update();

        if (reloadFromFirstPage && scrollToTopPending) {
            layoutManager.scrollToPosition(0);
        }

        // An empty list after rebuilding shows the empty state instead of the content.
        if (displayItems.isEmpty()) {
            showEmpty();
        } else {
            showComplete();
        }

    }

    protected void refreshRecords() {
        // Same network/login check as requestRecords, so the loading state appears only when a
        // request will really be sent.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            showLoading();
        }
        // A null cursor means a fresh first-page load, so cached days are dropped to avoid
        // duplicating them when the page returns.
        if (this.nextBeginDate == null) {
            this.dayRecords.clear();
        }
        RecordParams recordParams = buildRecordParams();
        requestRecords(recordParams);
    }

    @Override
    protected void initData() {
        // First request: nextBeginDate is still null and reloadFromFirstPage starts true, so the
        // first page replaces the list.
        RecordParams recordParams = buildRecordParams();
        requestRecords(recordParams);
    }

    @Override
    protected void initView() {
        // Missing or empty extras fall back to the month range and its label.
        this.dateType = TextUtils.isEmpty(getIntent().getStringExtra("dateType")) ? "month" : getIntent().getStringExtra("dateType");
        this.dateName = TextUtils.isEmpty(getIntent().getStringExtra("dateName")) ? "本月" : getIntent().getStringExtra("dateName");

        if ("custom".equals(this.dateType)) {
            // For custom ranges, dateName is split on "-" into a begin and an end date in
            // yyyy/MM/dd; begin is taken at 00:00:00 and end at 23:59:59 so both whole days are
            // included.
            this.beginTime = TimeUtils.string2Millis(this.dateName.split("-")[0] + " " + "00:00:00", "yyyy/MM/dd HH:mm:ss");
            this.endTime = TimeUtils.string2Millis(this.dateName.split("-")[1] + " " + "23:59:59", "yyyy/MM/dd HH:mm:ss");
        }

        if (!TextUtils.isEmpty(this.dateName)) {
            mTitleBar.setTitle(this.dateName);
        }
        // A platform code or task type from the intent becomes a single-item filter list; empty
        // values add no filter.
        String code = getIntent().getStringExtra("code");
        if (!TextUtils.isEmpty(code)) {
            platformCodes.add(code);
        }
        String taskType = getIntent().getStringExtra("taskType");
        if (!TextUtils.isEmpty(taskType)) {
            taskTypes.add(taskType);
        }
        int year = getIntent().getIntExtra("year", -1);
        int month = getIntent().getIntExtra("month", -1);
        // 月初时间戳转换
        if (year != -1 && month != -1) {
            this.beginTime = DateHelper2.getMonthStartTimestamp(year, month);

            // 月末时间戳转换
            this.endTime = DateHelper2.getMonthEndTimestamp(year, month);
            if(month < 10) {
                mTitleBar.setTitle(year + "-" + "0" + month);
            }else {
                mTitleBar.setTitle(year + "-" + month);
            }
            this.dateType = "custom";
        }

        this.cashbookId = getIntent().getIntExtra("cashbookId", -1);
        // The cashbook type decides which request, row builder and adapter layout are used;
        // without the extra it follows the current cashbook.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("cashbookTypeCode"))){
            this.cashbookTypeCode = getIntent().getStringExtra("cashbookTypeCode");
        }else {
            this.cashbookTypeCode = CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode();
        }

        layoutManager = new XLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        // Rows of type TYPE_HEADER stay pinned at the top while their day scrolls.
        mRv.addItemDecoration(new com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration.Builder(ListAdapter.TYPE_HEADER).create());

        // The adapter is told 2 for normal, 1 for brush and 0 for any other type code.
        int adapterType = 0;
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(this.cashbookTypeCode)) {
            adapterType = 2;
        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(this.cashbookTypeCode)) {
            adapterType = 1;
        }
        adapter = new ListAdapter(this, displayItems, false, adapterType);
        mRv.setAdapter(adapter);

        // Pull-to-refresh is turned off; the list grows only through load-more, and onRefresh is
        // left empty.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only runs while pages remain; it keeps the current rows, skips
                // scrolling to the top and requests the page after nextBeginDate.
                if (isEnd == 0) {
                    scrollToTopPending = false;
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                    reloadFromFirstPage = false;
                    refreshRecords();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        // Automatic load-more at the bottom is off, so the user must pull up to load the next
        // page.
        smartRefreshLayout.setEnableAutoLoadMore(false);

        // Checked after the layout manager, adapter and load-more listener are set up.
        if (!NetworkUtils.isConnected()) {
            showError();
        }
    }

    /**
     * Updates the list after a record is added or changed. With a network, a logged-in user and a
     * record in the event, only the event's date and the record's event date are re-fetched and
     * merged into dayRecords; otherwise, or if the merge can't be done, everything reloads from
     * the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordAddEvent(RecordUpdateEvent recordUpdateEvent) {
        RecordParams recordParams;
        // 新增记录刷新列表
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin() && recordUpdateEvent.record != null) {
            // 是否有相同日期
            Iterator<RecordListData.DayVosBean> iterator = dayRecords.iterator();
            // Cached days that match either the event's date (yyyyMMdd) or the record's event date
            // are removed so the re-fetched versions replace them.
            while (iterator.hasNext()) {
                RecordListData.DayVosBean dayVosBean = iterator.next();

                if (DateHelper2.isSameDay(TimeUtils.string2Date(dayVosBean.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.string2Date(recordUpdateEvent.date, "yyyyMMdd")) || DateHelper2.isSameDay(TimeUtils.string2Date(dayVosBean.getDate().split(" ")[0], "yyyy-MM-dd"),
                        TimeUtils.millis2Date(recordUpdateEvent.record.getEventDate()))) {
                    iterator.remove();
                }
            }

            // The record's event date in yyyyMMdd, matching the format of recordUpdateEvent.date,
            // so both dates can be sent as one list.
            String createTime = TimeUtils.millis2String(recordUpdateEvent.record.getEventDate(), "yyyyMMdd");
            recordParams = buildRecordParams();
            ArrayList<String> eventDates = new ArrayList<>();
            eventDates.add(recordUpdateEvent.date);
            eventDates.add(createTime);
            recordParams.setEventDates(eventDates);
        } else {
            this.reloadFromFirstPage = true;
            this.nextBeginDate = null;
            refreshRecords();
            return;
        }

        // Request type 2 is used only for a normal-cashbook record; any other record type code
        // uses 1.
        int freshRecordType = 1;
        if (!CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(recordUpdateEvent.record.getCashbookTypeCode())
                && CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(recordUpdateEvent.record.getCashbookTypeCode())) {
            freshRecordType = 2;
        }
        // A final copy so the anonymous observer below can read the type.
        int cashType = freshRecordType;

        RecordRequests.listRecordsByType(freshRecordType, recordParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData recordData) {
                        // With nothing cached, the response days become the list, keeping only
                        // days that hold records of the requested type.
                        if (dayRecords.isEmpty()) {
                            for (RecordListData.DayVosBean dayVosBean : recordData.getDayVos()) {
                                switch (cashType) {
                                    case 1:
                                        if (!dayVosBean.getTaskRecordListVos().isEmpty()) {
                                            dayRecords.add(dayVosBean);
                                        }
                                        break;
                                    case 2:
                                        if (!dayVosBean.getCashRecordListVos().isEmpty()) {
                                            dayRecords.add(dayVosBean);
                                        }
                                        break;
                                    case 3:
                                        if (!dayVosBean.getWithdraws().isEmpty()) {
                                            dayRecords.add(dayVosBean);
                                        }
                                        break;
                                }
                            }
                        } else {
                            // An empty cursor after earlier pages leaves no date to compare
                            // against, so the whole list is reloaded instead.
                            if(TextUtils.isEmpty(nextBeginDate)){
                                reloadFromFirstPage = true;
                                nextBeginDate = null;
                                refreshRecords();
                                return;
                            }
                            // Days with no records of the requested type are skipped and stay
                            // removed from the list.
                            for (RecordListData.DayVosBean dayVosBean : recordData.getDayVos()) {
                                switch (cashType) {
                                    case 1:
                                        if (dayVosBean.getTaskRecordListVos().isEmpty()) {
                                            continue;
                                        }
                                        break;
                                    case 2:
                                        if (dayVosBean.getCashRecordListVos().isEmpty()) {
                                            continue;
                                        }
                                        break;
                                    case 3:
                                        if (dayVosBean.getWithdraws().isEmpty()) {
                                            continue;
                                        }
                                        break;
                                }

                                long nowTime = TimeUtils.string2Millis(dayVosBean.getDate().split(" ")[0], "yyyy-MM-dd");
                                long limitTime = TimeUtils.string2Millis(nextBeginDate, "yyyyMMdd");

                                // A day is inserted only if it is not older than the cursor or all
                                // pages are loaded; older days come in later through load-more.
                                if(nowTime >= limitTime || isEnd == 1){
                                    // dayRecords is ordered newest first. Walking from the end,
                                    // the day goes after the first entry newer than it, or at
                                    // index 0 if none is newer. With days [10th, 8th, 5th], a new
                                    // 7th goes in after the 8th, giving [10th, 8th, 7th, 5th]; a
                                    // new 12th reaches i == 0 and goes first.
                                    for (int i = dayRecords.size() - 1; i >= 0; i--) {
                                        long availableTime = TimeUtils.string2Millis(dayRecords.get(i).getDate().split(" ")[0], "yyyy-MM-dd");

                                        if (nowTime < availableTime) {
                                            dayRecords.add(i + 1, dayVosBean);
                                            break;
                                        }
                                        if (i == 0) {
                                            dayRecords.add(0, dayVosBean);
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // The response's day list is replaced by the full merged list so every row
                        // is rebuilt from it.
                        recordData.setDayVos(dayRecords);
                        // 清空记录，重新加载
                        displayItems.clear();
                        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode()
                                .equals(cashbookTypeCode)) {
                            // 普通账簿-账簿记录
                            appendNormalItems(recordData);
                        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode()
                                .equals(cashbookTypeCode)) {
                            // 刷刷赚账簿-账簿记录
                            appendBrushItems(recordData);
                        }


                        adapter.update();

                        // 默认展开
                        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode()
                                .equals(cashbookTypeCode)) {
                            if (adapter.getSavedParentPosition() != 0) {
                                adapter.expand(adapter.getSavedParentPosition());
                            }
                        }

                        if (displayItems.isEmpty()) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed partial fetch falls back to a full reload from the first page.
                        reloadFromFirstPage = true;
                        nextBeginDate = null;
                        refreshRecords();
                    }
                });
        return;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail_from_chart;
    }

}
