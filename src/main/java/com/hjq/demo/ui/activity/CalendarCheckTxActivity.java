/*
 * Shows the current cashbook's withdrawal records for one month in one of two modes. Day mode
 * marks the calendar days that have records and lists the selected day's records under a summary
 * header. Month mode lists records grouped by asset account and loads more accounts page by page.
 * The status, asset-account and platform filters are held in fields that the request builders
 * read. A fresh month load must set loadingMore to false and clear ignoreAssetAccountIds before
 * calling loadMonthData, because those two fields decide whether a response replaces or extends
 * the list. EventBus events about changed records refresh only the affected accounts in month
 * mode.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.clans.fab.FloatingActionMenu;
import com.haibin.calendarview.CalendarView;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.entity.CalendarDetailData;
import com.hjq.demo.entity.CalendarCheckTxMonthData;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.helper.ScreenshotHelper;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.model.api.AssetModel;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.api.CalendarModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.model.params.CalendarCheckParams;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.AssetChangeEvent;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.adapter.CalendarCheckTxDayAdapter;
import com.hjq.demo.ui.adapter.CalendarCheckTxMonthAdapter;
import com.hjq.demo.ui.dialog.ShareCopyDialogs;
import com.hjq.demo.widget.popwindow.BrushPlatformFilterPopWindow;
import com.hjq.demo.widget.popwindow.MonthChangePopWindow;
import com.hjq.demo.widget.popwindow.TxAssetFilterPopWindow;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.umeng.UmengShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bound views come from activity_calendar_check_tx. The class receives the calendar's
 * day-selection callbacks itself, so a tap on a day updates year, month and beginDate and, in day
 * mode, reloads that day.
 */
