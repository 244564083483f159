/*
 * Shows the recycle-bin records of one cashbook as a paged, day-grouped list with platform,
 * principal, commission and date filters, and restores the records the user checks. onCreate reads
 * the cashbook id from the arguments; initView builds the filter options, list and load-more
 * handling, and initData requests the current month. Each filter callback updates its state
 * fields, sets reloadFlag and clears nextBeginDate before calling loadRecords. loadRecords builds
 * RecordParams from those fields, and handleRecordList then replaces or extends listItems
 * depending on reloadFlag. Restoring collects the checked ids, asks for confirmation, calls the
 * server, saves the returned records locally, posts RecordUpdateEvent and reloads.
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

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.entity.FilterItem;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.VideoAdHelper;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.AccountRequests;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.params.RecycleBinRestoreParams;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.activity.BatchBrushActivity;
import com.hjq.demo.ui.adapter.ListBatchAdapter;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.hjq.demo.widget.popwindow.BrushFilterPopWindow;
import com.hjq.demo.widget.popwindow.BrushPlatformFilterPopWindow;
import com.hjq.demo.widget.popwindow.DateFilterPopWindow;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public final class RecycleBinBrushWzFragment extends TitleBarFragment<BatchBrushActivity> {

    /**
     * Current year and 1-based month: Calendar.MONTH counts from 0, so March gives 2 + 1 = 3. Only
     * initData uses these, to compute the first date range.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * The event date range goes into every record load, category query and restore request.
     * initData sets it to the current month and the date popup replaces it.
     */
    private long eventDateBegin;
    private long eventDateEnd;
    /**
     * Holds at most one code, because onPlatformSelected clears the list before adding the chosen
     * one.
     */
    private ArrayList<String> platformCodes = new ArrayList<>();//平台列表筛选code
    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    /**
     * Holds zero or one account id; choosing the account named 全部 adds none.
     */
    private ArrayList<Long> platformAccountIds = new ArrayList<>();//平台账号ids
    private int principalStatus = -1;//本金标签状态：当前选中===》 0：本金未返 1：本金已返 -1：本金状态
    /**
     * After a selection, clearCommission and clearPrincipal always equal commissionStatus and
     * principalStatus. The status copies preselect the popup, and the clear copies go into the
     * request when they are not -1.
     */
    private int clearCommission = -1;//金额清除状态：佣金：> 1: 已返 0: 未返 -1: 全部
    private int clearPrincipal = -1;//金额清除状态：本金：> 1: 已返 0: 未返 -1: 全部
    private ArrayList<FilterItem> principalFilterItems = new ArrayList<>();
    private ArrayList<FilterItem> commissionFilterItems = new ArrayList<>();
    private BrushFilterPopWindow brushFilterPopWindow;//刷信誉筛选
    private BrushPlatformFilterPopWindow platformFilterPopWindow;//刷信誉平台筛选
    private DateFilterPopWindow dateFilterPopWindow;
    private int commissionStatus = -1;//佣金状态
    /**
     * Set when the "all" platform entry is chosen; loadRecords then leaves platformCodes out of
     * the request.
     */
    private boolean allPlatforms;
    /**
     * Never reassigned in this class, so loadRecords always takes the custom branch and sends the
     * date range.
     */
    private String dateTypeValue = "custom";

    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.tv_filter_platform)
    TextView mTvFilterPlatform;
    @BindView(R.id.ll_principal)
    LinearLayout mLlPrincipal;
    @BindView(R.id.tv_principal)
    TextView mTvPrincipal;
    @BindView(R.id.iv_principal)
    ImageView mIvPrincipal;
    @BindView(R.id.ll_commission)
    LinearLayout mLlCommission;
    @BindView(R.id.tv_commission)
    TextView mTvCommission;
    @BindView(R.id.iv_commission)
    ImageView mIvCommission;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.srl_recycle_bin_brush_wz)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Mirrors the server's isEnd value: 0 means more pages exist and load-more fetches the next
     * one; any other value makes load-more do nothing.
     */
    private int endFlag;
    /**
     * Paging cursor taken from the last response; null asks for the first page.
     */
    private String nextBeginDate;
    /**
     * When true the next response replaces listItems, and when false it is appended. It starts
     * true so the first load from initData fills an empty list.
     */
    private boolean reloadFlag = true;
    /**
     * Mixed ListHeader rows and record rows, handed to the adapter and afterwards mutated in
     * place, each time followed by adapter.update().
     */
    private ArrayList<MultiItemEntity> listItems = new ArrayList<>();
    @BindView(R.id.rv_recycle_bin_brush_wz)
    RecyclerView mRv;
    private ListBatchAdapter adapter;
    @BindView(R.id.cb_recycle_bin_brush_wz_check_all)
    CheckBox mCbAll;

    /**
     * Stays 0 when no arguments bundle is present, and that value is still sent in requests.
     */
    private int cashbookId;

    /**
     * Stores the id under key "id", the same key onCreate reads; fragment arguments are kept
     * across recreation, unlike constructor parameters.
     */
    public static RecycleBinBrushWzFragment newInstance(int cashbookId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", cashbookId);
        RecycleBinBrushWzFragment fragment = new RecycleBinBrushWzFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycle_bin_brush_wz;
    }

    /**
     * 初始化筛选条件
     */
    private void initFilterItems() {
        // Both option lists use ids -1, 1 and 0. -1 means no filter, so loadRecords omits the
        // field; 1 and 0 are sent as they are.
        FilterItem allPrincipal = new FilterItem();
        allPrincipal.setId(-1);
        allPrincipal.setName("全部");
        FilterItem principalPaid = new FilterItem();
        principalPaid.setId(1);
        principalPaid.setName("本金已返");
        FilterItem principalUnpaid = new FilterItem();
        principalUnpaid.setId(0);
        principalUnpaid.setName("本金未返");
        principalFilterItems.add(allPrincipal);
        principalFilterItems.add(principalPaid);
        principalFilterItems.add(principalUnpaid);

        FilterItem allCommission = new FilterItem();
        allCommission.setId(-1);
        allCommission.setName("全部");
        FilterItem commissionSettled = new FilterItem();
        commissionSettled.setId(1);
        commissionSettled.setName("佣金已返");
        FilterItem commissionUnsettled = new FilterItem();
        commissionUnsettled.setId(0);
        commissionUnsettled.setName("佣金未返");
        commissionFilterItems.add(allCommission);
        commissionFilterItems.add(commissionSettled);
        commissionFilterItems.add(commissionUnsettled);
    }

    /**
     * Dispatches on the clicked view's id. Each popup receives a callback that updates the filter
     * state and reloads from the first page.
     */
    @OnClick({R.id.tv_filter_platform, R.id.ll_principal, R.id.ll_commission, R.id.ll_date, R.id.tv_recycle_bin_brush_wz_restore})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter_platform:
                showPlatformFilter(categoryItems, this::onPlatformSelected);
                break;
            case R.id.ll_principal: // 本金筛选状态
                showFilterWindow(principalStatus, principalFilterItems, this::onPrincipalSelected);
                break;
            case R.id.ll_commission: // 佣金筛选状态
                showFilterWindow(commissionStatus, commissionFilterItems, this::onCommissionSelected);
                break;
            case R.id.ll_date: // 项目日期筛选
                // Unlike the other filters, the date callback also reloads categories, because
                // loadCategories queries the same date range.
                showDateFilter(eventDateBegin, eventDateEnd, new DateFilterPopWindow.OnDateFilterListener() {
                    @Override
                    public void onDateRangeSelected(long startTime, long endTime) {
                        mTvDate.setText("筛选中");
                        mTvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
                        mIvDate.setImageResource(R.drawable.icon_sjhong);
                        eventDateBegin = startTime;
                        eventDateEnd = endTime;

                        //重新加载数据
                        reloadFlag = true;
                        // A null cursor together with reloadFlag = true gives a fresh first page
                        // that replaces the current rows.
                        nextBeginDate = null;
                        loadRecords();
                        loadCategories();
                    }
                });
                break;
            case R.id.tv_recycle_bin_brush_wz_restore:
                restoreSelected();
                break;
        }
    }

    @Override
    protected void initView() {
        initFilterItems();

        mRv.setLayoutManager(new XLinearLayoutManager(getAttachActivity(), RecyclerView.VERTICAL, false));//设置线性管理器

        //添加粘性 header
        mRv.addItemDecoration(new PinnedHeaderItemDecoration.Builder(0)
                .create());
        // listItems is handed over here and later changed in place, so the adapter only shows
        // changes after adapter.update().
        adapter = new ListBatchAdapter(getAttachActivity(), listItems, 1);
        mRv.setAdapter(adapter);

        smartRefreshLayout.setEnableRefresh(false);// 禁用向下滑动刷新
        // Load-more fetches only when endFlag is 0. With reloadFlag false the response is
        // appended, and nextBeginDate stays as the cursor from the previous page.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (endFlag == 0) {
                    // 加载完成后滚动内容
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                    reloadFlag = false;
                    loadRecords();
                }
            }
        });
        smartRefreshLayout.setEnableAutoLoadMore(false);// 禁用自动加载更多
        // Check-all overwrites the selection of every record row, including rows the user toggled
        // one by one.
        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only TYPE_BRUSH_SECTION entries are records, and the cast relies on that.
                // ListHeader rows are skipped.
                for (MultiItemEntity entity : listItems) {
                    if (entity.getItemType() == ListBatchAdapter.TYPE_BRUSH_SECTION) {
                        MainNormalSectionItem sectionItem = (MainNormalSectionItem) entity;
                        sectionItem.setIsSelect(isChecked);
                    }
                }
                adapter.update();
            }
        });

    }

    /**
     * The first load for the current month: these are the same params loadRecords builds with no
     * filter active. It also sets eventDateBegin/End, which later loads and loadCategories reuse.
     */
    @Override
    protected void initData() {
        //加载记录列表
        RecordParams recordParams = new RecordParams();
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(cashbookId);
        recordParams.setCashbookIds(cashbookIds);
        eventDateBegin = DateHelper2.getMonthStartTimestamp(year, month);
        eventDateEnd = DateHelper2.getMonthEndTimestamp(year, month);
        recordParams.setDateType(dateTypeValue);
        recordParams.setEventDateBegin(eventDateBegin);
        recordParams.setEventDateEnd(eventDateEnd);
        // Page size of 100 records per request; isSummary 1 is sent unchanged, as in loadRecords.
        recordParams.setSize(100);
        recordParams.setIsSummary(1);
        recordParams.setBeginDate(null);
        fetchRecords(recordParams);
        //加载平台类型列表
        loadCategories();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取传递过来的账本ID
        Bundle bundle = getArguments();
        if (bundle != null) {
            cashbookId = bundle.getInt("id");
        }
    }

    /**
     * On failure this only stops the load-more indicator and shows the content. listItems,
     * nextBeginDate and endFlag are left unchanged, so the next load-more asks for the same page
     * again.
     */
    private void fetchRecords(RecordParams recordParams) {
        AccountRequests.listAccountSummaries(recordParams).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<RecordListData>() {
            @Override
            public void onFailure(String e) {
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
     * 筛选日期
     */
    private void showDateFilter(long eventDateBegin, long eventDateEnd, DateFilterPopWindow.OnDateFilterListener listener) {
        // The popup is created once and reused until it is dismissed; the dismiss listener nulls
        // the field, so the next click builds a new one. The range and listener are passed only to
        // the constructor, so the values given at creation time apply.
        if (dateFilterPopWindow == null) {
            dateFilterPopWindow = new DateFilterPopWindow(getAttachActivity(), getAttachActivity(), eventDateBegin, eventDateEnd, listener);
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
     * 刷信誉平台类目
     */
    private void loadCategories() {
        //加载类目列表
        CashBookTypeEnum typeEnum = CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH;
        // Queries with the current date range, so it has to run again whenever that range changes.
        CategoryApi.getCategoryUsage(typeEnum.getCode(), typeEnum.getId(),null, "other", eventDateBegin, eventDateEnd).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<CategoryUsedItem>() {
            @Override
            public void onSuccess(CategoryUsedItem data) {
                // On failure nothing is cleared, and the platform popup shows whatever categories
                // were loaded last.
                categoryItems.clear();
                categoryItems.addAll(data.getOther());
            }

            @Override
            public void onFailure(String e) {
            }
        });

    }

    /**
     * 筛选状态
     */
    private void showFilterWindow(int selectedStatus, ArrayList<FilterItem> statusFilterItems, BrushFilterPopWindow.OnFilterSelectedListener listener) {
        // This one popup field serves both the principal and the commission filter. setFilterData
        // swaps in the selected status, option list and callback on every show, so a reused
        // instance shows the right options.
        if (brushFilterPopWindow == null) {
            brushFilterPopWindow = new BrushFilterPopWindow(getAttachActivity(), getAttachActivity(), statusFilterItems);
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
        brushFilterPopWindow.setFilterData(selectedStatus, statusFilterItems, listener);
        brushFilterPopWindow.showPopupWindow(mLlPrincipal);
    }

    /**
     * 刷信誉平台
     */
    private void showPlatformFilter(ArrayList<CategoryItem> categoryItems, BrushPlatformFilterPopWindow.OnPlatformSelectedListener listener) {
        if (platformFilterPopWindow == null) {
            platformFilterPopWindow = new BrushPlatformFilterPopWindow(getAttachActivity(), getAttachActivity(), categoryItems);
            platformFilterPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setAutoShowKeyboard(true)
                    .setKeyboardAdaptive(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            platformFilterPopWindow = null;
                        }
                    });
        }
        // updateData runs on every show because loadCategories may have replaced categoryItems
        // since the popup was created.
        platformFilterPopWindow.updateData(categoryItems, listener);
        platformFilterPopWindow.showPopupWindow(mViewTop);

    }

    /**
     * For example, picking a category plus an account with id 7 leaves platformCodes = [that code]
     * and platformAccountIds = [7], and the label reads "category - account". With a null account
     * only the category name is shown and no id is added.
     */
    private void onPlatformSelected(CategoryItem selectedCategory, PlatformAccountItem selectedAccount) {
        platformCodes.clear();
        platformAccountIds.clear();
        // The "all" entry removes the platform filter: the label is cleared and every category is
        // unmarked.
        if (!selectedCategory.getCode().equals("all")) {
            allPlatforms = false;
            // Marks only the chosen category as selected, so the popup highlights it the next time
            // it opens.
            for (CategoryItem categoryItem : categoryItems) {
                categoryItem.setSelect(false);
                if (categoryItem.getCode().equals(selectedCategory.getCode())) {
                    categoryItem.setSelect(true);
                }
            }

            platformCodes.add(selectedCategory.getCode());
            if (selectedAccount == null) {
                mTvFilterPlatform.setText(selectedCategory.getName());
            } else {
                mTvFilterPlatform.setText(String.format("%s - %s", selectedCategory.getName(), selectedAccount.getAccount()));
                if (!selectedAccount.getAccount().equals("全部")) {
                    platformAccountIds.add(selectedAccount.getId());
                }
            }

        } else {
            allPlatforms = true;
            mTvFilterPlatform.setText("");
            for (CategoryItem categoryItems : categoryItems) {
                categoryItems.setSelect(false);
            }
        }
        reloadFlag = true;
        nextBeginDate = null;
        loadRecords();

    }

    private void onPrincipalSelected(FilterItem selectedPrincipalItem) {
        // -1 restores the placeholder label, black text and grey icon; any other id shows the
        // option's name in the primary colour with the red icon.
        principalStatus = selectedPrincipalItem.getId();
        clearPrincipal = selectedPrincipalItem.getId();
        if (principalStatus == -1) {
            mTvPrincipal.setText("本金状态");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvPrincipal.setText(selectedPrincipalItem.getName());
            mTvPrincipal.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhong);
        }
        reloadFlag = true;
        nextBeginDate = null;
        loadRecords();
    }

    private void onCommissionSelected(FilterItem selectedCommissionItem) {
        // Same flow as onPrincipalSelected, applied to the commission filter fields and views.
        commissionStatus = selectedCommissionItem.getId();
        clearCommission = selectedCommissionItem.getId();
        if (commissionStatus == -1) {
            mTvCommission.setText("佣金状态");
            mTvCommission.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCommission.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvCommission.setText(selectedCommissionItem.getName());
            mTvCommission.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCommission.setImageResource(R.drawable.icon_sjhong);
        }
        reloadFlag = true;
        nextBeginDate = null;
        loadRecords();
    }

    /**
     * Builds the request from the current filter state and sets an optional field only when its
     * filter is active. For example, clearCommission = -1 omits IsClearCommission, while 0 sends
     * 0. The loading view shown here is replaced in handleRecordList or in fetchRecords'
     * onFailure.
     */
    private void loadRecords() {
        showLoading();
        RecordParams recordParams = new RecordParams();
        if (!TextUtils.isEmpty(dateTypeValue)) {
            recordParams.setDateType(dateTypeValue);
        }
        if (dateTypeValue.equals("custom")) {
            recordParams.setEventDateBegin(eventDateBegin);
            recordParams.setEventDateEnd(eventDateEnd);
        }
        // The allPlatforms check keeps the platform filter off even if codes were left in the
        // list.
        if (platformCodes.size() != 0 && !allPlatforms) {
            recordParams.setPlatformCodes(platformCodes);
        }
        if (platformAccountIds.size() != 0) {
            recordParams.setPlatformAccountIdList(platformAccountIds);
        }
        if (clearCommission != -1) {
            recordParams.setIsClearCommission(clearCommission);
        }
        if (clearPrincipal != -1) {
            recordParams.setIsClearPrincipal(clearPrincipal);
        }
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(cashbookId);
        recordParams.setCashbookIds(cashbookIds);

        recordParams.setSize(100);
        recordParams.setIsSummary(1);
        // Null after a filter change gives the first page; after load-more it is the cursor from
        // the previous response.
        recordParams.setBeginDate(nextBeginDate);
        fetchRecords(recordParams);
    }

    //数据处理
    private void handleRecordList(RecordListData data) {
        // The cursor and end flag are stored first, so the next load-more continues from this
        // response.
        nextBeginDate = data.getNextBeginDate();
        endFlag = data.getIsEnd();
        // Only a reload clears the list. reloadFlag stays false after a load-more until a filter
        // change or a restore sets it again.
        if (reloadFlag) {
            listItems.clear();
        }
        // 结束刷新
        smartRefreshLayout.finishLoadMore();
        // With setNoMoreData(true) the footer shows that no further data exists, matching
        // load-more doing nothing while endFlag is not 0.
        if (data.getIsEnd() == 0) {
            //需要继续加载
            smartRefreshLayout.setNoMoreData(false);
        } else {
            //没有更多数据
            smartRefreshLayout.setNoMoreData(true);
        }

        // Each day becomes a header row carrying that day's principal and commission totals,
        // followed directly by the day's record rows.
        for (RecordListData.DayVosBean item : data.getDayVos()) {
            ListHeader listHeader = new ListHeader();
            listHeader.setDate(item.getDate());
            listHeader.setFirstValue(item.getPrincipal());
            listHeader.setSecondValue(item.getCommission());
            listItems.add(listHeader);
            listItems.addAll(item.getTaskRecordListVos());
        }
        adapter.update();

        // Checked after the merge, so an empty appended page does not hide rows already shown.
        if (listItems.isEmpty()) {
            showEmptyWithIconRes(R.string.hint_layout_no_data_by_date);
        } else {
            showContent();
        }
    }

    /**
     * Only record rows can be checked; header rows are skipped. If nothing is checked, a toast is
     * shown and no request is made.
     */
    private void restoreSelected() {
        ArrayList<Long> ids = new ArrayList<>();
        for (MultiItemEntity entity : listItems) {
            if (entity.getItemType() == ListBatchAdapter.TYPE_BRUSH_SECTION) {
                MainNormalSectionItem item = (MainNormalSectionItem) entity;
                if (item.getIsSelect()) {
                    ids.add(item.getId());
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
                        // The first attempt is sent with ignore false; only the retry path after a
                        // failure passes true.
                        restoreRecords(ids, false);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * 批量恢复记录
     * @param ids 记录ID列表
     * @param ignore 失败后经确认重试时为 true
     */
    private void restoreRecords(ArrayList<Long> ids, boolean ignore) {
        showLoading();
        RecycleBinRestoreParams params = new RecycleBinRestoreParams();
        params.setIds(ids);
        // The restore request carries the current date range along with the ids.
        params.setEventDateBegin(eventDateBegin);
        params.setEventDateEnd(eventDateEnd);

        AccountRequests.restoreTaskRecords(params, ignore)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<MainNormalSectionItem>>() {
                    @Override
                    public void onSuccess(List<MainNormalSectionItem> list) {
                        // 成功回调：持久化、显示提示、刷新列表
                        for (MainNormalSectionItem item : list) {
                            // Each returned record gets the current user's id, recordType 1 and
                            // isSync 1 before it is saved or updated in the local database.
                            item.setUserId(CashbookUserCache.getInstance().getUser().getId());
                            item.setRecordType(1);
                            item.setIsSync(1);
                            RecordDbHelper.saveOrUpdateRecord(item);
                        }
                        // 延迟显示恢复成功提示
                        mTvDate.postDelayed(() -> showRestoreSuccess(), 500);
                        // Other EventBus subscribers get RecordUpdateEvent so they can refresh
                        // their own record views.
                        EventBus.getDefault().post(new RecordUpdateEvent());
                        // The list is rebuilt from the first page with the current filters, since
                        // restored records may change which rows the recycle bin returns.
                        reloadFlag = true;
                        nextBeginDate = null;
                        loadRecords();
                    }

                    @Override
                    public void onFailure(String code) {
                        showContent();
                        // For this one failure code the code shows the ad from VideoAdHelper and
                        // then calls retryRestore from its callback; any other code is shown as a
                        // toast.
                        if (String.valueOf(3200006).equals(code)) {
                            // 弹出广告对话框，完成后重试
                            VideoAdHelper.showVipAd(getAttachActivity(), () -> retryRestore(ids));
                        } else {
                            // 其他错误
                            showToast(code);
                        }
                    }

                    /** 重试恢复操作 */
                    private void retryRestore(ArrayList<Long> restoreIds) {
                        // The retry sends the same ids again with ignore true.
                        restoreRecords(restoreIds, true);
                    }

                    /** 显示恢复成功提示 */
                    private void showRestoreSuccess() {
                        showToast("恢复成功");
                    }
        });
    }
}
