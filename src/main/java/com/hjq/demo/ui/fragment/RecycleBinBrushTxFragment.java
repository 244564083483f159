/*
 * Lists one cashbook's withdrawal records from the recycle bin, grouped by day. The user can
 * filter them by date range, platform, withdrawal type and status, tick records and restore them.
 * initView sets up the list and manual load-more paging, and initData fetches the current month
 * and the platform categories. Every filter change sets reload to true, clears the nextBeginDate
 * cursor and calls loadRecords; fetchRecords then hands the response to handleRecordList, which
 * rebuilds or extends listItems. A restore sends the ticked ids with the current date range,
 * stores the returned records locally, posts a RecordUpdateEvent and reloads from the first page.
 */
package com.hjq.demo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.entity.FilterItem;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.BigDecimalUtils;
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
import com.hjq.demo.ui.activity.BatchBrushActivity;
import com.hjq.demo.ui.adapter.ListBatchAdapter;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.hjq.demo.widget.popwindow.BrushFilterPopWindow;
import com.hjq.demo.widget.popwindow.DateFilterPopWindow;
import com.hjq.demo.widget.popwindow.NormalCategoryFilterPopWindow;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Hosted by BatchBrushActivity. All state lives in fields shared between the filter callbacks, the
 * paging listener and the network observers.
 */
public final class RecycleBinBrushTxFragment extends TitleBarFragment<BatchBrushActivity> {

