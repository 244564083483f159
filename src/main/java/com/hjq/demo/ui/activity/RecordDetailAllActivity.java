/*
 * Shows a paged, filterable list of cash records from all account books, grouped by day with pay
 * and income totals for each day. Later queries go through buildParams, which turns the filter
 * fields into request params, and then loadRecords; the response flows through onRecordsLoaded
 * into appendRecords, which rebuilds the adapter's rows. Paging is driven by nextBeginDate, isEnd,
 * refreshFromStart, isMonthMode and the selected year and month. Pulling up fetches the next page
 * or, once a month is used up, the previous month; pulling down moves to the next month. Filter
 * changes come from two quick popups and from FilterActivity, and each one resets the paging
 * cursor before reloading. A RecordUpdateEvent splices freshly fetched days into the cached day
 * list when it can, instead of reloading everything.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.FilterItem;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.CashbookModel;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.adapter.ListAdapter;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.hjq.demo.widget.popwindow.BrushFilterPopWindow;
import com.hjq.demo.widget.popwindow.MonthChangePopWindow;
import com.hjq.demo.widget.refresh.RecordDetailFooter;
import com.hjq.umeng.UmengAnalytics;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * 全部账本明细
 */
public final class RecordDetailAllActivity extends MyActivity {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.cl_fragment_record_detail_title_bar)
    ConstraintLayout mClTitle;
    @BindView(R.id.tv_fragment_record_detail_title)
    TextView mTvTitle;

    @BindView(R.id.rv_footer)
    RecordDetailFooter mFooter;

    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;

    @BindView(R.id.ll_cashbook)
    LinearLayout mLlCashBook;
    @BindView(R.id.iv_cashbook)
    ImageView mIvCashBook;
    @BindView(R.id.tv_cashbook)
    TextView mTvCashBook;

    @BindView(R.id.ll_filter_all)
    LinearLayout mLlFilterAll;

    @BindView(R.id.srl_record_detail)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Calendar.MONTH is zero-based, so adding 1 keeps months in the 1 to 12 range used by the
     * title and month navigation. The current pair is fixed at construction. It is compared with
     * the selected pair to decide when the title reads "本月" (this month), and onFilterResult uses
     * it to reset the selection.
     */
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH)+1;
    /**
     * The month being viewed. The refresh and load-more handlers step it forward or back with year
     * wrap-around, and setCustomDateRange turns it into a millisecond range.
     */
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    private int selectedMonth = Calendar.getInstance().get(Calendar.MONTH)+1;


    /**
     * Flat rows fed to the adapter: one ListHeader per day, followed by that day's ListContent
     * rows. The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<MultiItemEntity> listItems = new ArrayList<>();

    /**
     * When one of these flags is true, buildParams leaves the matching list filter out of the
     * request even if the list has entries.
     */
    private boolean isAllCashbook, isAllCategory, isAllPlatform, isAllTaskAccount, isAllTask, isAllMember, isAllAsset;

    /**
     * Ids sent as the cashbook filter; an empty list means no cashbook restriction. cashbooks
     * holds the normal-type books with their select flags, which restoreFilterState reads to label
     * the cashbook button.
     */
    private ArrayList<Integer> cashbookIds = new ArrayList<>();
    private ArrayList<AccountBookItem> cashbooks = new ArrayList<>();

    /**
     * The selected id in the type popup: -1 for all, 1 for pay and 0 for income, matching the
     * FilterItem ids built in initFilters.
     */
    private int typeFilterId = -1;

    /**
     * categoryTypes carries the codes sent to the server, such as "pay" or "income" from the type
     * popup. typeNames holds the display names passed to FilterActivity.
     */
    private ArrayList<String> categoryTypes = new ArrayList<>(), typeNames = new ArrayList<>();


    /**
     * dateType defaults to "month". The value "custom" makes buildParams also send customBeginTime
     * and customEndTime. The amount bounds are sent only when they are non-empty.
     */
    private String minAmount, maxAmount, dateType = "month";

    private ArrayList<String> platformCodes = new ArrayList<>();

    private ArrayList<CategoryItem> platformNames = new ArrayList<>();

    private ArrayList<String> taskTypes = new ArrayList<>();

    private ArrayList<CategoryItem> taskNames = new ArrayList<>();

    private ArrayList<Integer> taskAccountIds = new ArrayList<>();

    private ArrayList<TaskAccountEntity> taskAccountNames = new ArrayList<>();

    /**
     * dateName is the title shown outside month mode. For custom ranges it has the form
     * yyyy/MM/dd-yyyy/MM/dd, which onFilterResult splits on "-" to get the bounds.
     */
    private String dateName = "本月", remark;
    /**
     * Millisecond bounds of a custom range: the start of the first day and the last second of the
     * last day.
     */
    private long customBeginTime, customEndTime;

    private ArrayList<String> categoryCodes = new ArrayList<>();
    private ArrayList<CategoryItem> categoryNames = new ArrayList<>();

    private ArrayList<Integer> assetAccountIds = new ArrayList<>();
    private ArrayList<AssertAccountItem> assetNames = new ArrayList<>();

    private ArrayList<String> members = new ArrayList<>();
    private ArrayList<MemberEntity> memberNames = new ArrayList<>();

    /**
     * A single shared popup serves both the type and cashbook quick filters. Dismissing it sets
     * this field back to null, so the next open builds a new one.
     */
    private BrushFilterPopWindow filterPopWindow;

    /**
     * Paging cursor returned by the server. A null value asks for the first page and makes
     * loadRecords clear dayVos.
     */
    private String nextBeginDate;
    /**
     * The cashbook popup selection; -1 means all books.
     */
    private int selectedCashbookId = -1;
    /**
     * When true, onRecordsLoaded clears listItems before appending, so the response replaces the
     * list. A next-page load sets it false so that rows are appended.
     */
    private boolean refreshFromStart = true;
    /**
     * True while browsing by calendar month. After the last page, a pull-up then goes to the
     * previous month and a pull-down goes to the next one. A filter result with another date type
     * turns it off and disables pull-to-refresh.
     */
    private boolean isMonthMode = true;
    /**
     * Server flag copied from the last response; 0 means more pages exist for the current query.
     */
    private int isEnd;
    /**
     * Every day group loaded for the current query across pages. It is kept so that
     * onRecordAddEvent can remove and re-insert single days without a full reload.
     */
    private ArrayList<RecordListData.DayVosBean> dayVos = new ArrayList<>();
    private XLinearLayoutManager layoutManager;
    private ListAdapter adapter;
    /**
     * True when the last load-more stepped back to the previous month instead of fetching another
     * page. appendRecords then scrolls to the top of the new month.
     */
    private boolean loadingMore;

    /**
     * Option lists for the two quick popups. cashbookFilters is filled asynchronously by
     * initFilters, so it stays empty if that request fails.
     */
    private ArrayList<FilterItem> typeFilters = new ArrayList<>();
    private ArrayList<FilterItem> cashbookFilters = new ArrayList<>();
    
    // 初始化筛选选项
    private void initFilters() {
        // The type options are fixed. Their ids double as typeFilterId values, and their code is
        // what onTypeFilterSelected sends as a category type.
        FilterItem allType = new FilterItem();
        allType.setId(-1);
        allType.setCode("all");
        allType.setName("全部");
        FilterItem payType = new FilterItem();
        payType.setId(1);
        payType.setCode("pay");
        payType.setName("支出");
        FilterItem incomeType = new FilterItem();
        incomeType.setId(0);
        incomeType.setCode("income");
        incomeType.setName("收入");
        typeFilters.add(allType);
        typeFilters.add(payType);
        typeFilters.add(incomeType);
        // The cashbook options are fetched asynchronously, so the cashbook popup can open before
        // they arrive.
        CashbookModel.getAccountBookList().as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<AccountBookList>() {
                    @Override
                    public void onSuccess(AccountBookList appersList) {
                        // An "all" entry with id -1 always comes first, matching the default of
                        // selectedCashbookId.
                        FilterItem allCashbook = new FilterItem();
                        allCashbook.setId(-1);
                        allCashbook.setCode("all");
                        allCashbook.setName("全部");
                        cashbookFilters.add(allCashbook);
                        for (AccountBookItem entity : appersList.getAppersList()) {
                            // Only books of the normal type become options. Each one is also kept
                            // in cashbooks, whose select flags later label the button and are
                            // passed to FilterActivity.
                            if (entity.getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode())) {
                                FilterItem cashbook = new FilterItem();
                                cashbook.setId(entity.getId());
                                cashbook.setCode(entity.getTypeCode());
                                cashbook.setName(entity.getName());
                                cashbookFilters.add(cashbook);
                                cashbooks.add(entity);
                            }
                        }
                    }

                    // On failure, both cashbookFilters and cashbooks stay as they were.
                    @Override
                    public void onFailure(String e) {
                    }
                });

    }

    // 构建请求参数
    private RecordParams buildParams() {
        // Built fresh for each request from the current filter fields. Each optional filter is set
        // only when it has a value.
        RecordParams params = new RecordParams();
        if (categoryTypes.size() != 0) {
            params.setCategoryTypes(categoryTypes);
        }
        if (!TextUtils.isEmpty(dateType)) {
            params.setDateType(dateType);
        }
        // A custom range adds explicit begin and end timestamps. Month navigation also takes this
        // path, through setCustomDateRange.
        if (dateType.equals("custom")) {
            params.setEventDateBegin(customBeginTime);
            params.setEventDateEnd(customEndTime);
        }
        if (!TextUtils.isEmpty(minAmount)) {
            params.setMinAmount(minAmount);
        }
        if (!TextUtils.isEmpty(maxAmount)) {
            params.setMaxAmount(maxAmount);
        }
        // Each list filter is sent only when it is non-empty and its all flag is false, so a full
        // selection is expressed by leaving the filter out.
        if (platformCodes.size() != 0) {
            if (!isAllPlatform) {
                params.setPlatformCodes(platformCodes);
            }
        }
        if (taskTypes.size() != 0) {
            if (!isAllTask) {
                params.setTaskTypes(taskTypes);
            }
        }
        if (taskAccountIds.size() != 0) {
            if (!isAllTaskAccount) {
                params.setTaskAccountIdList(taskAccountIds);
            }
        }
        if (categoryCodes.size() != 0) {
            if (!isAllCategory) {
                params.setCategoryCodes(categoryCodes);
            }
        }
        if (assetAccountIds.size() != 0) {
            if (!isAllAsset) {
                params.setAssetAccountIds(assetAccountIds);
            }
        }
        if (members.size() != 0) {
            if (!isAllMember) {
                params.setMembers(members);
            }
        }
        if (!TextUtils.isEmpty(remark)) {
            params.setKeyword(remark);
        }
        if (cashbookIds.size() != 0) {
            if (!isAllCashbook) {
                params.setCashbookIds(cashbookIds);
            }
        }
        // Fixed request settings: size 100, summary on, isAll 1, and the cursor as the begin date
        // (null for the first page).
        params.setSize(100);
        params.setIsSummary(1);
        params.setBeginDate(nextBeginDate);
        params.setIsAll(1);
        return params;
    }

    // 更新标题
    private void updateTitle() {
        // In month mode the title reads "本月" for the current month. Otherwise it shows
        // year-dash-month with the month padded to two digits, so month 3 becomes year-03 and
        // month 11 stays year-11. Outside month mode it shows dateName.
        if (isMonthMode) {
            if (currentYear == selectedYear && currentMonth == selectedMonth) {
                mTvTitle.setText("本月");
            } else {
                if (selectedMonth < 10) {
                    mTvTitle.setText(selectedYear + "-" + "0" + selectedMonth);
                } else {
                    mTvTitle.setText(selectedYear + "-" + selectedMonth);
                }
            }
        } else {
            mTvTitle.setText(dateName);
        }
    }

    // 拼接流水列表
    private void appendRecords(RecordListData recordListData) {
        // Adds rows to listItems without clearing it; the caller clears the list first when the
        // response should replace it. A null record or day list adds nothing but still updates the
        // adapter.
        if (recordListData != null) {
            if (recordListData.getDayVos() != null) {
                for (RecordListData.DayVosBean dayVo : recordListData.getDayVos()) {
                    ListHeader listHeader = new ListHeader();
                    listHeader.setDate(dayVo.getDate());
                    // The day header shows the day's pay as its first value and its income as its
                    // second.
                    listHeader.setFirstValue(dayVo.getPay());
                    listHeader.setSecondValue(dayVo.getIncome());
                    listItems.add(listHeader);
                    for (MainNormalSectionItem cashRecordListVo : dayVo.getCashRecordListVos()) {
                        // Records with one of these four debit category codes render as
                        // TYPE_BORROW rows; all others use TYPE_SECTION.
                        if ("DEBITIN_INCOME".equals(cashRecordListVo.getCategoryCode())
                                || "DEBITOUT_PAY".equals(cashRecordListVo.getCategoryCode())
                                || "DEBITOUT_REFUND".equals(cashRecordListVo.getCategoryCode())
                                || "DEBITIN_RECEIVER".equals(cashRecordListVo.getCategoryCode())) {
                            listItems.add(new ListContent(ListAdapter.TYPE_BORROW, cashRecordListVo));
                        } else {
                            listItems.add(new ListContent(ListAdapter.TYPE_SECTION, cashRecordListVo));
                        }
                    }
                }
            }
        }
        adapter.update();
        // Only a load-more that stepped to the previous month leaves both flags set. In that case
        // the list jumps to the top of that month instead of keeping the old scroll position.
        if (refreshFromStart) {
            if (loadingMore) {
                layoutManager.scrollToPosition(0);
            }
        }
        // Ends the loading state started in loadRecords.
        showComplete();
    }

    /**
     * Handles the reply from FilterActivity. Only RESULT_FILTER with data changes anything, so a
     * cancelled screen leaves all filters as they were.
     */
    private void onFilterResult(int resultCode, Intent data) {
        if (resultCode == FilterActivity.RESULT_FILTER) {
            if (data != null) {
                // Each field is replaced by the extra under the same key that OnClick sent. The
                // lists therefore become the returned instances rather than edited versions of the
                // old ones.
                isAllCashbook = data.getBooleanExtra("isAllCashbookCheck", false);
                cashbookIds = data.getIntegerArrayListExtra("cashbook");
                cashbooks = data.getParcelableArrayListExtra("cashbookName");
                categoryTypes = data.getStringArrayListExtra("type");
                typeNames = data.getStringArrayListExtra("typeName");
                isAllPlatform = data.getBooleanExtra("isAllPlatformCheck", false);
                platformCodes = data.getStringArrayListExtra("platform");
                platformNames = data.getParcelableArrayListExtra("platformName");
                isAllTask = data.getBooleanExtra("isAllTaskCheck", false);
                taskTypes = data.getStringArrayListExtra("task");
                taskNames = data.getParcelableArrayListExtra("taskName");
                isAllTaskAccount = data.getBooleanExtra("isAllTaskAccountCheck", false);
                taskAccountIds = data.getIntegerArrayListExtra("taskAccount");
                taskAccountNames = data.getParcelableArrayListExtra("taskAccountName");
                dateType = data.getStringExtra("date");
                dateName = data.getStringExtra("dateName");
                minAmount = data.getStringExtra("moneyStart");
                maxAmount = data.getStringExtra("moneyEnd");
                isAllCategory = data.getBooleanExtra("isAllCategoryCheck", false);
                categoryCodes = data.getStringArrayListExtra("code");
                categoryNames = data.getParcelableArrayListExtra("codeName");
                isAllAsset = data.getBooleanExtra("isAllAssetCheck", false);
                assetAccountIds = data.getIntegerArrayListExtra("asset");
                assetNames = data.getParcelableArrayListExtra("assetName");
                isAllMember = data.getBooleanExtra("isAllMemberCheck", false);
                members = data.getStringArrayListExtra("member");
                memberNames = data.getParcelableArrayListExtra("memberName");
                remark = data.getStringExtra("remark");
                // Syncs the type and cashbook buttons with the returned lists before reloading.
                restoreFilterState();
                // Any filter change restarts paging from the first page.
                refreshFromStart = true;
                nextBeginDate = null;
                // Only "month" keeps month navigation. Other date types turn off pull-to-refresh,
                // and the title then shows dateName. Choosing "month" jumps back to the current
                // month.
                if (!"month".equals(dateType)) {
                    isMonthMode = false;
                    smartRefreshLayout.setEnableRefresh(false);
                } else {
                    smartRefreshLayout.setEnableRefresh(true);
                    isMonthMode = true;
                    mTvTitle.setText("本月");
                    selectedMonth = currentMonth;
                    selectedYear = currentYear;
                }
                // dateName is split on "-" into two yyyy/MM/dd parts. The first is taken from the
                // start of its day and the second runs to the last second of its day.
                if ("custom".equals(dateType)) {
                    customBeginTime = TimeUtils.string2Millis(dateName.split("-")[0] + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
                    customEndTime = TimeUtils.string2Millis(dateName.split("-")[1] + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
                }
                loadRecords();
            }
        }
    }

    // 切换选中的账本名称
    private void onCashbookFilterSelected(FilterItem item) {
        // The popup picks one book or all of them, replacing any multi-book selection made in
        // FilterActivity.
        cashbookIds.clear();
        selectedCashbookId = item.getId();
        isAllCashbook = false;
        // For all books, every book is marked selected for FilterActivity, but cashbookIds stays
        // empty, so buildParams sends no cashbook filter.
        if (selectedCashbookId == -1) {
            for (AccountBookItem cashbook : cashbooks) {
                cashbook.setSelect(true);
            }
            mTvCashBook.setText("账本名称");
            mTvCashBook.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCashBook.setImageResource(R.drawable.icon_sjhui);
        } else {
            // For one book, its id is the only filter and only its select flag stays set, which
            // keeps FilterActivity in step with the button.
            cashbookIds.add(item.getId());
            for (AccountBookItem cashbook : cashbooks) {
                if (cashbook.getId() == item.getId()) {
                    cashbook.setSelect(true);
                } else {
                    cashbook.setSelect(false);
                }
            }
            mTvCashBook.setText(item.getName());
            mTvCashBook.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCashBook.setImageResource(R.drawable.icon_sjhong);
        }
        // Restarts from the first page.
        refreshFromStart = true;
        nextBeginDate = null;
        loadRecords();
    }

    // 切换选中的类型
    private void onTypeFilterSelected(FilterItem item) {
        // Id -1 leaves categoryTypes empty, so no type filter is sent. Otherwise the single code
        // ("pay" or "income") becomes the filter, and the button shows its name in the primary
        // colour.
        categoryTypes.clear();
        typeFilterId = item.getId();
        if (typeFilterId == -1) {
            mTvType.setText("明细类型");
            mTvType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvType.setImageResource(R.drawable.icon_sjhui);
        } else {
            typeNames.clear();
            categoryTypes.add(item.getCode());
            typeNames.add(item.getName());
            mTvType.setText(item.getName());
            mTvType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvType.setImageResource(R.drawable.icon_sjhong);
        }
        refreshFromStart = true;
        nextBeginDate = null;
        loadRecords();
    }

    // 同步筛选按钮展示状态
    private void restoreFilterState() {
        // The type button is highlighted only when the list holds exactly one of "pay" or
        // "income". Both, none or other codes show the neutral label with typeFilterId -1; for
        // example, a list of pay and income resets to -1.
        if (categoryTypes.size() == 1 && categoryTypes.contains("pay")) {
            typeFilterId = 1;
            mTvType.setText("支出");
            mTvType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvType.setImageResource(R.drawable.icon_sjhong);
        } else if (categoryTypes.size() == 1 && categoryTypes.contains("income")) {
            typeFilterId = 0;
            mTvType.setText("收入");
            mTvType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvType.setImageResource(R.drawable.icon_sjhong);
        } else {
            typeFilterId = -1;
            mTvType.setText("明细类型");
            mTvType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvType.setImageResource(R.drawable.icon_sjhui);
        }
        // Counts the selected books. With exactly one, the button shows its name and
        // selectedCashbookId keeps its id. Zero or several reset the button to the neutral label
        // and -1. Nothing changes while cashbooks is empty.
        if (!cashbooks.isEmpty()) {
            int selectedCount = 0;
            String lastSelectedName = null;
            for (AccountBookItem cashbook : cashbooks) {
                if (cashbook.isSelect()) {
                    selectedCashbookId = cashbook.getId();
                    lastSelectedName = cashbook.getName();
                    selectedCount++;
                }
            }
            if (selectedCount == 0 || selectedCount > 1) {
                selectedCashbookId = -1;
                mTvCashBook.setText("账本名称");
                mTvCashBook.setTextColor(getResources().getColor(R.color.textColorBlack));
                mIvCashBook.setImageResource(R.drawable.icon_sjhui);
            } else {
                mTvCashBook.setText(lastSelectedName);
                mTvCashBook.setTextColor(getResources().getColor(R.color.colorPrimary));
                mIvCashBook.setImageResource(R.drawable.icon_sjhong);
            }
        }
    }

    // 按选中月份设置自定义日期区间
    private void setCustomDateRange() {
        // Month navigation is sent as a custom range covering the selected month, while
        // isMonthMode stays true. dateName gets the same slash-and-dash form that onFilterResult
        // parses. This only resets the cursor, so callers must call loadRecords afterwards.
        dateType = "custom";
        customBeginTime = DateHelper2.getMonthStartTimestamp(selectedYear, selectedMonth);
        customEndTime = DateHelper2.getMonthEndTimestamp(selectedYear, selectedMonth);
        dateName = TimeUtils.millis2String(customBeginTime, "yyyy/MM/dd") + "-" + TimeUtils.millis2String(customEndTime, "yyyy/MM/dd");
        refreshFromStart = true;
        nextBeginDate = null;
    }

    // 请求返回处理
    private void onRecordsLoaded(RecordListData record) {
        // The title, cursor and isEnd are updated before the rows are rebuilt. listItems is
        // cleared only for a fresh query, so a next-page load appends.
        updateTitle();
        // dayVos collects days across pages; loadRecords cleared it when the cursor was null.
        dayVos.addAll(record.getDayVos());
        nextBeginDate = record.getNextBeginDate();
        isEnd = record.getIsEnd();
        if (refreshFromStart) {
            listItems.clear();
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // The footer text follows the paging state. With more pages, a pull-up loads the next
        // page. At the end, month mode still allows a pull-up to open the previous month, while
        // other date types mark that there is no more data.
        if (record.getIsEnd() == 0) {
            smartRefreshLayout.setNoMoreData(false);
            mFooter.setPullStr("上拉加载更多数据");
            mFooter.setReleaseStr("松开加载更多数据");
        } else {
            if (!isMonthMode) {
                smartRefreshLayout.setNoMoreData(true);
                mFooter.setPullStr("当前没有更多数据了");
            } else {
                smartRefreshLayout.setNoMoreData(false);
                mFooter.setPullStr("上拉查看上月明细");
                mFooter.setReleaseStr("松开查看上月明细");
            }
        }
        appendRecords(record);
        // The summary header is rebuilt on each load and shown only when the summary reports at
        // least one cashbook.
        adapter.removeAllHeaderView();
        if (record.getTaskRecordTabSummaryVo() != null && record.getTaskRecordTabSummaryVo().getCashbookNum() > 0) {
            View header = getLayoutInflater().inflate(R.layout.item_record_detail_all_header, null);
            TextView tvItemRecordDetailAllHeaderCount = header.findViewById(R.id.tv_item_record_detail_all_header_count);
            TextView tvItemRecordDetailAllHeaderPrincipal = header.findViewById(R.id.tv_item_record_detail_all_header_principal);
            TextView tvItemRecordDetailAllHeaderCommission = header.findViewById(R.id.tv_item_record_detail_all_header_commission);
            tvItemRecordDetailAllHeaderCount.setText(String.valueOf(record.getTaskRecordTabSummaryVo().getCashbookNum()));
            tvItemRecordDetailAllHeaderPrincipal.setText(NumberFormatUtil.formatCountWithUnit(record.getTaskRecordTabSummaryVo().getPrincipal()));
            tvItemRecordDetailAllHeaderCommission.setText(NumberFormatUtil.formatCountWithUnit(record.getTaskRecordTabSummaryVo().getCommission()));
            // Tapping the header opens the brush detail screen with the current month and date
            // range.
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RecordDetailAllActivity.this, RecordDetailAllBrushActivity.class);
                    intent.putExtra("year", selectedYear);
                    intent.putExtra("month", selectedMonth);
                    intent.putExtra("dateType", dateType);
                    intent.putExtra("dateName", dateName);
                    startActivity(intent);
                }
            });
            adapter.addHeaderView(header);
        }
    }

    /**
     * Reuses the open popup if there is one; otherwise it builds one aligned to the filter bar.
     * setFilterData then swaps in the options, the selected id and the listener, so one instance
     * serves both the type and cashbook choices.
     */
    private void showFilterPopup(int selectedId, ArrayList<FilterItem> items, BrushFilterPopWindow.OnFilterSelectedListener listener) {
        if (filterPopWindow == null) {
            filterPopWindow = new BrushFilterPopWindow(RecordDetailAllActivity.this, this, items);
            filterPopWindow.setAlignBackground(true).setAlignBackgroundGravity(Gravity.TOP).setPopupGravity(Gravity.BOTTOM).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filterPopWindow = null;
                }
            });
        }
        filterPopWindow.setFilterData(selectedId, items, listener);
        filterPopWindow.showPopupWindow(mLlFilterAll);
    }

    /**
     * While the picker is open, the title shows a year, updated as the user browses years.
     * Dismissing the picker restores the normal title through updateTitle.
     */
    private void showMonthPopup() {
        new MonthChangePopWindow(RecordDetailAllActivity.this, getSupportFragmentManager(), selectedYear, selectedMonth, new MonthChangePopWindow.MonthChangeListener() {
            @Override
            public void onYearChanged(int year) {
                mTvTitle.setText(String.valueOf(year));
            }

            @Override
            public void onDateSelected(int year, int month) {
                // Picking a month re-enters month mode and re-enables pull-to-refresh if a filter
                // had disabled it. It then loads that month from its first page.
                isMonthMode = true;
                smartRefreshLayout.setEnableRefresh(true);
                selectedYear = year;
                selectedMonth = month;
                setCustomDateRange();
                loadRecords();
            }
        }).setAlignBackground(true).setAlignBackgroundGravity(Gravity.TOP).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateTitle();
            }
        }).showPopupWindow(mClTitle);
        mTvTitle.setText(String.valueOf(selectedYear));
    }

    /**
     * Routes the four header controls: the two quick popups, the full filter screen and the month
     * picker.
     */
    @OnClick({R.id.ll_cashbook, R.id.ll_filter, R.id.ll_type, R.id.tv_fragment_record_detail_title})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cashbook:
                showFilterPopup(selectedCashbookId, cashbookFilters, this::onCashbookFilterSelected);
                break;
            case R.id.ll_type:
                showFilterPopup(typeFilterId, typeFilters, this::onTypeFilterSelected);
                break;
            case R.id.ll_filter:
                UmengAnalytics.onEvent(this, "20000");
                // Every filter field goes out under the key that onFilterResult reads back, so
                // adding a filter needs a matching put here and a get there.
                Intent intent = new Intent(this, FilterActivity.class);
                intent.putExtra("isAllCashbook", true);
                intent.putExtra("isOnlyBrush", false);
                intent.putExtra("isAllCashbookCheck", isAllCashbook);
                intent.putExtra("cashbook", cashbookIds);
                intent.putExtra("cashbookName", cashbooks);
                intent.putExtra("type", categoryTypes);
                intent.putExtra("typeName", typeNames);
                intent.putExtra("date", dateType);
                intent.putExtra("dateName", dateName);
                intent.putExtra("moneyStart", minAmount);
                intent.putExtra("moneyEnd", maxAmount);
                intent.putExtra("isAllPlatformCheck", isAllPlatform);
                intent.putExtra("platform", platformCodes);
                intent.putExtra("platformName", platformNames);
                intent.putExtra("isAllTaskCheck", isAllTask);
                intent.putExtra("task", taskTypes);
                intent.putExtra("taskName", taskNames);
                intent.putExtra("isAllTaskAccountCheck", isAllTaskAccount);
                intent.putExtra("taskAccount", taskAccountIds);
                intent.putExtra("taskAccountName", taskAccountNames);
                intent.putExtra("isAllCategoryCheck", isAllCategory);
                intent.putExtra("isAllAssetCheck", isAllAsset);
                intent.putExtra("isAllMemberCheck", isAllMember);
                intent.putExtra("code", categoryCodes);
                intent.putExtra("codeName", categoryNames);
                intent.putExtra("asset", assetAccountIds);
                intent.putExtra("assetName", assetNames);
                intent.putExtra("member", members);
                intent.putExtra("memberName", memberNames);
                intent.putExtra("remark", remark);
                // The reply is handled by onFilterResult.
                startActivityForResult(intent, (resultCode, data) -> onFilterResult(resultCode, data));
                break;
            case R.id.tv_fragment_record_detail_title:
                showMonthPopup();
                break;
            default:
                break;
        }
    }

    // 拉取全部账本流水
    protected void loadRecords() {
        // Shared entry point for all reloads and next-page loads; callers set refreshFromStart and
        // nextBeginDate first. A null cursor marks a new query, so the day cache is cleared and
        // old days do not mix with new ones.
        showLoading();
        if (nextBeginDate == null) {
            dayVos.clear();
        }
        RecordRequests.listRecordsByAccount(buildParams()).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData record) {
                        onRecordsLoaded(record);
                    }

                    @Override
                    public void onFailure(String e) {
                        // On failure only the pull indicators and the loading state are finished.
                        // The list and the paging state stay as they were.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        showComplete();
                    }
                });
    }

    /**
     * First load of the current month with no filters. The params are built directly, with
     * dateType "month" and no cursor, rather than through buildParams. The custom bounds are
     * computed for the selected month but are not put into these params.
     */
    @Override
    protected void initData() {
        RecordParams params = new RecordParams();
        params.setDateType(dateType);
        customBeginTime = DateHelper2.getMonthStartTimestamp(selectedYear, selectedMonth);
        customEndTime = DateHelper2.getMonthEndTimestamp(selectedYear, selectedMonth);
        params.setSize(100);
        params.setIsSummary(1);
        params.setBeginDate(null);
        params.setIsAll(1);
        RecordRequests.listRecordsByAccount(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData record) {
                        onRecordsLoaded(record);
                    }

                    @Override
                    public void onFailure(String e) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail_all;
    }

    @Override
    protected void initView() {
        // Starts the asynchronous cashbook list fetch before the list is set up.
        initFilters();
        layoutManager = new XLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        // The adapter shares listItems, so appendRecords only mutates that list and then calls
        // update.
        adapter = new ListAdapter(this, listItems, true, 2);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty_by_month, null));
        // Keeps the empty view visible even while the summary header is attached.
        adapter.setHeaderAndEmpty(true);
        mRv.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // An offline pull finishes at once and shows the error state without changing the
                // month.
                if (!NetworkUtils.isConnected()) {
                    smartRefreshLayout.finishRefresh();
                    showError();
                    return;
                }
                // Pull-down steps to the next month, wrapping December to January of the next
                // year: month 12 of year Y becomes month 1 of year Y+1. Outside month mode there
                // is nothing newer to show, so the pull just finishes.
                if (isMonthMode) {
                    if (selectedMonth == 12) {
                        selectedYear = selectedYear + 1;
                        selectedMonth = 1;
                    } else {
                        selectedMonth = selectedMonth + 1;
                    }
                    setCustomDateRange();
                    loadRecords();
                } else {
                    smartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isConnected()) {
                    smartRefreshLayout.finishLoadMore();
                    showError();
                    return;
                }
                // With more pages, this fetches the next page of the same query and appends it.
                if (isEnd == 0) {
                    loadingMore = false;
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                    refreshFromStart = false;
                    loadRecords();
                } else {
                    // At the end of a month, month mode steps back one month, wrapping January to
                    // December of the previous year. loadingMore then makes appendRecords scroll
                    // to the top of that month. Outside month mode the pull just finishes.
                    loadingMore = true;
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(false);
                    if (isMonthMode) {
                        if (selectedMonth == 1) {
                            selectedYear = selectedYear - 1;
                            selectedMonth = 12;
                        } else {
                            selectedMonth = selectedMonth - 1;
                        }
                        setCustomDateRange();
                        loadRecords();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }
        });
        // Loading more starts only when the user pulls up.
        smartRefreshLayout.setEnableAutoLoadMore(false);
    }

    // 流水新增后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordAddEvent(RecordUpdateEvent event) {
        // When online, logged in and given a record, only the affected days are refetched and
        // spliced into dayVos. In every other case the whole query reloads from its first page.
        if (NetworkUtils.isConnected()) {
            if (CashbookUserCache.getInstance().hasLogin()) {
                if (event.record != null) {
                    // Drops every cached day that matches either event.date (yyyyMMdd) or the
                    // record's event date, so both days can be replaced with fresh data.
                    for (Iterator<RecordListData.DayVosBean> iter = dayVos.iterator(); iter.hasNext(); ) {
                        RecordListData.DayVosBean element = iter.next();
                        if (DateHelper2.isSameDay(TimeUtils.string2Date(element.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.string2Date(event.date, "yyyyMMdd"))
                                || DateHelper2.isSameDay(TimeUtils.string2Date(element.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.millis2Date(event.record.getEventDate()))) {
                            iter.remove();
                        }
                    }
                    // Refetches just those two dates, with the current filters applied.
                    String eventDate = TimeUtils.millis2String(event.record.getEventDate(), "yyyyMMdd");
                    RecordParams params = buildParams();
                    ArrayList<String> eventDates = new ArrayList<>();
                    eventDates.add(event.date);
                    eventDates.add(eventDate);
                    params.setEventDates(eventDates);
                    RecordRequests.listRecordsByType(2, params)
                            .as(RxLifecycleUtils.bindUntilDestroy(this))
                            .subscribe(new ApiSingleObserver<RecordListData>() {
                                @Override
                                public void onSuccess(RecordListData record) {
                                    // If no days remain cached, the returned non-empty days become
                                    // the whole cache.
                                    if (dayVos.isEmpty()) {
                                        for (RecordListData.DayVosBean dayVosBean : record.getDayVos()) {
                                            if (!dayVosBean.getCashRecordListVos().isEmpty()) {
                                                dayVos.add(dayVosBean);
                                            }
                                        }
                                    } else {
                                        // An empty cursor triggers a full reload instead of a
                                        // splice.
                                        if (TextUtils.isEmpty(nextBeginDate)) {
                                            refreshFromStart = true;
                                            nextBeginDate = null;
                                            loadRecords();
                                            return;
                                        }
                                        for (RecordListData.DayVosBean dayVosBean : record.getDayVos()) {
                                            if (!dayVosBean.getCashRecordListVos().isEmpty()) {
                                                long eventTime = TimeUtils.string2Millis(dayVosBean.getDate().split(" ")[0], "yyyy-MM-dd");
                                                // A day older than the cursor, while more pages
                                                // remain, lies beyond what is loaded, so it is left
                                                // for a later page.
                                                if (eventTime < TimeUtils.string2Millis(nextBeginDate, "yyyyMMdd") && isEnd != 1) {
                                                    continue;
                                                }
                                                // The insertion keeps days newest first. The scan
                                                // runs from the oldest end, finds the last cached
                                                // day newer than the new one and inserts after it,
                                                // or inserts at index 0 if none is newer. For
                                                // example, with cached days 5, 3, 1 and new day 2:
                                                // index 2 (day 1) is not newer, but index 1 (day 3)
                                                // is, so day 2 goes to index 2, giving 5, 3, 2, 1.
                                                for (int i = dayVos.size() - 1; i >= 0; --i) {
                                                    if (eventTime < TimeUtils.string2Millis(dayVos.get(i).getDate().split(" ")[0], "yyyy-MM-dd")) {
                                                        dayVos.add(i + 1, dayVosBean);
                                                        break;
                                                    } else {
                                                        if (i == 0) {
                                                            dayVos.add(0, dayVosBean);
                                                            break;
                                                        } else {
                                                            continue;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The response is reused to carry the full cache, and the list
                                    // is rebuilt from scratch.
                                    record.setDayVos(dayVos);
                                    listItems.clear();
                                    appendRecords(record);
                                    adapter.update();
                                }

                                @Override
                                public void onFailure(String e) {
                                }
                            });
                } else {
                    refreshFromStart = true;
                    nextBeginDate = null;
                    loadRecords();
                }
            } else {
                refreshFromStart = true;
                nextBeginDate = null;
                loadRecords();
            }
        } else {
            refreshFromStart = true;
            nextBeginDate = null;
            loadRecords();
        }
    }
}
