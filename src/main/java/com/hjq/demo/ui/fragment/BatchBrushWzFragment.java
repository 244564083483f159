/*
 * Shows one cashbook's task records in a paged, day-grouped list and lets the user filter them and
 * run batch edits (principal or commission status, received) or batch deletes on the selected
 * rows. Filter taps update state fields, and buildRecordParams turns that state into a request;
 * loadRecords and handleRecordPage then add each page to dayVos and the flat listItems that
 * ListBatchAdapter shows. Paging depends on nextBeginDate and isEnd from the last response, and
 * reloadFromStart decides whether rows are replaced or appended. After a batch action succeeds,
 * refreshSelectedDates re-fetches only the affected days and merges them into dayVos.
 * ModifyOptionClickListener and ModifyConfirmListener carry the status dialog's choice back into
 * batchModifyStatus.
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
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.entity.FilterItem;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.helper.VideoAdHelper;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.model.params.BatchDeleteParams;
import com.hjq.demo.model.params.BatchModifyParams;
import com.hjq.demo.model.params.RecordParams;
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
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Fragment hosted by BatchBrushActivity; its view fields are bound by ButterKnife from
 * fragment_batch_brush_wz before initView runs.
 */
public final class BatchBrushWzFragment extends TitleBarFragment<BatchBrushActivity> {

