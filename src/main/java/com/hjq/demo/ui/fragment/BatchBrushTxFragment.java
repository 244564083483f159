/*
 * Shows one cashbook's withdrawal records grouped by day, lets the user narrow them with filters,
 * and lets them select rows to delete or to change their received status in bulk. The filter
 * fields are read by buildRecordParams, which builds every list query. nextBeginDate is the paging
 * cursor and reloadFromStart decides whether a page replaces the visible rows or is appended to
 * them. dayVos keeps the raw day groups and listItems keeps the flattened header and row items
 * that the adapter draws. onCreate reads the arguments, initView builds the filter options and the
 * list, and initData computes the month range and starts the first loads.
 */
package com.hjq.demo.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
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
import com.hjq.demo.model.api.AssetModel;
import com.hjq.demo.model.api.AssetSettingModel;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.BatchDeleteParams;
import com.hjq.demo.model.params.BatchModifyParams;
import com.hjq.demo.model.params.RecordParams;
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
import com.hjq.demo.widget.popwindow.TxAssetFilterPopWindow;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public final class BatchBrushTxFragment extends TitleBarFragment<BatchBrushActivity> {

    /**
     * Draws listItems through ListBatchAdapter, with a pinned-header decoration added in initView.
     */
    @BindView(R.id.rv_batch_brush_tx)
    RecyclerView mRv;
    /**
     * Used only for paging: initView turns off pull-to-refresh and auto load-more, so the next
     * page loads only when the user pulls up.
     */
    @BindView(R.id.srl_batch_brush_tx)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Anchor view for the platform filter popup.
     */
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.tv_filter_platform)
    TextView mTvFilterPlatform;
    /**
     * Made visible when a single platform is chosen and hidden again by its own click handler,
     * which clears the platform filter.
     */
    @BindView(R.id.tv_filter_platform_reset)
    ImageView mTvFilterPlatformReset;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.tv_tx_status)
    TextView mTvTxStatus;
    @BindView(R.id.iv_tx_status)
    ImageView mIvTxStatus;
    @BindView(R.id.tv_tx_asset)
    TextView mTvTxAsset;
    @BindView(R.id.iv_tx_asset)
    ImageView mIvTxAsset;
    @BindView(R.id.tv_tx_type)
    TextView mTvTxType;
    @BindView(R.id.iv_tx_type)
    ImageView mIvTxType;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.ll_tx_status)
    LinearLayout mLlTxStatus;
    @BindView(R.id.ll_tx_type)
    LinearLayout mLlTxType;
    @BindView(R.id.ll_tx_asset)
    LinearLayout mLlTxAsset;

    /**
     * Select-all box; toggling it sets the selection flag of every withdrawal row in listItems.
     */
    @BindView(R.id.cb_batch_brush_tx_check_all)
    CheckBox mCbAll;

    /**
     * Default year and month, with the month made 1-based from Calendar's 0-based value; onCreate
     * replaces both with the arguments, and initData turns them into the
     * eventDateBegin..eventDateEnd range.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * Set from the "isFilter" argument; when true, initFilterOptions shows the date label in its
     * active state and, for status 1, the status label too.
     */
    private boolean filterMode;
    /**
     * Status filter, where -1 means none; otherwise it holds the id of the chosen statusOptions
     * entry (1 or 2), which is also the record status that buildListItems sums into each day
     * header.
     */
    private int status = -1;
    /**
     * Start and end timestamps of the custom date range; sent with list queries, with batch delete
     * and modify requests, and with the category usage query.
     */
    private long eventDateBegin;
    private long eventDateEnd;
    /**
     * isEnd of the last page received; 0 means more pages exist, so load-more only fires then, and
     * refreshAfterChange treats 1 as every page being loaded.
     */
    private int endFlag;
    /**
     * Holds at most the one code added by onPlatformSelected; sent only while allPlatforms is
     * false.
     */
    private ArrayList<String> platformCodes = new ArrayList<>();

    private boolean allPlatforms;
    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    /**
     * Sent as platformAccountIdList whenever it is non-empty; the platform reset clears it.
     */
    private ArrayList<Long> platformAccountIds = new ArrayList<>();
    /**
     * Withdraw type filter holding a withdrawTypeOptions id; -1 means none and is left out of the
     * query.
     */
    private int withdrawType = -1;

    private ArrayList<FilterItem> withdrawTypeOptions = new ArrayList<>();
    private ArrayList<FilterItem> statusOptions = new ArrayList<>();
    /**
     * Flattened accounts from every group returned by loadAssetAccounts; also the data behind the
     * asset popup.
     */
    private ArrayList<AssertAccountItem> assetAccounts = new ArrayList<>();
    /**
     * Holds the one id picked in onAssetSelected, which may be -1 for all accounts;
     * buildRecordParams drops the filter when the list contains -1.
     */
    private ArrayList<Integer> assetAccountIds = new ArrayList<>();
    /**
     * Paging cursor returned by the server and sent back as beginDate; null requests the first
     * page, and refreshAfterChange parses it as yyyyMMdd.
     */
    private String nextBeginDate;
    private ListBatchAdapter listAdapter;

    /**
     * Never reassigned here, so every query sends the custom type together with the
     * eventDateBegin..eventDateEnd range.
     */
    private String dateType = "custom";
    /**
     * True makes handleRecordList clear the visible rows before adding the new page; load-more
     * sets it false so pages accumulate.
     */
    private boolean reloadFromStart = true;
    /**
     * The same list instance is handed to ListBatchAdapter in initView, so every change here must
     * be followed by listAdapter.update().
     */
    private ArrayList<MultiItemEntity> listItems = new ArrayList<>();
    /**
     * Day groups gathered across all loaded pages; refreshAfterChange patches this list and
     * rebuilds listItems from it.
     */
    private ArrayList<RecordListData.DayVosBean> dayVos = new ArrayList<>();
    /**
     * The popups are cached while open and set back to null in their dismiss listeners, so the
     * next show builds a fresh one.
     */
    private BrushFilterPopWindow brushFilterPopup;
    private DateFilterPopWindow dateFilterPopup;

    /**
     * From the "id" argument; sent as the only entry of cashbookIds in every list query.
     */
    private int cashbookId;

    /**
     * Receives one page: it adds the page's days to dayVos, stores the cursor and end flag, then
     * appends rows built only from this page's days. The rows go after the existing ones unless
     * reloadFromStart clears them first. dayVos itself is emptied only by reloadRecords, and only
     * when the cursor is null.
     */
    private void handleRecordList(RecordListData data) {
        dayVos.addAll(data.getDayVos());
        nextBeginDate = data.getNextBeginDate();
        endFlag = data.getIsEnd();
        if (reloadFromStart) {
            listItems.clear();
        }
        // The load-more spinner is always stopped; isEnd 0 keeps load-more enabled and any other
        // value shows the no-more-data state.
        smartRefreshLayout.finishLoadMore();
        if (data.getIsEnd() == 0) {
            smartRefreshLayout.setNoMoreData(false);
        } else {
            smartRefreshLayout.setNoMoreData(true);
        }
        buildListItems(data);
        listAdapter.update();
        // The empty hint appears only when no rows are left after this page, so a later empty page
        // still shows the earlier rows.
        if (listItems.isEmpty()) {
            showEmptyWithIconRes(R.string.hint_layout_no_data_by_date);
        } else {
            showContent();
        }
    }

    /**
     * Appends a header followed by its withdrawal rows for each day. The header's first value sums
     * the amounts with status 1 and its second value sums those with status 2; for example,
     * amounts 10.5 and 4.5 with status 1 and 3 with status 2 give 15 and 3. Rows with any other
     * status are still listed but counted in neither sum. The sums use BigDecimalUtils on the
     * amount strings, which avoids floating-point rounding.
     */
    private void buildListItems(RecordListData data) {
        // A page without a day list adds nothing, so the caller sees listItems unchanged, or empty
        // after a reset.
        if (data.getDayVos() == null) return;
        
        for (RecordListData.DayVosBean dayVosBean : data.getDayVos()) {
            String totalIncome = "0";
            String totalExpense = "0";
            for (MainNormalSectionItem item : dayVosBean.getWithdraws()) {
                if (item.getStatus() == 1) {
                    totalIncome = BigDecimalUtils.addStrings(totalIncome, item.getAmount());
                }
                if (item.getStatus() == 2) {
                    totalExpense = BigDecimalUtils.addStrings(totalExpense, item.getAmount());
                }
            }
            ListHeader header = new ListHeader();
            header.setDate(dayVosBean.getDate());
            header.setFirstValue(totalIncome);
            header.setSecondValue(totalExpense);
            listItems.add(header);
            
            // Rows follow their own header directly, which is the order the pinned-header
            // decoration and ListBatchAdapter rely on to group them.
            for (MainNormalSectionItem item : dayVosBean.getWithdraws()) {
                listItems.add(new ListContent(ListBatchAdapter.TYPE_TX_SECTION, item));
            }
        }
    }

    /**
     * Shows the loader and runs a list query built from the current filters. A null cursor means a
     * fresh query, so the gathered days are dropped first and dayVos mirrors only the new result.
     * Filter handlers null the cursor before calling this; load-more keeps it so the next page is
     * fetched.
     */
    private void reloadRecords() {
        showLoading();
        if (nextBeginDate == null) {
            dayVos.clear();
        }
        RecordParams params = buildRecordParams();
        loadRecords(params);
    }
    /**
     * Builds the two option lists used by the shared filter popup. In both lists id -1 is the
     * "all" entry, which the selection handlers turn into "no filter"; the other ids become
     * withdrawType or status. Runs from initView, so the lists are filled before any popup can
     * open.
     */
    private void initFilterOptions() {
        FilterItem option1 = new FilterItem();
        option1.setId(-1);
        option1.setCode("all");
        option1.setName("全部");
        FilterItem option2 = new FilterItem();
        option2.setId(1);
        option2.setCode("pay");
        option2.setName("本佣");
        FilterItem option3 = new FilterItem();
        option3.setId(2);
        option3.setCode("principal");
        option3.setName("本金");
        FilterItem option4 = new FilterItem();
        option4.setId(3);
        option4.setCode("commission");
        option4.setName("佣金");
        withdrawTypeOptions.add(option1);
        withdrawTypeOptions.add(option2);
        withdrawTypeOptions.add(option3);
        withdrawTypeOptions.add(option4);

        FilterItem option5 = new FilterItem();
        option5.setId(-1);
        option5.setCode("all");
        option5.setName("全部");
        FilterItem option6 = new FilterItem();
        option6.setId(1);
        option6.setCode("pay");
        option6.setName("未到账");
        FilterItem option7 = new FilterItem();
        option7.setId(2);
        option7.setCode("income");
        option7.setName("已到账");
       
        statusOptions.add(option5);
        statusOptions.add(option6);
        statusOptions.add(option7);

        // Filter mode only changes the labels; the values behind them (status, date range) already
        // come from the arguments.
        if (filterMode) {
            if (status == 1) {
                mTvTxStatus.setText("未到账");
                mTvTxStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                mIvTxStatus.setImageResource(R.drawable.icon_sjhong);
            }
            mTvDate.setText("筛选中");
            mTvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvDate.setImageResource(R.drawable.icon_sjhong);
        }
    }

    /**
     * Turns the filter fields into a query, adding each filter only when it is set. For example,
     * status -1, withdrawType 2 and assetAccountIds [-1] send only withdrawType alongside the
     * fixed fields: the cashbook id, page size 100, summary flag 1, and the cursor as beginDate.
     */
    private RecordParams buildRecordParams() {
        RecordParams params = new RecordParams();
        if (!TextUtils.isEmpty(dateType)) {
            params.setDateType(dateType);
        }
        if (dateType.equals("custom")) {
            params.setEventDateBegin(eventDateBegin);
            params.setEventDateEnd(eventDateEnd);
        }

        // Platform codes are sent only for a specific platform; after the "all" choice the list is
        // empty anyway and the flag also blocks it.
        if (platformCodes.size() != 0 && !allPlatforms) {
            params.setPlatformCodes(platformCodes);
        }
        if (platformAccountIds.size() != 0) {
            params.setPlatformAccountIdList(platformAccountIds);
        }
        if (withdrawType != -1) {
            params.setWithdrawType(withdrawType);
        }

        if (status != -1) {
            params.setStatus(status);
        }

        // An empty list or one containing the -1 "all accounts" id means no asset filter.
        if (assetAccountIds.size() != 0 && !assetAccountIds.contains(-1)) {
            params.setAssetAccountIds(assetAccountIds);
        }

        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(cashbookId);
        params.setCashbookIds(cashbookIds);
        params.setSize(100);
        params.setIsSummary(1);
        // A null cursor asks for the first page; reloadRecords and the selection handlers rely on
        // this.
        params.setBeginDate(nextBeginDate);
        return params;
    }

    /**
     * Code "-1" is the "all platforms" entry: it clears every selection mark and the label. Any
     * other code marks only the matching category as selected, stores it as the single platform
     * code and shows the reset icon. Both branches clear the cursor and reload from the first
     * page.
     */
    private void onPlatformSelected(CategoryItem data) {
        platformCodes.clear();
        if (!data.getCode().equals("-1")) {
            allPlatforms = false;
            for (CategoryItem platform : categoryItems) {
                platform.setSelect(false);
                if (platform.getCode().equals(data.getCode())) {
                    platform.setSelect(true);
                }
            }
            platformCodes.add(data.getCode());
            mTvFilterPlatform.setText(data.getName());
            mTvFilterPlatformReset.setVisibility(View.VISIBLE);
        } else {
            allPlatforms = true;
            mTvFilterPlatform.setText("");
            for (CategoryItem platform : categoryItems) {
                platform.setSelect(false);
            }
        }
        reloadFromStart = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * Id -1 puts back the default label with grey styling; any other id shows the option name in
     * the primary color. Both then reload from the first page.
     */
    private void onWithdrawTypeSelected(FilterItem data) {
        withdrawType = data.getId();
        if (withdrawType == -1) {
            mTvTxType.setText("提现类型");
            mTvTxType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxType.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvTxType.setText(data.getName());
            mTvTxType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxType.setImageResource(R.drawable.icon_sjhong);
        }
        reloadFromStart = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * Same pattern as the withdraw type handler, applied to status and its label.
     */
    private void onStatusSelected(FilterItem data) {
        status = data.getId();
        if (status == -1) {
            mTvTxStatus.setText("到账状态");
            mTvTxStatus.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxStatus.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvTxStatus.setText(data.getName());
            mTvTxStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxStatus.setImageResource(R.drawable.icon_sjhong);
        }
        reloadFromStart = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * The chosen id is always stored, even -1, because buildRecordParams reads a -1 entry as "all
     * accounts". For a real account only the entry with the same id is marked selected, so the
     * popup reopens with that choice.
     */
    private void onAssetSelected(AssertAccountItem data) {
        assetAccountIds.clear();
        assetAccountIds.add(data.getId());
        if (data.getId() == -1) {
            for (AssertAccountItem account : assetAccounts) {
                account.setSelect(false);
            }
            mTvTxAsset.setText("资产账户");
            mTvTxAsset.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxAsset.setImageResource(R.drawable.icon_sjhui);
        } else {
            for (AssertAccountItem account : assetAccounts) {
                account.setSelect(false);
                if (account.getId() == (data.getId())) {
                    account.setSelect(true);
                }
            }
            mTvTxAsset.setText(data.getName());
            mTvTxAsset.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxAsset.setImageResource(R.drawable.icon_sjhong);
        }
        reloadFromStart = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * ids must end with a comma, as confirmDelete builds it; the last character is stripped, so
     * "12,15," is sent as "12,15", and an empty string would fail in substring. On success each
     * record is removed from the local database with type 3, a toast is posted 500 ms later, the
     * affected days are reloaded and a RecordUpdateEvent is broadcast.
     */
    private void deleteRecords(String ids, ArrayList<MainNormalSectionItem> records, boolean needAd) {
        showLoading();
        BatchDeleteParams params = new BatchDeleteParams();
        params.setIds(ids.substring(0, ids.length() - 1));
        params.setEventDateBegin(eventDateBegin);
        params.setEventDateEnd(eventDateEnd);
        RecordRequests.batchDeleteWithdrawRecords(params, needAd)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        for (MainNormalSectionItem record : records) {
                            // The current user's id is stamped on each record before the local
                            // delete.
                            record.setUserId(CashbookUserCache.getInstance().getUser().getId());
                            RecordDbHelper.deleteRecord(record, 3);
                        }
                        getAttachActivity().postDelayed(() -> showDeleteSuccess(), 500);
                        refreshAfterChange(records);
                        EventBus.getDefault().post(new RecordUpdateEvent());
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showContent();
                        // For this one error code a VIP video ad is shown, and after it the same
                        // delete is retried with needAd true; any other message is shown as a
                        // toast.
                        if (String.valueOf(3200006).equals(errorMsg)) {
                            VideoAdHelper.showVipAd(getAttachActivity(), () -> retryDelete(ids, records));
                        } else {
                            showToast(errorMsg);
                        }
                    }

                    private void showDeleteSuccess() {
                        showToast("删除成功");
                    }

                    private void retryDelete(String ids, ArrayList<MainNormalSectionItem> records) {
                        deleteRecords(ids, records, true);
                    }
                });
    }

    /**
     * Same flow as deleteRecords but for a status change; a null status leaves status out of the
     * request and leaves each record's status as it is. This request is bound to the host
     * activity's lifecycle rather than the fragment's. On success each record is marked synced,
     * given record type 3 and the current user, and has its date, weekday and time strings rebuilt
     * from eventDate before RecordDbHelper.syncRecordTableId stores it.
     */
    final void modifyStatus(String ids, ArrayList<MainNormalSectionItem> records, Integer status, boolean needAd) {
        showLoading();
        BatchModifyParams params = new BatchModifyParams();
        params.setIds(ids.substring(0, ids.length() - 1));
        params.setEventDateBegin(eventDateBegin);
        params.setEventDateEnd(eventDateEnd);
        if (status != null) {
            params.setStatus(status);
        }
        RecordRequests.batchModifyRecords(params, needAd)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        for (MainNormalSectionItem record : records) {
                            record.setIsSync(1);
                            record.setUserId(CashbookUserCache.getInstance().getUser().getId());
                            record.setRecordType(3);
                            if (status != null) {
                                record.setStatus(status);
                            }
                            // The display strings are derived from eventDate in the yyyy-MM-dd and
                            // HH:mm formats, so they match the changed record's timestamp.
                            record.setDate(TimeUtils.millis2String(record.getEventDate(), "yyyy-MM-dd"));
                            record.setDayOfWeek(DateHelper2.getWeekdayName(record.getEventDate()));
                            record.setTime(TimeUtils.millis2String(record.getEventDate(), "HH:mm"));
                            RecordDbHelper.syncRecordTableId(record);
                        }
                        getAttachActivity().postDelayed(() -> showModifySuccess(), 500);
                        refreshAfterChange(records);
                        EventBus.getDefault().post(new RecordUpdateEvent());
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showContent();
                        // The ad-and-retry path passes along the same ids, records and status, so
                        // the retried request is identical apart from needAd.
                        if (String.valueOf(3200006).equals(errorMsg)) {
                            VideoAdHelper.showVipAd(getAttachActivity(), () -> retryModify(ids, records, status));
                        } else {
                            showToast(errorMsg);
                        }
                    }

                    private void showModifySuccess() {
                        showToast("修改成功");
                    }

                    private void retryModify(String ids, ArrayList<MainNormalSectionItem> records, Integer status) {
                        modifyStatus(ids, records, status, true);
                    }
                });
    }

    /**
     * Each optional value is put only when non-null, so onCreate's defaults (current year and
     * month, status -1) apply to the missing ones.
     */
    public static BatchBrushTxFragment newInstance(boolean filterMode, int cashbookId, Integer yearVal, Integer monthVal, Integer statusVal) {
        Bundle args = new Bundle();
        args.putBoolean("isFilter", filterMode);
        args.putInt("id", cashbookId);
        if (yearVal != null) {
            args.putInt("year", yearVal);
        }
        if (monthVal != null) {
            args.putInt("month", monthVal);
        }
        if (statusVal != null) {
            args.putInt("status", statusVal);
        }
        BatchBrushTxFragment fragment = new BatchBrushTxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refreshes only the days touched by a batch change. First every day in dayVos that contains
     * the date of any changed record is removed. Then those days are queried again with the
     * current filters and cursor, restricted by eventDates in yyyyMMdd form. Finally the reply is
     * merged back and listItems is rebuilt. Any failure falls back to a full reload.
     */
    private void refreshAfterChange(ArrayList<MainNormalSectionItem> records) {
        Iterator<RecordListData.DayVosBean> iterator = dayVos.iterator();
        while (iterator.hasNext()) {
            RecordListData.DayVosBean dayVosBean = iterator.next();
            for (MainNormalSectionItem item : records) {
                // Only the text before the first space of the day string is parsed as yyyy-MM-dd,
                // so a time part in the day string is ignored.
                Date dTemp = TimeUtils.string2Date(dayVosBean.getDate().split(" ")[0], "yyyy-MM-dd");
                Date itemDate = TimeUtils.millis2Date(item.getEventDate());
                if (DateHelper2.isSameDay(dTemp, itemDate)) {
                    // The break stops after the first match, since a day only needs to be removed
                    // once whatever number of records fall on it.
                    iterator.remove();
                    break;
                }
            }
        }
        RecordParams params = buildRecordParams();
        ArrayList<String> eventDates = new ArrayList<>();
        for (MainNormalSectionItem item : records) {
            eventDates.add(TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"));
        }
        params.setEventDates(eventDates);
        RecordRequests.listRecordsByType(3, params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData data) {
                        // When every loaded day was affected, only the returned days that still
                        // have withdrawals are kept, since days emptied by a delete must not
                        // return as empty headers.
                        if (dayVos.isEmpty()) {
                            for (RecordListData.DayVosBean dayVosBean : data.getDayVos()) {
                                if (!dayVosBean.getWithdraws().isEmpty()) {
                                    dayVos.add(dayVosBean);
                                }
                            }
                        } else {
                            // An empty cursor gives no bound for placing the returned days, so the
                            // code reloads everything from the first page instead.
                            if (TextUtils.isEmpty(nextBeginDate)) {
                                reloadFromStart = true;
                                nextBeginDate = null;
                                reloadRecords();
                                return;
                            }
                            for (RecordListData.DayVosBean dayVosBean : data.getDayVos()) {
                                if (dayVosBean.getWithdraws().isEmpty()) {
                                    continue;
                                }
                                long dTemp = TimeUtils.string2Millis(dayVosBean.getDate().split(" ")[0], "yyyy-MM-dd");
                                // Days older than the cursor belong to pages not loaded yet and
                                // would come back again through load-more, so they are skipped
                                // unless endFlag says every page is loaded.
                                if (dTemp < TimeUtils.string2Millis(nextBeginDate, "yyyyMMdd") && endFlag != 1) {
                                    continue;
                                }
                                // 按日期倒序插入
                                for (int i = dayVos.size() - 1; i >= 0; i--) {
                                    RecordListData.DayVosBean day = dayVos.get(i);
                                    long oldTemp = TimeUtils.string2Millis(day.getDate().split(" ")[0], "yyyy-MM-dd");
                                    if (dTemp < oldTemp) {
                                        dayVos.add(i + 1, dayVosBean);
                                        break;
                                    } else if (i == 0) {
                                        dayVos.add(0, dayVosBean);
                                        break;
                                    }
                                }
                            }
                        }
                        // The reply object is reused only to carry the merged dayVos into
                        // buildListItems, which rebuilds every row after the clear.
                        data.setDayVos(dayVos);
                        listItems.clear();
                        buildListItems(data);
                        listAdapter.update();
                        if (listItems.isEmpty()) {
                            showEmptyWithIconRes(R.string.hint_layout_no_data_by_list);
                        } else {
                            showContent();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        reloadFromStart = true;
                        nextBeginDate = null;
                        reloadRecords();
                    }
                });
    }

    /**
     * Flattens the grouped asset accounts into one list for the asset popup; on failure the
     * previous list is kept.
     */
    private void loadAssetAccounts() {
        AssetModel.getAssetAccountInfo().as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<AssertListItem>() {
                    @Override
                    public void onSuccess(AssertListItem assertAccountBean) {
                        assetAccounts.clear();
                        for (AssertListItem.AccountsBean accountsBean : assertAccountBean.getAccounts()) {
                            assetAccounts.addAll(accountsBean.getAccountList());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /**
     * Success goes through handleRecordList; on failure the spinner is stopped and the content is
     * shown, and the cursor stays as it was so load-more can retry.
     */
    private void loadRecords(RecordParams params) {
        AssetSettingModel.getRecordList(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData data) {
                        handleRecordList(data);
                    }

                    @Override
                    public void onFailure(String message) {
                        smartRefreshLayout.finishLoadMore();
                        showContent();
                    }
                });
    }

    /**
     * Fetches the withdraw categories used within the current date range for the brush cashbook
     * type; they are the platform popup's options and are fetched again whenever the date range
     * changes.
     */
    private void loadCategories() {
        CategoryApi.getCategoryUsage(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode(), CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId(), null, "withdraw", eventDateBegin, eventDateEnd)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<CategoryUsedItem>() {
                    @Override
                    public void onSuccess(CategoryUsedItem categoryRecommendBean) {
                        categoryItems.clear();
                        categoryItems.addAll(categoryRecommendBean.getWithdraw());
                    }
                    @Override
                    public void onFailure(String message) {
                    }
                });
    }
    /**
     * Cached platform popup, set back to null on dismiss.
     */
    private NormalCategoryFilterPopWindow categoryFilterPopup;
    /**
     * The constructor receives the items only when a new popup is built; setCategoryData then
     * hands over the current items and listener on every show.
     */
    private void showPlatformFilter(ArrayList<CategoryItem> items, NormalCategoryFilterPopWindow.CategorySelectListener listener) {
        if (categoryFilterPopup == null) {
            categoryFilterPopup = new NormalCategoryFilterPopWindow(getAttachActivity(), getAttachActivity(), items);
            categoryFilterPopup.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setAutoShowKeyboard(true)
                    .setKeyboardAdaptive(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            categoryFilterPopup = null;
                        }
                    });
        }
        categoryFilterPopup.setCategoryData(items, listener);
        categoryFilterPopup.showPopupWindow(mViewTop);
    }

    /**
     * The range and listener reach the popup only through its constructor; because the popup is
     * dropped on dismiss, each opening is built with the current range.
     */
    private void showDateFilter(long startTime, long endTime,DateFilterPopWindow.OnDateFilterListener listener) {
        if (dateFilterPopup == null) {
            dateFilterPopup = new DateFilterPopWindow(getAttachActivity(), getAttachActivity(), startTime,endTime, listener);

            dateFilterPopup.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            dateFilterPopup = null;
                        }
                    });
        }
        dateFilterPopup.showPopupWindow(mLlDate);
    }

    /**
     * Collects the selected withdrawal rows and builds a comma-terminated id string, such as
     * "12,15,", which is the form deleteRecords expects. With nothing selected a toast is shown;
     * otherwise a confirm dialog runs deleteRecords with needAd false.
     */
    private void confirmDelete() {
        ArrayList<MainNormalSectionItem> records = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (MultiItemEntity data : listItems) {
            if (data.getItemType() == ListBatchAdapter.TYPE_TX_SECTION) {
                ListContent content = (ListContent) data;
                if (content.getItem().getIsSelect()) {
                    ids.append(content.getItem().getId()).append(",");
                    records.add(content.getItem());
                }
            }
        }
        if (records.isEmpty()) {
            showToast("请选择记录后在进行操作");
        } else {
            new MessageDialogs.MessageDialog(getAttachActivity())
                    .setTitle("删除提示")
                    .setMessage("可在回收站恢复最近30天内批量删除记录")
                    .setListener(new MessageDialogs.MessageDialogListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            deleteRecords(ids.toString(), records, false);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    }).show();
        }
    }

    /**
     * One popup serves both the status and the withdraw type filters; updateData swaps in the
     * option list, the current id and the listener on every show, while the popup is always
     * anchored below the status row.
     */
    private void showStatusFilter(int currentId, ArrayList<FilterItem> statusOptions, BrushFilterPopWindow.OnFilterSelectedListener listener) {
        if (brushFilterPopup == null) {
            brushFilterPopup = new BrushFilterPopWindow(getAttachActivity(), getAttachActivity(), statusOptions);
           
            brushFilterPopup.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            brushFilterPopup = null;
                        }
                    });
        }
        brushFilterPopup.updateData(currentId, statusOptions, listener);
        brushFilterPopup.showPopupWindow(mLlTxStatus );
    }

    /**
     * Gathers the selected rows the same way confirmDelete does, then opens a list dialog with two
     * choices. Position 0 sets status 2 and position 1 sets status 1, matching the ids of those
     * labels in statusOptions. After a second confirmation modifyStatus runs with needAd false.
     */
    private void showModifyStatusDialog() {
        ArrayList<MainNormalSectionItem> records = new ArrayList<>();

        StringBuilder ids = new StringBuilder();
        for (MultiItemEntity data : listItems) {
            if (data.getItemType() == ListBatchAdapter.TYPE_TX_SECTION) {
                ListContent content = (ListContent) data;
                if (content.getItem().getIsSelect()) {
                    ids.append(content.getItem().getId()).append(",");
                    records.add(content.getItem());
                }
            }
        }
        if (records.isEmpty()) {
            showToast("请选择记录后在进行操作");
            return;
        }
        List<String> statusOptions = new ArrayList<>();
        statusOptions.add("已到账");
        statusOptions.add("未到账");

        AlertDialog.Builder builder = new AlertDialog.Builder(getAttachActivity());
        View dialogView = LayoutInflater.from(getAttachActivity()).inflate(R.layout.dialog_bill_export, null);
        TextView titleTv = dialogView.findViewById(R.id.tv_title);
        titleTv.setText("将选中数据状态改为");
        ImageView closeBtn = dialogView.findViewById(R.id.iv_close);
        RecyclerView dialogRv = dialogView.findViewById(R.id.rv_dialog);

        dialogRv.setLayoutManager(new LinearLayoutManager(getAttachActivity()));

        // Uses the list adapter nested in BatchBrushWzFragment; this class has its own copy of the
        // same adapter.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BatchBrushWzFragment.SimpleCheckListAdapter(statusOptions);
        dialogRv.setAdapter(adapter);

        builder.setView(dialogView);

        Dialog dialog = builder.create();

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String msg;
                Integer status;
                switch (position) {
                    case 0:
                        status = 2;
                        msg = "确定将所有选中记录修改为已到账";
                        break;
                    case 1:
                        status = 1;
                        msg = "确定将所有选中记录修改为未到账";
                        break;
                    default:
                        status = null;
                        msg = "";
                        break;
                }
                new MessageDialogs.MessageDialog(getAttachActivity())
                        .setTitle("提示")
                        .setMessage(msg)
                        .setListener(new MessageDialogs.MessageDialogListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                modifyStatus(ids.toString(), records, status, false);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                // The list dialog is closed as soon as the confirm dialog is shown; the confirm
                // listener keeps ids, records and status in its closure.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Cached asset popup, set back to null on dismiss; updateAccounts passes in the current
     * accounts and listener on each show.
     */
    private TxAssetFilterPopWindow assetFilterPopup;
    private void showAssetFilter(ArrayList<AssertAccountItem> assetAccounts, TxAssetFilterPopWindow.OnAccountSelectListener listener) {
        if (assetFilterPopup == null) {
            assetFilterPopup = new TxAssetFilterPopWindow(getAttachActivity(), getAttachActivity(), assetAccounts);
            assetFilterPopup.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            assetFilterPopup = null;
                        }
                    });
        }
        assetFilterPopup.updateAccounts(assetAccounts, listener);
        assetFilterPopup.showPopupWindow(mLlTxAsset);
    }

    /**
     * Text-only rows: the check icon in each item is always hidden.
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

    /**
     * Handles every filter row and batch button. Each filter path ends in a reload from the first
     * page with the cursor cleared, either directly or through its selection handler.
     */
    @OnClick(
            {R.id.ll_tx_asset, R.id.ll_tx_status,
                    R.id.tv_filter_platform, R.id.tv_filter_platform_reset,
                    R.id.tv_batch_brush_tx_modify_status, R.id.tv_batch_brush_tx_delete,
                    R.id.ll_tx_type,R.id.ll_date})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                // After the user picks a range: mark the date label active, store the range,
                // reload the records from the first page, and fetch the platform categories again
                // for the new range.
                showDateFilter(  eventDateBegin,eventDateEnd,(beginTime, endTime) -> {
                        mTvDate.setText("筛选中");
                        mTvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
                        mIvDate.setImageResource(R.drawable.icon_sjhong);
                        eventDateBegin = beginTime;
                        eventDateEnd = endTime;
                        reloadFromStart = true;
                        nextBeginDate = null;
                        reloadRecords();
                        loadCategories();
                });
                break;
            case R.id.ll_tx_status:
                showStatusFilter( status,statusOptions, selectedItem -> onStatusSelected(selectedItem));
                break;
            case R.id.ll_tx_asset:
                showAssetFilter( assetAccounts,selectedAccount -> onAssetSelected(selectedAccount));
                break;
            case R.id.ll_tx_type:
                showStatusFilter( withdrawType,withdrawTypeOptions, selectedItem -> onWithdrawTypeSelected(selectedItem));
                break;
            case R.id.tv_filter_platform:
                showPlatformFilter(categoryItems, selectedItem -> onPlatformSelected(selectedItem));
                break;
            // Clearing platformCodes is enough to drop the platform filter whatever allPlatforms
            // holds, because buildRecordParams sends the codes only when the list is non-empty.
            case R.id.tv_filter_platform_reset:
                platformCodes.clear();
                for (CategoryItem platform : categoryItems) {
                    platform.setSelect(false);
                }
                platformAccountIds.clear();
                mTvFilterPlatform.setText("");
                mTvFilterPlatformReset.setVisibility(View.GONE);
                reloadFromStart = true;
                nextBeginDate = null;
                reloadRecords();
                break;
            case R.id.tv_batch_brush_tx_modify_status:
                showModifyStatusDialog();
                break;
            case R.id.tv_batch_brush_tx_delete:
                confirmDelete();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_batch_brush_tx;
    }

    /**
     * Sets up the filter options first, then binds ListBatchAdapter to the shared listItems with
     * type 3 and the TYPE_TX_SECTION rows. Paging is done only by manual load-more, which fires
     * only while endFlag is 0 and keeps the current cursor.
     */
    @Override
    protected void initView() {

        initFilterOptions();
        mRv.setLayoutManager(new XLinearLayoutManager(getAttachActivity(), 1, false));
        mRv.addItemDecoration(
                new PinnedHeaderItemDecoration.Builder(0).create());
        listAdapter = new ListBatchAdapter(getAttachActivity(), listItems, 3);
        mRv.setAdapter(listAdapter);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (endFlag == 0) {
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                    reloadFromStart = false;  // 不重新开始加载
                    reloadRecords();
                }
            }
        });
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // Changes only the row flags and redraws; headers are left alone, and rows loaded later
        // keep their own flag.
        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (MultiItemEntity data : listItems) {
                    if (data.getItemType() == ListBatchAdapter.TYPE_TX_SECTION) {
                        ((ListContent) data).getItem().setIsSelect(isChecked);
                    }
                }
                listAdapter.update();
            }
        });
    }

    /**
     * Turns year and month into the custom range, then starts the first record page, the platform
     * categories and the asset accounts, which run independently. loadRecords is called directly,
     * so no loading view is shown; reloadFromStart is still true, so the page fills an empty list.
     */
    @Override
    protected void initData() {
        eventDateBegin = DateHelper2.getMonthStartTimestamp(year, month );
        eventDateEnd = DateHelper2.getMonthEndTimestamp(year, month);

        RecordParams params = buildRecordParams();
        params.setBeginDate(null);
        loadRecords(params);
        loadCategories();
        loadAssetAccounts();

    }

    /**
     * Reads the arguments into the filter fields that initFilterOptions and initData use; a
     * missing cashbook id reads as 0, and missing year, month and status fall back to the current
     * date and -1.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            filterMode = args.getBoolean("isFilter", false);
            cashbookId = args.getInt("id");
            year = args.getInt("year", Calendar.getInstance().get(Calendar.YEAR));
            month = args.getInt("month", Calendar.getInstance().get(Calendar.MONTH) + 1);
            status = args.getInt("status", -1);
        }
    }
}