    /**
     * Read from the "id" argument in onCreate, and 0 when there are no arguments. Every records
     * query sends it as the only cashbook id.
     */
    private int cashBookId;

    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.iv_tx_status)
    ImageView mIvTxStatus;
    @BindView(R.id.iv_tx_type)
    ImageView mIvTxType;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.rv_recycle_bin_brush_tx)
    RecyclerView mRv;
    @BindView(R.id.srl_recycle_bin_brush_tx)
    SmartRefreshLayout smartRefreshLayout;
    private ListBatchAdapter listBatchAdapter;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_filter_platform)
    TextView mTvFilterPlatform;
    @BindView(R.id.tv_tx_status)
    TextView mTvTxStatus;
    @BindView(R.id.tv_tx_type)
    TextView mTvTxType;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.ll_tx_status)
    LinearLayout mLlTxStatus;
    @BindView(R.id.ll_tx_type)
    LinearLayout mLlTxType;

    /**
     * Copied from each response; the load-more listener only fetches while it is 0.
     */
    private int isEnd;
    /**
     * Taken when the fragment is constructed and used only by initData for the first month range.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from zero, so March gives 2 + 1 = 3, the 1-based month that
     * DateHelper2 receives.
     */
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * Holds at most one code, because onPlatformSelected clears it before adding the picked code.
     */
    private ArrayList<String> platformCodes = new ArrayList<>();
    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    private ArrayList<Long> platformAccountIds = new ArrayList<>();
    /**
     * -1 means no status filter, matching the id of the first status item; loadRecords then leaves
     * status unset.
     */
    private int statusFilter = -1;
    /**
     * -1 means no type filter, matching the id of the first type item; loadRecords then leaves
     * withdrawType unset.
     */
    private int withdrawType = -1;
    /**
     * True after the user picks the entry whose code is "-1"; loadRecords then sends no platform
     * codes.
     */
    private boolean allPlatform;
    @BindView(R.id.cb_recycle_bin_brush_tx_check_all)
    CheckBox mCbAll;
    private ArrayList<FilterItem> txTypeItems = new ArrayList<>();
    private ArrayList<FilterItem> txStatusItems = new ArrayList<>();
    /**
     * Never reassigned here, so loadRecords always takes the custom branch and sends
     * eventDateBegin and eventDateEnd.
     */
    private String dateType = "custom";
    /**
     * True makes the next response replace listItems. Load-more sets it false so the response is
     * appended after the existing rows.
     */
    private boolean reload = true;
    /**
     * Paging cursor returned by the server. Null asks for the first page, so every filter change
     * resets it.
     */
    private String nextBeginDate;
    private DateFilterPopWindow dateFilterPopWindow;
    /**
     * Current date range, in the units DateHelper2 returns. It is also sent to the category usage
     * query and to the restore request.
     */
    private long eventDateBegin;
    private long eventDateEnd;
    private BrushFilterPopWindow brushFilterPopWindow;
    private NormalCategoryFilterPopWindow categoryFilterPopWindow;

    /**
     * Flat list shown by listBatchAdapter: a ListHeader for each day, then one ListContent for
     * each withdrawal of that day. Callers mutate it and then call update().
     */
    private ArrayList<MultiItemEntity> listItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycle_bin_brush_tx;
    }


    @Override
    protected void initView() {
        // Builds the type and status choices before any filter popup can be opened.
        initFilterItems();

        mRv.setLayoutManager(new XLinearLayoutManager(getAttachActivity(), RecyclerView.VERTICAL, false));
        mRv.addItemDecoration(new PinnedHeaderItemDecoration.Builder(0).create());
        listBatchAdapter = new ListBatchAdapter(getAttachActivity(), listItems, 3);
        mRv.setAdapter(listBatchAdapter);

        // Pull-to-refresh is off and auto load-more is off below, so new pages load only when the
        // user pulls up at the end of the list.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the server reports isEnd other than 0 the pull does nothing, and
                // handleRecordList has already marked no more data.
                if (isEnd == 0) {
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                    // Keeps nextBeginDate so the request continues after the last page, and keeps
                    // the rows already shown.
                    reload = false;
                    loadRecords();
                }
            }
        });
        smartRefreshLayout.setEnableAutoLoadMore(false);

        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only rows of type TYPE_TX_SECTION are ListContent, so the cast is limited to
                // withdrawal rows and day headers are skipped.
                for (MultiItemEntity itemEntity : listItems) {
                    if (itemEntity.getItemType() == ListBatchAdapter.TYPE_TX_SECTION) {
                        ((ListContent) itemEntity).getItem().setIsSelect(b);
                    }
                }
                listBatchAdapter.update();
            }
        });
    }

    /**
     * Applies one page of results: it stores the cursor and end flag, ends the load-more
     * animation, then adds a header and its rows for each day.
     */
    private void handleRecordList(RecordListData data) {
        nextBeginDate = data.getNextBeginDate();
        isEnd = data.getIsEnd();
        // Clearing only on reload lets load-more pages accumulate.
        if (reload) {
            listItems.clear();
        }
        smartRefreshLayout.finishLoadMore();
        // Any isEnd other than 0 is treated as the last page.
        if (data.getIsEnd() == 0) {
            smartRefreshLayout.setNoMoreData(false);
        } else {
            smartRefreshLayout.setNoMoreData(true);
        }

        List<RecordListData.DayVosBean> dayVos = data.getDayVos();
        if (dayVos != null) {
            for (RecordListData.DayVosBean dayVosBean : dayVos) {
                // Daily totals kept as decimal strings. Status 1 amounts go into the first value
                // and status 2 into the second; other statuses count in neither. For amounts 10.5
                // and 4.5 with status 1 and 3 with status 2, the header shows 15 and 3.
                String val1 = "0";
                String val2 = "0";
                List<MainNormalSectionItem> bs = dayVosBean.getWithdraws();
                for (MainNormalSectionItem item : bs) {
                    if (item.getStatus() == 1) {
                        val1 = BigDecimalUtils.addStrings(val1, item.getAmount());
                    }
                    if (item.getStatus() == 2) {
                        val2 = BigDecimalUtils.addStrings(val2, item.getAmount());
                    }
                }
                ListHeader lh = new ListHeader();
                lh.setDate(dayVosBean.getDate());
                lh.setFirstValue(val1);
                lh.setSecondValue(val2);
                listItems.add(lh);
                // Rows are added after their header so each day's items follow it in list order.
                for (MainNormalSectionItem item : bs) {
                    listItems.add(new ListContent(ListBatchAdapter.TYPE_TX_SECTION, item));
                }
            }
        }
        listBatchAdapter.update();
        // The empty state appears only when the list is still empty after the page is merged, so
        // an empty load-more page keeps the earlier rows on screen.
        if (listItems.isEmpty()) {
            showEmptyWithIconRes(R.string.hint_layout_no_data_by_date);
        } else {
            showContent();
        }
    }

    /**
     * Builds a request from the current filter fields and the paging cursor. Callers must set
     * reload and nextBeginDate first, to choose between a fresh list and the next page.
     */
    private void loadRecords() {
        showLoading();
        RecordParams params = new RecordParams();
        if (!TextUtils.isEmpty(dateType)) {
            params.setDateType(dateType);
        }
        if (dateType.equals("custom")) {
            params.setEventDateBegin(eventDateBegin);
            params.setEventDateEnd(eventDateEnd);
        }
        // When allPlatform is true, platformCodes has already been cleared, so nothing is sent
        // either way.
        if (platformCodes.size() != 0) {
            if (!allPlatform) {
                params.setPlatformCodes(platformCodes);
            }
        }
        if (platformAccountIds.size() != 0) {
            params.setPlatformAccountIdList(platformAccountIds);
        }
        if (withdrawType != -1) {
            params.setWithdrawType(withdrawType);
        }
        if (statusFilter != -1) {
            params.setStatus(statusFilter);
        }
        ArrayList<Integer> cashBookIds = new ArrayList<>();
        cashBookIds.add(cashBookId);
        params.setCashbookIds(cashBookIds);
        // Each page asks for up to 100 records with summary flag 1, the same as initData.
        params.setSize(100);
        params.setIsSummary(1);
        params.setBeginDate(nextBeginDate);
        fetchRecords(params);
    }

    /**
     * Each list starts with an id -1 entry that the selection handlers treat as clearing the
     * filter. Type ids 1 to 3 are sent as withdrawType. Status ids 1 ("未到账") and 2 ("已到账") are the
     * same status codes that handleRecordList sums into a day's first and second value.
     */
    private void initFilterItems() {
        FilterItem filterItem = new FilterItem();
        filterItem.setId(-1);
        filterItem.setCode("all");
        filterItem.setName("全部");
        FilterItem filterItem2 = new FilterItem();
        filterItem2.setId(1);
        filterItem2.setCode("pay");
        filterItem2.setName("本佣");
        FilterItem filterItem3 = new FilterItem();
        filterItem3.setId(2);
        filterItem3.setCode("principal");
        filterItem3.setName("本金");
        FilterItem filterItem4 = new FilterItem();
        filterItem4.setId(3);
        filterItem4.setCode("commission");
        filterItem4.setName("佣金");

        txTypeItems.add(filterItem);
        txTypeItems.add(filterItem2);
        txTypeItems.add(filterItem3);
        txTypeItems.add(filterItem4);

        FilterItem filterItem5 = new FilterItem();
        filterItem5.setId(-1);
        filterItem5.setCode("all");
        filterItem5.setName("全部");
        FilterItem filterItem6 = new FilterItem();
        filterItem6.setId(1);
        filterItem6.setCode("pay");
        filterItem6.setName("未到账");
        FilterItem filterItem7 = new FilterItem();
        filterItem7.setId(2);
        filterItem7.setCode("income");
        filterItem7.setName("已到账");
        txStatusItems.add(filterItem5);
        txStatusItems.add(filterItem6);
        txStatusItems.add(filterItem7);
    }

    /**
     * A code of "-1" means all platforms. Any other code marks only the matching category as
     * selected and becomes the single platform filter.
     */
    private void onPlatformSelected(CategoryItem item) {
        platformCodes.clear();
        if (!item.getCode().equals("-1")) {
            allPlatform = false;
            for (CategoryItem p : categoryItems) {
                p.setSelect(false);
                if (p.getCode().equals(item.getCode())) {
                    p.setSelect(true);
                }
            }
            platformCodes.add(item.getCode());
            mTvFilterPlatform.setText(item.getName());
        } else {
            allPlatform = true;
            mTvFilterPlatform.setText("");
            for (CategoryItem p : categoryItems) {
                p.setSelect(false);
            }
        }
        // Resets paging so the new filter starts a fresh list from the first page.
        reload = true;
        nextBeginDate = null;
        loadRecords();
    }

    /**
     * Stores the picked id as withdrawType. The label reverts to its default text and colour for
     * -1, and shows the picked name in the primary colour otherwise.
     */
    private void onTxTypeSelected(FilterItem item) {
        withdrawType = item.getId();
        if (withdrawType == -1) {
            mTvTxType.setText("提现类型");
            mTvTxType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxType.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvTxType.setText(item.getName());
            mTvTxType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxType.setImageResource(R.drawable.icon_sjhong);
        }
        reload = true;
        nextBeginDate = null;
        loadRecords();
    }

    /**
     * Same pattern as the type filter, but for statusFilter and the status label.
     */
    private void onTxStatusSelected(FilterItem item) {
        statusFilter = item.getId();
        if (statusFilter == -1) {
            mTvTxStatus.setText("提现状态");
            mTvTxStatus.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxStatus.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvTxStatus.setText(item.getName());
            mTvTxStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxStatus.setImageResource(R.drawable.icon_sjhong);
        }
        reload = true;
        nextBeginDate = null;
        loadRecords();
    }

    /**
     * Reads the cashbook id before initView and initData run, so the first query can use it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            cashBookId = bundle.getInt("id");
        }
    }

    /**
     * Creates the fragment with the cashbook id stored under "id", which onCreate reads back.
     */
    public static RecycleBinBrushTxFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        RecycleBinBrushTxFragment fragment = new RecycleBinBrushTxFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * First load for the current month, built directly rather than through loadRecords: no
     * platform, type or status filters and no loading view. reload starts true, so the response
     * fills an empty list.
     */
    @Override
    protected void initData() {
        RecordParams params = new RecordParams();
        ArrayList<Integer> cashBookIds = new ArrayList<>();
        cashBookIds.add(cashBookId);
        params.setCashbookIds(cashBookIds);
        // The range must be set before loadWithdrawCategories runs, because the category query
        // sends it.
        eventDateBegin = DateHelper2.getMonthStartTimestamp(year, month);
        eventDateEnd = DateHelper2.getMonthEndTimestamp(year, month);
        params.setDateType(dateType);
        params.setEventDateBegin(eventDateBegin);
        params.setEventDateEnd(eventDateEnd);
        params.setSize(100);
        params.setIsSummary(1);
        params.setBeginDate(null);
        fetchRecords(params);
        loadWithdrawCategories();
    }

    /**
     * Runs the records query tied to the fragment's lifecycle. A failure only stops the load-more
     * animation and shows the content, leaving listItems unchanged.
     */
    private void fetchRecords(RecordParams params) {
        AccountRequests.listAccountDetails(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<RecordListData>() {
                    @Override
                    public void onFailure(final String message) {
                        smartRefreshLayout.finishLoadMore();
                        showContent();
                    }

                    @Override
                    public void onSuccess(RecordListData data) {
                        handleRecordList(data);
                    }
                });
    }

    /**
     * Queries withdrawal category usage for the brush account-book type from CashBookTypeEnum, not
     * for cashBookId, within the current date range. On success categoryItems is refilled in
     * place; on failure the previous list stays.
     */
    private void loadWithdrawCategories() {
        CashBookTypeEnum annTypeEnum = CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH;
        String cashbookType = annTypeEnum.getCode();
        int cashbookId = annTypeEnum.getId();
        CategoryApi.getCategoryUsage(cashbookType, cashbookId, null, "withdraw", eventDateBegin, eventDateEnd)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<CategoryUsedItem>() {
                    @Override
                    public void onSuccess(CategoryUsedItem data) {
                        categoryItems.clear();
                        categoryItems.addAll(data.getWithdraw());
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    /**
     * Dispatches on the clicked view's id. Each branch returns after handling its view.
     */
    @OnClick({2131300654, 2131299018, 2131299017, 2131298713, 2131301293})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_date) {
            // A picked range marks the date label as filtering, stores the range, reloads the
            // first page and refreshes the platform categories for the new range.
            showDateFilter(eventDateBegin, eventDateEnd, new DateFilterPopWindow.OnDateFilterListener() {
                @Override
                public void onDateRangeSelected(long startTime, long endTime) {
                    mTvDate.setText("筛选中");
                    mTvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mIvDate.setImageResource(R.drawable.icon_sjhong);
                    eventDateBegin = startTime;
                    eventDateEnd = endTime;
                    reload = true;
                    nextBeginDate = null;
                    loadRecords();
                    loadWithdrawCategories();
                }
            });
            return;
        }
        if (id == R.id.ll_tx_status) {
            showBrushFilter(statusFilter, txStatusItems, item -> onTxStatusSelected(item));
            return;
        }
        if (id == R.id.ll_tx_type) {
            showBrushFilter(withdrawType, txTypeItems, item -> onTxTypeSelected(item));
            return;
        }
        if (id == R.id.tv_recycle_bin_brush_tx_restore) {
            onRestoreClick();
            return;
        }
        if (id == R.id.tv_filter_platform) {
            showCategoryFilter(categoryItems, item -> onPlatformSelected(item));
            return;
        }
    }

    /**
     * The popup is built on first use and nulled when dismissed, so an open after a dismissal
     * builds a new one. The data and listener are set again on every show.
     */
    private void showCategoryFilter(ArrayList<CategoryItem> categoryItems, NormalCategoryFilterPopWindow.CategorySelectListener categorySelectListener) {
        if (categoryFilterPopWindow == null) {
            categoryFilterPopWindow = new NormalCategoryFilterPopWindow(
                    getAttachActivity(),
                    getAttachActivity(),
                    categoryItems
            );
            categoryFilterPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setAutoShowKeyboard(true)
                    .setKeyboardAdaptive(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            categoryFilterPopWindow = null;
                        }
                    });
        }
        categoryFilterPopWindow.setCategoryData(categoryItems, categorySelectListener);
        categoryFilterPopWindow.showPopupWindow(mViewTop);
    }

    /**
     * The start and end times and the listener are only passed when the popup is created. Because
     * the field is nulled on dismiss, each new opening receives the current range.
     */
    private void showDateFilter(long beginTime, long endTime, DateFilterPopWindow.OnDateFilterListener listener) {
        if (dateFilterPopWindow == null) {
            dateFilterPopWindow = new DateFilterPopWindow(
                    getAttachActivity(),
                    getAttachActivity(),
                    beginTime,
                    endTime,
                    listener
            );
            dateFilterPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            dateFilterPopWindow = null;
                        }
                    });
        }
        dateFilterPopWindow.showPopupWindow(mLlDate);
    }

    /**
     * One popup serves both the status and type filters. setFilterData swaps in the chosen list,
     * the selected id and the listener on each call.
     */
    private void showBrushFilter(int selectedId, ArrayList<FilterItem> items, BrushFilterPopWindow.OnFilterSelectedListener listener) {
        if (brushFilterPopWindow == null) {
            brushFilterPopWindow = new BrushFilterPopWindow(
                    getAttachActivity(),
                    getAttachActivity(),
                    items
            );
            brushFilterPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            brushFilterPopWindow = null;
                        }
                    });
        }
        brushFilterPopWindow.setFilterData(selectedId, items, listener);
        brushFilterPopWindow.showPopupWindow(mLlTxStatus);
    }

    /**
     * Collects the ids of ticked withdrawal rows. With none ticked it shows a toast; otherwise it
     * asks for confirmation before restoring.
     */
    private void onRestoreClick() {
        ArrayList<Long> ids = new ArrayList<>();
        for (MultiItemEntity positionEntity : listItems) {
            if (positionEntity.getItemType() == ListBatchAdapter.TYPE_TX_SECTION) {
                ListContent content = (ListContent) positionEntity;
                if (content.getItem().getIsSelect()) {
                    ids.add(content.getItem().getId());
                }
            }
        }
        if (ids.isEmpty()) {
            showToast("请选择记录后在进行操作");
            return;
        }
        new MessageDialogs.MessageDialog(getAttachActivity())
                .setTitle("恢复提示")
                .setMessage("恢复后可以在列表正常查看")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The first attempt passes withSubType false. Only the retry after the ad
                        // passes true.
                        restoreRecords(ids, false);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                }).show();
    }

    /**
     * Sends the ids with the current date range. withSubType is passed through to
     * AccountRequests.restoreWithdrawRecords.
     */
    private void restoreRecords(ArrayList<Long> ids, boolean withSubType) {
        showLoading();
        RecycleBinRestoreParams params = new RecycleBinRestoreParams();
        params.setIds(ids);
        params.setEventDateBegin(eventDateBegin);
        params.setEventDateEnd(eventDateEnd);
        AccountRequests.restoreWithdrawRecords(params, withSubType)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<MainNormalSectionItem>>() {
                    private void retryRestore(final ArrayList<Long> ids) {
                        restoreRecords(ids, true);
                    }

                    private void showRestoreSuccess() {
                        showToast("恢复成功");
                    }

                    @Override
                    public void onFailure(String message) {
                        showContent();
                        // Only a failure whose message is exactly "3200006" shows the VIP ad, and
                        // the ad's callback retries with withSubType true. Any other message is
                        // shown as a toast.
                        if (String.valueOf(3200006).equals(message)) {
                            VideoAdHelper.showVipAd(getAttachActivity(), () -> retryRestore(ids));
                        } else {
                            showToast(message);
                        }
                    }

                    @Override
                    public void onSuccess(List<MainNormalSectionItem> updateItems) {
                        // Each returned record is stored in the local database under the cached
                        // user's id, with record type 3 and sync flag 1.
                        for (MainNormalSectionItem updateItem : updateItems) {
                            updateItem.setUserId(CashbookUserCache.getInstance().getUser().getId());
                            updateItem.setRecordType(3);
                            updateItem.setIsSync(1);
                            RecordDbHelper.saveOrUpdateRecord(updateItem);
                        }
                        // The success toast is posted through mTvDate's handler to appear 500 ms
                        // later, after the reload below has started.
                        mTvDate.postDelayed(() -> showRestoreSuccess(), 500L);
                        // Posts RecordUpdateEvent on the default EventBus so subscribers can
                        // refresh after the restore.
                        EventBus.getDefault().post(new RecordUpdateEvent());
                        reload = true;
                        nextBeginDate = null;
                        loadRecords();
                    }
                });
    }

    /**
     * Shows each string in item_simple_check_list and always hides the row's icon.
     */
    static class SimpleCheckListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SimpleCheckListAdapter(@Nullable List<String> data) {
            super(R.layout.item_simple_check_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_item_simple_check_list, item);
            helper.setVisible(R.id.iv_item_simple_check_list, false);
        }
    }
}
