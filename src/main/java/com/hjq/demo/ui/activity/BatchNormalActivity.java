/*
 * Shows the records of one cash book as day sections, lets the user filter them by type, category
 * and date range, and deletes selected records in bulk. Paged results from listRecordsByAccount
 * are kept twice: as raw days in dayVos, and as a flat header/content list in listItems that the
 * adapter displays. Every filter change resets the paging cursor nextBeginDate and reloads from
 * the first page, while load-more keeps the cursor and appends. After a successful delete,
 * reloadAfterDelete drops the touched days, refetches only those dates and splices them back into
 * dayVos in date order.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.entity.FilterItem;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.VideoAdHelper;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.BatchDeleteParams;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.adapter.ListBatchAdapter;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.hjq.demo.widget.popwindow.BrushFilterPopWindow;
import com.hjq.demo.widget.popwindow.DateFilterPopWindow;
import com.hjq.demo.widget.popwindow.NormalCategoryFilterPopWindow;
import com.hjq.umeng.UmengAnalytics;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import razerdp.basepopup.BasePopupWindow;

public final class BatchNormalActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.iv_category)
    ImageView mIvCategory;
    @BindView(R.id.iv_date)
    ImageView mIvDate;

    @BindView(R.id.rv_batch_normal)
    RecyclerView mRv;

    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.ll_category)
    LinearLayout mLlCategory;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    /**
     * Id of the chosen type filter. The value -1 matches the all item built in initFilterItems.
     */
    private int selectedTypeId = -1;
    /**
     * Type codes sent to the server. Empty means no type filter; otherwise it holds the one chosen
     * code.
     */
    private ArrayList<String> categoryTypes = new ArrayList<>();
    private ArrayList<FilterItem> filterItems = new ArrayList<>();
    /**
     * While true, the category filter is the all entry and categoryCodes is not sent.
     */
    private boolean allCategories;
    private ArrayList<String> categoryCodes = new ArrayList<>();
    /**
     * Category choices shown in the category popup. loadCategoryUsed refills it with pay
     * categories first, then income.
     */
    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    @BindView(R.id.cb_batch_normal_check_all)
    CheckBox mCbAll;
    @BindView(R.id.srl_batch_normal)
    SmartRefreshLayout smartRefreshLayout;
    private ListBatchAdapter listAdapter;
    /**
     * Current year and 1-based month, which initData uses for the first month range.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = (Calendar.getInstance().get(Calendar.MONTH) + 1);
    /**
     * This field is only assigned here, so buildRecordParams always sends the begin and end dates.
     */
    private String dateType = "custom";
    private BrushFilterPopWindow brushFilterPopWindow;
    private NormalCategoryFilterPopWindow categoryFilterPopWindow;
    private DateFilterPopWindow dateFilterPopWindow;
    /**
     * True when the next page should replace the list rather than append to it. Only the load-more
     * listener sets it false.
     */
    private boolean replaceRecords = true;
    /**
     * Flat list the adapter shows: one ListHeader per day, followed by one ListContent per record
     * of that day.
     */
    private ArrayList<MultiItemEntity> listItems = new ArrayList<>();
    /**
     * Raw days received so far. They are kept so the list can be rebuilt after a delete without
     * refetching every page.
     */
    private ArrayList<RecordListData.DayVosBean> dayVos = new ArrayList<>();
    /**
     * Paging cursor, in yyyyMMdd form as reloadAfterDelete parses it. Null requests the first
     * page.
     */
    private String nextBeginDate;
    /**
     * 0 while more pages remain; any other value means the last page has arrived.
     */
    private int isEnd;
    private int cashbookId;
    private long eventDateBegin;
    private long eventDateEnd;

    /**
     * Merges one page into the state. Its days are appended to dayVos, and the cursor and end flag
     * are taken from the page. listItems is cleared first only when replaceRecords is set, so
     * load-more adds sections after the existing ones. The no-more-data footer follows isEnd, and
     * the empty view appears if no sections remain.
     */
    private void handleRecordData(RecordListData data) {
        this.dayVos.addAll(data.getDayVos());
        this.nextBeginDate = data.getNextBeginDate();
        this.isEnd = data.getIsEnd();
        if (this.replaceRecords) {
            this.listItems.clear();
        }
        this.smartRefreshLayout.finishLoadMore();
        if (data.getIsEnd() == 0) {
            this.smartRefreshLayout.setNoMoreData(false);
        } else {
            this.smartRefreshLayout.setNoMoreData(true);
        }
        addRecordSections(data);
        this.listAdapter.update();
        if (this.listItems.isEmpty()) {
            showEmpty(R.string.hint_layout_no_data_by_date);
        } else {
            showComplete();
        }
    }

    /**
     * Appends one header per day, carrying that day's pay and income totals, then one TYPE_SECTION
     * row per record. A null page or a null day list adds nothing. A day whose record list is null
     * still gets its header.
     */
    private void addRecordSections(RecordListData data) {
        if (data != null && data.getDayVos() != null) {
            for (RecordListData.DayVosBean dayVo : data.getDayVos()) {
                ListHeader header = new ListHeader();
                header.setDate(dayVo.getDate());
                header.setFirstValue(dayVo.getPay());
                header.setSecondValue(dayVo.getIncome());
                this.listItems.add(header);
                if (dayVo.getCashRecordListVos() != null) {
                    for (MainNormalSectionItem item : dayVo.getCashRecordListVos()) {
                        this.listItems.add(new ListContent(ListBatchAdapter.TYPE_SECTION, item));
                    }
                }
            }
        }
    }

    /**
     * Builds the three type choices in display order. onTypeFilterSelected tests the all item's id
     * -1 to clear the filter. The codes of the other two items are sent as category types.
     */
    private void initFilterItems() {
        FilterItem item1 = new FilterItem();
        item1.setId(-1);
        item1.setCode("all");
        item1.setName("全部");
        FilterItem item2 = new FilterItem();
        item2.setId(1);
        item2.setCode("pay");
        item2.setName("支出");
        FilterItem item3 = new FilterItem();
        item3.setId(0);
        item3.setCode("income");
        item3.setName("收入");
        this.filterItems.add(item1);
        this.filterItems.add(item2);
        this.filterItems.add(item3);
    }

    /**
     * Builds a request for the page at nextBeginDate from the current filters, for this single
     * cash book, with a page size of 100. Type codes and category codes are set only when
     * non-empty. Category codes are also left out while allCategories is true.
     */
    private RecordParams buildRecordParams() {
        RecordParams params = new RecordParams();
        if (this.categoryTypes.size() != 0) {
            params.setCategoryTypes(this.categoryTypes);
        }
        if (!TextUtils.isEmpty(this.dateType)) {
            params.setDateType(this.dateType);
        }
        if (this.dateType.equals("custom")) {
            params.setEventDateBegin(this.eventDateBegin);
            params.setEventDateEnd(this.eventDateEnd);
        }
        if (this.categoryCodes.size() != 0 && !this.allCategories) {
            params.setCategoryCodes(this.categoryCodes);
        }
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(this.cashbookId);
        params.setCashbookIds(ids);
        params.setSize(100);
        params.setIsSummary(1);
        params.setBeginDate(this.nextBeginDate);
        return params;
    }

    /**
     * Applies a type choice. The all item clears the filter and restores the grey label and arrow;
     * any other item filters by its code and highlights the label. Either way the list restarts
     * from the first page, because the cursor is cleared and replaceRecords is set.
     */
    private void onTypeFilterSelected(FilterItem item) {
        this.categoryTypes.clear();
        this.selectedTypeId = item.getId();
        if (item.getId() == -1) {
            this.mTvType.setText("明细类型");
            this.mTvType.setTextColor(getResources().getColor(R.color.textColorBlack));
            this.mIvType.setImageResource(R.drawable.icon_sjhui);
        } else {
            this.categoryTypes.add(item.getCode());
            this.mTvType.setText(item.getName());
            this.mTvType.setTextColor(getResources().getColor(R.color.colorPrimary));
            this.mIvType.setImageResource(R.drawable.icon_sjhong);
        }
        this.replaceRecords = true;
        this.nextBeginDate = null;
        reloadRecords();
    }

    /**
     * Applies a category choice. Code "-1" clears the filter and every selection mark. Any other
     * code marks only the matching entry in categoryItems, so the popup shows it as chosen, and
     * becomes the single code sent. The list then restarts from the first page.
     */
    private void onCategoryFilterSelected(CategoryItem item) {
        this.categoryCodes.clear();
        if (item.getCode().equals("-1")) {
            this.allCategories = true;
            this.mTvCategory.setText("类别信息");
            this.mTvCategory.setTextColor(getResources().getColor(R.color.textColorBlack));
            this.mIvCategory.setImageResource(R.drawable.icon_sjhui);
            for (CategoryItem categoryItem : this.categoryItems) {
                categoryItem.setSelect(false);
            }
        } else {
            this.allCategories = false;
            for (CategoryItem categoryItem : this.categoryItems) {
                categoryItem.setSelect(false);
                if (categoryItem.getCode().equals(item.getCode())) {
                    categoryItem.setSelect(true);
                }
            }
            this.categoryCodes.add(item.getCode());
            this.mTvCategory.setText(item.getName());
            this.mTvCategory.setTextColor(getResources().getColor(R.color.colorPrimary));
            this.mIvCategory.setImageResource(R.drawable.icon_sjhong);
        }
        this.replaceRecords = true;
        this.nextBeginDate = null;
        reloadRecords();
    }

    /**
     * Refreshes only the days touched by a delete. Every day in dayVos that falls on the same
     * calendar day as any deleted item is removed. Then listRecordsByType is asked for the current
     * filters, narrowed to those event dates in yyyyMMdd form. The returned days are spliced back,
     * and listItems is rebuilt from all of dayVos. If the request fails, the list reloads from the
     * first page instead.
     */
    final void reloadAfterDelete(ArrayList<MainNormalSectionItem> items) {
        Iterator<RecordListData.DayVosBean> iterator = this.dayVos.iterator();
        while (iterator.hasNext()) {
            RecordListData.DayVosBean dayVo = iterator.next();
            for (MainNormalSectionItem item : items) {
                // The day string is cut at its first space and parsed as yyyy-MM-dd, so any time
                // part is ignored.
                if (DateHelper2.isSameDay(TimeUtils.string2Date(dayVo.getDate().split(" ")[0], "yyyy-MM-dd"),
                        TimeUtils.millis2Date(item.getEventDate()))) {
                    iterator.remove();
                    // Leaving the inner loop is required: a second iterator.remove for the same
                    // day would throw IllegalStateException.
                    break;
                }
            }
        }

        RecordParams params = buildRecordParams();
        ArrayList<String> eventDates = new ArrayList<>();
        for (MainNormalSectionItem item : items) {
            eventDates.add(TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"));
        }
        params.setEventDates(eventDates);
        RecordRequests.listRecordsByType(2, params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<RecordListData>() {
            @Override
            public void onFailure(String message) {
                replaceRecords = true;
                nextBeginDate = null;
                reloadRecords();
            }

            @Override
            public void onSuccess(RecordListData recordListData) {
                // If every loaded day was removed, the returned days that still have records
                // become the whole list.
                if (dayVos.isEmpty()) {
                    for (RecordListData.DayVosBean dayVo : recordListData.getDayVos()) {
                        if (!dayVo.getCashRecordListVos().isEmpty()) {
                            dayVos.add(dayVo);
                        }
                    }
                } else {
                    // With days still loaded but no cursor, there is no boundary to compare dates
                    // with, so a full reload replaces the splice.
                    if (TextUtils.isEmpty(nextBeginDate)) {
                        // 当nextDate为空时，直接进行刷新列表操作，判空已处理
                        replaceRecords = true;
                        nextBeginDate = null;
                        reloadRecords();
                        return;
                    }
                    for (RecordListData.DayVosBean dayVo : recordListData.getDayVos()) {
                        // Days that come back empty stay removed. This is how a day whose records
                        // were all deleted disappears.
                        if (dayVo.getCashRecordListVos().isEmpty()) continue;
                        long date = TimeUtils.string2Millis(dayVo.getDate().split(" ")[0], "yyyy-MM-dd");
                        // A day is put back only if it lies on or after the cursor day, which is
                        // inside the pages already loaded, or once the last page has arrived.
                        // Older days are left for later load-more pages.
                        long beginDate = TimeUtils.string2Millis(nextBeginDate, "yyyyMMdd");
                        // 当毫秒值不小于beginDate或者已经完成加载了
                        if (date >= beginDate || isEnd == 1) {
                            // 开始从大到小遍历已有dayVos
                            for (int i = dayVos.size() - 1; i >= 0; i--) {
                                // dayVos is ordered newest first, so the scan from the oldest end
                                // inserts the day just after the first existing day that is newer.
                                // Example with day numbers: dayVos [20, 10] and returned day 15.
                                // At i=1, 15 is not older than 10; at i=0, 15 is older than 20, so
                                // it goes to index 1, giving [20, 15, 10]. A day newer than all of
                                // them goes to index 0.
                                long existingDate = TimeUtils.string2Millis(dayVos.get(i).getDate().split(" ")[0], "yyyy-MM-dd");
                                // 如果删除日期小于判断日期
                                if (date < existingDate) {
                                    dayVos.add(i + 1, dayVo);
                                    break;
                                } else if (i == 0) {
                                    dayVos.add(0, dayVo);
                                    break;
                                }
                            }
                        }
                    }
                }
                // The response's day list is swapped for dayVos, so addRecordSections rebuilds the
                // full list and not just the refetched days.
                recordListData.setDayVos(dayVos);
                listItems.clear();
                addRecordSections(recordListData);
                listAdapter.update();
                if (listItems.isEmpty()) {
                    showEmpty(R.string.hint_layout_no_data_by_list);
                } else {
                    showComplete();
                }
            }
        });

    }

    /**
     * Requests one page by account, bound to the activity's destroy. Success goes through
     * handleRecordData. Failure only stops the load-more spinner and hides loading, leaving the
     * list as it was.
     */
    private void loadRecords(RecordParams params) {
        RecordRequests.listRecordsByAccount(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<RecordListData>() {
            @Override
            public void onFailure(String message) {
                smartRefreshLayout.finishLoadMore();
                showComplete();
            }

            @Override
            public void onSuccess(RecordListData recordListData) {
                handleRecordData(recordListData);
            }
        });
    }

    /**
     * Fetches the categories used within the current date range for the normal account book type,
     * and replaces categoryItems with them. On failure the previous choices stay.
     */
    private void loadCategoryUsed() {
        CashBookTypeEnum cashBookTypeEnum = CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL;
        CategoryApi.getCategoryUsage(cashBookTypeEnum.getCode(), cashBookTypeEnum.getId(), null, null, eventDateBegin, eventDateEnd).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<CategoryUsedItem>() {
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onSuccess(CategoryUsedItem categoryUsedItem) {
                categoryItems.clear();
                categoryItems.addAll(categoryUsedItem.getPay());
                categoryItems.addAll(categoryUsedItem.getIncome());
            }
        });
    }

    /**
     * Routes taps on the three filter bars and the delete button. Each filter opens its popup
     * anchored to its own bar.
     */
    @OnClick({R.id.ll_type, R.id.ll_category, R.id.ll_date, R.id.tv_batch_normal_delete, R.id.tv_batch_normal_open})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
                // The current selectedTypeId is passed so the popup can mark the chosen item.
                showTypeFilter(this.selectedTypeId, this.filterItems, item -> onTypeFilterSelected(item));
                break;
            case R.id.ll_category:
                showCategoryFilter(this.categoryItems, item -> onCategoryFilterSelected(item));
                break;
            case R.id.ll_date:
                // A chosen range marks the date label as filtered and restarts paging. It also
                // reloads category usage, because loadCategoryUsed reads the new range.
                showDateFilter(this.eventDateBegin, this.eventDateEnd,
                        new DateFilterPopWindow.OnDateFilterListener() {
                            @Override
                            public void onDateRangeSelected(long begin, long end) {
                                BatchNormalActivity.this.mTvDate.setText("筛选中");
                                BatchNormalActivity.this.mTvDate.setTextColor(BatchNormalActivity.this.getResources().getColor(R.color.colorPrimary));
                                BatchNormalActivity.this.mIvDate.setImageResource(R.drawable.icon_sjhong);
                                BatchNormalActivity.this.eventDateBegin = begin;
                                BatchNormalActivity.this.eventDateEnd = end;
                                BatchNormalActivity.this.replaceRecords = true;
                                BatchNormalActivity.this.nextBeginDate = null;
                                BatchNormalActivity.this.reloadRecords();
                                BatchNormalActivity.this.loadCategoryUsed();
                            }
                        });
                break;
            case R.id.tv_batch_normal_delete:
                onDeleteClicked();
                break;
        }
    }

    /**
     * Collects the selected records into a list and a comma-joined id string with a trailing
     * comma; for example, ids 12 and 15 give "12,15,". With nothing selected it only shows a
     * toast. Otherwise the delete runs after the user confirms the dialog, and cancel does
     * nothing.
     */
    private void onDeleteClicked() {
        ArrayList<MainNormalSectionItem> mainNormalSectionItems = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (MultiItemEntity listItem : this.listItems) {
            if (listItem.getItemType() == ListBatchAdapter.TYPE_SECTION) {
                ListContent listContent = (ListContent) listItem;
                if (listContent.getItem().getIsSelect()) {
                    ids.append(listContent.getItem().getId());
                    ids.append(",");
                    mainNormalSectionItems.add(listContent.getItem());
                }
            }
        }
        if (mainNormalSectionItems.isEmpty()) {
            toast("请选择记录后在进行操作");
            return;
        }
        MessageDialogs.MessageDialog messageDialog = new MessageDialogs.MessageDialog(this);
        messageDialog.setTitle("删除提示");
        messageDialog.setMessage("可在回收站恢复最近30天内批量删除记录");
        messageDialog.setListener(new MessageDialogs.MessageDialogListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                delete(ids.toString(), mainNormalSectionItems, false);
            }

            @Override
            public void onCancel(BaseDialog dialog) {
            }
        }).show();
    }

    /**
     * Sends the batch delete with the current date range. ids must be non-empty and end in one
     * separator, because its last character is dropped: "12,15," becomes "12,15". The untrimmed
     * string goes to BatchDeleteObserver, so a retry through ReDeleteCallback can call delete
     * again with the same value. exceed is false on the first attempt and true on that retry.
     */
    final void delete(String ids, ArrayList<MainNormalSectionItem> items, boolean exceed) {
        showLoading();
        BatchDeleteParams batchDeleteParams = new BatchDeleteParams();
        batchDeleteParams.setIds(ids.substring(0, ids.length() - 1));
        batchDeleteParams.setEventDateBegin(eventDateBegin);
        batchDeleteParams.setEventDateEnd(eventDateEnd);
        RecordRequests.batchDeleteRecords(batchDeleteParams, exceed).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(
                new BatchDeleteObserver(this, items, ids)
        );
    }

    /**
     * Creates the type popup lazily and drops it on dismiss, so each opening after a dismiss
     * builds a fresh one. The selected id, items and listener are set on every show.
     */
    private void showTypeFilter(int typeId, ArrayList<FilterItem> items,
                                BrushFilterPopWindow.OnFilterSelectedListener listener) {
        if (this.brushFilterPopWindow == null) {
            this.brushFilterPopWindow = new BrushFilterPopWindow(this, this, items);
            this.brushFilterPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            BatchNormalActivity.this.brushFilterPopWindow = null;
                        }
                    });
        }
        this.brushFilterPopWindow.setFilterData(typeId, items, listener);
        this.brushFilterPopWindow.showPopupWindow(this.mLlType);
    }

    /**
     * Follows the same lazy pattern as the type popup. The category list and listener are passed
     * again on every show, so choices refreshed by loadCategoryUsed reach a popup that is already
     * open.
     */
    private void showCategoryFilter(ArrayList<CategoryItem> categoryItems,
                                    NormalCategoryFilterPopWindow.CategorySelectListener listener) {
        if (this.categoryFilterPopWindow == null) {
            this.categoryFilterPopWindow = new NormalCategoryFilterPopWindow(
                    this,
                    this,
                    categoryItems
            );
            this.categoryFilterPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setAutoShowKeyboard(true)
                    .setKeyboardAdaptive(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            BatchNormalActivity.this.categoryFilterPopWindow = null;
                        }
                    });
        }
        this.categoryFilterPopWindow.setCategoryData(categoryItems, listener);
        this.categoryFilterPopWindow.showPopupWindow(this.mLlCategory);
    }

    /**
     * The range and listener reach this popup only when it is created. Because it is dropped on
     * dismiss, each new opening starts from the current eventDateBegin and eventDateEnd.
     */
    private void showDateFilter(long eventDateBegin, long eventDateEnd,
                                DateFilterPopWindow.OnDateFilterListener listener) {
        if (this.dateFilterPopWindow == null) {
            this.dateFilterPopWindow = new DateFilterPopWindow(
                    this,
                    this,
                    eventDateBegin,
                    eventDateEnd,
                    listener
            );
            this.dateFilterPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            BatchNormalActivity.this.dateFilterPopWindow = null;
                        }
                    });
        }
        this.dateFilterPopWindow.showPopupWindow(this.mLlDate);
    }

    /**
     * Shows loading and requests the page at nextBeginDate. A null cursor means a first page, so
     * dayVos is cleared and keeps no days from the previous filter. listItems is cleared later, in
     * handleRecordData, when replaceRecords is set.
     */
    protected void reloadRecords() {
        showLoading();
        if (nextBeginDate == null) {
            dayVos.clear();
        }
        RecordParams params = buildRecordParams();
        loadRecords(params);
    }

    /**
     * Loads the first page for the current month directly, without buildRecordParams.
     * eventDateBegin and eventDateEnd must be set before loadCategoryUsed, which reads them; the
     * date popup and later reloads then use the same range. cashbookId is whatever value initView
     * read from the intent.
     */
    @Override
    protected void initData() {
        RecordParams params = new RecordParams();
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(this.cashbookId);
        params.setCashbookIds(ids);
        this.eventDateBegin = DateHelper2.getMonthStartTimestamp(this.year, this.month);
        this.eventDateEnd = DateHelper2.getMonthEndTimestamp(this.year, this.month);
        params.setDateType(this.dateType);
        params.setEventDateBegin(this.eventDateBegin);
        params.setEventDateEnd(this.eventDateEnd);
        params.setSize(100);
        params.setIsSummary(1);
        params.setBeginDate(null);
        loadRecords(params);
        loadCategoryUsed();
    }

    /**
     * With no network it shows the error view and stops. Otherwise it reads the title and the cash
     * book id (0 if absent) from the intent and sets up the list with pinned day headers.
     * Pull-to-refresh is off, and load-more runs only on user request.
     */
    @Override
    protected void initView() {
        UmengAnalytics.onEvent(this, "80000");
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        this.mTitleBar.setTitle(getIntent().getStringExtra("title"));
        this.cashbookId = getIntent().getIntExtra("id", 0);
        initFilterItems();
        this.mRv.setLayoutManager(new XLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.mRv.addItemDecoration(new com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration.Builder(0).create());
        this.listAdapter = new ListBatchAdapter(this, this.listItems, 2);
        this.mRv.setAdapter(this.listAdapter);
        this.smartRefreshLayout.setEnableRefresh(false);
        this.smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more fetches only while the server reports more pages. It sets
                // replaceRecords false so the new page is appended.
                if (isEnd == 0) {
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                    replaceRecords = false;
                    reloadRecords();
                }
            }
        });
        this.smartRefreshLayout.setEnableAutoLoadMore(false);
        // Checking or unchecking select-all sets the selection flag on every record row and skips
        // headers.
        this.mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (MultiItemEntity listItem : listItems) {
                    if (listItem.getItemType() == ListBatchAdapter.TYPE_SECTION) {
                        ListContent listContent = (ListContent) listItem;
                        listContent.getItem().setIsSelect(isChecked);
                    }
                }
                listAdapter.update();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_normal;
    }

    /**
     * Releases VideoAdHelper, which the delete retry path uses to show its ad.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoAdHelper.release();
    }
}