public final class CalendarCheckTxActivity extends MyActivity
        implements CalendarView.OnCalendarSelectListener {

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_calendar_switch)
    ImageView mIvSwitch;
    @BindView(R.id.tv_calendar_title)
    TextView mTvTitle;
    @BindView(R.id.rl_calendar_title_date)
    RelativeLayout mLlTitleDate;
    @BindView(R.id.fl_calendar_day)
    FrameLayout mFlDay;
    @BindView(R.id.tv_calendar_check_tx_day_asset)
    TextView mTvAssetDay;
    @BindView(R.id.iv_calendar_check_tx_day_asset)
    ImageView mIvAssetDay;
    @BindView(R.id.rg_calendar_check_tx_day_status)
    RadioGroup mRgDayStatus;
    @BindView(R.id.rb_calendar_check_tx_day_status_all)
    RadioButton mRbDayStatusAll;
    @BindView(R.id.rb_calendar_check_tx_day_status_yes)
    RadioButton mRbDayStatusYes;
    @BindView(R.id.rb_calendar_check_tx_day_status_no)
    RadioButton mRbDayStatusNo;
    @BindView(R.id.ll_calendar_check_tx_day_asset)
    LinearLayout mLlAssetDay;
    @BindView(R.id.float_menu)
    FloatingActionMenu mFloatMenu;
    @BindView(R.id.ll_hint)
    LinearLayout mLlHint;
    @BindView(R.id.rv_calendar_day)
    RecyclerView mRvDay;
    @BindView(R.id.ll_month)
    LinearLayout mLlMonth;
    @BindView(R.id.tv_calendar_check_tx_month_asset)
    TextView mTvAssetMonth;
    @BindView(R.id.iv_calendar_check_tx_month_asset)
    ImageView mIvAssetMonth;
    @BindView(R.id.rg_calendar_check_tx_month_status)
    RadioGroup mRgMonthStatus;
    @BindView(R.id.rb_calendar_check_tx_month_status_all)
    RadioButton mRbMonthStatusAll;
    @BindView(R.id.rb_calendar_check_tx_month_status_yes)
    RadioButton mRbMonthStatusYes;
    @BindView(R.id.rb_calendar_check_tx_month_status_no)
    RadioButton mRbMonthStatusNo;
    @BindView(R.id.ll_calendar_check_tx_month_asset)
    LinearLayout mLlAssetMonth;
    @BindView(R.id.ll_month_filter_platform)
    FrameLayout mFlFilterPlatform;
    @BindView(R.id.tv_month_filter_platform)
    TextView mTvFilterPlatform;
    @BindView(R.id.iv_month_filter_platform_reset)
    ImageView mTvFilterPlatformReset;
    @BindView(R.id.srl_month)
    SmartRefreshLayout mSrlMonth;
    @BindView(R.id.rv_calendar_month)
    RecyclerView mRvMonth;

    /**
     * Both are taken from the clock when the activity is created. month is 1-based (Calendar.MONTH
     * plus one), which matches what DateHelper2, the calendar widget and the title formatting are
     * given.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * Read from the user cache, so the last chosen mode is restored. toggleDayMonthMode writes it
     * back.
     */
    private boolean isDayMode = CashbookUserCache.getInstance().isTxDayCalendarCheckMode();

    /**
     * Paging flag from the last month response. The load-more listener fetches only while it is 0,
     * and a response without an asset summary sets it to 1.
     */
    private int isEnd;
    /**
     * -1 means no status filter and is never sent. The status radio buttons set it to 2 or 1, and
     * that value is then added to both day and month requests.
     */
    private int status = -1;
    /**
     * True only for a request started by the load-more gesture. addMonthData then appends instead
     * of replacing, and loadMonthData then skips scrolling back to the top.
     */
    private boolean loadingMore;
    private CalendarCheckTxDayAdapter dayAdapter;
    /**
     * Flat list given to the day adapter: one ListHeader followed by one ListContent per record.
     */
    private ArrayList<MultiItemEntity> dayItems = new ArrayList<>();
    private CalendarCheckTxMonthAdapter monthAdapter;
    /**
     * Flat list given to the month adapter: each asset summary, then each of its day summaries
     * followed directly by that day's record objects.
     */
    private ArrayList<MultiItemEntity> monthItems = new ArrayList<>();
    /**
     * Day key in yyyyMMdd form, sent as the begin date of day requests. It starts as today and is
     * later set by a calendar tap or by the month picker, which sets it to the first of the chosen
     * month.
     */
    private String beginDate = TimeUtils.getNowString(
            new SimpleDateFormat("yyyyMMdd"));


    /**
     * Every asset summary loaded so far for the month, in display order. The event handlers
     * rebuild monthItems from this list after patching it.
     */
    private ArrayList<CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean> assetSummaries = new ArrayList<>();


    /**
     * Cached while open. Dismissing it sets the field to null, so the next open builds a new
     * popup.
     */
    private BrushPlatformFilterPopWindow platformFilterPopWindow;

    /**
     * Holds at most one code, because onPlatformSelected clears it before adding the chosen code.
     */
    private ArrayList<String> platformCodes = new ArrayList<>();
    /**
     * Withdraw categories for the shown month, filled by loadCategories. The same list object is
     * handed to the platform popup, and the selection flags on its items mark the chosen platform.
     */
    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    /**
     * Holds at most one platform account id. It stays empty when no account is chosen or when the
     * chosen account label is the literal "全部".
     */
    private ArrayList<Long> platformAccountIds = new ArrayList<>();
    /**
     * Ids of asset accounts already listed in month mode. They are sent with the next page
     * request, so the server skips them. This is what turns repeated calls into paging.
     */
    private ArrayList<Integer> ignoreAssetAccountIds = new ArrayList<>();
    /**
     * Holds at most one selected asset account, and is empty when all accounts are wanted. The day
     * filter and the month filter both write this same list.
     */
    private ArrayList<Integer> assetAccountIds = new ArrayList<>();
    private TxAssetFilterPopWindow assetFilterPopWindow;


    /**
     * Every asset account from all groups, flattened in initData. Both asset popups show this
     * list.
     */
    private ArrayList<AssertAccountItem> assetItems = new ArrayList<>();
    /**
     * Set when the platform popup's "all" entry is chosen. While it is set, buildMonthParams
     * leaves platformCodes out of the request.
     */
    private boolean isAllPlatform;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_check_tx;
    }


    /**
     * An entry must have at least eight characters, or substring throws. A null list is treated as
     * empty, which clears every mark on the calendar.
     */
    private void markSchemeDates(List<String> datesList) {
        if (datesList == null) {
            datesList = new ArrayList<>();
        }
        Map<String, com.haibin.calendarview.Calendar> schemeMap = new HashMap<>();

        // Dates come as "yyyyMMdd"
        for (String dateStr : datesList) {
            // Fixed positions of yyyyMMdd: characters 0 to 4 give the year, 4 to 6 the 1-based
            // month, and 6 to 8 the day.
            int year = Integer.parseInt(dateStr.substring(0, 4));
            int month = Integer.parseInt(dateStr.substring(4, 6));
            int day = Integer.parseInt(dateStr.substring(6, 8));

            // The key is the toString of an equal Calendar built from the same three numbers, so
            // one day appears only once however often it is listed.
            schemeMap.put(
                    createCalendar(year, month, day).toString(),
                    createCalendar(year, month, day)
            );
        }

        // The whole marked set is replaced, so days missing from this response lose their mark.
        mCalendarView.setSchemeDate(schemeMap);
    }

    /**
     * Appends to dayItems without clearing it; loadDayData clears it first. With no day summary
     * nothing is added, and the adapter then shows its empty view. The header's first value is the
     * unreceived amount and its second is the received amount.
     */
    private void addDayData(CalendarDetailData data) {
        if (data.getWithdrawRecordDaySummary() != null) {
            CalendarDetailData.WithdrawRecordDaySummaryBean recordSummary = data.getWithdrawRecordDaySummary();
            ListHeader listHeader = new ListHeader();
            listHeader.setDate(recordSummary.getDate());
            listHeader.setFirstValue(recordSummary.getUnreceived());
            listHeader.setSecondValue(recordSummary.getReceived());
            dayItems.add(listHeader);
            for (MainNormalSectionItem vo : recordSummary.getWithdraws()) {
                // Each record is wrapped with item type 3, which the day adapter uses to pick its
                // content layout.
                dayItems.add(new ListContent(3, vo));
            }
        }
    }

    /**
     * A fresh load (loadingMore false) first empties the summaries, the ignore list and the rows;
     * a load-more only appends. Each account's id is added to ignoreAssetAccountIds, so the next
     * page request excludes the accounts received here.
     */
    private void addMonthData(CalendarCheckTxMonthData data) {
        if (!loadingMore) {
            assetSummaries.clear();
            ignoreAssetAccountIds.clear();
            monthItems.clear();
        }
        if (data.getWithdrawRecordAssetsSummary() != null) {
            assetSummaries.addAll(data.getWithdrawRecordAssetsSummary().getWithdrawRecordAssetsDetailSummaryList());

            for (CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean asset :
                    data.getWithdrawRecordAssetsSummary().getWithdrawRecordAssetsDetailSummaryList()) {
                ignoreAssetAccountIds.add(asset.getAssetsAccountId());
                monthItems.add(asset);
                for (CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean.WithdrawRecordDaySummariesBean day :
                        asset.getWithdrawRecordDaySummaries()) {
                    monthItems.add(day);
                    monthItems.addAll(day.getWithdrawRecordVos());
                }
            }
        }

    }


    /**
     * One handler serves every clickable view listed in the annotation; the view id picks the
     * case.
     */
    @OnClick({R.id.iv_hint_close, R.id.iv_calendar_switch, R.id.tv_calendar_title,
            R.id.iv_month_filter_platform_reset, R.id.float_wz, R.id.float_tx,
            R.id.ll_calendar_check_tx_day_asset, R.id.ll_month_filter_platform,
            R.id.ll_calendar_check_tx_month_asset, R.id.iv_calendar_batch,
            R.id.iv_calendar_share, R.id.rb_calendar_check_tx_day_status_all, R.id.rb_calendar_check_tx_day_status_yes,
            R.id.rb_calendar_check_tx_day_status_no, R.id.rb_calendar_check_tx_month_status_all,
            R.id.rb_calendar_check_tx_month_status_yes, R.id.rb_calendar_check_tx_month_status_no})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Hiding the hint also stores false under isCalendarHintShow, so initView keeps it
            // hidden on later launches.
            case R.id.iv_hint_close:
                mLlHint.setVisibility(View.GONE);
                SPUtils.getInstance().put("isCalendarHintShow", false);
                break;
            // Resets the platform filter: codes, the categories' selection flags, the account ids
            // and the label. It then reloads month data from the first page.
            case R.id.iv_month_filter_platform_reset:
                platformCodes.clear();
                for (CategoryItem item : categoryItems) {
                    item.setSelect(false);
                }
                platformAccountIds.clear();
                mTvFilterPlatform.setText("");
                mTvFilterPlatformReset.setVisibility(View.GONE);
                loadingMore = false;
                ignoreAssetAccountIds.clear();
                loadMonthData();
                break;
            case R.id.iv_calendar_share:
                UmengAnalytics.onEvent(this, "50001");
                shareCalendar();
                break;
            case R.id.iv_calendar_switch:
                UmengAnalytics.onEvent(this, "50000");
                toggleDayMonthMode();
                break;
            // Both asset filters use the same popup and account list. Only the callback and the
            // anchor view differ between day and month.
            case R.id.ll_calendar_check_tx_day_asset:
                showAssetFilter(assetItems, item -> onDayAssetSelected(item), mLlAssetDay);
                break;
            case R.id.ll_calendar_check_tx_month_asset:
                showAssetFilter(assetItems, item -> onMonthAssetSelected(item), mLlAssetMonth);
                break;
            case R.id.ll_month_filter_platform:
                showPlatformFilter(categoryItems, (data, item) -> onPlatformSelected(data, item));
                break;
            case R.id.tv_calendar_title:
                showMonthPicker();
                break;
            // Both floating buttons close the menu without animation and open PlatformListActivity
            // in add mode. They differ only in the recordType extra, 3 here and 1 for float_wz.
            case R.id.float_tx:
                mFloatMenu.close(false);
                Intent platformIntent = new Intent(this, PlatformListActivity.class);
                platformIntent.putExtra("isAdd", true);
                platformIntent.putExtra("recordType", 3);
                startActivity(platformIntent);
                break;
            case R.id.float_wz:
                mFloatMenu.close(false);
                Intent intent = new Intent(this, PlatformListActivity.class);
                intent.putExtra("isAdd", true);
                intent.putExtra("recordType", 1);
                startActivity(intent);
                break;
            // Passes the current cashbook's name and id with isWithdraw true to the batch screen.
            case R.id.iv_calendar_batch:
                UmengAnalytics.onEvent(this, "50002");
                Intent batchIntent = new Intent(this, BatchBrushActivity.class);
                batchIntent.putExtra("title", CashbookUserCache.getInstance().getCurrentCashbook().getName());
                batchIntent.putExtra("id", CashbookUserCache.getInstance().getCurrentCashbook().getId());
                batchIntent.putExtra("isWithdraw", true);
                startActivity(batchIntent);
                break;
            // Each status case checks the matching button in both radio groups, so both groups
            // always show the same choice and switching modes keeps the filter visible. Only the
            // visible mode is reloaded; month mode restarts from the first page.
            case R.id.rb_calendar_check_tx_day_status_all:
            case R.id.rb_calendar_check_tx_month_status_all:
                mRbDayStatusAll.setChecked(true);
                mRbMonthStatusAll.setChecked(true);
                status = -1;
                if (isDayMode) {
                    loadDayData();
                } else {
                    loadingMore = false;
                    ignoreAssetAccountIds.clear();
                    loadMonthData();
                }
                break;
            case R.id.rb_calendar_check_tx_day_status_yes:
            case R.id.rb_calendar_check_tx_month_status_yes:
                mRbDayStatusYes.setChecked(true);
                mRbMonthStatusYes.setChecked(true);
                status = 2;
                if (isDayMode) {
                    loadDayData();
                } else {
                    loadingMore = false;
                    ignoreAssetAccountIds.clear();
                    loadMonthData();
                }
                break;
            case R.id.rb_calendar_check_tx_day_status_no:
            case R.id.rb_calendar_check_tx_month_status_no:
                mRbDayStatusNo.setChecked(true);
                mRbMonthStatusNo.setChecked(true);
                status = 1;
                if (isDayMode) {
                    loadDayData();
                } else {
                    loadingMore = false;
                    ignoreAssetAccountIds.clear();
                    loadMonthData();
                }
                break;
        }
    }

    /**
     * The new mode is saved before updateModeView swaps the panels and loads data for it.
     */
    private void toggleDayMonthMode() {
        isDayMode = !isDayMode;
        CashbookUserCache.getInstance().setTxDayCalendarCheckMode(isDayMode);
        updateModeView();
    }


    /**
     * Builds the calendar widget's own date object, which is not java.util.Calendar. month must be
     * 1-based.
     */
    private com.haibin.calendarview.Calendar createCalendar(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }


    /**
     * Month requests cover the whole month (wholeMonth 1) from the month's start timestamp to its
     * end timestamp, 100 per page. They always carry the current ignore list, so the caller must
     * clear that list first when a fresh first page is wanted.
     */
    private CalendarCheckParams buildMonthParams() {
        long start = DateHelper2.getMonthStartTimestamp(year, month);
        long end = DateHelper2.getMonthEndTimestamp(year, month);

        CalendarCheckParams params = new CalendarCheckParams();
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        params.setCashbookIds(cashbookIds);
        params.setDateType("custom");
        params.setEventDateBegin(start);
        params.setEventDateEnd(end);
        params.setWholeMonth(1);
        params.setPageSize(100);
        // Asset accounts already loaded are skipped on the next page
        params.setIgnoreAssetAccountIds(ignoreAssetAccountIds);

        // Optional filters are added only when set: status unless it is -1, assets when one is
        // chosen, and platform only in month mode.
        if (status != -1) {
            params.setStatus(status);
        }
        if (!assetAccountIds.isEmpty()) {
            params.setAssetAccountIds(assetAccountIds);
        }
        if (!isDayMode) {
            // Both conditions are needed: a code must be chosen and "all" must not be active.
            if (platformCodes.size() != 0 && !isAllPlatform) {
                params.setPlatformCodes(platformCodes);
            }
            if (platformAccountIds.size() != 0) {
                params.setPlatformAccountIdList(platformAccountIds);
            }
        }
        return params;
    }

    /**
     * An item with id -1 stands for all accounts. It clears every selection flag, empties
     * assetAccountIds and restores the default label and the grey arrow icon. Any other item gets
     * the only selection flag, the primary text colour and the red arrow icon, and its id becomes
     * the single filter id. The selected day is then reloaded.
     */
    private void onDayAssetSelected(AssertAccountItem item) {
        assetAccountIds.clear();
        if (item.getId() == -1) {
            for (AssertAccountItem assertAccountItem : assetItems) {
                assertAccountItem.setSelect(false);
            }
            mTvAssetDay.setText("资产账户");
            mTvAssetDay.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvAssetDay.setImageResource(R.drawable.icon_sjhui);
        } else {
            for (AssertAccountItem assertAccountItem : assetItems) {
                assertAccountItem.setSelect(false);
                if (assertAccountItem.getId() == item.getId()) {
                    assertAccountItem.setSelect(true);
                }
            }
            assetAccountIds.add(item.getId());
            mTvAssetDay.setText(item.getName());
            mTvAssetDay.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvAssetDay.setImageResource(R.drawable.icon_sjhong);
        }

        loadDayData();

    }

    /**
     * Same selection logic as the day version, applied to the month-mode label and icon. The
     * reload then starts from the first page, because the asset filter changes which accounts the
     * server returns.
     */
    private void onMonthAssetSelected(AssertAccountItem item) {
        assetAccountIds.clear();
        if (item.getId() == -1) {
            for (AssertAccountItem assertAccountItem : assetItems) {
                assertAccountItem.setSelect(false);
            }
            mTvAssetMonth.setText("资产账户");
            mTvAssetMonth.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvAssetMonth.setImageResource(R.drawable.icon_sjhui);
        } else {
            for (AssertAccountItem assertAccountItem : assetItems) {
                assertAccountItem.setSelect(false);
                if (assertAccountItem.getId() == item.getId()) {
                    assertAccountItem.setSelect(true);
                }
            }
            assetAccountIds.add(item.getId());
            mTvAssetMonth.setText(item.getName());
            mTvAssetMonth.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvAssetMonth.setImageResource(R.drawable.icon_sjhong);
        }

        loadingMore = false;
        ignoreAssetAccountIds.clear();
        loadMonthData();

    }

    /**
     * Example: choosing a platform with account "全部" sets platformCodes to that one code, leaves
     * platformAccountIds empty and shows "name - 全部". Choosing a specific account also adds that
     * account's id. Choosing "all" clears the label and every flag but leaves the reset icon as it
     * was.
     */
    private void onPlatformSelected(CategoryItem item, PlatformAccountItem accountItem) {
        platformCodes.clear();
        platformAccountIds.clear();

        // The "all" entry is recognised by its code string. The code and every category code must
        // be non-null for equals to be called on them.
        if (!item.getCode().equals("all")) {
            isAllPlatform = false;
            for (CategoryItem categoryItem : categoryItems) {
                categoryItem.setSelect(false);
                if (categoryItem.getCode().equals(item.getCode())) {
                    categoryItem.setSelect(true);
                }
            }
            platformCodes.add(item.getCode());
            if (accountItem == null) {
                mTvFilterPlatform.setText(item.getName());
            } else {
                mTvFilterPlatform.setText(String.format("%s - %s", item.getName(), accountItem.getAccount()));
                if (!accountItem.getAccount().equals("全部")) {
                    platformAccountIds.add(accountItem.getId());
                }

            }
            // The reset icon appears only after a specific platform is chosen.
            mTvFilterPlatformReset.setVisibility(View.VISIBLE);
        } else {
            isAllPlatform = true;
            mTvFilterPlatform.setText("");
            for (CategoryItem categoryItem : categoryItems) {
                categoryItem.setSelect(false);
            }
        }
        // Any platform change restarts month paging from the first page.
        loadingMore = false;
        ignoreAssetAccountIds.clear();
        loadMonthData();
    }


    @Override
    protected void initView() {
        // The hint is shown unless it was closed before; the default is true.
        if (SPUtils.getInstance().getBoolean("isCalendarHintShow", true)) {
            mLlHint.setVisibility(View.VISIBLE);
        } else {
            mLlHint.setVisibility(View.GONE);
        }
        // The month is zero-padded by hand: a month of 3 gives a title ending in "-03", and 11
        // gives "-11".
        if (month < 10) {
            mTvTitle.setText(year + "-0" + month);
        } else {
            mTvTitle.setText(year + "-" + month);
        }
        mRvDay.setLayoutManager(new LinearLayoutManager(this));
        mRvMonth.setLayoutManager(new LinearLayoutManager(this));
        // Rows of item type 0 are pinned at the top while the month list scrolls.
        mRvMonth.addItemDecoration(new PinnedHeaderItemDecoration.Builder(0).create());

        ((SimpleItemAnimator) mRvMonth.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapters keep the activity's own lists, so changing those lists and calling
        // notifyDataSetChanged is enough to redraw.
        dayAdapter = new CalendarCheckTxDayAdapter(this, dayItems);
        monthAdapter = new CalendarCheckTxMonthAdapter(this, monthItems);
        dayAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null, false));
        monthAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null, false));
        mRvDay.setAdapter(dayAdapter);
        mRvMonth.setAdapter(monthAdapter);

        // Allows the load-more gesture even when the first page does not fill the screen, so
        // further pages can still be reached.
        mSrlMonth.setEnableLoadMoreWhenContentNotFull(true);
        mSrlMonth.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Nothing is requested once the last response reported isEnd 1.
                if (isEnd == 0) {
                    loadingMore = true;
                    loadMonthData();
                }
            }
        });
        mCalendarView.setOnCalendarSelectListener(this);


    }

    /**
     * Starts the category and asset-account requests, then updateModeView issues the first records
     * request for the saved mode. On failure the lists stay empty and the popups show nothing to
     * choose.
     */
    @Override
    protected void initData() {
        loadCategories();
        AssetModel.getAssetAccountInfo().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<AssertListItem>() {
            @Override
            public void onSuccess(AssertListItem assertListItem) {
                assetItems.clear();
                // Account groups are flattened into one list, in the order the server returns
                // them.
                for (AssertListItem.AccountsBean accountsBean : assertListItem.getAccounts()) {
                    assetItems.addAll(accountsBean.getAccountList());
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
        updateModeView();
    }

    /**
     * Fetches the withdraw categories used in the shown month for the current cashbook type and
     * replaces categoryItems with them. The month picker calls it again when the month changes in
     * month mode.
     */
    private void loadCategories() {
        long start = DateHelper2.getMonthStartTimestamp(year, month);
        long end = DateHelper2.getMonthEndTimestamp(year, month);

        CategoryApi.getCategoryUsage(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode(),
                        CashbookUserCache.getInstance().getCurrentCashbook().getTypeId(), null, "withdraw", start, end)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<CategoryUsedItem>() {
                    @Override
                    public void onSuccess(CategoryUsedItem categoryUsedItem) {
                        categoryItems.clear();
                        categoryItems.addAll(categoryUsedItem.getWithdraw());
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }


    /**
     * Without a network it shows the error state and sends nothing. The request covers the month
     * window but sets wholeMonth to 0 and gives beginDate, which selects one day. On success the
     * calendar marks and the day list are both replaced. On failure only the loading state ends,
     * and the old rows stay.
     */
    private void loadDayData() {
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }

        long start = DateHelper2.getMonthStartTimestamp(year, month);
        long end = DateHelper2.getMonthEndTimestamp(year, month);

        CalendarCheckParams params = new CalendarCheckParams();
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        params.setCashbookIds(cashbookIds);
        params.setDateType("custom");
        params.setEventDateBegin(start);
        params.setEventDateEnd(end);
        params.setWholeMonth(0);
        params.setBeginDate(beginDate);
        params.setPageSize(100);

        if (status != -1) {
            params.setStatus(status);
        }
        if (!assetAccountIds.isEmpty()) {
            params.setAssetAccountIds(assetAccountIds);
        }
        CalendarModel.getCheckTxDay(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<CalendarDetailData>() {
                    @Override
                    public void onSuccess(CalendarDetailData data) {
                        if (data != null) {
                            markSchemeDates(data.getDays());
                            dayItems.clear();
                            addDayData(data);
                            dayAdapter.notifyDataSetChanged();
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showComplete();
                    }
                });
    }

    /**
     * Uses buildMonthParams, so paging depends on ignoreAssetAccountIds and loadingMore as set by
     * the caller. finishLoadMore is called on both success and failure, so the load-more footer
     * does not stay spinning.
     */
    private void loadMonthData() {
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        CalendarCheckParams params = buildMonthParams();
        CalendarModel.getCheckTxMonth(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<CalendarCheckTxMonthData>() {
                    @Override
                    public void onSuccess(CalendarCheckTxMonthData data) {
                        if (data != null) {
                            // A response without an asset summary counts as the last page.
                            isEnd = data.getWithdrawRecordAssetsSummary() != null ? data.getWithdrawRecordAssetsSummary().getIsEnd() : 1;
                            addMonthData(data);
                            if (isEnd == 1) {
                                mSrlMonth.setNoMoreData(true);
                            } else {
                                mSrlMonth.setNoMoreData(false);
                            }
                            monthAdapter.notifyDataSetChanged();
                            // Only a fresh load jumps back to the top; a page added by load-more
                            // keeps the scroll position.
                            if (!loadingMore) {
                                mRvMonth.scrollToPosition(0);
                            }
                            mSrlMonth.finishLoadMore();
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        mSrlMonth.finishLoadMore();
                        showComplete();
                    }
                });
    }


    /**
     * Builds the popup on first use, anchored below mView. The current list and listener are
     * passed on every open, so a rebuilt category list shows up.
     */
    private void showPlatformFilter(ArrayList<CategoryItem> items, BrushPlatformFilterPopWindow.OnPlatformSelectedListener listener) {
        if (platformFilterPopWindow == null) {
            platformFilterPopWindow = new BrushPlatformFilterPopWindow(this, this, items);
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
        platformFilterPopWindow.updateData(items, listener);
        platformFilterPopWindow.showPopupWindow(mView);
    }


    /**
     * Takes a screenshot of the activity, lets ScreenshotHelper add a header and footer, and hands
     * the bitmap to the share dialog. The outcome of sharing is reported only as a toast.
     */
    private void shareCalendar() {
        Bitmap screenshotBitmap = ScreenUtils.screenShot(CalendarCheckTxActivity.this, true);
        Bitmap addWatermarkBitmap = ScreenshotHelper.addHeaderFooter(this, screenshotBitmap);

        ShareCopyDialogs.ShareCopyDialogBuilder builder = new ShareCopyDialogs.ShareCopyDialogBuilder(this);
        builder.setBitmap(addWatermarkBitmap).setShareListener(new UmengShare.ShareListener() {
            @Override
            public void onSucceed(Platform platform) {
                toast("分享成功");
            }

            @Override
            public void onError(Platform platform, Throwable t) {
                toast("分享失败");

            }

            @Override
            public void onCancel(Platform platform) {
                toast("分享取消");
            }
        });
        builder.show();
    }

    /**
     * While the picker is open, the title shows only the year and follows onYearChanged.
     * Dismissing restores yyyy-MM from the fields, which onDateSelected may have changed. The
     * listener's parameters shadow those fields, hence the qualified names.
     */
    private void showMonthPicker() {
        // The popup opens on the shown year and month. Selecting a month stores it in the fields
        // and sets beginDate to that month's first day: year 2030 with month 3 gives "20300301".
        // In month mode it also reloads categories and the first page; in day mode it only scrolls
        // the calendar.
        BasePopupWindow randomPopWindow = new MonthChangePopWindow(this, getSupportFragmentManager(), year, month, new MonthChangePopWindow.MonthChangeListener() {
            @Override
            public void onYearChanged(int year) {
                mTvTitle.setText(String.valueOf(year));
            }

            @Override
            public void onDateSelected(int year, int month) {
                CalendarCheckTxActivity.this.year = year;
                CalendarCheckTxActivity.this.month = month;
                if (CalendarCheckTxActivity.this.month < 10) {
                    beginDate = CalendarCheckTxActivity.this.year + "0" + CalendarCheckTxActivity.this.month + "01";
                } else {
                    beginDate = CalendarCheckTxActivity.this.year + "" + CalendarCheckTxActivity.this.month + "01";
                }
                mCalendarView.scrollToCalendar(CalendarCheckTxActivity.this.year, CalendarCheckTxActivity.this.month, 1, false);
                if (!isDayMode) {
                    loadCategories();
                    loadingMore = false;
                    ignoreAssetAccountIds.clear();
                    loadMonthData();
                }
            }
        });
        randomPopWindow.setAlignBackground(true)
                .setAlignBackgroundGravity(Gravity.TOP)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (CalendarCheckTxActivity.this.month < 10) {
                            mTvTitle.setText(year + "-0" + month);
                        } else {
                            mTvTitle.setText(year + "-" + month);
                        }
                    }
                });
        randomPopWindow.showPopupWindow(mLlTitleDate);
        // Set after the popup is shown, so the year-only title replaces yyyy-MM while the picker
        // is open.
        mTvTitle.setText(String.valueOf(year));
    }


    /**
     * Works like the platform popup: created on first use, dropped on dismiss, and given the
     * account list and the right callback on every open, anchored under the tapped filter bar.
     */
    private void showAssetFilter(ArrayList<AssertAccountItem> items, TxAssetFilterPopWindow.OnAccountSelectListener listener, View view) {
        if (assetFilterPopWindow == null) {
            assetFilterPopWindow = new TxAssetFilterPopWindow(this, this, items);
            assetFilterPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            assetFilterPopWindow = null;
                        }
                    });
        }
        assetFilterPopWindow.updateAccounts(items, listener);
        assetFilterPopWindow.showPopupWindow(view);

    }


    /**
     * Shows one panel, hides the other, switches the toggle icon and loads data for the visible
     * mode. Month mode always starts again from the first page here.
     */
    private void updateModeView() {
        if (isDayMode) {
            mFlDay.setVisibility(View.VISIBLE);
            mLlMonth.setVisibility(View.GONE);
            mIvSwitch.setImageResource(R.drawable.qiehuan_r);
            loadDayData();
        } else {
            mFlDay.setVisibility(View.GONE);
            mLlMonth.setVisibility(View.VISIBLE);
            mIvSwitch.setImageResource(R.drawable.qiehuan_y);
            loadingMore = false;
            ignoreAssetAccountIds.clear();
            loadMonthData();

        }
    }


    /**
     * year, month, the title and beginDate always follow the tapped day. beginDate is formatted as
     * yyyyMMdd from the calendar's millis. Only day mode sends a request.
     */
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        showLoading();
        year = calendar.getYear();
        month = calendar.getMonth();
        if (month < 10) {
            mTvTitle.setText(year + "-0" + month);
        } else {
            mTvTitle.setText(year + "-" + month);
        }
        beginDate = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyyMMdd");
        if (isDayMode) {
            loadDayData();

        }
    }

    /**
     * Out-of-range taps are ignored.
     */
    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }


    /**
     * In month mode, only the asset accounts touched by the event are refreshed: the record's
     * account, plus previousAssetAccountId when it is set. With no record, or when
     * NetworkUtils.isConnected() returns false, it falls back to a full reload from the first page. Day mode
     * always reloads the selected day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarTxUpdateEvent(AssetChangeEvent event) {
        if (isDayMode) {
            loadDayData();
        } else {
            // A full reload is also used when there is no record, because then the affected
            // account is unknown.
            if (!NetworkUtils.isConnected() || event.record == null) {
                loadingMore = false;
                ignoreAssetAccountIds.clear();
                loadMonthData();
                return;
            }
            // The request keeps the month window, status and platform filters, with an empty
            // ignore list. Only the asset account ids are replaced by the affected ones.
            CalendarCheckParams params = buildMonthParams();
            // An empty ignore list is needed because the affected accounts are normally already
            // loaded, and the server would otherwise skip them.
            params.setIgnoreAssetAccountIds(new ArrayList<>());
            ArrayList<Integer> ids = new ArrayList<>();
            if (event.previousAssetAccountId != null) {
                ids.add(event.previousAssetAccountId);
            }
            ids.add(event.record.getAssetAccountId());
            params.setAssetAccountIds(ids);
            RecordRequests.getCalendarWithdrawSummary(params)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean>() {
                        @Override
                        public void onSuccess(CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean bean) {
                            // Replace the summaries of the affected asset accounts in place
                            for (CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean asset :
                                    bean.getWithdrawRecordAssetsDetailSummaryList()) {
                                // Replacement matches on assetsAccountId, so an updated account
                                // keeps its position; for example, an account at index 2 is
                                // removed and its new summary is inserted at index 2.
                                for (int j = 0; j < assetSummaries.size(); j++) {
                                    if (assetSummaries.get(j).getAssetsAccountId() == asset.getAssetsAccountId()) {
                                        assetSummaries.remove(j);
                                        assetSummaries.add(j, asset);
                                        break;
                                    }
                                }
                            }
                            // Append accounts not shown before, if they have records
                            bean.getWithdrawRecordAssetsDetailSummaryList().removeAll(assetSummaries);
                            // removeAll above dropped every summary that was just placed into
                            // assetSummaries. What remains are accounts not listed before, and
                            // these are added at the end only if they have day summaries.
                            for (CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean asset :
                                    bean.getWithdrawRecordAssetsDetailSummaryList()) {
                                if (asset.getWithdrawRecordDaySummaries().isEmpty()) {
                                    continue;
                                }
                                assetSummaries.add(asset);
                            }
                            // monthItems is rebuilt from scratch. Unlike addMonthData, accounts
                            // with no days and days with no records are left out, so an account
                            // that lost its last record disappears from view.
                            monthItems.clear();
                            for (CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean asset :
                                    assetSummaries) {
                                // Every account is recorded once in the ignore list, so later
                                // load-more pages do not return it again.
                                if (!ignoreAssetAccountIds.contains(asset.getAssetsAccountId())) {
                                    ignoreAssetAccountIds.add(asset.getAssetsAccountId());
                                }
                                if (asset.getWithdrawRecordDaySummaries().isEmpty()) {
                                    continue;
                                }
                                monthItems.add(asset);
                                for (CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean.WithdrawRecordDaySummariesBean day :
                                        asset.getWithdrawRecordDaySummaries()) {
                                    if (day.getWithdrawRecordVos().isEmpty()) {
                                        continue;
                                    }
                                    monthItems.add(day);
                                    monthItems.addAll(day.getWithdrawRecordVos());
                                }
                            }
                            // No scroll reset and no change to isEnd, so the user stays at the
                            // same point in the list.
                            monthAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    });
        }
    }


    /**
     * Follows the same steps as onCalendarTxUpdateEvent for a RecordUpdateEvent. Day mode reloads
     * the selected day. Month mode refetches only the record's current account and its previous
     * account, if one was set, and falls back to a full first-page reload when offline or when
     * there is no record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        if (isDayMode) {
            loadDayData();
        } else {
            if (!NetworkUtils.isConnected() || event.record == null) {
                loadingMore = false;
                ignoreAssetAccountIds.clear();
                loadMonthData();
                return;
            }
            CalendarCheckParams params = buildMonthParams();
            // The loaded accounts must not be excluded here, or the server would return nothing
            // for them.
            params.setIgnoreAssetAccountIds(new ArrayList<>());
            ArrayList<Integer> ids = new ArrayList<>();
            if (event.previousAssetAccountId != null) {
                ids.add(event.previousAssetAccountId);
            }
            ids.add(event.record.getAssetAccountId());
            params.setAssetAccountIds(ids);
            RecordRequests.getCalendarWithdrawSummary(params)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean>() {
                        @Override
                        public void onSuccess(CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean bean) {
                            // Replace the summaries of the affected asset accounts in place
                            for (CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean asset :
                                    bean.getWithdrawRecordAssetsDetailSummaryList()) {
                                // Matching by assetsAccountId keeps each refreshed account in its
                                // old slot.
                                for (int j = 0; j < assetSummaries.size(); j++) {
                                    if (assetSummaries.get(j).getAssetsAccountId() == asset.getAssetsAccountId()) {
                                        assetSummaries.remove(j);
                                        assetSummaries.add(j, asset);
                                        break;
                                    }
                                }
                            }
                            // Append accounts not shown before, if they have records
                            bean.getWithdrawRecordAssetsDetailSummaryList().removeAll(assetSummaries);
                            // Left after the removeAll are accounts that were not on screen
                            // before; only those with day summaries are added.
                            for (CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean asset :
                                    bean.getWithdrawRecordAssetsDetailSummaryList()) {
                                if (asset.getWithdrawRecordDaySummaries().isEmpty()) {
                                    continue;
                                }
                                assetSummaries.add(asset);
                            }
                            // The list is rebuilt without empty accounts or empty days, and with
                            // every shown account id in the ignore list.
                            monthItems.clear();
                            for (CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean asset :
                                    assetSummaries) {
                                if (!ignoreAssetAccountIds.contains(asset.getAssetsAccountId())) {
                                    ignoreAssetAccountIds.add(asset.getAssetsAccountId());
                                }
                                if (asset.getWithdrawRecordDaySummaries().isEmpty()) {
                                    continue;
                                }
                                monthItems.add(asset);
                                for (CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean.WithdrawRecordDaySummariesBean day :
                                        asset.getWithdrawRecordDaySummaries()) {
                                    if (day.getWithdrawRecordVos().isEmpty()) {
                                        continue;
                                    }
                                    monthItems.add(day);
                                    monthItems.addAll(day.getWithdrawRecordVos());
                                }
                            }
                            // The list is redrawn in place, with no scroll reset and no change to
                            // the paging flag.
                            monthAdapter.notifyDataSetChanged();

                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    });
        }
    }


}