    @BindView(R.id.rv_batch_brush_wz)
    RecyclerView mRv;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_date)
    ImageView mIvDate;
    @BindView(R.id.ll_commission)
    LinearLayout mLlCommission;
    @BindView(R.id.tv_commission)
    TextView mTvCommission;
    @BindView(R.id.iv_commission)
    ImageView mIvCommission;
    @BindView(R.id.ll_received)
    LinearLayout mLlReceived;
    @BindView(R.id.tv_received)
    TextView mTvReceived;
    @BindView(R.id.iv_received)
    ImageView mIvReceived;
    @BindView(R.id.ll_principal)
    LinearLayout mLlPrincipal;
    @BindView(R.id.tv_principal)
    TextView mTvPrincipal;
    @BindView(R.id.iv_principal)
    ImageView mIvPrincipal;
    @BindView(R.id.cb_batch_brush_wz_check_all)
    CheckBox mCbAll;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.tv_filter_platform)
    TextView mTvFilterPlatform;
    @BindView(R.id.tv_filter_platform_reset)
    ImageView mTvFilterPlatformReset;
    @BindView(R.id.srl_batch_brush_wz)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Platform codes sent as the platform filter; onPlatformFilterPicked clears it first, so it
     * holds at most one code after a pick.
     */
    private ArrayList<String> platformCodes = new ArrayList<>();
    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    /**
     * Account ids narrowing the platform filter; empty when no account or the "全部" account was
     * chosen.
     */
    private ArrayList<Long> platformAccountIds = new ArrayList<>();
    /**
     * The three status fields use -1 for "no filter" and otherwise 1 or 0, the same ids as the
     * FilterItem options, so a picked item's id can be stored directly.
     */
    private int commissionStatus = -1;   // 佣金状态
    private int principalStatus = -1;  // 本金状态
    private int receivedStatus = -1; // 收货状态
    /**
     * Set when the "all" platform entry is picked; buildRecordParams then skips platformCodes.
     */
    private boolean allPlatforms;
    private int year;
    private int month;
    /**
     * Millisecond bounds of the range; initData sets them to the month from the arguments, and the
     * date popup replaces them.
     */
    private long beginTime;
    private long endTime;
    /**
     * Cashbook whose records are listed; sent as the single entry of cashbookIds.
     */
    private int cashbookId;
    /**
     * Set from the arguments; initFilterItems uses it to show the preset filters as active.
     */
    private boolean isFilter;
    private ArrayList<FilterItem> principalFilters = new ArrayList<>();
    private ArrayList<FilterItem> commissionFilters = new ArrayList<>();
    private ArrayList<FilterItem> receivedFilters = new ArrayList<>();
    /**
     * Popup fields are null while hidden; each dismiss listener clears its field so the next show
     * builds a new popup.
     */
    private BrushFilterPopWindow filterPopup;
    private BrushPlatformFilterPopWindow platformFilterPopup;
    private DateFilterPopWindow datePopup;
    /**
     * Starts as "custom", so buildRecordParams sends beginTime and endTime with every request.
     */
    private String dateType = "custom";
    /**
     * Paging cursor from the last response, parsed as "yyyyMMdd" in refreshSelectedDates; null
     * means the next request starts from the first page.
     */
    private String nextBeginDate;
    /**
     * Copied from the last page: 0 means more pages exist; refreshSelectedDates treats 1 as
     * everything loaded.
     */
    private int isEnd;
    private ListBatchAdapter adapter;
    /**
     * True when the next page should replace listItems and false when it is appended by load-more.
     */
    private boolean reloadFromStart = true;
    /**
     * Flat list of ListHeader and record rows; the adapter is built on this same list, so
     * adapter.update shows changes made to it in place.
     */
    private ArrayList<MultiItemEntity> listItems = new ArrayList<>();
    /**
     * Every day loaded so far across pages; the insertion loop in refreshSelectedDates assumes
     * newest-first order.
     */
    private ArrayList<RecordListData.DayVosBean> dayVos = new ArrayList<>();

    /**
     * 获取dayVos
     */
    private void handleRecordPage(RecordListData pageData) {
        // Days are added before listItems may be cleared; reloadRecords has already emptied dayVos
        // when this is a first page.
        dayVos.addAll(pageData.getDayVos());
        nextBeginDate = pageData.getNextBeginDate();
        isEnd = pageData.getIsEnd();
        // Only the rows are reset here; on load-more the new page's rows are appended after the
        // earlier pages.
        if (reloadFromStart) {
            listItems.clear();
        }
        // Ends the load-more spinner, and the no-more-data flag follows isEnd so the footer stops
        // offering more once the last page arrives.
        smartRefreshLayout.finishLoadMore();
        if (pageData.getIsEnd() == 0) {
            smartRefreshLayout.setNoMoreData(false);
        } else {
            smartRefreshLayout.setNoMoreData(true);
        }
        // Only this page's days are turned into rows, which is why the clear above is needed for a
        // fresh load.
        appendDayItems(pageData);
        adapter.update();
        if (listItems.isEmpty()) {
            showEmptyWithIconRes(R.string.hint_layout_no_data_by_date);
        } else {
            showContent();
        }
    }

    /**
     * Builds one header row and then the record rows for each day, carrying the day's principal
     * and total commission into the header; two days with 3 and 2 records add 7 rows.
     */
    private void appendDayItems(RecordListData pageData) {
        for (RecordListData.DayVosBean day : pageData.getDayVos()) {
            ListHeader header = new ListHeader();
            header.setDate(day.getDate());
            header.setFirstValue(day.getPrincipal());
            header.setSecondValue(day.getTotalCommission());
            listItems.add(header);
            listItems.addAll(day.getTaskRecordListVos());
        }
    }

    /**
     * 重新加载数据
     */
    private void reloadRecords() {
        showLoading();
        // A null cursor means a reload from the start, so older days are dropped; during load-more
        // the cursor is set and the accumulated days are kept.
        if (nextBeginDate == null) {
            dayVos.clear();
        }
        RecordParams params = buildRecordParams();
        loadRecords(params);
    }

    /**
     * 初始化筛选项数据
     */
    private void initFilterItems() {
        // Each option list is "全部" (-1), then 1, then 0, matching the status field values that
        // showFilterPopup passes as the selected id.
        FilterItem item1 = new FilterItem();
        item1.setId(-1);
        item1.setName("全部");
        FilterItem item2 = new FilterItem();
        item2.setId(1);
        item2.setName("本金已返");
        FilterItem item3 = new FilterItem();
        item3.setId(0);
        item3.setName("本金未返");
        principalFilters.add(item1);
        principalFilters.add(item2);
        principalFilters.add(item3);
        FilterItem item4 = new FilterItem();
        item4.setId(-1);
        item4.setName("全部");
        FilterItem item5 = new FilterItem();
        item5.setId(1);
        item5.setName("佣金已返");
        FilterItem item6 = new FilterItem();
        item6.setId(0);
        item6.setName("佣金未返");
        commissionFilters.add(item4);
        commissionFilters.add(item5);
        commissionFilters.add(item6);
        FilterItem item7 = new FilterItem();
        item7.setId(-1);
        item7.setName("全部");
        FilterItem item8 = new FilterItem();
        item8.setId(1);
        item8.setName("已收货");
        FilterItem item9 = new FilterItem();
        item9.setId(0);
        item9.setName("未收货");
        receivedFilters.add(item7);
        receivedFilters.add(item8);
        receivedFilters.add(item9);
        // Shows filters preset through the arguments as active; only a preset value of 0 changes
        // the commission or principal label, and the date label always shows the filtering state.
        if (isFilter) {
            if (commissionStatus == 0) {
                mTvCommission.setText("佣金未返");
                mTvCommission.setTextColor(getResources().getColor(R.color.colorPrimary));
                mIvCommission.setImageResource(R.drawable.icon_sjhong);
            }
            if (principalStatus == 0) {
                mTvPrincipal.setText("本金未返");
                mTvPrincipal.setTextColor(getResources().getColor(R.color.colorPrimary));
                mIvPrincipal.setImageResource(R.drawable.icon_sjhong);
            }
            mTvDate.setText("筛选中");
            mTvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvDate.setImageResource(R.drawable.icon_sjhong);
        }

    }

    /**
     * 构建record请求参数
     */
    private RecordParams buildRecordParams() {
        // Optional filters are set only when active, so the request carries only the chosen
        // conditions.
        RecordParams params = new RecordParams();
        if (!TextUtils.isEmpty(dateType)) {
            params.setDateType(dateType);
        }
        if (dateType.equals("custom")) {
            params.setEventDateBegin(beginTime);
            params.setEventDateEnd(endTime);
        }
        // Platform codes are omitted when none are chosen or the "all" entry was picked.
        if (!(platformCodes.size() == 0) && !allPlatforms) {
            params.setPlatformCodes(platformCodes);
        }
        if (!(platformAccountIds.size() == 0)) {
            params.setPlatformAccountIdList(platformAccountIds);
        }
        // -1 means "all" for each status, so the field is left unset and the server does not
        // filter on it.
        if (commissionStatus != -1) {
            params.setIsClearCommission(commissionStatus);
        }
        if (principalStatus != -1) {
            params.setIsClearPrincipal(principalStatus);
        }
        if (receivedStatus != -1) {
            params.setReceived(receivedStatus);
        }
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(cashbookId);
        params.setCashbookIds(ids);
        // Pages hold 100 records, and beginDate carries the cursor, which is null for the first
        // page.
        params.setSize(100);
        params.setIsSummary(1);
        params.setBeginDate(nextBeginDate);
        return params;
    }

    /**
     * 平台筛选选中
     */
    private void onPlatformFilterPicked(CategoryItem categoryItem, PlatformAccountItem accountItem) {
        platformCodes.clear();
        platformAccountIds.clear();
        // The "all" code clears every selection and sets allPlatforms, while any other code marks
        // only the matching category as selected.
        if (!categoryItem.getCode().equals("all")) {
            allPlatforms = false;
            // 平台筛选只支持单选
            for (CategoryItem selectItem : categoryItems) {
                selectItem.setSelect(false);
                // 选中
                if (selectItem.getCode().equals(categoryItem.getCode())) {
                    selectItem.setSelect(true);
                }
            }
            platformCodes.add(categoryItem.getCode());
            if (accountItem == null) {
                mTvFilterPlatform.setText(categoryItem.getName());
            } else {
                // The label shows "platform - account"; the "全部" account keeps the platform filter
                // but adds no account id.
                mTvFilterPlatform.setText(String.format("%s - %s", categoryItem.getName(), accountItem.getAccount()));
                if (!accountItem.getAccount().equals("全部")) {
                    platformAccountIds.add(accountItem.getId());
                }
            }
            mTvFilterPlatformReset.setVisibility(View.VISIBLE);
        } else {
            allPlatforms = true;
            mTvFilterPlatform.setText("");
            for (CategoryItem selectItem : categoryItems) {
                selectItem.setSelect(false);
            }
        }
        // Every filter change resets paging before reloading, so the list restarts from the first
        // page with the new conditions.
        reloadFromStart = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * 选中本金的筛选项
     */
    private void onPrincipalFilterPicked(FilterItem filterItem) {
        principalStatus = filterItem.getId();
        // Picking the -1 option restores the default label and grey icon; any other option shows
        // its name in the primary color.
        if (principalStatus == -1) {
            mTvPrincipal.setText("本金状态");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvPrincipal.setText(filterItem.getName());
            mTvPrincipal.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhong);
        }
        reloadFromStart = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * 选中佣金的筛选项
     */
    private void onCommissionFilterPicked(FilterItem filterItem) {
        commissionStatus = filterItem.getId();
        if (commissionStatus == -1) {
            mTvCommission.setText("佣金状态");
            mTvCommission.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCommission.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvCommission.setText(filterItem.getName());
            mTvCommission.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCommission.setImageResource(R.drawable.icon_sjhong);
        }
        reloadFromStart = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * 选中收货的筛选项
     */
    private void onReceivedFilterPicked(FilterItem filterItem) {
        receivedStatus = filterItem.getId();
        if (receivedStatus == -1) {
            mTvReceived.setText("是否收货");
            mTvReceived.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvReceived.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvReceived.setText(filterItem.getName());
            mTvReceived.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvReceived.setImageResource(R.drawable.icon_sjhong);
        }
        reloadFromStart = true;
        nextBeginDate = null;
        reloadRecords();
    }

    /**
     * 批改佣金本金状态
     */
    final void batchModifyStatus(String ids, ArrayList<MainNormalSectionItem> items, Integer isClearCommission, Integer isClearPrincipal, boolean byWatchAd) {
        showLoading();
        BatchModifyParams params = new BatchModifyParams();
        // ids ends with a trailing comma from the builder loops, which is cut here, e.g. "12,34,"
        // becomes "12,34"; the callers shown here only get this far after at least one id was
        // appended.
        params.setIds(ids.substring(0, ids.length() - 1));
        // The current range is sent along with the ids.
        params.setEventDateBegin(beginTime);
        params.setEventDateEnd(endTime);
        // A null status means that field stays unchanged; the dialog sets only one of the two.
        if (isClearCommission != null) {
            params.setIsClearCommission(isClearCommission);
        }
        if (isClearPrincipal != null) {
            params.setIsClearPrincipal(isClearPrincipal);
        }
        // The subscription is tied to the host activity's lifecycle.
        RecordRequests.batchUpdateRecords(params, byWatchAd).as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity())).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onFailure(String data) {
                showContent();
                // For this code the ad is shown and the same call is repeated with byWatchAd true
                // and the same ids, records and values; any other message is shown as a toast.
                if (String.valueOf(3200006).equals(data)) {
                    // 错误码 3200006：回调完成后重试
                    VideoAdHelper.showVipAd(getAttachActivity(), new VideoAdHelper.CompleteCallback() {
                        @Override
                        public void onComplete() {
                            batchModifyStatus(ids, items, isClearCommission, isClearPrincipal, true);
                        }
                    });
                } else {
                    showToast(data);
                }
            }

            @Override
            public void onSuccess(String ignored) {
                // Applies the server-side change to the in-memory records, recomputes their date,
                // weekday and time strings from eventDate, and writes each one to the local table
                // through RecordDbHelper.
                for (MainNormalSectionItem item : items) {
                    item.setIsSync(1);
                    item.setUserId(CashbookUserCache.getInstance().getUser().getId());
                    item.setRecordType(1);
                    if (isClearCommission != null) {
                        item.setIsClearCommission(isClearCommission);
                    }
                    if (isClearPrincipal != null) {
                        item.setIsClearPrincipal(isClearPrincipal);
                    }
                    item.setDate(TimeUtils.millis2String(item.getEventDate(), "yyyy-MM-dd"));
                    item.setDayOfWeek(DateHelper2.getWeekdayName(item.getEventDate()));
                    item.setTime(TimeUtils.millis2String(item.getEventDate(), "HH:mm"));
                    RecordDbHelper.syncRecordTableId(item);
                }
                // The toast is posted 500 ms later on the date label's handler.
                mTvDate.postDelayed(() -> showModifySuccess(), 500);
                // Re-fetches only the days of the changed records, and RecordUpdateEvent tells
                // other subscribers the records changed.
                refreshSelectedDates(items);
                EventBus.getDefault().post(new RecordUpdateEvent());
            }

            private void showModifySuccess() {
                showToast("修改成功");
            }
        });
    }

    /**
     * 批量删除
     */
    final void delete(String ids, ArrayList<MainNormalSectionItem> items, boolean byWatchAd) {
        showLoading();
        BatchDeleteParams params = new BatchDeleteParams();
        // Same comma trimming as batchModifyStatus; the dialog text says deleted records can be
        // restored from the recycle bin.
        params.setIds(ids.substring(0, ids.length() - 1));
        params.setEventDateBegin(beginTime);
        params.setEventDateEnd(endTime);
        // Unlike the update calls, this subscription is bound to the fragment's lifecycle.
        RecordRequests.batchRemoveRecords(params, byWatchAd)
                .as(RxLifecycleUtils.<String>bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String data) {
                        showContent();
                        if (String.valueOf(3200006).equals(data)) {
                            // 错误码 3200006：回调完成后重试
                            VideoAdHelper.showVipAd(getAttachActivity(), new VideoAdHelper.CompleteCallback() {
                                @Override
                                public void onComplete() {
                                    delete(ids, items, true);
                                }
                            });
                        } else {
                            showToast(data);
                        }
                    }

                    private void showDeleteSuccess() {
                        showToast("删除成功");
                    }

                    @Override
                    public void onSuccess(String ignored) {
                        // Each deleted record gets the current user id before
                        // RecordDbHelper.deleteRecord removes it locally with flag 1.
                        for (MainNormalSectionItem item : items) {
                            item.setUserId(CashbookUserCache.getInstance().getUser().getId());
                            RecordDbHelper.deleteRecord(item, 1);
                        }
                        // The affected days are then re-fetched so days left with no records drop
                        // out of the list.
                        mTvDate.postDelayed(() -> showDeleteSuccess(), 500);
                        refreshSelectedDates(items);
                        EventBus.getDefault().post(new RecordUpdateEvent());
                    }
                });
    }


    public static BatchBrushWzFragment newInstance(
            boolean isFilter, int cashbookId,
            Integer year, Integer month,
            Integer isClearCommission, Integer isClearPrincipal) {
        // Nullable values are only put when present, so onCreate falls back to its defaults for
        // missing keys.
        Bundle args = new Bundle();
        args.putBoolean("isFilter", isFilter);
        args.putInt("id", cashbookId);
        if (year != null) {
            args.putInt("year", year);
        }
        if (month != null) {
            args.putInt("month", month);
        }
        if (isClearCommission != null) {
            args.putInt("commission", isClearCommission);
        }
        if (isClearPrincipal != null) {
            args.putInt("principal", isClearPrincipal);
        }
        BatchBrushWzFragment fragment = new BatchBrushWzFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 批量收货
     */
    final void batchReceive(String ids, ArrayList<MainNormalSectionItem> items, boolean byWatchAd) {
        // Marks every selected record as received (1) on the server; the success path mirrors
        // batchModifyStatus but sets received instead of the two status flags.
        BatchModifyParams params = new BatchModifyParams();
        params.setIds(ids.substring(0, ids.length() - 1));
        params.setEventDateBegin(beginTime);
        params.setEventDateEnd(endTime);
        params.setReceived(1);
        RecordRequests.batchUpdateRecords(params, byWatchAd).as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity())).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onFailure(String data) {
                showContent();
                // The retry after the ad reuses the same ids and records with byWatchAd true.
                if (String.valueOf(3200006).equals(data)) {
                    // 错误码 3200006：回调完成后重试
                    VideoAdHelper.showVipAd(getAttachActivity(), new VideoAdHelper.CompleteCallback() {
                        @Override
                        public void onComplete() {
                            batchReceive(ids, items, true);
                        }
                    });
                } else {
                    showToast(data);
                }
            }

            @Override
            public void onSuccess(String ignored) {
                // Local copies are updated and synced to the local table just as in
                // batchModifyStatus.
                for (MainNormalSectionItem item : items) {
                    item.setIsSync(1);
                    item.setUserId(CashbookUserCache.getInstance().getUser().getId());
                    item.setRecordType(1);
                    item.setReceived(1);
                    item.setDate(TimeUtils.millis2String(item.getEventDate(), "yyyy-MM-dd"));
                    item.setDayOfWeek(DateHelper2.getWeekdayName(item.getEventDate()));
                    item.setTime(TimeUtils.millis2String(item.getEventDate(), "HH:mm"));
                    RecordDbHelper.syncRecordTableId(item);
                }
                mTvDate.postDelayed(() -> showReceiveSuccess(), 500);
                refreshSelectedDates(items);
                EventBus.getDefault().post(new RecordUpdateEvent());
            }

            private void showReceiveSuccess() {
                showToast("修改成功");
            }
        });
    }

    /**
     * 刷新已选择的日期
     */
    final void refreshSelectedDates(ArrayList<MainNormalSectionItem> items) {
        // 先从已有数据中移除同天的数据
        Iterator<RecordListData.DayVosBean> iterator = dayVos.iterator();
        // 遍历已有日期数据
        while (iterator.hasNext()) {
            // Removes each loaded day that shares a calendar day with any changed record, since
            // those days are about to be fetched again; the break stops after the first match
            // because the day is already removed.
            RecordListData.DayVosBean day = iterator.next();
            // 遍历选中的记录
            for (MainNormalSectionItem item : items) {
                // Only the part before the first space of the day string is parsed as
                // "yyyy-MM-dd".
                Date dayTemp = TimeUtils.string2Date(day.getDate().split(" ")[0], "yyyy-MM-dd");
                Date itemTemp = TimeUtils.millis2Date(item.getEventDate());
                boolean same = DateHelper2.isSameDay(dayTemp, itemTemp);
                if (same) {
                    // 移除同天数据
                    iterator.remove();
                    break;
                }
            }
        }
        // The request keeps the current filters and cursor but is limited to the changed records'
        // days, each given as "yyyyMMdd"; two records on one day add that day twice.
        RecordParams params = buildRecordParams();
        ArrayList<String> eventDates = new ArrayList<>();
        for (MainNormalSectionItem item : items) {
            String eventDate = TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd");
            eventDates.add(eventDate);
        }
        params.setEventDates(eventDates);
        RecordRequests.listRecordsByType(1, params).as(RxLifecycleUtils.<RecordListData>bindUntilDestroy(this)).subscribe(new ApiSingleObserver<RecordListData>() {
            @Override
            public void onFailure(String s) {
                // If the partial fetch fails, a full reload from the first page rebuilds the list.
                reloadFromStart = true;
                nextBeginDate = null;
                reloadRecords();
            }

            @Override
            public void onSuccess(RecordListData data) {
                // When every loaded day was removed, the returned non-empty days become the whole
                // list in the order received.
                if (dayVos.isEmpty()) {
                    for (RecordListData.DayVosBean day : data.getDayVos()) {
                        if (day.getTaskRecordListVos().isEmpty()) {
                            continue;
                        }
                        dayVos.add(day);
                    }
                } else {
                    // Without a cursor to compare against, the code falls back to a full reload.
                    if (TextUtils.isEmpty(nextBeginDate)) {
                        // 直接重新加载数据
                        reloadFromStart = true;
                        nextBeginDate = null;
                        reloadRecords();
                        return;
                    }
                    // 判断日期应该在哪里插入数据
                    for (RecordListData.DayVosBean day : data.getDayVos()) {
                        if (day.getTaskRecordListVos().isEmpty()) {
                            continue;
                        }
                        long millis = TimeUtils.string2Millis(day.getDate().split(" ")[0], "yyyy-MM-dd");
                        // Days older than the cursor belong to pages not loaded yet, so they are
                        // inserted only when millis is at or after the cursor, or when isEnd is 1.
                        long nextBeginMillis = TimeUtils.string2Millis(nextBeginDate, "yyyyMMdd");
                        // 早于下一页起始日期的数据尚未加载，除非已加载完毕，否则不插入
                        if (millis >= nextBeginMillis || isEnd == 1) {
                            // 遍历日期判断要插入在哪个位置
                            for (int i = dayVos.size() - 1; i >= 0; i--) {
                                RecordListData.DayVosBean dayTemp = dayVos.get(i);
                                long dayTempTime = TimeUtils.string2Millis(dayTemp.getDate().split(" ")[0], "yyyy-MM-dd");
                                if (millis < dayTempTime) {
                                    dayVos.add(i + 1, day);
                                    break;
                                }
                                if (i == 0) {
                                    // 直接在最上
                                    dayVos.add(0, day);
                                    break;
                                }
                            }
                        }
                    }
                }
                // The merged dayVos is placed into the response so appendDayItems rebuilds every
                // row from it after listItems is cleared.
                data.setDayVos(dayVos);
                listItems.clear();
                appendDayItems(data);
                adapter.update();
                if (listItems.isEmpty()) {
                    showEmptyWithIconRes(R.string.hint_layout_no_data_by_list);
                } else {
                    showContent();
                }
            }
        });
    }

    private void loadRecords(RecordParams params) {
        // Success goes through handleRecordPage; failure only stops the spinner and leaves the
        // current rows shown.
        RecordRequests.listRecords(params)
                .as(RxLifecycleUtils.<RecordListData>bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<RecordListData>() {
                    @Override
                    public void onFailure(String data) {
                        smartRefreshLayout.finishLoadMore();
                        showContent();
                    }

                    @Override
                    public void onSuccess(RecordListData pageData) {
                        handleRecordPage(pageData);
                    }
                });
    }

    /**
     * Fetches category usage for the brush account book type in the "other" group for the current
     * range; it feeds the platform filter popup.
     */
    private void loadCategories() {
        CashBookTypeEnum type = CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH;
        CategoryApi.getCategoryUsage(
                type.getCode(),
                type.getId(),
                null,
                "other",
                beginTime,
                endTime
        )
                .as(RxLifecycleUtils.<CategoryUsedItem>bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<CategoryUsedItem>() {
                    @Override
                    public void onFailure(String data) {
                    }

                    @Override
                    public void onSuccess(CategoryUsedItem data) {
                        // The list is replaced in place because the platform popup receives this
                        // same list; a failed request leaves the old entries.
                        categoryItems.clear();
                        categoryItems.addAll(data.getOther());
                    }
                });
    }

    private void showDateFilter(long beginTime, long endTime, DateFilterPopWindow.OnDateFilterListener listener) {
        // Because dismiss clears the field, each show builds a new popup with the current
        // beginTime, endTime and listener.
        if (datePopup == null) {
            datePopup = new DateFilterPopWindow(getAttachActivity(), getAttachActivity(), beginTime, endTime, listener);
            datePopup.setAlignBackground(true).setAlignBackgroundGravity(Gravity.TOP).setPopupGravity(Gravity.BOTTOM).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    datePopup = null;
                }
            });
        }
        datePopup.showPopupWindow(mLlDate);
    }

    /**
     * 弹窗过滤筛选
     */
    private void showFilterPopup(int selectedId, ArrayList<FilterItem> items, BrushFilterPopWindow.OnFilterSelectedListener listener) {
        // One popup serves all three status filters; updateData hands it the current selection,
        // options and listener on every show, and it is always anchored under the principal
        // header.
        if (filterPopup == null) {
            filterPopup = new BrushFilterPopWindow(getAttachActivity(), getAttachActivity(), items);
            filterPopup.setAlignBackground(true).setAlignBackgroundGravity(Gravity.TOP).setPopupGravity(Gravity.BOTTOM).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filterPopup = null;
                }
            });
        }
        filterPopup.updateData(selectedId, items, listener);
        filterPopup.showPopupWindow(mLlPrincipal);
    }

    /**
     * 弹窗过滤筛选  平台
     */
    private void showPlatformFilter(ArrayList<CategoryItem> items, BrushPlatformFilterPopWindow.OnPlatformSelectedListener listener) {
        if (platformFilterPopup == null) {
            platformFilterPopup = new BrushPlatformFilterPopWindow(getAttachActivity(), getAttachActivity(), items);
            // The platform popup opens the keyboard automatically without resizing for it, and is
            // anchored under mViewTop.
            platformFilterPopup.setAlignBackground(true).setAlignBackgroundGravity(Gravity.TOP).setAutoShowKeyboard(true).setKeyboardAdaptive(false).setPopupGravity(Gravity.BOTTOM).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    platformFilterPopup = null;
                }
            });
        }
        platformFilterPopup.updateData(items, listener);
        platformFilterPopup.showPopupWindow(mViewTop);
    }

    /**
     * 确认批量收货
     */
    private void confirmBatchReceive() {
        // Collects the selected record rows and a comma-joined id string, e.g. ids 12 and 34 give
        // "12,34,", and batchReceive trims the trailing comma.
        ArrayList<MainNormalSectionItem> items = new ArrayList<>();
        // 构建请求的参数
        StringBuilder ids = new StringBuilder();
        for (MultiItemEntity item : listItems) {
            // Only TYPE_BRUSH_SECTION rows are cast to MainNormalSectionItem. Other rows are
            // skipped.
            if (item.getItemType() == ListBatchAdapter.TYPE_BRUSH_SECTION) {
                MainNormalSectionItem realItem = (MainNormalSectionItem) item;
                if (realItem.getIsSelect()) {
                    ids.append(realItem.getId()).append(",");
                    // 记录批量修改了哪些
                    items.add(realItem);
                }
            }
        }
        // 判断是否存在选中record
        if (items.isEmpty()) {
            // Nothing is selected, so no request or dialog is shown.
            showToast("请选择记录后在进行操作");
            return;
        }
        new MessageDialogs.MessageDialog(getAttachActivity())
                .setTitle("提示")
                .setMessage("确定对记录进行批量收货操作")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The builder and list are captured and used only if the user confirms.
                        batchReceive(ids.toString(), items, false);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }


    @OnClick({R.id.ll_date, R.id.ll_commission, R.id.ll_received, R.id.ll_principal,
            R.id.tv_batch_brush_wz_delete, R.id.tv_batch_brush_wz_modify_status, R.id.tv_batch_brush_wz_receive,
            R.id.tv_filter_platform, R.id.tv_filter_platform_reset})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                showDateFilter(beginTime, endTime, new DateFilterPopWindow.OnDateFilterListener() {
                    @Override
                    public void onDateRangeSelected(long startDate, long endDate) {
                        mTvDate.setText("筛选中");
                        mTvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
                        mIvDate.setImageResource(R.drawable.icon_sjhong);
                        beginTime = startDate;
                        endTime = endDate;
                        reloadFromStart = true;
                        nextBeginDate = null;
                        reloadRecords();
                        // 重新加载分类数据
                        loadCategories();
                    }
                });
                break;
            case R.id.ll_principal:
                showFilterPopup(principalStatus, principalFilters, new BrushFilterPopWindow.OnFilterSelectedListener() {
                    @Override
                    public void onSelected(FilterItem item) {
                        onPrincipalFilterPicked(item);
                    }
                });
                break;
            case R.id.ll_commission:
                showFilterPopup(commissionStatus, commissionFilters, new BrushFilterPopWindow.OnFilterSelectedListener() {
                    @Override
                    public void onSelected(FilterItem item) {
                        onCommissionFilterPicked(item);
                    }
                });
                break;
            case R.id.ll_received:
                showFilterPopup(receivedStatus, receivedFilters, new BrushFilterPopWindow.OnFilterSelectedListener() {
                    @Override
                    public void onSelected(FilterItem item) {
                        onReceivedFilterPicked(item);
                    }
                });
                break;
            case R.id.tv_batch_brush_wz_delete:
                confirmDelete();
                break;
            case R.id.tv_batch_brush_wz_modify_status:
                showModifyStatusDialog();
                break;
            case R.id.tv_batch_brush_wz_receive:
                confirmBatchReceive();
                break;
            case R.id.tv_filter_platform:
                // The picked platform and optional account go to onPlatformFilterPicked.
                showPlatformFilter(categoryItems, (categoryItem, accountItem) -> onPlatformFilterPicked(categoryItem, accountItem));
                break;
            case R.id.tv_filter_platform_reset:
                // Clears the platform and account filters and selections and hides the reset icon
                // before restarting from the first page.
                platformCodes.clear();
                for (CategoryItem item : categoryItems) {
                    item.setSelect(false);
                }
                platformAccountIds.clear();
                mTvFilterPlatform.setText("");
                mTvFilterPlatformReset.setVisibility(View.GONE);
                reloadFromStart = true;
                nextBeginDate = null;
                reloadRecords();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to the current year, the current 1-based month
            // (Calendar.MONTH is 0-based, hence +1) and -1 for both statuses; the received filter
            // is not taken from the arguments.
            isFilter = args.getBoolean("isFilter", false);
            cashbookId = args.getInt("id");
            year = args.getInt("year", Calendar.getInstance().get(Calendar.YEAR));
            month = args.getInt("month", Calendar.getInstance().get(Calendar.MONTH) + 1);
            commissionStatus = args.getInt("commission", -1);
            principalStatus = args.getInt("principal", -1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_batch_brush_wz;
    }

    @Override
    protected void initView() {
        // 初始化筛选项
        initFilterItems();
        // 初始化recycle
        mRv.setLayoutManager(new XLinearLayoutManager(getAttachActivity(), RecyclerView.VERTICAL, false));
        // Pins the header row (item type 0) at the top while scrolling.
        mRv.addItemDecoration(new PinnedHeaderItemDecoration.Builder(0).create());
        // The adapter shares listItems, so later changes to that list appear after adapter.update.
        adapter = new ListBatchAdapter(getAttachActivity(), listItems, 1);
        mRv.setAdapter(adapter);
        // 禁止下拉刷新
        smartRefreshLayout.setEnableRefresh(false);
        // Pulling up loads the next page only while isEnd is 0; reloadFromStart false keeps the
        // cursor, dayVos and existing rows so the page is appended.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isEnd == 0) {
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                    reloadFromStart = false;
                    reloadRecords();
                }
            }
        });
        // Auto load-more is off, so a new page loads only on an explicit pull-up.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // 设置全选事件
        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets the selection of every loaded record row; header rows are skipped.
                for (MultiItemEntity item : listItems) {
                    if (item.getItemType() == ListBatchAdapter.TYPE_BRUSH_SECTION) {
                        ((MainNormalSectionItem) item).setIsSelect(isChecked);
                    }
                }
                adapter.update();
            }
        });
    }

    @Override
    protected void initData() {
        // The month from the arguments sets the first range before the first page loads, since
        // buildRecordParams reads beginTime and endTime.
        beginTime = DateHelper2.getMonthStartTimestamp(year, month);
        endTime = DateHelper2.getMonthEndTimestamp(year, month);
        RecordParams params = buildRecordParams();
        // Forces the first page regardless of the cursor.
        params.setBeginDate(null);
        loadRecords(params);
        loadCategories();
    }

    /**
     * 删除弹窗
     */
    private void confirmDelete() {
        ArrayList<MainNormalSectionItem> items = new ArrayList<>();
        // 构建删除请求的参数
        StringBuilder ids = new StringBuilder();
        // Only record rows are cast; ids such as "12,34," keep a trailing comma that delete trims.
        for (MultiItemEntity item : listItems) {
            if (item.getItemType() == ListBatchAdapter.TYPE_BRUSH_SECTION) {
                MainNormalSectionItem realItem = (MainNormalSectionItem) item;
                if (realItem.getIsSelect()) {
                    ids.append(realItem.getId()).append(",");
                    // 记录批量修改了哪些
                    items.add(realItem);
                }
            }
        }
        // 判断是否存在选中record
        if (items.isEmpty()) {
            showToast("请选择记录后在进行操作");
            return;
        }
        // Deletion runs only after the user confirms.
        new MessageDialogs.MessageDialog(getAttachActivity())
                .setTitle("删除提示")
                .setMessage("可在回收站恢复最近30天内批量删除记录")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        delete(ids.toString(), items, false);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * 显示批量编辑对话框
     */
    private void showModifyStatusDialog() {
        // Gathers the selected records and ids as the other batch actions do, then shows a list of
        // four status changes.
        ArrayList<MainNormalSectionItem> selectedItems = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (MultiItemEntity item : listItems) {
            if (item.getItemType() == ListBatchAdapter.TYPE_BRUSH_SECTION) {
                MainNormalSectionItem realItem = (MainNormalSectionItem) item;
                if (realItem.getIsSelect()) {
                    ids.append(realItem.getId()).append(",");
                    selectedItems.add(realItem);
                }
            }
        }

        if (selectedItems.isEmpty()) {
            showToast("请选择记录后在进行操作");
            return;
        }

        // The order of these options is the position order that ModifyOptionClickListener maps to
        // field values.
        List<String> operations = new ArrayList<>();
        operations.add("本金已返");
        operations.add("本金未返");
        operations.add("佣金已返");
        operations.add("佣金未返");

        AlertDialog.Builder builder = new AlertDialog.Builder(getAttachActivity());
        LayoutInflater inflater = LayoutInflater.from(getAttachActivity());
        // Reuses the dialog_bill_export layout for its title, close icon and list.
        View view = inflater.inflate(R.layout.dialog_bill_export, null);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText("将选中数据状态改为");
        ImageView close = view.findViewById(R.id.iv_close);
        RecyclerView rv = view.findViewById(R.id.rv_dialog);
        rv.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new SimpleCheckListAdapter(operations);
        rv.setAdapter(adapter);
        builder.setView(view);
        final Dialog dialog = builder.create();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The listener gets the fragment, the id builder, the selection and this dialog so it can
        // confirm and then close the choice dialog.
        adapter.setOnItemClickListener(new ModifyOptionClickListener(this, ids, selectedItems, dialog));
        dialog.show();
    }

    /**
     * 简单选项列表适配器
     */
    static class SimpleCheckListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SimpleCheckListAdapter(@Nullable List<String> data) {
            super(R.layout.item_simple_check_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_item_simple_check_list, item);
            // The check icon is hidden, so rows show only their text.
            helper.setVisible(R.id.iv_item_simple_check_list, false);
        }
    }
}
