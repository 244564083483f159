/*
 * Lists the records of one cashbook that the server returns in pages and lets the user filter them
 * by type, category and date range, check some rows, and send the checked ids to a restore call.
 * The first request, in initData, covers the current calendar month. Every filter change and each
 * successful restore sets firstPage to true and nextBeginDate to null before refreshList, so the
 * next response replaces listItems. A load-more gesture instead keeps the cursor and clears
 * firstPage, so its page is appended. Restored records returned by the server are saved to the
 * local database, a RecordUpdateEvent is posted and the list reloads from the first page.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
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
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.helper.VideoAdHelper;
import com.hjq.demo.model.api.AccountRequests;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.params.RecycleBinRestoreParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.adapter.ListBatchAdapter;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.hjq.demo.widget.popwindow.BrushFilterPopWindow;
import com.hjq.demo.widget.popwindow.DateFilterPopWindow;
import com.hjq.demo.widget.popwindow.NormalCategoryFilterPopWindow;
import com.hjq.umeng.UmengAnalytics;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public final class RecycleBinNormalActivity extends MyActivity {

    /**
     * Each popup is built on first use and set back to null when dismissed, so the next tap builds
     * a new one.
     */
    private BrushFilterPopWindow typePopWindow;
    private NormalCategoryFilterPopWindow categoryPopWindow;
    private DateFilterPopWindow datePopWindow;
    /**
     * Read from the "id" intent extra, defaulting to 0, and sent as the only entry of cashbookIds
     * in every list request.
     */
    private int cashbookId;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.iv_type)
    ImageView mIvType;

    @BindView(R.id.ll_category)
    LinearLayout mLlCategory;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.iv_category)
    ImageView mIvCategory;

    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_date)
    ImageView mIvDate;

    @BindView(R.id.srl_recycle_bin_normal)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_recycle_bin_normal)
    RecyclerView mRv;
    @BindView(R.id.cb_recycle_bin_normal_check_all)
    CheckBox mCbAll;

    private ListBatchAdapter batchAdapter;

    /**
     * -1 means no type filter and matches the id of the first entry built in initTypeFilters.
     */
    private int selectedTypeId = -1;
    /**
     * Holds at most one code, "pay" or "income"; refreshList sends it only when it is non-empty.
     */
    private ArrayList<String> categoryTypes = new ArrayList<>();
    private ArrayList<FilterItem> typeFilterItems = new ArrayList<>();

    /**
     * When true, refreshList ignores categoryCodes even if it is non-empty.
     */
    private boolean allCategory;
    private ArrayList<String> categoryCodes = new ArrayList<>();
    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    /**
     * Set to the current month's bounds in initData and replaced by the date picker; the list,
     * category-usage and restore requests all use this range.
     */
    private long eventDateBegin;
    private long eventDateEnd;
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so the +1 gives 1 to 12 for the month helpers in initData.
     */
    private int month = Calendar.getInstance().get(Calendar.MONTH)+1;
    /**
     * No code in this class changes this value, so refreshList always sends the date range.
     */
    private String dateType = "custom";

    // Paging cursor returned by the server; null requests the first page
    private String nextBeginDate;
    /**
     * 0 means the server has more pages; the load-more listener does nothing for any other value.
     */
    private int isEnd;
    /**
     * When true, the next response clears listItems before adding its rows; when false, its rows
     * are appended.
     */
    private boolean firstPage = true;

    /**
     * Rows for ListBatchAdapter. Items of type 4 are ListContent records and all others are day
     * headers. After every change to this list, batchAdapter.update() is called once the adapter
     * exists (it stays null when initView ran without a network connection).
     */
    private ArrayList<MultiItemEntity> listItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_bin_normal;
    }

    @Override
    protected void initView() {
        // Records the analytics event before the network check, so it is logged even when the
        // screen shows an error.
        UmengAnalytics.onEvent(this, "80001");
        // Without a connection the method stops here, so batchAdapter stays null and neither the
        // load-more nor the check-all listener is installed.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }

        mTitleBar.setTitle(getIntent().getStringExtra("title"));
        cashbookId = getIntent().getIntExtra("id", 0);

        initTypeFilters();

        final XLinearLayoutManager layoutManager = new XLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        // Pins header rows of the list to the top while their day's records scroll beneath them.
        RecyclerView.ItemDecoration headerDecoration = new com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration.Builder(ListBatchAdapter.TYPE_HEADER).create();
        mRv.addItemDecoration(headerDecoration);
        batchAdapter = new ListBatchAdapter(this, listItems, 2);
        mRv.setAdapter(batchAdapter);

        // Pull-to-refresh is off; only pulling up to load more triggers a request from this
        // layout.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After the last page (isEnd not 0) a pull does nothing, because
                // onRecordListLoaded has already marked the layout as having no more data.
                if(isEnd==0){
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                    // Clearing firstPage makes onRecordListLoaded append the next page, and
                    // refreshList reuses the cursor stored from the previous response.
                    firstPage = false;
                    refreshList();
                }
            }
        });
        // Automatic loading at the bottom is off, so each page needs an explicit pull.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only record rows carry a selection flag; header rows are skipped.
                for (MultiItemEntity item: listItems) {
                    if(item.getItemType()==ListBatchAdapter.TYPE_SECTION){
                        ((ListContent) item).getItem().setIsSelect(isChecked);
                    }
                }
                batchAdapter.update();
            }
        });
    }

    /**
     * Flattens the response into rows: one header per day, holding its date, pay total and income
     * total, followed by that day's records. For example, two days with 3 and 1 records add 6
     * rows. A null response, null day list or null record list adds nothing for that level.
     */
    private void addDayItems(RecordListData recordListData) {
        if (recordListData != null) {
            if (recordListData.getDayVos() != null) {
                ListHeader listHeader;
                for (RecordListData.DayVosBean dayVo : recordListData.getDayVos()) {

                    listHeader = new ListHeader();
                    listHeader.setDate(dayVo.getDate());
                    listHeader.setFirstValue(dayVo.getPay());
                    listHeader.setSecondValue(dayVo.getIncome());
                    listItems.add(listHeader);

                    if (dayVo.getCashRecordListVos() != null) {
                        for (MainNormalSectionItem item: dayVo.getCashRecordListVos()) {
                            listItems.add(new ListContent(ListBatchAdapter.TYPE_SECTION, item));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Builds the first page request for the current month, with beginDate null and 100 records
        // per page, then loads the category usage for the same range so the category popup has
        // data.
        RecordParams params = new RecordParams();
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(cashbookId);
        params.setCashbookIds(cashbookIds);
        eventDateBegin = DateHelper2.getMonthStartTimestamp(year, month);
        eventDateEnd = DateHelper2.getMonthEndTimestamp(year, month);
        params.setDateType(dateType);
        params.setEventDateBegin(eventDateBegin);
        params.setEventDateEnd(eventDateEnd);
        params.setSize(100);
        params.setIsSummary(1);
        params.setBeginDate(null);
        requestRecordList(params);

        requestCategoryUsed();
    }

    @OnClick({R.id.ll_type, R.id.ll_category, R.id.ll_date, R.id.tv_recycle_bin_normal_restore})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
                // The popup is given the current selectedTypeId so it can mark the active choice.
                showTypeFilter(selectedTypeId, typeFilterItems, filterItem -> onTypeFilterSelected(filterItem));
                break;
            case R.id.ll_category:
                // categoryItems stays empty until requestCategoryUsed succeeds, so the popup can
                // open with no entries.
                showCategoryFilter(categoryItems, item -> {
                    onCategorySelected(item);
                });
                break;
            case R.id.ll_date:
                showDateFilter(eventDateBegin, eventDateEnd, new DateFilterPopWindow.OnDateFilterListener() {
                    @Override
                    public void onDateRangeSelected(long startTimestamp, long endTimestamp) {
                        // Marks the date filter as active in the highlight colour, then resets
                        // paging and reloads both the list and the category usage for the new
                        // range.
                        mTvDate.setText("筛选中");
                        mTvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
                        mIvDate.setImageResource(R.drawable.icon_sjhong);

                        eventDateBegin = startTimestamp;
                        eventDateEnd = endTimestamp;
                        firstPage = true;
                        nextBeginDate = null;
                        refreshList();

                        requestCategoryUsed();
                    }
                });
                break;
            case R.id.tv_recycle_bin_normal_restore:
                confirmRestore();
                break;
        }
    }

    /**
     * Collects the ids of all checked record rows across every loaded page. With none checked it
     * shows a toast and returns; otherwise it asks for confirmation and restores without the flag
     * set.
     */
    private void confirmRestore() {
        final ArrayList<Long> ids = new ArrayList<>();
        for (MultiItemEntity item: listItems) {
            if(item.getItemType()==ListBatchAdapter.TYPE_SECTION){
                MainNormalSectionItem entity = ((ListContent) item).getItem();
                if(entity.getIsSelect()){
                    ids.add(entity.getId());
                }
            }
        }
        if(ids.isEmpty()){
            toast("请选择记录后在进行操作");
            return;
        }

        new MessageDialogs.MessageDialog(this)
                .setTitle("恢复提示")
                .setMessage("恢复后可以在列表正常查看")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        restoreRecords(ids, false);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                }).show();
    }

    /**
     * Subscribes until the activity is destroyed. On failure it stops the load-more animation and
     * hides the loading state, leaving listItems unchanged.
     */
    private void requestRecordList(RecordParams recordParams) {
        AccountRequests.listAccountRecords(recordParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<RecordListData>() {
                    @Override
                    public void onFailure(String errorMessage) {
                        smartRefreshLayout.finishLoadMore();
                        RecycleBinNormalActivity.this.showComplete();
                    }

                    @Override
                    public void onSuccess(RecordListData listData) {
                        onRecordListLoaded(listData);
                    }
                });
    }

    /**
     * Requests category usage for the normal account-book type within the current date range. On
     * success, pay categories come first and income categories follow, replacing the old list. A
     * failure keeps the previous list.
     */
    private void requestCategoryUsed() {
        CashBookTypeEnum typeEnum = CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL;
        CategoryApi.getCategoryUsage(
                typeEnum.getCode(),
                typeEnum.getId(),
                null,
                null,
                eventDateBegin,
                eventDateEnd
        ).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<CategoryUsedItem>() {
                    @Override
                    public void onSuccess(CategoryUsedItem data) {
                        categoryItems.clear();
                        categoryItems.addAll(data.getPay());
                        categoryItems.addAll(data.getIncome());
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    /**
     * Shows loading and sends the ids together with the current date range; useVideoAdv is passed
     * through to the request.
     */
    private void restoreRecords(final ArrayList<Long> ids, boolean useVideoAdv) {
        showLoading();
        RecycleBinRestoreParams params = new RecycleBinRestoreParams();
        params.setIds(ids);
        params.setEventDateBegin(eventDateBegin);
        params.setEventDateEnd(eventDateEnd);
        AccountRequests.restoreCashRecords(params, useVideoAdv)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<MainNormalSectionItem>>() {
                    @Override
                    public void onFailure(String errorMessage) {
                        // The loading state is cleared before branching, so both the ad path and
                        // the toast path start from a settled screen.
                        showComplete();
                        // Error 3200006: the helper runs first, then the restore is retried with the flag set
                        if(String.valueOf(3200006).equals(errorMessage)){
                            VideoAdHelper.showVipAd(RecycleBinNormalActivity.this, new VideoAdHelper.OnAdvertiseListener() {
                                @Override
                                public void onVideoRewardEarned() {
                                    retryRestore(ids);
                                }
                            });
                        } else {
                            toast(errorMessage);
                        }
                    }

                    private void retryRestore(ArrayList<Long> ids) {
                        restoreRecords(ids, true);
                    }

                    @Override
                    public void onSuccess(List<MainNormalSectionItem> recordEntityList) {
                        // Each returned record is stamped with the cached user's id, record type 2
                        // and sync flag 1 before being saved locally, so the local copy matches
                        // the restored server state.
                        for (MainNormalSectionItem item: recordEntityList) {
                            item.setUserId(CashbookUserCache.getInstance().getUser().getId());
                            item.setRecordType(2);
                            item.setIsSync(1);
                            RecordDbHelper.saveOrUpdateRecord(item);
                        }
                        // The success toast is delayed by 500 ms.
                        RecycleBinNormalActivity.this.postDelayed(()->{
                            toast("恢复成功");
                        }, 500);
                        // Other screens are notified through the event bus before this list
                        // reloads from the first page with the current filters.
                        EventBus.getDefault().post(new RecordUpdateEvent());
                        firstPage = true;
                        nextBeginDate = null;
                        refreshList();
                    }
                });

    }

    /**
     * Builds a list request from the current filter fields and the stored cursor. It does not
     * reset paging itself, so callers must first set firstPage and nextBeginDate: both reset for a
     * new query, or firstPage false with the cursor kept for the next page.
     */
    protected void refreshList() {
        showLoading();
        RecordParams params = new RecordParams();
        if(categoryTypes.size()!=0){
            params.setCategoryTypes(categoryTypes);
        }
        if(!TextUtils.isEmpty(dateType)){
            params.setDateType(dateType);
        }
        if(dateType.equals("custom")){
            params.setEventDateBegin(eventDateBegin);
            params.setEventDateEnd(eventDateEnd);
        }
        // For example, choosing one category stores its code and clears allCategory, so the
        // request carries that single code; choosing the "-1" entry sets allCategory and sends no
        // codes.
        if(categoryCodes.size()!=0 && !allCategory){
            params.setCategoryCodes(categoryCodes);
        }
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(cashbookId);
        params.setCashbookIds(cashbookIds);
        params.setSize(100);
        params.setIsSummary(1);
        params.setBeginDate(nextBeginDate);
        requestRecordList(params);
    }

    /**
     * Stores the next cursor and end flag before building rows, so the next load-more continues
     * from this response. Rows are replaced or appended depending on firstPage. The empty view
     * appears only when no rows remain after adding this page.
     */
    private void onRecordListLoaded(RecordListData recordListData) {
        this.nextBeginDate = recordListData.getNextBeginDate();
        this.isEnd = recordListData.getIsEnd();
        if (firstPage) {
            listItems.clear();
        }
        smartRefreshLayout.finishLoadMore();
        // Any value other than 0 marks the layout as having no more data.
        if (recordListData.getIsEnd() == 0) {
            smartRefreshLayout.setNoMoreData(false);
        } else {
            smartRefreshLayout.setNoMoreData(true);
        }

        addDayItems(recordListData);

        if (batchAdapter != null) {
            batchAdapter.update();
        }
        if (listItems.isEmpty()) {
            this.showEmpty(R.string.hint_layout_no_data_by_date);
        } else {
            showComplete();
        }
    }

    /**
     * Builds the three type choices: id -1 for all, 1 for pay and 0 for income. It is called once
     * from initView; a second call would add duplicates, because the list is never cleared.
     */
    private void initTypeFilters() {
        FilterItem item0 = new FilterItem();
        item0.setId(-1);
        item0.setCode("all");
        item0.setName("全部");

        FilterItem item1 = new FilterItem();
        item1.setId(1);
        item1.setCode("pay");
        item1.setName("支出");

        FilterItem item2 = new FilterItem();
        item2.setId(0);
        item2.setCode("income");
        item2.setName("收入");

        this.typeFilterItems.add(item0);
        this.typeFilterItems.add(item1);
        this.typeFilterItems.add(item2);
    }

    /**
     * The all choice (-1) restores the neutral label and clears the type filter. Any other choice
     * sends its code; for example, picking id 1 makes refreshList send categoryTypes ["pay"].
     * Paging is reset in both cases.
     */
    private void onTypeFilterSelected(FilterItem filterItem) {
        categoryTypes.clear();
        selectedTypeId = filterItem.getId();
        if (selectedTypeId == -1) {
            mTvType.setText("明细类型");
            mTvType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvType.setImageResource(R.drawable.icon_sjhui);
        } else {
            String code = filterItem.getCode();
            categoryTypes.add(code);
            mTvType.setText(filterItem.getName());
            mTvType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvType.setImageResource(R.drawable.icon_sjhong);
        }
        firstPage = true;
        nextBeginDate = null;
        refreshList();
    }

    /**
     * The code "-1" selects all categories and clears every selection mark. Any other code marks
     * only the matching entries in categoryItems as selected and becomes the single category code
     * sent. Paging is then reset and the list reloads.
     */
    private void onCategorySelected(CategoryItem categoryItem) {
        categoryCodes.clear();
        if (!categoryItem.getCode().equals("-1")) {
            allCategory = false;
            for (CategoryItem i: categoryItems) {
                i.setSelect(false);
                if(i.getCode().equals(categoryItem.getCode())){
                    i.setSelect(true);
                }
            }
            String code = categoryItem.getCode();
            categoryCodes.add(code);
            mTvCategory.setText(categoryItem.getName());
            mTvCategory.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCategory.setImageResource(R.drawable.icon_sjhong);
        } else {
            allCategory = true;
            mTvCategory.setText("类别信息");
            mTvCategory.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCategory.setImageResource(R.drawable.icon_sjhui);
            for (CategoryItem i: categoryItems) {
                i.setSelect(false);
            }
        }
        firstPage = true;
        nextBeginDate = null;
        refreshList();
    }

    /**
     * The list and listener are passed again on every show, so a reused popup reflects the latest
     * categoryItems.
     */
    private void showCategoryFilter(ArrayList<CategoryItem> categoryItems, NormalCategoryFilterPopWindow.CategorySelectListener listener) {
        if(categoryPopWindow==null){
            categoryPopWindow = new NormalCategoryFilterPopWindow(this, this, categoryItems);
            categoryPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setAutoShowKeyboard(true)
                    .setKeyboardAdaptive(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            categoryPopWindow = null;
                        }
                    });
        }
        categoryPopWindow.setCategoryData(categoryItems, listener);
        categoryPopWindow.showPopupWindow(mLlCategory);
    }

    /**
     * The range and listener reach the popup only through its constructor; because dismissal
     * clears the field, each tap builds a popup seeded with the current range.
     */
    private void showDateFilter(long startTimestamp, long endTimestamp, DateFilterPopWindow.OnDateFilterListener listener) {
        if(datePopWindow==null){
            datePopWindow = new DateFilterPopWindow(this, this, startTimestamp, endTimestamp, listener);
            datePopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            datePopWindow = null;
                        }
                    });
        }
        datePopWindow.showPopupWindow(mLlDate);
    }

    /**
     * updateData runs on every show, so the popup receives the current selection and listener even
     * when it is reused.
     */
    private void showTypeFilter(int selectedId, ArrayList<FilterItem> typeFilterItems, BrushFilterPopWindow.OnFilterSelectedListener listener) {
        if(typePopWindow==null){
            typePopWindow = new BrushFilterPopWindow(this, this, typeFilterItems);
            typePopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            typePopWindow = null;
                        }
                    });
        }
        typePopWindow.updateData(selectedId, typeFilterItems, listener);
        typePopWindow.showPopupWindow(mLlType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy.
        VideoAdHelper.release();
    }
}
