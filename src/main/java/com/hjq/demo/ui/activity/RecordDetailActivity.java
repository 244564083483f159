/*
 * Shows the current cash book's records as a list grouped by day, with summary totals, browsed
 * month by month and narrowed by many filters. The filter state lives in fields. Quick popups,
 * toggle buttons and the FilterActivity result write those fields, and buildRecordParams and
 * updateFilterHighlight read them. initData, refreshRecords and onRecordAddEvent then send a
 * RecordParams through loadRecords to the server or to RecordDbHelper. Server pages land in
 * onRecordsLoaded and local rows in showLocalRecords; both pick a normal, brush or withdraw
 * builder from the book type code and MyApplication.isLogin(), fill listItems (shared with the
 * ListAdapter) and call adapter.update(). Paging follows the nextBeginDate cursor: in month mode,
 * pulling up fetches further pages until the server reports the end and then moves to the previous
 * month, while pulling down moves to the next month.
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.entity.FilterItem;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.helper.RecordItemBuilder;
import com.hjq.demo.helper.ScreenshotHelper;
import com.hjq.demo.model.api.AssetModel;
import com.hjq.demo.model.api.AssetSettingModel;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.api.MemberApi;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.LoginEvent2;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.adapter.ListAdapter;
import com.hjq.demo.ui.dialog.ShareCopyDialogs;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.hjq.demo.widget.guideview.GuideBuilder;
import com.hjq.demo.widget.guideview.component.RecordListCommissionGuideItem;
import com.hjq.demo.widget.popwindow.BrushFilterPopWindow;
import com.hjq.demo.widget.popwindow.BrushPlatformFilterPopWindow;
import com.hjq.demo.widget.popwindow.FilterPopWindowNormalMember;
import com.hjq.demo.widget.popwindow.MonthChangePopWindow;
import com.hjq.demo.widget.popwindow.NormalCategoryFilterPopWindow;
import com.hjq.demo.widget.popwindow.TxAssetFilterPopWindow;
import com.hjq.demo.widget.refresh.RecordDetailFooter;
import com.hjq.demo.widget.refresh.RecordDetailHeader;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.umeng.UmengShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Holds the whole screen state in instance fields. The views below are bound by ButterKnife from
 * the layout that getLayoutId returns. The private methods read and write the filter fields
 * directly rather than passing values between them.
 */
public final class RecordDetailActivity extends MyActivity {

    /**
     * The batch icon and its badge are shown or hidden together with the search icon, the share
     * icon and the filter bar. updateTabVisibility does this, and so does the offline branch of
     * loadFilterOptions, both keyed on CashbookUserCache.hasLogin().
     */
    @BindView(R.id.iv_fragment_record_detail_title_batch)
    ImageView mIvBatch;

    @BindView(R.id.iv_fragment_record_detail_title_batch_jiaobiao)
    ImageView mIvBatchJiaobiao;

    @BindView(R.id.tv_fragment_record_detail_title)
    TextView mTvTitle;

    /**
     * Divider that is shown and hidden together with mLlBenDetail when the principal row is
     * tapped; benDetailExpanded records which of the two states is on screen.
     */
    @BindView(R.id.view_header)
    View mViewHeader;
    @BindView(R.id.iv_category)
    ImageView mIvCategory;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.iv_member)
    ImageView mIvMember;
    /**
     * Label of the principal-status quick tab. applyPrincipalFilter rewrites its text, colour and
     * arrow icon, and so does updateFilterLabels after a FilterActivity result.
     */
    @BindView(R.id.tv_principal)
    TextView mTvPrincipal;

    @BindView(R.id.tv_commission)
    TextView mTvCommission;

    /**
     * Balance, pay and income totals of the normal-book header. showNormalSummary writes them,
     * either from server totals or from sums over local rows.
     */
    @BindView(R.id.tv_normal_balance)
    TextView mTvNormalBalance;
    @BindView(R.id.tv_normal_pay_amount)
    TextView mTvNormalPayAmount;

    @BindView(R.id.tv_normal_income_amount)
    TextView mTvNormalIncomeAmount;

    /**
     * Principal amount of the brush header. showBrushSummary decides which principal and
     * commission views are visible from getSummaryContentMode() and isWzStatusShow(), and masks
     * the amounts with **** when showing them is turned off.
     */
    @BindView(R.id.tv_ben_amount)
    TextView mTvBenAmount;

    @BindView(R.id.tv_ben_yhk)
    ImageView mIvBenYhk;
    @BindView(R.id.tv_ben_whk)
    ImageView mIvBenWhk;

    @BindView(R.id.tv_ben_yhk_amount)
    TextView mTvBenYhkAmount;

    @BindView(R.id.tv_ben_whk_amount)
    TextView mTvBenWhkAmount;

    @BindView(R.id.tv_yong_amount)
    TextView mTvYongAmount;

    @BindView(R.id.tv_yong_yhk)
    ImageView mIvYongYhk;

    @BindView(R.id.tv_yong_yhk_amount)
    TextView mTvYongYhkAmount;

    @BindView(R.id.tv_yong_whk)
    ImageView mIvYongWhk;

    @BindView(R.id.tv_yong_whk_amount)
    TextView mTvYongWhkAmount;

    /**
     * The red packet and actual principal texts sit inside mLlBenDetail. showBrushSummary writes
     * them as full sentences, with **** in place of the numbers when principal showing is off.
     */
    @BindView(R.id.tv_ben_red_packet)
    TextView mTvBenRedPacket;


    @BindView(R.id.tv_ben_actual)
    TextView mTvBenActual;

    /**
     * Three alternative headers: updateTabVisibility makes one of mClNormalHeader, mLlWzHeader and
     * mClTxHeader visible and hides the other two, based on book type and MyApplication.isLogin().
     */
    @BindView(R.id.cl_normal_header)
    ConstraintLayout mClNormalHeader;

    @BindView(R.id.ll_wz_header)
    LinearLayout mLlWzHeader;

    @BindView(R.id.cl_tx_header)
    ConstraintLayout mClTxHeader;

    /**
     * Withdraw header amounts, written by showWithdrawSummary and replaced by **** when
     * isTxAmountShow() is false.
     */
    @BindView(R.id.tv_tx_amount)
    TextView mTvTxAmount;

    @BindView(R.id.tv_tx_yhk_amount)
    TextView mTvTxYhkAmount;

    @BindView(R.id.tv_tx_whk_amount)
    TextView mTvTxWhkAmount;

    @BindView(R.id.iv_tx_type)
    ImageView mIvTxType;

    @BindView(R.id.iv_tx_asset)
    ImageView mIvTxAsset;

    @BindView(R.id.tv_tx_asset)
    TextView mTvTxAsset;

    @BindView(R.id.iv_tx_status)
    ImageView mIvTxStatus;

    @BindView(R.id.tv_tx_status)
    TextView mTvTxStatus;

    /**
     * Toggle button whose colour follows exceptionFilter; clicking it flips doubtFilter between 1
     * and -1 and reloads the list.
     */
    @BindView(R.id.tv_exception)
    TextView mTvException;

    /**
     * Toggle button whose colour follows goodReturnFilter; clicking it flips taskClassFilter
     * between 1 and -1 and reloads the list.
     */
    @BindView(R.id.tv_good_return)
    TextView mTvGoodReturn;

    /**
     * Title bar. The month picker and the platform popup anchor to it, while the other filter
     * popups anchor to mLlFilterAll.
     */
    @BindView(R.id.cl_fragment_record_detail_title_bar)
    ConstraintLayout mClTitle;

    /**
     * Bottom bar holding the chart and centre buttons; initView hides it for a brush book when
     * MyApplication.isLogin() is false.
     */
    @BindView(R.id.ll_record_detail_bottom)
    LinearLayout mLlBottom;

    /**
     * Header and footer of the refresh layout. onRecordsLoaded and showLocalRecords switch the
     * footer's pull and release texts between loading more of the current range and moving to the
     * previous month.
     */
    @BindView(R.id.rv_header)
    RecordDetailHeader mHeader;

    @BindView(R.id.rv_footer)
    RecordDetailFooter mFooter;

    @BindView(R.id.iv_fragment_record_detail_title_search)
    ImageView mIvSearch;

    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * A pull-down moves to the next month, and a pull-up loads the next page or the previous
     * month. Both are handled by the listener set in initView.
     */
    @BindView(R.id.srl_record_detail)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.iv_fragment_record_detail_title_share)
    ImageView mIvShare;

    @BindView(R.id.iv_ben_arrow)
    ImageView mIvBenArrow;
    @BindView(R.id.iv_commission)
    ImageView mIvCommission;
    @BindView(R.id.iv_normal_filter)
    ImageView mIvNormalFilter;
    @BindView(R.id.iv_principal)
    ImageView mIvPrincipal;
    @BindView(R.id.iv_wz_filter)
    ImageView mIvWzFilter;
    @BindView(R.id.ll_ben_detail)
    LinearLayout mLlBenDetail;
    @BindView(R.id.ll_category)
    LinearLayout mLlCategory;
    @BindView(R.id.ll_commission)
    LinearLayout mLlCommission;
    /**
     * Filter bar. It is hidden together with the toolbar icons when hasLogin() is false, and it
     * anchors the brush, category, member and asset popups.
     */
    @BindView(R.id.ll_filter_all)
    LinearLayout mLlFilterAll;
    @BindView(R.id.ll_filter_platform)
    LinearLayout mLlFilterPlatform;
    @BindView(R.id.ll_member)
    LinearLayout mLlMember;
    @BindView(R.id.ll_normal_filter)
    LinearLayout mLlNormalFilter;
    @BindView(R.id.ll_principal)
    LinearLayout mLlPrincipal;
    @BindView(R.id.ll_temp1)
    LinearLayout mLlTemp1;
    @BindView(R.id.ll_tx_asset)
    LinearLayout mLlTxAsset;
    @BindView(R.id.ll_tx_status)
    LinearLayout mLlTxStatus;
    @BindView(R.id.ll_tx_type)
    LinearLayout mLlTxType;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.tv_ben)
    TextView mTvBen;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.tv_filter_platform)
    TextView mTvFilterPlatform;
    /**
     * Reset icon beside the platform filter text. applyPlatformFilter shows it once a platform is
     * picked, and the reset click hides it again.
     */
    @BindView(R.id.tv_filter_platform_reset)
    ImageView mTvFilterPlatformReset;
    @BindView(R.id.tv_member)
    TextView mTvMember;
    @BindView(R.id.tv_normal_filter)
    TextView mTvNormalFilter;
    @BindView(R.id.tv_tx_type)
    TextView mTvTxType;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_wz_filter)
    TextView mTvWzFilter;
    @BindView(R.id.tv_yong)
    TextView mTvYong;

    /**
     * Built in initView on top of listItems, so the list builders only change listItems and then
     * call adapter.update() to redraw.
     */
    private ListAdapter adapter;
    /**
     * Paging cursor: the server returns it as nextBeginDate and it is sent back as beginDate. Null
     * means the first page, and refreshRecords drops the cached days when it is null.
     */
    private String nextBeginDate;
    /**
     * Millisecond bounds of the current date range. buildRecordParams sends them only when
     * dateType is custom, while loadLocalRecords and loadCategoryUsed use them for every date
     * type.
     */
    private long eventDateBegin;
    private long eventDateEnd;
    /**
     * Book ids chosen in FilterActivity. They only travel to and from that screen, because
     * buildRecordParams and initData build a fresh list holding just the current book's id.
     */
    private ArrayList<Integer> cashbookIds = new ArrayList<>();

    private ArrayList<AccountBookItem> cashbookList = new ArrayList<>();
    /**
     * Set by pull-down, pull-up and month picking, and cleared only by a FilterActivity result.
     * While it is true, updateFilterHighlight does not count a non-month date type as a filter.
     * Browsing months switches dateType to custom, so this keeps the filter icon unlit during
     * browsing.
     */
    private boolean isLoadingMore;
    /**
     * For these int filters -1 means not set: buildRecordParams leaves the matching parameter out,
     * and a quick-popup item with id -1 restores that state.
     */
    private int txStatusFilter = -1;
    private int txTypeFilter = -1;
    private int typeFilter = -1;
    /**
     * Category type codes sent as categoryTypes. applyTypeFilter puts in at most one code, while
     * FilterActivity may return several.
     */
    private ArrayList<String> typeCodes = new ArrayList<>();
    private ArrayList<String> typeNames = new ArrayList<>();
    private ArrayList<String> platformCodes = new ArrayList<>();
    private ArrayList<CategoryItem> platformCategories = new ArrayList<>();
    private ArrayList<Long> platformAccountIds = new ArrayList<>();
    /**
     * Task types and task account ids from FilterActivity. For books other than normal ones,
     * buildRecordParams may overwrite the task types it sends with categoryCodes.
     */
    private ArrayList<String> taskTypes = new ArrayList<>();
    private ArrayList<CategoryItem> taskItems = new ArrayList<>();
    private ArrayList<Integer> taskAccountIds = new ArrayList<>();
    private ArrayList<TaskAccountEntity> taskAccounts = new ArrayList<>();
    /**
     * Kind of date range, month by default. FilterActivity returns other names, and month browsing
     * switches it to custom. dateName is the text updateTitle shows for date types other than
     * custom when not in month mode.
     */
    private String dateType = "month";
    private String dateName = "本月";
    /**
     * Amount bounds kept as the entered text; amountType decides whether buildRecordParams sends
     * them as amount, principal or commission bounds.
     */
    private String minAmount;
    private String maxAmount;
    /**
     * When one of the isAll*Checked flags is true, buildRecordParams and updateFilterHighlight
     * ignore the matching list even if it is not empty.
     */
    private boolean isAllPlatformChecked;
    /**
     * Category codes and items. The items feed the category popup and are refilled by
     * loadCategoryUsed; the codes are sent as category codes or as task types depending on book
     * type.
     */
    private ArrayList<String> categoryCodes = new ArrayList<>();
    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    /**
     * Asset and income-asset account ids. The asset popup offers assetItems, which
     * loadFilterOptions fills for brush books when MyApplication.isLogin() is false.
     */
    private ArrayList<Integer> assetAccountIds = new ArrayList<>();
    private ArrayList<AssertAccountItem> assetItems = new ArrayList<>();
    private ArrayList<Integer> assetIncomeAccountIds = new ArrayList<>();
    private ArrayList<AssertAccountItem> assetIncomeItems = new ArrayList<>();
    /**
     * Member codes are sent as members; memberItems feeds the member popup and updateMemberLabel.
     */
    private ArrayList<String> memberCodes = new ArrayList<>();
    private ArrayList<MemberEntity> memberItems = new ArrayList<>();
    private boolean isAllCashbookChecked;
    private boolean isAllCategoryChecked;
    private boolean isAllAssetChecked;
    private boolean isAllAssetIncomeChecked;
    private boolean isAllMemberChecked;
    /**
     * Evaluated once, when the activity object is created. It is 1 (principal bounds) when the
     * current book is not a normal book and MyApplication.isLogin() is true, and -1 (plain amount
     * bounds) otherwise. A FilterActivity result overwrites it.
     */
    private int amountType = !CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())
            && MyApplication.isLogin() ? 1 : -1;
    /**
     * payMethodFilter, receivedFilter, rebateFilter and redPacketFilter are set only from the
     * FilterActivity result. They are sent as paymentMethod, received, rebate and redPacket.
     */
    private int payMethodFilter = -1;
    private int receivedFilter = -1;
    private int rebateFilter = -1;
    private int redPacketFilter = -1;
    /**
     * principalFilter and commissionFilter hold the value the quick popups show as selected.
     * principalStatusFilter and commissionStatusFilter are the values sent to the server. The
     * apply methods set each pair to the same id.
     */
    private int commissionFilter = -1;
    private int principalFilter = -1;
    private int commissionStatusFilter = -1;
    private int principalStatusFilter = -1;
    /**
     * doubtFilter and taskClassFilter are the values sent for the two toggle buttons;
     * exceptionFilter and goodReturnFilter only hold each button's on (1) or off (-1) state.
     */
    private int doubtFilter = -1;
    private int exceptionFilter = -1;
    private int taskClassFilter = -1;
    private int goodReturnFilter = -1;

    /**
     * Name of the picked platform, carried to FilterActivity together with the platform codes.
     */
    private String platformHint;
    private boolean isAllTaskChecked;
    private boolean isAllTaskAccountChecked;
    private String keyword;
    /**
     * When true, onRecordsLoaded clears listItems before adding the new page. A load-more within
     * the same range sets it false, so the new days are appended below the old ones.
     */
    private boolean needReload = true;
    /**
     * True while browsing by calendar month. A FilterActivity result with a date type other than
     * month makes it false, which turns off month switching on both pulls.
     */
    private boolean isMonthMode = true;
    /**
     * Every day group received since the last reset, in the order the server sent them.
     * onRecordAddEvent edits this cache to redraw after a record change without refetching all
     * pages.
     */
    private ArrayList<RecordListData.DayVosBean> dayVos = new ArrayList<>();

    /**
     * Popups are created on first show and set back to null when dismissed, so the next show
     * builds a fresh one. While a popup is still open, a second show only rebinds its data.
     */
    private BrushFilterPopWindow brushFilterPopup;
    private BrushPlatformFilterPopWindow platformFilterPopup;
    private TxAssetFilterPopWindow txAssetFilterPopup;
    private NormalCategoryFilterPopWindow categoryFilterPopup;
    private FilterPopWindowNormalMember memberFilterPopup;

    /**
     * Option lists for the quick popups, filled once by initFilterOptions; each starts with an
     * item of id -1 that stands for no filter.
     */
    private ArrayList<FilterItem> typeFilterItems = new ArrayList<>();
    private ArrayList<FilterItem> principalFilterItems = new ArrayList<>();
    private ArrayList<FilterItem> commissionFilterItems = new ArrayList<>();
    private ArrayList<FilterItem> txTypeFilterItems = new ArrayList<>();
    private ArrayList<FilterItem> txStatusFilterItems = new ArrayList<>();

    /**
     * isEnd flag of the last server page; 0 means more pages remain in the range. Local loads set
     * it to 1, so a pull-up then moves to the previous month.
     */
    private int dataIsEnd;
    /**
     * Set true when a pull-up changes the month and false when a pull-up appends a page.
     * onRecordsLoaded scrolls to the top on fresh loads while it is true.
     */
    private boolean scrollToTopOnLoad;

    private XLinearLayoutManager layoutManager;

    /**
     * Calendar.MONTH is zero-based, hence the +1, so months are kept as 1 to 12. The current* pair
     * is fixed when the object is created; the selected* pair moves with month browsing.
     */
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    private int selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /**
     * Flat rows for the adapter: a ListHeader row for each day, followed by that day's ListContent
     * record rows.
     */
    private ArrayList<MultiItemEntity> listItems = new ArrayList<>();
    /**
     * Rows returned by the local database, consumed by the three local list builders.
     */
    private ArrayList<MainNormalSectionItem> normalItems = new ArrayList<>();
    /**
     * Groups local rows by the key "date dayOfWeek"; LinkedHashMap keeps the groups in the order
     * their first row appears.
     */
    private LinkedHashMap<String, List<MainNormalSectionItem>> groupedItems = new LinkedHashMap<>();
    private boolean benDetailExpanded;

    /**
     * Loads the selected month from the first page with no filters applied. Unlike
     * buildRecordParams, it sets only the book, date type, range, page size and summary flag.
     * onLoginEvent also calls it.
     */
    @Override
    protected void initData() {
        // Resets paging so that the first page replaces whatever is on screen.
        needReload = true;
        nextBeginDate = null;
        dayVos.clear();
        RecordParams recordParams = new RecordParams();
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        recordParams.setCashbookIds(cashbookIds);
        recordParams.setDateType(dateType);
        // The range is recomputed from selectedYear and selectedMonth, but it goes into the
        // request only for custom. Other date types are sent by name, and the local fallback reads
        // the fields.
        eventDateBegin = DateHelper2.getMonthStartTimestamp(selectedYear, selectedMonth);
        eventDateEnd = DateHelper2.getMonthEndTimestamp(selectedYear, selectedMonth);
        if ("custom".equals(dateType)) {
            recordParams.setEventDateBegin(eventDateBegin);
            recordParams.setEventDateEnd(eventDateEnd);
        }
        // Page size 100 and isSummary 1, the same values buildRecordParams sets.
        recordParams.setSize(100);
        recordParams.setIsSummary(1);
        recordParams.setBeginDate(null);
        loadRecords(recordParams);
    }

    /**
     * Sets up the screen: the month range for the header, tabs by book type, the filter option
     * lists and their data requests, the list with pinned day headers, and the pull handlers that
     * page through results and switch months.
     */
    @Override
    protected void initView() {
        // 月日查询
        eventDateBegin = DateHelper2.getMonthStartTimestamp(selectedYear, selectedMonth);
        eventDateEnd = DateHelper2.getMonthEndTimestamp(selectedYear, selectedMonth);

        // 根据登录状态切换tab显示
        updateTabVisibility();

        // 初始化筛选数据
        initFilterOptions();

        layoutManager = new XLinearLayoutManager(this, XLinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        // Keeps the ListAdapter.TYPE_HEADER row of the topmost day pinned while its records scroll
        // underneath.
        mRv.addItemDecoration(new com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration.Builder(ListAdapter.TYPE_HEADER).create());


        // Adapter mode: 2 for a normal book, 1 for a brush book when MyApplication.isLogin() is
        // true, 3 for a brush book otherwise, and 0 for any other book type. loadLocalRecords uses
        // the same 2/1/3 split to pick the record type.
        int type = 0;
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
            type = 2;
        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
            if (!MyApplication.isLogin()) {
                type = 3;
                mLlBottom.setVisibility(View.GONE);
            } else {
                type = 1;
            }
        }

        adapter = new ListAdapter(this, listItems, false, type);
        mRv.setAdapter(adapter);


        // Both pulls set isLoadingMore, so the date type switch they cause does not light the
        // filter icon.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadingMore = true;
                // More pages remain in this range: keep the cursor, append instead of replacing,
                // and let the content scroll to the new rows.
                if (dataIsEnd == 0) {
                    scrollToTopOnLoad = false;
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                    needReload = false;
                    refreshRecords();
                } else {
                    // The range is exhausted. In month mode this steps back one month, reloading
                    // from its first page and scrolling to the top; outside month mode there is
                    // nothing further to load.
                    scrollToTopOnLoad = true;
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(false);
                    if (isMonthMode) {
                        // Month 1 wraps to month 12 of the previous year: month 1 of year Y
                        // becomes month 12 of year Y-1.
                        if (selectedMonth == 1) {
                            selectedYear = selectedYear - 1;
                            selectedMonth = 12;
                        } else {
                            selectedMonth = selectedMonth - 1;
                        }
                        // setCustomDateRange switches dateType to custom with the new month's
                        // bounds and resets the cursor. loadFilterData then refreshes the category
                        // and platform lists for that range.
                        setCustomDateRange();
                        loadFilterData();
                        refreshRecords();
                    } else {
                        // Outside month mode a pull-up past the end just stops the spinner, since
                        // a filtered range has no neighbouring month.
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadingMore = true;
                if (isMonthMode) {
                    // Month 12 wraps to month 1 of the next year.
                    if (selectedMonth == 12) {
                        selectedYear = selectedYear + 1;
                        selectedMonth = 1;
                    } else {
                        selectedMonth = selectedMonth + 1;
                    }
                    setCustomDateRange();
                    loadFilterData();
                    refreshRecords();
                } else {
                    // onFilterResult also disables pull-down outside month mode, so this branch
                    // only closes a refresh that was already started.
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
        // Automatic load-more is off, so reaching the end of the list does not by itself call
        // onLoadMore, which past the last page would switch months.
        smartRefreshLayout.setEnableAutoLoadMore(false);
    }

    /**
     * 刷新记录列表
     */
    protected void refreshRecords() {
        // Shared entry point for filter changes and page steps. Callers set needReload and
        // nextBeginDate first, and this method reads them. A null cursor means a new query, so the
        // cached days are dropped before the request.
        showLoading();
        if (nextBeginDate == null) {
            dayVos.clear();
        }
        RecordParams recordParams = buildRecordParams();
        // The highlight is updated before the request, so the filter icon reflects the new state
        // even if loading fails.
        updateFilterHighlight();
        loadRecords(recordParams);
    }

    /**
     * 根据筛选条件构建RecordParams。
     */
    private RecordParams buildRecordParams() {
        // Each filter is added only when it is active, so an unset filter leaves its parameter out
        // of the request.
        RecordParams recordParams = new RecordParams();
        if (typeCodes.size() != 0)
            recordParams.setCategoryTypes(typeCodes);
        if (!TextUtils.isEmpty(dateType))
            recordParams.setDateType(dateType);

        // Only custom ranges send explicit bounds. Month browsing uses custom, so each browsed
        // month is sent as its own pair of bounds.
        if (dateType.equals("custom")) {
            recordParams.setEventDateBegin(eventDateBegin);
            recordParams.setEventDateEnd(eventDateEnd);
        }

        // amountType routes the same two bounds to one of three parameter pairs. For example,
        // amountType 0 with minAmount "10" sends minCommission "10" and no minAmount.
        if (amountType == -1) {
            if (!TextUtils.isEmpty(minAmount))
                recordParams.setMinAmount(minAmount);
            if (!TextUtils.isEmpty(maxAmount))
                recordParams.setMaxAmount(maxAmount);
        } else if (amountType == 1) {
            if (!TextUtils.isEmpty(minAmount))
                recordParams.setMinPrincipal(minAmount);
            if (!TextUtils.isEmpty(maxAmount))
                recordParams.setMaxPrincipal(maxAmount);
        } else if (amountType == 0) {
            if (!TextUtils.isEmpty(minAmount))
                recordParams.setMinCommission(minAmount);
            if (!TextUtils.isEmpty(maxAmount))
                recordParams.setMaxCommission(maxAmount);
        }

        if (platformCodes.size() != 0 && !isAllPlatformChecked)
            recordParams.setPlatformCodes(platformCodes);
        // Platform account ids have no all flag and are sent whenever present. They come only from
        // the platform popup and are cleared by a FilterActivity result and by the reset icon.
        if (platformAccountIds.size() != 0)
            recordParams.setPlatformAccountIdList(platformAccountIds);
        if (taskTypes.size() != 0 && !isAllTaskChecked)
            recordParams.setTaskTypes(taskTypes);
        if (taskAccountIds.size() != 0)
            recordParams.setTaskAccountIdList(taskAccountIds);
        // Category codes go out as category codes for a normal book and as task types otherwise.
        // In the second case they replace any task types set a few statements above.
        if (categoryCodes.size() != 0 && !isAllCategoryChecked) {
            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
                recordParams.setCategoryCodes(categoryCodes);
            } else {
                recordParams.setTaskTypes(categoryCodes);
            }
        }

        if (assetAccountIds.size() != 0 && !isAllAssetChecked)
            recordParams.setAssetAccountIds(assetAccountIds);
        if (assetIncomeAccountIds.size() != 0 && !isAllAssetIncomeChecked)
            recordParams.setAssetIncomeAccountIds(assetIncomeAccountIds);
        if (memberCodes.size() != 0 && !isAllMemberChecked)
            recordParams.setMembers(memberCodes);
        if (payMethodFilter != -1)
            recordParams.setPaymentMethod(payMethodFilter);
        if (receivedFilter != -1)
            recordParams.setReceived(receivedFilter);
        if (rebateFilter != -1)
            recordParams.setRebate(rebateFilter);
        if (redPacketFilter != -1)
            recordParams.setRedPacket(redPacketFilter);
        if (commissionStatusFilter != -1)
            recordParams.setIsClearCommission(commissionStatusFilter);
        if (principalStatusFilter != -1)
            recordParams.setIsClearPrincipal(principalStatusFilter);
        if (doubtFilter != -1)
            recordParams.setIsDoubt(doubtFilter);
        if (taskClassFilter != -1)
            recordParams.setTaskClass(taskClassFilter);
        if (txTypeFilter != -1)
            recordParams.setWithdrawType(txTypeFilter);
        if (txStatusFilter != -1)
            recordParams.setStatus(txStatusFilter);
        // The keyword is trimmed when sent but kept untrimmed for the filter screen.
        if (!TextUtils.isEmpty(keyword))
            recordParams.setKeyword(keyword.trim());
        // The query covers the current book alone, whatever cashbookIds holds.
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        recordParams.setCashbookIds(cashbookIds);
        recordParams.setSize(100);
        recordParams.setIsSummary(1);
        // Null on a new query; on a load-more, the nextBeginDate the server returned last.
        recordParams.setBeginDate(nextBeginDate);
        return recordParams;
    }

    /**
     * Builds the fixed option lists for the quick popups. It then starts loading the
     * range-dependent category or platform lists and the member or asset lists.
     */
    private void initFilterOptions() {
        // Ids follow the filter fields' convention: -1 for all, while 1 and 0 are sent as
        // isClearPrincipal through applyPrincipalFilter.
        FilterItem filterItem1 = new FilterItem();
        filterItem1.setId(-1);
        filterItem1.setName("全部");

        FilterItem filterItem2 = new FilterItem();
        filterItem2.setId(1);
        filterItem2.setName("本金已返");

        FilterItem filterItem3 = new FilterItem();
        filterItem3.setId(0);
        filterItem3.setName("本金未返");

        principalFilterItems.add(filterItem1);
        principalFilterItems.add(filterItem2);
        principalFilterItems.add(filterItem3);


        // Same -1/1/0 scheme, sent as isClearCommission through applyCommissionFilter.
        FilterItem filterItem4 = new FilterItem();
        filterItem4.setId(-1);
        filterItem4.setName("全部");

        FilterItem filterItem5 = new FilterItem();
        filterItem5.setId(1);
        filterItem5.setName("佣金已返");

        FilterItem filterItem6 = new FilterItem();
        filterItem6.setId(0);
        filterItem6.setName("佣金未返");

        commissionFilterItems.add(filterItem4);
        commissionFilterItems.add(filterItem5);
        commissionFilterItems.add(filterItem6);


        // The codes pay and income are what applyTypeFilter puts into typeCodes. The ids feed
        // typeFilter, which updateFilterLabels also derives back from typeCodes.
        FilterItem typeFilterItem1 = new FilterItem();
        typeFilterItem1.setId(-1);
        typeFilterItem1.setCode("all");
        typeFilterItem1.setName("全部");

        FilterItem typeFilterItem2 = new FilterItem();
        typeFilterItem2.setId(1);
        typeFilterItem2.setCode("pay");
        typeFilterItem2.setName("支出");

        FilterItem typeFilterItem3 = new FilterItem();
        typeFilterItem3.setId(0);
        typeFilterItem3.setCode("income");
        typeFilterItem3.setName("收入");

        typeFilterItems.add(typeFilterItem1);
        typeFilterItems.add(typeFilterItem2);
        typeFilterItems.add(typeFilterItem3);

        // Ids 1 to 3 go straight into withdrawType through applyTxTypeFilter; updateFilterLabels
        // maps the same three values back to labels.
        FilterItem txTypeFilterItem1 = new FilterItem();
        txTypeFilterItem1.setId(-1);
        txTypeFilterItem1.setCode("all");
        txTypeFilterItem1.setName("全部");

        FilterItem txTypeFilterItem2 = new FilterItem();
        txTypeFilterItem2.setId(1);
        txTypeFilterItem2.setCode("pay");
        txTypeFilterItem2.setName("本佣");

        FilterItem txTypeFilterItem3 = new FilterItem();
        txTypeFilterItem3.setId(2);
        txTypeFilterItem3.setCode("principal");
        txTypeFilterItem3.setName("本金");

        FilterItem txTypeFilterItem4 = new FilterItem();
        txTypeFilterItem4.setId(3);
        txTypeFilterItem4.setCode("commission");
        txTypeFilterItem4.setName("佣金");


        txTypeFilterItems.add(txTypeFilterItem1);
        txTypeFilterItems.add(txTypeFilterItem2);
        txTypeFilterItems.add(txTypeFilterItem3);
        txTypeFilterItems.add(txTypeFilterItem4);

        // Ids 1 and 2 go straight into the status parameter through applyTxStatusFilter;
        // updateFilterLabels maps the same two values back to labels.
        FilterItem txStatusFilterItem1 = new FilterItem();
        txStatusFilterItem1.setId(-1);
        txStatusFilterItem1.setCode("all");
        txStatusFilterItem1.setName("全部");

        FilterItem txStatusFilterItem2 = new FilterItem();
        txStatusFilterItem2.setId(1);
        txStatusFilterItem2.setCode("pay");
        txStatusFilterItem2.setName("未到账");

        FilterItem txStatusFilterItem3 = new FilterItem();
        txStatusFilterItem3.setId(2);
        txStatusFilterItem3.setCode("income");
        txStatusFilterItem3.setName("已到账");

        txStatusFilterItems.add(txStatusFilterItem1);
        txStatusFilterItems.add(txStatusFilterItem2);
        txStatusFilterItems.add(txStatusFilterItem3);

        loadFilterData();

        loadFilterOptions();

    }

    /**
     * 加载筛选数据
     * 根据当前账本类型和登录状态加载相应的筛选数据
     */
    private void loadFilterData() {
        // Same isConnected() and hasLogin() split as loadRecords. The category usage request sends null for
        // a normal book, "other" for a brush book when MyApplication.isLogin() is true, and
        // "withdraw" otherwise.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
                loadCategoryUsed(null);
            } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
                if (MyApplication.isLogin()) {
                    loadCategoryUsed("other");
                } else {
                    loadCategoryUsed("withdraw");
                }
            }

        } else {
            // When offline, or when hasLogin() is true without a connection, the lists come from
            // the local database: record type 2 into categoryItems for a normal book, and record
            // type 1 into platformCategories for a brush book. When hasLogin() is false, both
            // lists stay as they were.
            if (CashbookUserCache.getInstance().hasLogin()) {
                platformCategories.clear();
                categoryItems.clear();
                if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
                    categoryItems.addAll(RecordDbHelper.listPlatforms(CashbookUserCache.getInstance().getUser().getId(), 2));
                } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
                    platformCategories.addAll(RecordDbHelper.listPlatforms(CashbookUserCache.getInstance().getUser().getId(), 1));
                }
            }
        }
    }

    /**
     * 加载记录列表
     * 根据当前账本类型和登录状态加载相应的记录数据
     */
    private void loadRecords(RecordParams recordParams) {
        // The server is used only when the isConnected() check and hasLogin() both pass; otherwise the local
        // database answers. A normal book, or any book while MyApplication.isLogin() is true, goes
        // to RecordRequests. The remaining case, a brush book otherwise, goes to
        // AssetSettingModel.
        if (NetworkUtils.isConnected()
                && CashbookUserCache.getInstance().hasLogin()) {
            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())
                    || MyApplication.isLogin()) {
                RecordRequests.listRecordsForCurrentBook(recordParams).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData data) {
                        onRecordsLoaded(data);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        // Both spinners are stopped, whichever pull started the request.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        showComplete();
                        // Only this one error code falls back to the local database with the same
                        // parameters; other failures leave the current list on screen.
                        if (String.valueOf(3000114).equals(errorCode)) {
                            loadLocalRecords(recordParams);
                        }
                    }
                });
            } else {
                AssetSettingModel.getRecordList(recordParams).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData data) {
                        onRecordsLoaded(data);

                    }

                    @Override
                    public void onFailure(String errorCode) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        showComplete();
                        if (String.valueOf(3000114).equals(errorCode)) {
                            loadLocalRecords(recordParams);
                        }
                    }
                });
            }

        } else {
            loadLocalRecords(recordParams);
        }
    }

    /**
     * 加载筛选选项数据
     * 根据当前账本类型和登录状态加载相应的成员或资产数据
     */
    private void loadFilterOptions() {


        // Online with hasLogin(), this loads members for a normal book, or asset accounts for a
        // brush book when MyApplication.isLogin() is false. Each list is replaced on success and
        // left unchanged on failure. A brush book with MyApplication.isLogin() true loads neither.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
                MemberApi.getMemberList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<List<MemberEntity>>() {
                    @Override
                    public void onSuccess(List<MemberEntity> data) {
                        memberItems.clear();
                        memberItems.addAll(data);
                    }

                    @Override
                    public void onFailure(String errorCode) {

                    }
                });
            } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
                if (!MyApplication.isLogin()) {
                    AssetModel.getAssetAccountInfo().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<AssertListItem>() {
                        @Override
                        public void onSuccess(AssertListItem data) {
                            assetItems.clear();
                            // Asset accounts arrive in groups; the groups are flattened into one
                            // list for the asset popup.
                            for (AssertListItem.AccountsBean accountsBean : data.getAccounts()) {
                                assetItems.addAll(accountsBean.getAccountList());
                            }
                        }

                        @Override
                        public void onFailure(String errorCode) {

                        }
                    });
                }
            }
        } else {
            // Offline or without login, both lists are cleared first, and members are reloaded
            // from the database for a logged-in normal book. The toolbar visibility is then set
            // the same way as in updateTabVisibility.
            memberItems.clear();
            assetItems.clear();
            if (CashbookUserCache.getInstance().hasLogin()) {
                if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
                    memberItems.addAll(RecordDbHelper.listMembers());
                }
                mLlFilterAll.setVisibility(View.VISIBLE);
                mIvBatch.setVisibility(View.VISIBLE);
                mIvBatchJiaobiao.setVisibility(View.VISIBLE);
                mIvSearch.setVisibility(View.VISIBLE);
                mIvShare.setVisibility(View.VISIBLE);
            } else {
                mLlFilterAll.setVisibility(View.GONE);
                mIvBatch.setVisibility(View.GONE);
                mIvBatchJiaobiao.setVisibility(View.GONE);
                mIvSearch.setVisibility(View.GONE);
                mIvShare.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载本地记录数据
     */
    private void loadLocalRecords(RecordParams recordParams) {

        // Record type 2 for a normal book, 1 for a brush book with MyApplication.isLogin() true,
        // and 3 for other brush books; the local query filters on it.
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
            recordParams.setRecordType(2);
        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
            if (MyApplication.isLogin()) {
                recordParams.setRecordType(1);
            } else {
                recordParams.setRecordType(3);
            }
        }
        // The local query always receives explicit bounds, even for named date types, so it
        // depends on eventDateBegin and eventDateEnd being up to date.
        recordParams.setEventDateBegin(eventDateBegin);
        recordParams.setEventDateEnd(eventDateEnd);
        List<MainNormalSectionItem> items;
        // With hasLogin() true the search query is used, otherwise the by-parameters listing. Both
        // return flat rows that showLocalRecords groups by day.
        if (CashbookUserCache.getInstance().hasLogin()) {
            items = RecordDbHelper.searchRecords(recordParams);
        } else {
            items = RecordDbHelper.listRecordsByParams(recordParams);
        }
        showLocalRecords(items);
    }

    /**
     * Fetches the categories or platforms used within the current range for the current book,
     * passing null as the third argument. onSuccess takes the matching part of the response
     * according to book type and MyApplication.isLogin().
     */
    private void loadCategoryUsed(String recordType) {
        CategoryApi.getCategoryUsage(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode(), CashbookUserCache.getInstance().getCurrentCashbook().getTypeId(), null, recordType, eventDateBegin, eventDateEnd).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<CategoryUsedItem>() {
            @Override
            public void onSuccess(CategoryUsedItem data) {

                // Both lists are emptied first and then refilled in place, so the popups that
                // receive them get the same list objects with new contents.
                platformCategories.clear();
                categoryItems.clear();
                if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
                    if (!MyApplication.isLogin()) {
                        platformCategories.addAll(data.getWithdraw());
                    } else {
                        platformCategories.addAll(data.getOther());
                    }
                } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
                    // A normal book gets pay categories first and income categories after them, in
                    // one list.
                    categoryItems.addAll(data.getPay());
                    categoryItems.addAll(data.getIncome());
                }
            }

            @Override
            public void onFailure(String errorCode) {

            }
        });
    }

    /**
     * Decides whether any filter differs from its default, using the same conditions as
     * buildRecordParams. It then colours both filter buttons orange or black; updateTabVisibility
     * shows at most one of them.
     */
    private void updateFilterHighlight() {

        boolean isAnySelected = false;
        // A non-month date type counts unless it came from browsing. For example, picking a month
        // sets dateType to custom while isLoadingMore is true, so the icon stays black.
        if (!isLoadingMore && !"month".equals(dateType)) {
            isAnySelected = true;
        }
        // Whatever amountType is, a non-empty bound counts as a filter.
        if (amountType == -1) {
            if (!TextUtils.isEmpty(minAmount))
                isAnySelected = true;
            if (!TextUtils.isEmpty(maxAmount))
                isAnySelected = true;
        } else if (amountType == 1) {
            if (!TextUtils.isEmpty(minAmount))
                isAnySelected = true;
            if (!TextUtils.isEmpty(maxAmount))
                isAnySelected = true;
        } else if (amountType == 0) {
            if (!TextUtils.isEmpty(minAmount))
                isAnySelected = true;
            if (!TextUtils.isEmpty(maxAmount))
                isAnySelected = true;
        }
        if (platformCodes.size() != 0 && !isAllPlatformChecked)
            isAnySelected = true;
        if (platformAccountIds.size() != 0)
            isAnySelected = true;
        if (taskTypes.size() != 0 && !isAllTaskChecked)
            isAnySelected = true;
        if (taskAccountIds.size() != 0)
            isAnySelected = true;
        if (categoryCodes.size() != 0 && !isAllCategoryChecked) {
            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
                isAnySelected = true;
            } else {
                isAnySelected = true;
            }
        }
        if (assetAccountIds.size() != 0 && !isAllAssetChecked)
            isAnySelected = true;
        if (assetIncomeAccountIds.size() != 0 && !isAllAssetIncomeChecked)
            isAnySelected = true;
        if (memberCodes.size() != 0 && !isAllMemberChecked)
            isAnySelected = true;
        if (payMethodFilter != -1)
            isAnySelected = true;
        if (receivedFilter != -1)
            isAnySelected = true;
        if (rebateFilter != -1)
            isAnySelected = true;
        if (redPacketFilter != -1)
            isAnySelected = true;
        if (commissionStatusFilter != -1)
            isAnySelected = true;
        if (principalStatusFilter != -1)
            isAnySelected = true;
        if (doubtFilter != -1)
            isAnySelected = true;
        if (taskClassFilter != -1)
            isAnySelected = true;
        if (txTypeFilter != -1)
            isAnySelected = true;
        if (txStatusFilter != -1)
            isAnySelected = true;
        if (!TextUtils.isEmpty(keyword))
            isAnySelected = true;
        if (isAnySelected) {
            mTvNormalFilter.setTextColor(getResources().getColor(R.color.color_FF6632));
            mTvWzFilter.setTextColor(getResources().getColor(R.color.color_FF6632));
            mIvNormalFilter.setImageResource(R.drawable.saixuan_hong);
            mIvWzFilter.setImageResource(R.drawable.saixuan_hong);
        } else {
            mTvNormalFilter.setTextColor(getResources().getColor(R.color.textColorBlack));
            mTvWzFilter.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvNormalFilter.setImageResource(R.drawable.icon_sxhei);
            mIvWzFilter.setImageResource(R.drawable.icon_sxhei);
        }
    }

    /**
     * 根据日期切换方式更新标题
     */
    private void updateTitle() {
        // Builds the title from the selected month, or from the chosen date type when not browsing
        // by month.
        if (isMonthMode) {
            // Back on the current month, the title shows the fixed current-month label and
            // dateType returns to month, so later requests send the month name instead of custom
            // bounds.
            if (currentYear == selectedYear
                    && currentMonth == selectedMonth) {
                mTvTitle.setText("本月");
                dateType = "month";
            } else {
                // Months below 10 are zero-padded: year Y month 3 shows as "Y-03", and month 11 as
                // "Y-11".
                if (selectedMonth < 10) {
                    mTvTitle.setText(selectedYear + "-" + "0" + selectedMonth);
                } else {
                    mTvTitle.setText(selectedYear + "-" + selectedMonth);
                }
            }
        } else {
            // Outside month mode, a custom range shows a fixed label instead of its dates, and
            // other types show dateName from the filter screen.
            if (dateType.equals("custom")) {
                mTvTitle.setText("自定义");
            } else {
                mTvTitle.setText(dateName);
            }
        }
    }

    /**
     * 根据用户登录状态切换tab显示。
     */
    private void updateTabVisibility() {
        // hasLogin() decides whether the filter bar and the batch, search and share controls are
        // shown at all.
        if (CashbookUserCache.getInstance().hasLogin()) {
            mLlFilterAll.setVisibility(View.VISIBLE);
            mIvBatch.setVisibility(View.VISIBLE);
            mIvBatchJiaobiao.setVisibility(View.VISIBLE);
            mIvSearch.setVisibility(View.VISIBLE);
            mIvShare.setVisibility(View.VISIBLE);
        } else {
            mLlFilterAll.setVisibility(View.GONE);
            mIvBatch.setVisibility(View.GONE);
            mIvBatchJiaobiao.setVisibility(View.GONE);
            mIvSearch.setVisibility(View.GONE);
            mIvShare.setVisibility(View.GONE);
        }

        // Normal book: type, category and member tabs, with the normal filter button and the
        // normal header.
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
            mLlType.setVisibility(View.VISIBLE);
            mLlCategory.setVisibility(View.VISIBLE);
            mLlMember.setVisibility(View.VISIBLE);
            mLlTemp1.setVisibility(View.GONE);
            mLlPrincipal.setVisibility(View.GONE);
            mLlCommission.setVisibility(View.GONE);
            mTvGoodReturn.setVisibility(View.GONE);
            mTvException.setVisibility(View.GONE);
            mLlTxType.setVisibility(View.GONE);
            mLlTxAsset.setVisibility(View.GONE);
            mLlTxStatus.setVisibility(View.GONE);
            mLlFilterPlatform.setVisibility(View.GONE);
            mLlNormalFilter.setVisibility(View.VISIBLE);
            mClNormalHeader.setVisibility(View.VISIBLE);
            mLlWzHeader.setVisibility(View.GONE);
            mClTxHeader.setVisibility(View.GONE);

        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
            // Brush book: the platform filter replaces the normal tabs. MyApplication.isLogin()
            // then chooses between the principal/commission set with mLlWzHeader and the withdraw
            // type, asset and status set with mClTxHeader.
            mLlType.setVisibility(View.GONE);
            mLlCategory.setVisibility(View.GONE);
            mLlMember.setVisibility(View.GONE);
            mLlFilterPlatform.setVisibility(View.VISIBLE);
            mLlNormalFilter.setVisibility(View.GONE);
            if (MyApplication.isLogin()) {
                mLlPrincipal.setVisibility(View.VISIBLE);
                mLlCommission.setVisibility(View.VISIBLE);
                mTvGoodReturn.setVisibility(View.VISIBLE);
                mTvException.setVisibility(View.VISIBLE);
                mLlTxType.setVisibility(View.GONE);
                mLlTxAsset.setVisibility(View.GONE);
                mLlTxStatus.setVisibility(View.GONE);
                mLlTemp1.setVisibility(View.GONE);
                mClNormalHeader.setVisibility(View.GONE);
                mLlWzHeader.setVisibility(View.VISIBLE);
                mClTxHeader.setVisibility(View.GONE);

                // The guide runs while its preference flag is false and the summary mode is not 1.
                // It is posted 300 ms later, and showGuide sets the flag on dismissal, so it keeps
                // appearing until it has been dismissed once.
                if (!SPUtils.getInstance().getBoolean("isVersion40WzRecordListCommission", false)
                        && CashbookUserCache.getInstance().getSummaryContentMode() != 1) {
                    postDelayed(() -> showGuide(), 300);
                }
            } else {
                mLlPrincipal.setVisibility(View.GONE);
                mLlCommission.setVisibility(View.GONE);
                mTvGoodReturn.setVisibility(View.GONE);
                mTvException.setVisibility(View.GONE);
                mLlTxType.setVisibility(View.VISIBLE);
                mLlTxAsset.setVisibility(View.VISIBLE);
                mLlTxStatus.setVisibility(View.VISIBLE);
                mLlTemp1.setVisibility(View.VISIBLE);
                mClNormalHeader.setVisibility(View.GONE);
                mLlWzHeader.setVisibility(View.GONE);
                mClTxHeader.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * 处理筛选结果返回
     */
    private void onFilterResult(int resultCode, Intent data) {
        // Applies the filter screen's result: reads the values back under the same keys OnClick
        // wrote, resyncs the quick tabs, recomputes the date range, then reloads from the first
        // page. Any result code other than RESULT_FILTER, or missing data, is ignored.
        if (resultCode == FilterActivity.RESULT_FILTER && data != null) {
            // The previous date values decide later whether loadFilterData has to run again.
            String oldDateType = dateType;
            long oldEventDateBegin = eventDateBegin;
            long oldEventDateEnd = eventDateEnd;


            isAllCashbookChecked = data.getBooleanExtra("isAllCashbookCheck", false);
            cashbookIds = data.getIntegerArrayListExtra("cashbook");
            cashbookList = data.getParcelableArrayListExtra("cashbookName");

            typeCodes = data.getStringArrayListExtra("type");
            typeNames = data.getStringArrayListExtra("typeName");
            isAllPlatformChecked = data.getBooleanExtra("isAllPlatformCheck", false);
            platformCodes = data.getStringArrayListExtra("platform");
            platformHint = data.getStringExtra("platformHint");
            isAllTaskChecked = data.getBooleanExtra("isAllTaskCheck", false);
            taskTypes = data.getStringArrayListExtra("task");
            taskItems = data.getParcelableArrayListExtra("taskName");
            isAllTaskAccountChecked = data.getBooleanExtra("isAllTaskAccountCheck", false);
            taskAccountIds = data.getIntegerArrayListExtra("taskAccount");
            taskAccounts = data.getParcelableArrayListExtra("taskAccountName");
            dateType = data.getStringExtra("date");
            dateName = data.getStringExtra("dateName");
            minAmount = data.getStringExtra("moneyStart");
            maxAmount = data.getStringExtra("moneyEnd");
            isAllCategoryChecked = data.getBooleanExtra("isAllCategoryCheck", false);
            categoryCodes = data.getStringArrayListExtra("code");
            // These lists replace the field objects, so categoryItems, assetItems and memberItems
            // now hold the filter screen's items and select flags, which updateFilterLabels reads.
            categoryItems = data.getParcelableArrayListExtra("codeName");
            isAllAssetChecked = data.getBooleanExtra("isAllAssetCheck", false);
            assetAccountIds = data.getIntegerArrayListExtra("asset");
            assetItems = data.getParcelableArrayListExtra("assetName");
            isAllAssetIncomeChecked = data.getBooleanExtra("isAllAssetIncomeCheck", false);
            assetIncomeAccountIds = data.getIntegerArrayListExtra("assetIncome");
            assetIncomeItems = data.getParcelableArrayListExtra("assetIncomeName");
            isAllMemberChecked = data.getBooleanExtra("isAllMemberCheck", false);
            memberCodes = data.getStringArrayListExtra("member");
            memberItems = data.getParcelableArrayListExtra("memberName");

            amountType = data.getIntExtra("amountType", -1);
            payMethodFilter = data.getIntExtra("pay_method", -1);
            receivedFilter = data.getIntExtra("received", -1);

            rebateFilter = data.getIntExtra("rebate", -1);
            redPacketFilter = data.getIntExtra("redPacket", -1);
            commissionStatusFilter = data.getIntExtra("commission", -1);
            principalStatusFilter = data.getIntExtra("mat", -1);
            doubtFilter = data.getIntExtra("dif", -1);
            taskClassFilter = data.getIntExtra("taskClass", -1);
            txTypeFilter = data.getIntExtra("txType", -1);
            txStatusFilter = data.getIntExtra("txStatus", -1);
            keyword = data.getStringExtra("remark");
            // No extra carries platform account ids, so an account picked in the platform popup is
            // cleared here.
            platformAccountIds.clear();

            // Rebuilds the quick-tab labels, and the popup values derived from them, from the new
            // filters.
            updateFilterLabels();
            // 执行查询
            needReload = true;
            isLoadingMore = false;
            nextBeginDate = null;
            // A named range other than month leaves month mode and disables pull-down. The month
            // type resets browsing to the current month.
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
            // dateName holds "start-end" with each side as yyyy/MM/dd, the same form
            // setCustomDateRange writes. Each side is widened to a whole day, 00:00:00 to
            // 23:59:59, before being parsed to millis.
            if ("custom".equals(dateType)) {
                String startStr = dateName.split("-")[0] + " 00:00:00";
                String endStr = dateName.split("-")[1] + " 23:59:59";
                eventDateBegin = TimeUtils.string2Millis(startStr, "yyyy/MM/dd HH:mm:ss");
                eventDateEnd = TimeUtils.string2Millis(endStr, "yyyy/MM/dd HH:mm:ss");
            } else if ("today".equals(dateType)) {
                // Today's date string is built with the same pattern for both ends and widened to
                // the full day before being parsed back to millis.
                String startStr = TimeUtils.getNowString(new SimpleDateFormat("yyyy/MM/dd")) + " 00:00:00";
                String endStr = TimeUtils.getNowString(new SimpleDateFormat("yyyy/MM/dd")) + " 23:59:59";
                eventDateBegin = TimeUtils.string2Millis(startStr, "yyyy/MM/dd HH:mm:ss");
                eventDateEnd = TimeUtils.string2Millis(endStr, "yyyy/MM/dd HH:mm:ss");
            } else if ("yesterday".equals(dateType)) {
                // One day back from now, then the whole of that day.
                String startStr = TimeUtils.millis2String(DateHelper2.subtractDays(TimeUtils.getNowDate(), 1), "yyyy/MM/dd") + " 00:00:00";
                String endStr = TimeUtils.millis2String(DateHelper2.subtractDays(TimeUtils.getNowDate(), 1), "yyyy/MM/dd") + " 23:59:59";
                eventDateBegin = TimeUtils.string2Millis(startStr, "yyyy/MM/dd HH:mm:ss");
                eventDateEnd = TimeUtils.string2Millis(endStr, "yyyy/MM/dd HH:mm:ss");
            } else if ("lastThree".equals(dateType)) {
                // The rolling ranges take their end from TimeUtils.getNowMills() rather than from a 23:59:59
                // string. Their start is the TimeUtils.getNowDate() value minus 3, 7 or 30 days.
                eventDateBegin = DateHelper2.subtractDays(TimeUtils.getNowDate(), 3);
                eventDateEnd = TimeUtils.getNowMills();
            } else if ("lastSeven".equals(dateType)) {
                eventDateBegin = DateHelper2.subtractDays(TimeUtils.getNowDate(), 7);
                eventDateEnd = TimeUtils.getNowMills();
            } else if ("lastThirty".equals(dateType)) {
                eventDateBegin = DateHelper2.subtractDays(TimeUtils.getNowDate(), 30);
                eventDateEnd = TimeUtils.getNowMills();
            } else if ("lastMonth".equals(dateType)) {
                // Calendar.add rolls month 1 back to month 12 of the previous year. MONTH + 1
                // gives DateHelper2 the 1-based month, and the bounds are widened to whole days.
                Calendar c = Calendar.getInstance();
                c.add(Calendar.MONTH, -1);
                String startStr = TimeUtils.millis2String(DateHelper2.getMonthStartTimestamp(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1), "yyyy/MM/dd") + " 00:00:00";
                String endStr = TimeUtils.millis2String(DateHelper2.getMonthEndTimestamp(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1), "yyyy/MM/dd") + " 23:59:59";
                eventDateBegin = TimeUtils.string2Millis(startStr, "yyyy/MM/dd HH:mm:ss");
                eventDateEnd = TimeUtils.string2Millis(endStr, "yyyy/MM/dd HH:mm:ss");
            } else if ("quarter".equals(dateType)) {
                // Quarter bounds come from DateHelper; quarter and lastQuarter call different
                // pairs of helpers on today's date.
                String startStr = TimeUtils.date2String(DateHelper.getQuarterStartDateOf(TimeUtils.getNowDate()), "yyyy/MM/dd") + " 00:00:00";
                String endStr = TimeUtils.date2String(DateHelper.getQuarterEndDateOf(TimeUtils.getNowDate()), "yyyy/MM/dd") + " 23:59:59";
                eventDateBegin = TimeUtils.string2Millis(startStr, "yyyy/MM/dd HH:mm:ss");
                eventDateEnd = TimeUtils.string2Millis(endStr, "yyyy/MM/dd HH:mm:ss");
            } else if ("lastQuarter".equals(dateType)) {
                String startStr = TimeUtils.date2String(DateHelper.getQuarterStartOf(TimeUtils.getNowDate()), "yyyy/MM/dd") + " 00:00:00";
                String endStr = TimeUtils.date2String(DateHelper.getQuarterEndOf(TimeUtils.getNowDate()), "yyyy/MM/dd") + " 23:59:59";
                eventDateBegin = TimeUtils.string2Millis(startStr, "yyyy/MM/dd HH:mm:ss");
                eventDateEnd = TimeUtils.string2Millis(endStr, "yyyy/MM/dd HH:mm:ss");
            } else if ("year".equals(dateType)) {
                // Runs from day 1 to getActualMaximum(DAY_OF_YEAR) of the current year, which is
                // 365 or 366.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.DAY_OF_YEAR, 1);
                String startStr = TimeUtils.millis2String(c.getTimeInMillis(), "yyyy/MM/dd") + " 00:00:00";
                eventDateBegin = TimeUtils.string2Millis(startStr, "yyyy/MM/dd HH:mm:ss");
                c.set(Calendar.DAY_OF_YEAR, c.getActualMaximum(Calendar.DAY_OF_YEAR));
                String endStr = TimeUtils.millis2String(c.getTimeInMillis(), "yyyy/MM/dd") + " 23:59:59";
                eventDateEnd = TimeUtils.string2Millis(endStr, "yyyy/MM/dd HH:mm:ss");
            } else if ("lastYear".equals(dateType)) {
                // The same year bounds, after moving the calendar back one year.
                Calendar c = Calendar.getInstance();
                c.add(Calendar.YEAR, -1);
                c.set(Calendar.DAY_OF_YEAR, 1);
                String startStr = TimeUtils.millis2String(c.getTimeInMillis(), "yyyy/MM/dd") + " 00:00:00";
                eventDateBegin = TimeUtils.string2Millis(startStr, "yyyy/MM/dd HH:mm:ss");
                c.set(Calendar.DAY_OF_YEAR, c.getActualMaximum(Calendar.DAY_OF_YEAR));
                String endStr = TimeUtils.millis2String(c.getTimeInMillis(), "yyyy/MM/dd") + " 23:59:59";
                eventDateEnd = TimeUtils.string2Millis(endStr, "yyyy/MM/dd HH:mm:ss");
            } else if ("all".equals(dateType)) {
                // The all type uses two fixed millisecond bounds instead of a computed range.
                eventDateBegin = 1420041600000L;
                eventDateEnd = 4922870400000L;
            } else {
                // month, and any name not matched above, fall back to the whole current month
                // rather than the selected one.
                String startStr = TimeUtils.millis2String(DateHelper2.getMonthStartTimestamp(currentYear, currentMonth), "yyyy/MM/dd") + " 00:00:00";
                String endStr = TimeUtils.millis2String(DateHelper2.getMonthEndTimestamp(currentYear, currentMonth), "yyyy/MM/dd") + " 23:59:59";
                eventDateBegin = TimeUtils.string2Millis(startStr, "yyyy/MM/dd HH:mm:ss");
                eventDateEnd = TimeUtils.string2Millis(endStr, "yyyy/MM/dd HH:mm:ss");
            }

            // The category and platform lists depend on the range, so they are reloaded only when
            // the type or either bound changed.
            if (!dateType.equals(oldDateType) || oldEventDateBegin != eventDateBegin || oldEventDateEnd != eventDateEnd) {
                loadFilterData();
            }
            refreshRecords();


        }

    }

    /**
     * Brings the quick tabs in line with the filters set in FilterActivity. Each tab shows either
     * its chosen value in the primary colour with the red arrow, or its default label in black
     * with the grey arrow.
     */
    private void updateFilterLabels() {
        // txType
        if (txTypeFilter == 1) {
            mTvTxType.setText("本佣");
            mTvTxType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxType.setImageResource(R.drawable.icon_sjhong);
        } else if (txTypeFilter == 2) {
            mTvTxType.setText("本金");
            mTvTxType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxType.setImageResource(R.drawable.icon_sjhong);
        } else if (txTypeFilter == 3) {
            mTvTxType.setText("佣金");
            mTvTxType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxType.setImageResource(R.drawable.icon_sjhong);
        } else {
            mTvTxType.setText("提现类型");
            mTvTxType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxType.setImageResource(R.drawable.icon_sjhui);
        }


        // txStatus
        if (txStatusFilter == 1) {
            mTvTxStatus.setText("未到账");
            mTvTxStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxStatus.setImageResource(R.drawable.icon_sjhong);
        } else if (txStatusFilter == 2) {
            mTvTxStatus.setText("已到账");
            mTvTxStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxStatus.setImageResource(R.drawable.icon_sjhong);
        } else {
            mTvTxStatus.setText("提现状态");
            mTvTxStatus.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxStatus.setImageResource(R.drawable.icon_sjhui);
        }

        // The type tab shows a value only when exactly one type is chosen. With both types chosen
        // it shows the default label and typeFilter -1, although typeCodes still filters the
        // request.
        if (typeCodes.size() == 1 && typeCodes.contains("pay")) {
            typeFilter = 1;
            mTvType.setText("支出");
            mTvType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvType.setImageResource(R.drawable.icon_sjhong);
        } else if (typeCodes.size() == 1 && typeCodes.contains("income")) {
            typeFilter = 0;
            mTvType.setText("收入");
            mTvType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvType.setImageResource(R.drawable.icon_sjhong);
        } else {
            typeFilter = -1;
            mTvType.setText("明细类型");
            mTvType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvType.setImageResource(R.drawable.icon_sjhui);
        }

        // The list-based tabs are labelled from the select flags of their items.
        updateMemberLabel();
        updateAssetLabel();
        updateCategoryLabel();


        if (principalStatusFilter == 0) {
            principalFilter = 0;
            mTvPrincipal.setText("本金未返");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhong);
        } else if (principalStatusFilter == 1) {
            principalFilter = 0;
            mTvPrincipal.setText("本金已返");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhong);
        } else {
            principalFilter = -1;
            mTvPrincipal.setText("本金状态");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhui);
        }

        if (commissionStatusFilter == 0) {
            commissionFilter = 0;
            mTvCommission.setText("佣金未返");
            mTvCommission.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCommission.setImageResource(R.drawable.icon_sjhong);
        } else if (commissionStatusFilter == 1) {
            commissionFilter = 0;
            mTvCommission.setText("佣金已返");
            mTvCommission.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCommission.setImageResource(R.drawable.icon_sjhong);
        } else {
            commissionFilter = -1;
            mTvCommission.setText("佣金状态");
            mTvCommission.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCommission.setImageResource(R.drawable.icon_sjhui);
        }
        // The exception toggle is on when doubtFilter is neither 0 nor -1, so a returned 1 lights
        // it.
        if (doubtFilter == 0 || doubtFilter == -1) {
            exceptionFilter = -1;
            mTvException.setTextColor(getResources().getColor(R.color.textColorBlack));
        } else {
            exceptionFilter = 1;
            mTvException.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        // The good-return toggle follows taskClassFilter in the same way.
        if (taskClassFilter == 0 || taskClassFilter == -1) {
            goodReturnFilter = -1;
            mTvGoodReturn.setTextColor(getResources().getColor(R.color.textColorBlack));
        } else {
            goodReturnFilter = 1;
            mTvGoodReturn.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

    }

    /**
     * Turns the selected month into a custom range, so month browsing reuses the custom path of
     * buildRecordParams. Callers follow it with refreshRecords.
     */
    private void setCustomDateRange() {
        dateType = "custom";
        eventDateBegin = DateHelper2.getMonthStartTimestamp(selectedYear, selectedMonth);
        eventDateEnd = DateHelper2.getMonthEndTimestamp(selectedYear, selectedMonth);
        // dateName takes the "yyyy/MM/dd-yyyy/MM/dd" form that onFilterResult splits on '-', so
        // the value passed to FilterActivity describes the browsed month.
        dateName = TimeUtils.millis2String(eventDateBegin, "yyyy/MM/dd") + "-" + TimeUtils.millis2String(eventDateEnd, "yyyy/MM/dd");
        needReload = true;
        nextBeginDate = null;
    }

    /**
     * Reloads the selected month on the main thread after a login event, using initData, which
     * leaves the current filters out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent2 event) {
        initData();
    }

    /**
     * Keeps the already loaded days after a record is added or edited, instead of reloading every
     * page. When the isConnected() check fails, hasLogin() is false or the event has no record, the else
     * branch does a full reload of the filter data, filter options and records.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordAddEvent(RecordUpdateEvent event) {
        if (NetworkUtils.isConnected()
                && CashbookUserCache.getInstance().hasLogin()
                && event.record != null) {
            // Drops cached days that match either the record's old date (event.date, as yyyyMMdd)
            // or its new event date. Cached dates look like "yyyy-MM-dd ..." and only the part
            // before the space is compared.
            Iterator<RecordListData.DayVosBean> iterator = dayVos.iterator();
            while (iterator.hasNext()) {
                RecordListData.DayVosBean item = iterator.next();
                if (DateHelper2.isSameDay(TimeUtils.string2Date(item.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.string2Date(event.date, "yyyyMMdd"))
                        || DateHelper2.isSameDay(TimeUtils.string2Date(item.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.millis2Date(event.record.getEventDate()))) {
                    iterator.remove();
                }
            }

            // The new date in the same yyyyMMdd form as event.date.
            String eventDate = TimeUtils.millis2String(event.record.getEventDate(), "yyyyMMdd");

            // Current filters and cursor, narrowed to the two affected days.
            RecordParams recordParams = buildRecordParams();
            ArrayList<String> recordDates = new ArrayList<>();
            recordDates.add(event.date);
            recordDates.add(eventDate);
            recordParams.setEventDates(recordDates);
            // The record type follows the edited record's book, not the current one: 3 for a brush
            // book when MyApplication.isLogin() is false, 2 for a normal book, otherwise 1. The
            // switches below keep only days that have rows of that kind.
            int recordType = 1;
            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(event.record.getCashbookTypeCode())) {
                if (MyApplication.isLogin()) {
                    recordType = 1;
                } else {
                    recordType = 3;
                }
            } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(event.record.getCashbookTypeCode())) {
                recordType = 2;
            }
            int finalRecordType = recordType;
            RecordRequests.listRecordsByType(finalRecordType, recordParams).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<RecordListData>() {
                @Override
                public void onSuccess(RecordListData data) {

                    // Nothing is cached, so take the returned days that contain rows of the
                    // matching kind.
                    if (dayVos.isEmpty()) {
                        for (RecordListData.DayVosBean dayVo : data.getDayVos()) {
                            switch (finalRecordType) {
                                case 2:
                                    if (!dayVo.getCashRecordListVos().isEmpty()) {
                                        dayVos.add(dayVo);
                                    }
                                    break;
                                case 1:
                                    if (!dayVo.getTaskRecordListVos().isEmpty()) {
                                        dayVos.add(dayVo);
                                    }
                                    break;
                                case 3:
                                    if (!dayVo.getWithdraws().isEmpty()) {
                                        dayVos.add(dayVo);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        // The cache has days but there is no cursor, so this falls back to a full
                        // reload of filters, options and records.
                        if (TextUtils.isEmpty(nextBeginDate)) {
                            loadFilterData();
                            loadFilterOptions();
                            needReload = true;
                            nextBeginDate = null;
                            refreshRecords();
                            return;
                        } else {
                            // With a cursor, a returned day is merged only if it is on or after
                            // the cursor date, or if all pages are already in. A day beyond the
                            // loaded pages is left for a later load-more.
                            for (RecordListData.DayVosBean dayVo : data.getDayVos()) {

                                boolean addFlag = false;
                                switch (finalRecordType) {
                                    case 2:
                                        if (!dayVo.getCashRecordListVos().isEmpty()) {
                                            addFlag = true;
                                        }
                                        break;
                                    case 1:
                                        if (!dayVo.getTaskRecordListVos().isEmpty()) {
                                            addFlag = true;
                                        }
                                        break;
                                    case 3:
                                        if (!dayVo.getWithdraws().isEmpty()) {
                                            addFlag = true;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                if (addFlag) {
                                    long curDate = TimeUtils.string2Millis(dayVo.getDate().split(" ")[0], "yyyy-MM-dd");
                                    if (curDate >= TimeUtils.string2Millis(nextBeginDate, "yyyyMMdd")
                                            || dataIsEnd == 1) {
                                        // Assuming the cache is ordered newest first, the loop
                                        // walks from the oldest end and inserts after the first
                                        // newer day, or at the front. For example, with cache [d5,
                                        // d3, d1] and curDate d2, i=2 fails, i=1 finds d3 newer
                                        // and inserts at 2, giving [d5, d3, d2, d1]. With curDate
                                        // d6, the loop reaches i=0 and inserts d6 first.
                                        for (int i = dayVos.size() - 1; i >= 0; i--) {
                                            if (curDate < TimeUtils.string2Millis(dayVos.get(i).getDate().split(" ")[0], "yyyy-MM-dd")) {
                                                dayVos.add(i + 1, dayVo);
                                                break;
                                            }
                                            if (i == 0) {
                                                dayVos.add(0, dayVo);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                    // The whole cache replaces the response's days, and listItems is rebuilt from
                    // it through the usual builders, using the response's totals.
                    data.setDayVos(dayVos);
                    listItems.clear();
                    if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
                        buildNormalList(data);
                    } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
                        if (MyApplication.isLogin()) {
                            buildBrushList(data);
                        } else {
                            buildWithdrawList(data);
                        }
                    }
                    adapter.update();
                    // A brush list re-expands the group the adapter had open, when its saved
                    // position is not 0.
                    if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())
                            && adapter.getSavedParentPosition() != 0) {
                        adapter.expand(adapter.getSavedParentPosition());
                    }
                    if (listItems.isEmpty()) {
                        showEmpty(R.string.hint_layout_no_data_by_list);
                    } else {
                        showComplete();
                    }

                }

                @Override
                public void onFailure(String errorCode) {
                    // A failed partial fetch falls back to a full reload from the first page.
                    needReload = true;
                    nextBeginDate = null;
                    refreshRecords();
                }
            });
        } else {
            loadFilterData();
            loadFilterOptions();
            needReload = true;
            nextBeginDate = null;
            refreshRecords();
        }


    }

    /**
     * Handles a server page: caches its days, stores the cursor and end flag, sets the footer text
     * for what the next pull-up will do, and builds rows for the book type.
     */
    private void onRecordsLoaded(RecordListData data) {
        updateTitle();

        dayVos.addAll(data.getDayVos());

        nextBeginDate = data.getNextBeginDate();
        dataIsEnd = data.getIsEnd();
        groupedItems.clear();
        // A new query replaces the rows. A load-more (needReload false) appends this page's rows
        // below the existing ones, since the builders add only data.getDayVos().
        if (needReload) {
            listItems.clear();
        }

        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // isEnd 0 offers more of this range. At the end, month mode offers the previous month, and
        // other modes show that there is no more data.
        if (data.getIsEnd() == 0) {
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

        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
            buildNormalList(data);

        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
            if (MyApplication.isLogin()) {
                buildBrushList(data);
            } else {
                buildWithdrawList(data);
            }
        }
        adapter.update();
        // Scrolls to the top on a fresh load while scrollToTopOnLoad is set; an appended page
        // keeps the scroll position.
        if (needReload && scrollToTopOnLoad) {
            layoutManager.scrollToPosition(0);
        }
        if (listItems.isEmpty()) {
            showEmpty(R.string.hint_layout_no_data_by_list);
        } else {
            showComplete();
        }

    }

    /**
     * Handles local rows. The whole range arrives at once, so dataIsEnd becomes 1 and a pull-up in
     * month mode moves to the previous month.
     */
    private void showLocalRecords(List<MainNormalSectionItem> items) {


        dataIsEnd = 1;
        normalItems.clear();
        // An early empty/complete decision; it is made again from listItems after the rows are
        // built.
        if (items == null || items.size() == 0) {
            showEmpty(R.string.hint_layout_no_data_by_list);
        } else {
            normalItems.addAll(items);
            showComplete();
        }

        updateTitle();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (!isMonthMode) {
            smartRefreshLayout.setNoMoreData(true);
            mFooter.setPullStr("当前没有更多数据了");
        } else {
            smartRefreshLayout.setNoMoreData(false);
            mFooter.setPullStr("上拉查看上月明细");
            mFooter.setReleaseStr("松开查看上月明细");
        }
        // The local builders clear listItems themselves and compute the totals from the rows,
        // since there is no server summary.
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
            buildLocalNormalList();

        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
            if (MyApplication.isLogin()) {
                buildLocalBrushList();
            } else {
                buildLocalWithdrawList();
            }
        }
        adapter.update();
        if (listItems.isEmpty()) {
            showEmpty(R.string.hint_layout_no_data_by_list);
        } else {
            showComplete();
        }

    }

    /**
     * Formats the three normal totals with NumberFormatUtil.formatCountWithUnit; no masking
     * applies to this header.
     */
    private void showNormalSummary(String balance, String pay, String income) {
        mTvNormalBalance.setText(NumberFormatUtil.formatCountWithUnit(balance));
        mTvNormalPayAmount.setText(NumberFormatUtil.formatCountWithUnit(pay));
        mTvNormalIncomeAmount.setText(NumberFormatUtil.formatCountWithUnit(income));
    }

    /**
     * Shows the three withdraw amounts, or **** in all three when isTxAmountShow() is false.
     */
    private void showWithdrawSummary(String withdrawAmount, String txYhkAmount, String txWhkAmount) {
        if (CashbookUserCache.getInstance().isTxAmountShow()) {
            mTvTxAmount.setText(NumberFormatUtil.formatCountWithUnit(withdrawAmount));
            mTvTxYhkAmount.setText(NumberFormatUtil.formatCountWithUnit(txYhkAmount));
            mTvTxWhkAmount.setText(NumberFormatUtil.formatCountWithUnit(txWhkAmount));
        } else {
            mTvTxAmount.setText("****");
            mTvTxYhkAmount.setText("****");
            mTvTxWhkAmount.setText("****");
        }
    }

    /**
     * Sets which principal and commission views appear for the summary mode, then writes the
     * amounts, or ****, as isWzPrincipalShow() and isWzCommissionShow() allow.
     */
    private void showBrushSummary(String principal, String yhkPrincipal, String whkPrincipal, String commission, String yhkCommission, String whkCommission, String actualPrincipal, String redPacket) {
        // Mode 1 shows principal only, mode 3 shows both, and mode 2 shows commission only.
        // isWzStatusShow() adds the yhk and whk sub-amounts. Other mode values leave visibility
        // unchanged.
        switch (CashbookUserCache.getInstance().getSummaryContentMode()) {
            case 1:
                mTvBen.setVisibility(View.VISIBLE);
                mTvBenAmount.setVisibility(View.VISIBLE);
                mIvBenArrow.setVisibility(View.VISIBLE);


                mTvYong.setVisibility(View.GONE);
                mTvYongAmount.setVisibility(View.GONE);
                mIvYongYhk.setVisibility(View.GONE);
                mTvYongYhkAmount.setVisibility(View.GONE);
                mIvYongWhk.setVisibility(View.GONE);
                mTvYongWhkAmount.setVisibility(View.GONE);
                if (CashbookUserCache.getInstance().isWzStatusShow()) {
                    mIvBenYhk.setVisibility(View.VISIBLE);
                    mIvBenWhk.setVisibility(View.VISIBLE);
                    mTvBenYhkAmount.setVisibility(View.VISIBLE);
                    mTvBenWhkAmount.setVisibility(View.VISIBLE);
                } else {
                    mIvBenYhk.setVisibility(View.GONE);
                    mIvBenWhk.setVisibility(View.GONE);
                    mTvBenYhkAmount.setVisibility(View.GONE);
                    mTvBenWhkAmount.setVisibility(View.GONE);
                }


                break;
            case 3:
                mTvBen.setVisibility(View.VISIBLE);
                mTvBenAmount.setVisibility(View.VISIBLE);
                mIvBenArrow.setVisibility(View.VISIBLE);

                mTvYong.setVisibility(View.VISIBLE);
                mTvYongAmount.setVisibility(View.VISIBLE);

                if (CashbookUserCache.getInstance().isWzStatusShow()) {
                    mIvBenYhk.setVisibility(View.VISIBLE);
                    mIvBenWhk.setVisibility(View.VISIBLE);
                    mTvBenYhkAmount.setVisibility(View.VISIBLE);
                    mTvBenWhkAmount.setVisibility(View.VISIBLE);

                    mIvYongYhk.setVisibility(View.VISIBLE);
                    mIvYongWhk.setVisibility(View.VISIBLE);
                    mTvYongYhkAmount.setVisibility(View.VISIBLE);
                    mTvYongWhkAmount.setVisibility(View.VISIBLE);
                } else {
                    mIvBenYhk.setVisibility(View.GONE);
                    mIvBenWhk.setVisibility(View.GONE);
                    mTvBenYhkAmount.setVisibility(View.GONE);
                    mTvBenWhkAmount.setVisibility(View.GONE);

                    mIvYongYhk.setVisibility(View.GONE);
                    mIvYongWhk.setVisibility(View.GONE);
                    mTvYongYhkAmount.setVisibility(View.GONE);
                    mTvYongWhkAmount.setVisibility(View.GONE);
                }

                break;
            case 2:
                mTvBen.setVisibility(View.GONE);
                mTvBenAmount.setVisibility(View.GONE);
                mIvBenArrow.setVisibility(View.GONE);
                mIvBenYhk.setVisibility(View.GONE);
                mTvBenYhkAmount.setVisibility(View.GONE);
                mIvBenWhk.setVisibility(View.GONE);
                mTvBenWhkAmount.setVisibility(View.GONE);

                mTvYong.setVisibility(View.VISIBLE);
                mTvYongAmount.setVisibility(View.VISIBLE);

                if (CashbookUserCache.getInstance().isWzStatusShow()) {

                    mIvYongYhk.setVisibility(View.VISIBLE);
                    mIvYongWhk.setVisibility(View.VISIBLE);
                    mTvYongYhkAmount.setVisibility(View.VISIBLE);
                    mTvYongWhkAmount.setVisibility(View.VISIBLE);
                } else {

                    mIvYongYhk.setVisibility(View.GONE);
                    mIvYongWhk.setVisibility(View.GONE);
                    mTvYongYhkAmount.setVisibility(View.GONE);
                    mTvYongWhkAmount.setVisibility(View.GONE);
                }

                break;
        }
        if (CashbookUserCache.getInstance().isWzPrincipalShow()) {
            mTvBenAmount.setText(NumberFormatUtil.formatCountWithUnit(principal));
            mTvBenYhkAmount.setText(NumberFormatUtil.formatCountWithUnit(yhkPrincipal));
            mTvBenWhkAmount.setText(NumberFormatUtil.formatCountWithUnit(whkPrincipal));

            // The actual principal and red packet lines are formatted sentences. Both callers
            // compute actual principal as principal minus red packet.
            mTvBenActual.setText(String.format("本金实际支出：%s，", NumberFormatUtil.formatCountWithUnit(actualPrincipal)));
            mTvBenRedPacket.setText(String.format("红包：%s", NumberFormatUtil.formatCountWithUnit(redPacket)));
        } else {
            mTvBenAmount.setText("****");
            mTvBenYhkAmount.setText("****");
            mTvBenWhkAmount.setText("****");

            mTvBenActual.setText("本金实际支出：****，");
            mTvBenRedPacket.setText("红包：****");
        }

        if (CashbookUserCache.getInstance().isWzCommissionShow()) {
            mTvYongAmount.setText(NumberFormatUtil.formatCountWithUnit(commission));
            mTvYongYhkAmount.setText(NumberFormatUtil.formatCountWithUnit(yhkCommission));
            mTvYongWhkAmount.setText(NumberFormatUtil.formatCountWithUnit(whkCommission));
        } else {
            mTvYongAmount.setText("****");
            mTvYongYhkAmount.setText("****");
            mTvYongWhkAmount.setText("****");
        }
    }

    /**
     * A single ButterKnife handler for the listed click targets, dispatched by view id.
     */
    @OnClick({R.id.iv_fragment_record_detail_title_batch, R.id.iv_fragment_record_detail_title_share, R.id.iv_fragment_record_detail_title_search, R.id.rl_record_detail_bottom_chart, R.id.rl_record_detail_bottom_center, R.id.ll_type, R.id.ll_category, R.id.ll_member,
            R.id.ll_tx_type, R.id.ll_tx_asset, R.id.ll_principal, R.id.ll_commission, R.id.tv_fragment_record_detail_title, R.id.tv_exception, R.id.tv_good_return, R.id.tv_filter_platform,
            R.id.ll_tx_status, R.id.tv_filter_platform_reset, R.id.iv_ben_arrow, R.id.tv_ben, R.id.tv_ben_amount, R.id.ll_wz_filter, R.id.ll_normal_filter})
    public void OnClick(View view) {

        Intent intent;
        switch (view.getId()) {
            case R.id.tv_fragment_record_detail_title:
                showMonthPicker();
                break;
            // Batch editing opens the normal or brush batch screen with the book's title and id.
            // The brush screen also receives isWithdraw, which is true when
            // MyApplication.isLogin() is false.
            case R.id.iv_fragment_record_detail_title_batch:
                UmengAnalytics.onEvent(this, "20005");
                intent = new Intent();
                intent.putExtra("title", CashbookUserCache.getInstance().getCurrentCashbook().getName());
                intent.putExtra("id", CashbookUserCache.getInstance().getCurrentCashbook().getId());
                if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
                    intent.setClass(this, BatchNormalActivity.class);
                } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
                    intent.putExtra("isWithdraw", !MyApplication.isLogin());
                    intent.setClass(this, BatchBrushActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.iv_fragment_record_detail_title_share:
                UmengAnalytics.onEvent(this, "20004");
                shareRecords();
                break;
            case R.id.iv_fragment_record_detail_title_search:
                UmengAnalytics.onEvent(this, "20001");
                startActivity(RecordDetailSearchActivity.class);
                break;
            // The chart needs hasLogin(); without it the login screen opens instead. The chart
            // receives the date type and its name, not the millisecond bounds.
            case R.id.rl_record_detail_bottom_chart:
                if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
                    UmengAnalytics.onEvent(this, "20003");
                } else {
                    UmengAnalytics.onEvent(this, "20002");
                }

                if (CashbookUserCache.getInstance().hasLogin()) {
                    intent = new Intent(this, RecordDetailChartActivity.class);
                    intent.putExtra("date", dateType);
                    intent.putExtra("dateName", dateName);
                    startActivity(intent);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            // Brush books open the platform list in add mode with record type 1; other books open
            // the category list.
            case R.id.rl_record_detail_bottom_center:
                if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
                    intent = new Intent(this, PlatformListActivity.class);
                    intent.putExtra("isAdd", true);
                    intent.putExtra("recordType", 1);
                } else {
                    intent = new Intent(this, CategoryListActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_wz_filter:
            case R.id.ll_normal_filter:
                UmengAnalytics.onEvent(this, "20000");
                // Sends the full filter state to FilterActivity under the keys onFilterResult
                // reads back. The result arrives through the callback form of
                // startActivityForResult.
                intent = new Intent(this, FilterActivity.class);
                intent.putExtra("isAllCashbookCheck", isAllCashbookChecked);
                intent.putExtra("cashbook", cashbookIds);
                intent.putExtra("cashbookName", cashbookList);
                intent.putExtra("type", typeCodes);
                intent.putExtra("typeName", typeNames);
                intent.putExtra("date", dateType);
                intent.putExtra("dateName", dateName);
                intent.putExtra("moneyStart", minAmount);
                intent.putExtra("moneyEnd", maxAmount);
                intent.putExtra("isAllPlatformCheck", isAllPlatformChecked);
                intent.putExtra("platform", platformCodes);
                intent.putExtra("platformHint", platformHint);
                intent.putExtra("isAllTaskCheck", isAllTaskChecked);
                intent.putExtra("task", taskTypes);
                intent.putExtra("taskName", taskItems);
                intent.putExtra("isAllTaskAccountCheck", isAllTaskAccountChecked);
                intent.putExtra("taskAccount", taskAccountIds);
                intent.putExtra("taskAccountName", taskAccounts);
                intent.putExtra("isAllCategoryCheck", isAllCategoryChecked);
                intent.putExtra("isAllAssetCheck", isAllAssetChecked);
                intent.putExtra("isAllMemberCheck", isAllMemberChecked);
                intent.putExtra("isAllAssetIncomeCheck", isAllAssetIncomeChecked);
                intent.putExtra("code", categoryCodes);
                intent.putExtra("codeName", categoryItems);
                intent.putExtra("asset", assetAccountIds);
                intent.putExtra("assetName", assetItems);
                intent.putExtra("assetIncome", assetIncomeAccountIds);
                intent.putExtra("assetIncomeName", assetIncomeItems);
                intent.putExtra("member", memberCodes);
                intent.putExtra("memberName", memberItems);
                intent.putExtra("amountType", amountType);
                intent.putExtra("pay_method", payMethodFilter);
                intent.putExtra("received", receivedFilter);
                intent.putExtra("rebate", rebateFilter);
                intent.putExtra("redPacket", redPacketFilter);
                intent.putExtra("commission", commissionStatusFilter);
                intent.putExtra("mat", principalStatusFilter);
                intent.putExtra("dif", doubtFilter);
                intent.putExtra("taskClass", taskClassFilter);
                intent.putExtra("txType", txTypeFilter);
                intent.putExtra("txStatus", txStatusFilter);
                intent.putExtra("remark", keyword);
                startActivityForResult(intent, (resultCode, data) -> onFilterResult(resultCode, data));
                break;
            // Each quick popup gets the current value or list plus a listener that applies the
            // pick and reloads from the first page.
            case R.id.ll_type:
                showBrushFilter(typeFilter, typeFilterItems, (item) -> applyTypeFilter(item));
                break;
            case R.id.ll_category:
                showCategoryFilter(categoryItems, (item) -> applyCategoryFilter(item));
                break;
            case R.id.ll_member:
                showMemberFilter(memberItems, (item) -> applyMemberFilter(item));
                break;
            case R.id.ll_tx_type:
                showBrushFilter(txTypeFilter, txTypeFilterItems, (item) -> applyTxTypeFilter(item));
                break;
            case R.id.ll_tx_asset:
                showTxAssetFilter(assetItems, (item) -> applyAssetFilter(item));
                break;
            case R.id.ll_principal:
                showBrushFilter(principalFilter, principalFilterItems, (item) -> applyPrincipalFilter(item));
                break;
            case R.id.ll_tx_status:
                showBrushFilter(txStatusFilter, txStatusFilterItems, (item) -> applyTxStatusFilter(item));
                break;
            case R.id.ll_commission:
                showBrushFilter(commissionFilter, commissionFilterItems, (item) -> applyCommissionFilter(item));
                break;
            case R.id.tv_exception:
                // Toggles doubtFilter between 1 and -1 together with the button state, then
                // reloads from the first page.
                if (exceptionFilter == -1) {
                    exceptionFilter = 1;
                    doubtFilter = 1;
                    mTvException.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    exceptionFilter = -1;
                    doubtFilter = -1;
                    mTvException.setTextColor(getResources().getColor(R.color.textColorBlack));
                }
                needReload = true;
                nextBeginDate = null;
                refreshRecords();
                break;
            case R.id.tv_good_return:
                // The same toggle, for taskClassFilter.
                if (goodReturnFilter == -1) {
                    goodReturnFilter = 1;
                    taskClassFilter = 1;
                    mTvGoodReturn.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    goodReturnFilter = -1;
                    taskClassFilter = -1;
                    mTvGoodReturn.setTextColor(getResources().getColor(R.color.textColorBlack));
                }
                needReload = true;
                nextBeginDate = null;
                refreshRecords();
                break;
            case R.id.tv_filter_platform:
                showPlatformFilter(platformCategories, (item, account) -> applyPlatformFilter(item, account));
                break;
            // Clears the platform codes, the popup's select flags, any picked account and the
            // label, then reloads; isAllPlatformChecked is left unchanged.
            case R.id.tv_filter_platform_reset:
                platformCodes.clear();
                for (CategoryItem item : platformCategories) {
                    item.setSelect(false);
                }
                platformAccountIds.clear();
                mTvFilterPlatform.setText("");
                mTvFilterPlatformReset.setVisibility(View.GONE);
                needReload = true;
                nextBeginDate = null;
                refreshRecords();
                break;
            case R.id.iv_ben_arrow:
            case R.id.tv_ben:
            case R.id.tv_ben_amount:
                // Expands or collapses the principal detail lines and flips the arrow icon.
                benDetailExpanded = !benDetailExpanded;
                if (benDetailExpanded) {
                    mIvBenArrow.setImageResource(R.drawable.sanjiaohongshang);
                    mViewHeader.setVisibility(View.VISIBLE);
                    mLlBenDetail.setVisibility(View.VISIBLE);
                } else {
                    mIvBenArrow.setImageResource(R.drawable.sanjiaohongxia);
                    mViewHeader.setVisibility(View.GONE);
                    mLlBenDetail.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Picks one category type or none. Id -1 leaves typeCodes empty, so no category types are
     * sent; otherwise the item's code, pay or income, becomes the only entry.
     */
    private void applyTypeFilter(FilterItem item) {
        typeCodes.clear();
        typeFilter = item.getId();
        if (typeFilter == -1) {

            mTvType.setText("明细类型");
            mTvType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvType.setImageResource(R.drawable.icon_sjhui);
        } else {
            typeNames.clear();
            typeCodes.add(item.getCode());
            typeNames.add(item.getName());
            mTvType.setText(item.getName());
            mTvType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvType.setImageResource(R.drawable.icon_sjhong);
        }
        needReload = true;
        nextBeginDate = null;
        refreshRecords();
    }

    /**
     * Single-choice category filter. Code "-1" means all and sets isAllCategoryChecked, so
     * categoryCodes is not sent. Otherwise only the matching item is flagged as selected, which
     * updateCategoryLabel reads later.
     */
    private void applyCategoryFilter(CategoryItem item) {
        categoryCodes.clear();
        if (!item.getCode().equals("-1")) {
            isAllCategoryChecked = false;

            for (CategoryItem categoryItem : categoryItems) {
                categoryItem.setSelect(false);
                if (categoryItem.getCode().equals(item.getCode())) {
                    categoryItem.setSelect(true);
                }
            }
            categoryCodes.add(item.getCode());
            mTvCategory.setText(item.getName());
            mTvCategory.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCategory.setImageResource(R.drawable.icon_sjhong);
        } else {
            isAllCategoryChecked = true;
            mTvCategory.setText("类别信息");
            mTvCategory.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCategory.setImageResource(R.drawable.icon_sjhui);
            for (CategoryItem categoryItem : categoryItems) {
                categoryItem.setSelect(false);
            }
        }
        needReload = true;
        nextBeginDate = null;
        refreshRecords();
    }

    /**
     * The same single-choice scheme for members, keyed on memberCode, with "-1" meaning all.
     */
    private void applyMemberFilter(MemberEntity item) {
        memberCodes.clear();
        if (!item.getMemberCode().equals("-1")) {
            isAllMemberChecked = false;
            memberCodes.add(item.getMemberCode());
            for (MemberEntity memberEntity : memberItems) {
                memberEntity.setSelect(false);
                if (memberEntity.getMemberCode().equals(item.getMemberCode())) {
                    memberEntity.setSelect(true);
                }
            }
            mTvMember.setText(item.getMemberName());
            mTvMember.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvMember.setImageResource(R.drawable.icon_sjhong);
        } else {
            isAllMemberChecked = true;
            for (MemberEntity memberEntity : memberItems) {
                memberEntity.setSelect(false);
            }
            mTvMember.setText("成员明细");
            mTvMember.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvMember.setImageResource(R.drawable.icon_sjhui);
        }
        needReload = true;
        nextBeginDate = null;
        refreshRecords();
    }

    /**
     * The item id is sent as the status parameter; -1 removes it.
     */
    private void applyTxStatusFilter(FilterItem item) {
        txStatusFilter = item.getId();
        if (txStatusFilter == -1) {

            mTvTxStatus.setText("提现状态");
            mTvTxStatus.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxStatus.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvTxStatus.setText(item.getName());
            mTvTxStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxStatus.setImageResource(R.drawable.icon_sjhong);
        }
        needReload = true;
        nextBeginDate = null;
        refreshRecords();
    }

    /**
     * The item id is sent as withdrawType; -1 removes it.
     */
    private void applyTxTypeFilter(FilterItem item) {
        txTypeFilter = item.getId();
        if (txTypeFilter == -1) {
            mTvTxType.setText("提现类型");
            mTvTxType.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxType.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvTxType.setText(item.getName());
            mTvTxType.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxType.setImageResource(R.drawable.icon_sjhong);
        }
        needReload = true;
        nextBeginDate = null;
        refreshRecords();
    }

    /**
     * Single-choice asset filter. Id -1 selects all and clears the ids; otherwise only the
     * matching account is flagged and its id is sent.
     */
    private void applyAssetFilter(AssertAccountItem item) {
        assetAccountIds.clear();
        if (item.getId() == -1) {
            isAllAssetChecked = true;

            for (AssertAccountItem assertAccountItem : assetItems) {
                assertAccountItem.setSelect(false);
            }
            mTvTxAsset.setText("资产账户");
            mTvTxAsset.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxAsset.setImageResource(R.drawable.icon_sjhui);
        } else {
            isAllAssetChecked = false;
            for (AssertAccountItem assertAccountItem : assetItems) {
                assertAccountItem.setSelect(false);
                if (assertAccountItem.getId() == item.getId()) {
                    assertAccountItem.setSelect(true);
                }
            }
            assetAccountIds.add(item.getId());
            mTvTxAsset.setText(item.getName());
            mTvTxAsset.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxAsset.setImageResource(R.drawable.icon_sjhong);
        }

        needReload = true;
        nextBeginDate = null;
        refreshRecords();


    }

    /**
     * Both fields take the id: principalFilter so the popup shows it next time, and
     * principalStatusFilter as isClearPrincipal. For example, the item with id 1 sends
     * isClearPrincipal 1, and id -1 sends nothing.
     */
    private void applyPrincipalFilter(FilterItem item) {
        principalFilter = item.getId();
        principalStatusFilter = item.getId();
        if (principalFilter == -1) {
            mTvPrincipal.setText("本金状态");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvPrincipal.setText(item.getName());
            mTvPrincipal.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhong);
        }
        needReload = true;
        nextBeginDate = null;
        refreshRecords();
    }

    /**
     * The same as applyPrincipalFilter, for commission, sent as isClearCommission.
     */
    private void applyCommissionFilter(FilterItem item) {
        commissionFilter = item.getId();
        commissionStatusFilter = item.getId();
        if (commissionFilter == -1) {
            mTvCommission.setText("佣金状态");
            mTvCommission.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCommission.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvCommission.setText(item.getName());
            mTvCommission.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCommission.setImageResource(R.drawable.icon_sjhong);
        }
        needReload = true;
        nextBeginDate = null;
        refreshRecords();
    }

    /**
     * Code "all" clears the platform filter. Otherwise the platform's code is sent, and the
     * matching item's name is kept as platformHint for FilterActivity.
     */
    private void applyPlatformFilter(CategoryItem item, PlatformAccountItem account) {
        platformCodes.clear();
        platformAccountIds.clear();
        if (!item.getCode().equals("all")) {
            isAllPlatformChecked = false;

            for (CategoryItem platformItem : platformCategories) {
                platformItem.setSelect(false);
                if (platformItem.getCode().equals(item.getCode())) {
                    platformItem.setSelect(true);
                    platformHint = platformItem.getName();
                }
            }
            platformCodes.add(item.getCode());
            // With no account, the label is the platform name. With an account, it reads "platform
            // - account", and an account named as the all entry adds no account id.
            if (account == null) {
                mTvFilterPlatform.setText(item.getName());
            } else {
                mTvFilterPlatform.setText(String.format("%s - %s", item.getName(), account.getAccount()));
                if (!account.getAccount().equals("全部")) {
                    platformAccountIds.add(account.getId());
                }
            }
            mTvFilterPlatformReset.setVisibility(View.VISIBLE);
        } else {
            isAllPlatformChecked = true;
            mTvFilterPlatform.setText("");


            for (CategoryItem platformItem : platformCategories) {
                platformItem.setSelect(false);
            }
        }
        // 执行查询
        needReload = true;
        nextBeginDate = null;
        refreshRecords();
    }

    /**
     * One popup instance serves the type, tx type, principal, tx status and commission tabs.
     * updateData rebinds the selected value, items and listener on each show, and dismissal nulls
     * the field so the next tab builds a new popup.
     */
    private void showBrushFilter(int selectedValue, ArrayList<FilterItem> items, BrushFilterPopWindow.OnFilterSelectedListener listener) {

        if (brushFilterPopup == null) {
            brushFilterPopup = new BrushFilterPopWindow(this, this, items);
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
        brushFilterPopup.updateData(selectedValue, items, listener);
        brushFilterPopup.showPopupWindow(mLlFilterAll);

    }

    /**
     * Platform popup anchored below the title bar, with the keyboard shown automatically and
     * keyboard adaptation turned off.
     */
    private void showPlatformFilter(ArrayList<CategoryItem> items, BrushPlatformFilterPopWindow.OnPlatformSelectedListener listener) {
        if (platformFilterPopup == null) {
            platformFilterPopup = new BrushPlatformFilterPopWindow(this, this, items);
            platformFilterPopup.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setAutoShowKeyboard(true)
                    .setKeyboardAdaptive(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                            platformFilterPopup = null;
                        }
                    });
        }
        platformFilterPopup.updateData(items, listener);
        platformFilterPopup.showPopupWindow(mClTitle);
    }

    /**
     * Same create-on-demand and rebind pattern. The category list is passed again on each show,
     * since loadCategoryUsed refills it for each range.
     */
    private void showCategoryFilter(ArrayList<CategoryItem> items, NormalCategoryFilterPopWindow.CategorySelectListener listener) {
        if (categoryFilterPopup == null) {
            categoryFilterPopup = new NormalCategoryFilterPopWindow(this, this, items);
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
        categoryFilterPopup.showPopupWindow(mLlFilterAll);
    }

    private void showMemberFilter(ArrayList<MemberEntity> items, FilterPopWindowNormalMember.MemberSelectListener listener) {
        if (memberFilterPopup == null) {
            memberFilterPopup = new FilterPopWindowNormalMember(this, this, items);
            memberFilterPopup.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                            memberFilterPopup = null;
                        }
                    });
        }
        memberFilterPopup.updateData(items, listener);
        memberFilterPopup.showPopupWindow(mLlFilterAll);
    }

    private void showTxAssetFilter(ArrayList<AssertAccountItem> items, TxAssetFilterPopWindow.OnAccountSelectListener listener) {
        if (txAssetFilterPopup == null) {
            txAssetFilterPopup = new TxAssetFilterPopWindow(this, this, items);
            txAssetFilterPopup.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                            txAssetFilterPopup = null;
                        }
                    });
        }
        txAssetFilterPopup.updateData(items, listener);
        txAssetFilterPopup.showPopupWindow(mLlFilterAll);
    }

    /**
     * Labels the asset tab from the select flags: the joined names when some are picked, the
     * default label when none or all are. For example, 3 accounts with A and B picked show "A，B";
     * all 3 picked counts as no filter, so the flags and assetAccountIds are cleared.
     */
    private void updateAssetLabel() {
        StringBuilder selectedNames = new StringBuilder();
        int selectedCount = 0;

        for (AssertAccountItem assetItem : assetItems) {
            if (assetItem.isSelect()) {
                selectedCount++;
                selectedNames.append(assetItem.getName()).append("，");
            }
        }

        // 如果全选或者都没选，显示默认文本
        if (selectedNames.length() == 0 || selectedCount == assetItems.size()) {
            for (AssertAccountItem assetItem : assetItems) {
                assetItem.setSelect(false);
            }
            assetAccountIds.clear();
            mTvTxAsset.setText("资产账户");
            mTvTxAsset.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvTxAsset.setImageResource(R.drawable.icon_sjhui);
        } else {
            // 移除最后的逗号
            String result = selectedNames.substring(0, selectedNames.length() - 1);
            mTvTxAsset.setText(result);
            mTvTxAsset.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvTxAsset.setImageResource(R.drawable.icon_sjhong);
        }
    }

    /**
     * The same none-or-all rule for the category tab, reading getIsSelect().
     */
    private void updateCategoryLabel() {
        StringBuilder selectedNames = new StringBuilder();
        int selectedCount = 0;

        for (CategoryItem categoryItem : categoryItems) {
            if (categoryItem.getIsSelect()) {
                selectedCount++;
                selectedNames.append(categoryItem.getName()).append("，");
            }
        }

        // 如果全选或者都没选，显示默认文本
        if (selectedNames.length() == 0 || selectedCount == categoryItems.size()) {
            for (CategoryItem categoryItem : categoryItems) {
                categoryItem.setSelect(false);
            }
            mTvCategory.setText("类别信息");
            mTvCategory.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCategory.setImageResource(R.drawable.icon_sjhui);
        } else {
            // 移除最后的逗号
            String result = selectedNames.substring(0, selectedNames.length() - 1);
            mTvCategory.setText(result);
            mTvCategory.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCategory.setImageResource(R.drawable.icon_sjhong);
        }
    }

    /**
     * The same rule for members; the none-or-all case also clears memberCodes.
     */
    private void updateMemberLabel() {
        StringBuilder selectedNames = new StringBuilder();
        int selectedCount = 0;

        for (MemberEntity memberEntity : memberItems) {
            if (memberEntity.isSelect()) {
                selectedCount++;
                selectedNames.append(memberEntity.getMemberName()).append("，");
            }
        }

        // 如果全选或者都没选，显示默认文本
        if (selectedNames.length() == 0 || selectedCount == memberItems.size()) {
            for (MemberEntity memberEntity : memberItems) {
                memberEntity.setSelect(false);
            }
            memberCodes.clear();
            mTvMember.setText("成员明细");
            mTvMember.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvMember.setImageResource(R.drawable.icon_sjhui);
        } else {
            // 移除最后的逗号
            String result = selectedNames.substring(0, selectedNames.length() - 1);
            mTvMember.setText(result);
            mTvMember.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvMember.setImageResource(R.drawable.icon_sjhong);
        }
    }

    /**
     * Shares a screenshot of the screen with ScreenshotHelper's header and footer added, and shows
     * a toast for success, failure or cancel.
     */
    private void shareRecords() {
        new ShareCopyDialogs.ShareCopyDialogBuilder(this)
                .setBitmap(ScreenshotHelper.addHeaderFooter(this, ScreenUtils.screenShot(this, true)))
                .setShareListener(new UmengShare.ShareListener() {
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
                })
                .show();
    }

    // 月份选择弹窗
    private void showMonthPicker() {
        // Month picker opened at the selected month; while it is open, the title shows the year
        // being browsed.
        MonthChangePopWindow monthPopup = new MonthChangePopWindow(this,
                getSupportFragmentManager(),
                selectedYear,
                selectedMonth,
                new MonthChangePopWindow.MonthChangeListener() {
                    @Override
                    public void onYearChanged(int year) {
                        mTvTitle.setText(String.valueOf(year));
                    }

                    @Override
                    public void onDateSelected(int year, int month) {
                        // Picking a month enters month mode, re-enables pull-down and reloads that
                        // month from its first page. isLoadingMore keeps the resulting custom date
                        // type from lighting the filter icon.
                        isLoadingMore = true;
                        isMonthMode = true;
                        smartRefreshLayout.setEnableRefresh(true);
                        selectedYear = year;
                        selectedMonth = month;
                        setCustomDateRange();
                        loadFilterData();
                        refreshRecords();
                    }
                });

        monthPopup.setAlignBackground(true)
                .setAlignBackgroundGravity(Gravity.TOP)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Dismissal restores the month title that the year preview replaced.
                        updateTitle();
                    }
                })
                .showPopupWindow(mClTitle);

        mTvTitle.setText(String.valueOf(selectedYear));
    }

    /**
     * For each server day group, appends a day header (pay first, income second) and then that
     * day's rows; the summary totals come from the response.
     */
    private void buildNormalList(RecordListData data) {
        if (data == null || data.getDayVos() == null) {
            return;
        }
        showNormalSummary(data.getBalance(), data.getPay(), data.getIncome());
        for (RecordListData.DayVosBean dayVosBean : data.getDayVos()) {
            ListHeader recordHeader = new ListHeader();
            recordHeader.setDate(dayVosBean.getDate());
            recordHeader.setFirstValue(dayVosBean.getPay());
            recordHeader.setSecondValue(dayVosBean.getIncome());
            listItems.add(recordHeader);
            if (dayVosBean.getCashRecordListVos() != null) {
                for (MainNormalSectionItem item : dayVosBean.getCashRecordListVos()) {
                    // These four category codes get TYPE_BORROW rows; rows with other or empty
                    // codes use TYPE_SECTION.
                    if ((!TextUtils.isEmpty(item.getCategoryCode()) && item.getCategoryCode().equals("DEBITIN_INCOME"))
                            || (!TextUtils.isEmpty(item.getCategoryCode()) && item.getCategoryCode().equals("DEBITOUT_PAY"))
                            || (!TextUtils.isEmpty(item.getCategoryCode()) && item.getCategoryCode().equals("DEBITOUT_REFUND"))
                            || (!TextUtils.isEmpty(item.getCategoryCode()) && item.getCategoryCode().equals("DEBITIN_RECEIVER"))) {
                        listItems.add(new ListContent(ListAdapter.TYPE_BORROW, item));
                    } else {
                        listItems.add(new ListContent(ListAdapter.TYPE_SECTION, item));
                    }
                }
            }
        }
    }

    /**
     * Groups local rows by day and sums pay and income as decimal strings with BigDecimalUtils,
     * both overall and per day. For example, pays of 30 and 20 with an income of 100 give pay 50,
     * income 100 and balance 50.
     */
    private void buildLocalNormalList() {
        String totalPayAmount = "0";
        String totalIncomeAmount = "0";
        LinkedHashMap<String, List<MainNormalSectionItem>> groupedData = new LinkedHashMap<String, List<MainNormalSectionItem>>();

        for (MainNormalSectionItem item : normalItems) {
            // 根据日期和星期分组
            String dayOfWeek = item.getDate() + " " + item.getDayOfWeek();
            if (groupedData.containsKey(dayOfWeek)) {
                groupedData.get(dayOfWeek).add(item);
            } else {
                List<MainNormalSectionItem> list = new ArrayList<>();
                list.add(item);
                groupedData.put(dayOfWeek, list);
            }
            if ("pay".equals(item.getCategoryType())) {
                totalPayAmount = BigDecimalUtils.addStrings(totalPayAmount, String.valueOf(item.getAmount()));
            } else if ("income".equals(item.getCategoryType())) {
                totalIncomeAmount = BigDecimalUtils.addStrings(totalIncomeAmount, String.valueOf(item.getAmount()));
            }
        }

        // Balance is total income minus total pay.
        String total = BigDecimalUtils.subtractStrings(totalIncomeAmount, totalPayAmount);
        showNormalSummary(total, totalPayAmount, totalIncomeAmount);

        listItems.clear();
        for (Map.Entry<String, List<MainNormalSectionItem>> entry : groupedData.entrySet()) {
            String income = "0";
            String pay = "0";
            for (MainNormalSectionItem item : entry.getValue()) {
                if ("income".equals(item.getCategoryType())) {
                    income = BigDecimalUtils.addStrings(income, item.getAmount());
                }
                if ("pay".equals(item.getCategoryType())) {
                    pay = BigDecimalUtils.addStrings(pay, item.getAmount());
                }
            }
            ListHeader recordHeader = new ListHeader();
            recordHeader.setDate(entry.getKey());
            recordHeader.setFirstValue(pay);
            recordHeader.setSecondValue(income);
            listItems.add(recordHeader);
            for (MainNormalSectionItem item : entry.getValue()) {
                // Local rows here all use TYPE_SECTION; the TYPE_BORROW split exists only in
                // buildNormalList.
                listItems.add(new ListContent(ListAdapter.TYPE_SECTION, item));
            }
        }
    }


    /**
     * Server withdraw list. The summary slots take withdrawAmount, clearWithdrawAmount and
     * withdrawAmountBalance. Each day header shows the status-1 sum first and the status-2 sum
     * second, while rows of every status are listed.
     */
    private void buildWithdrawList(RecordListData data) {
        if (data == null || data.getDayVos() == null) {
            return;
        }
        showWithdrawSummary(data.getWithdrawAmount(), data.getClearWithdrawAmount(), data.getWithdrawAmountBalance());
        for (RecordListData.DayVosBean dayVosBean : data.getDayVos()) {
            String income = "0";
            String pay = "0";

            if (dayVosBean.getWithdraws() != null) {
                for (MainNormalSectionItem item : dayVosBean.getWithdraws()) {
                    if (item.getStatus() == 1) {
                        income = BigDecimalUtils.addStrings(income, item.getAmount());
                    }
                    if (item.getStatus() == 2) {
                        pay = BigDecimalUtils.addStrings(pay, item.getAmount());
                    }
                }
            }
            ListHeader recordHeader = new ListHeader();
            recordHeader.setDate(dayVosBean.getDate());
            recordHeader.setFirstValue(income);
            recordHeader.setSecondValue(pay);
            listItems.add(recordHeader);
            if (dayVosBean.getWithdraws() != null) {
                for (MainNormalSectionItem item : dayVosBean.getWithdraws()) {
                    listItems.add(new ListContent(ListAdapter.TYPE_TX_SECTION, item));
                }
            }
        }
    }

    /**
     * Local withdraw list built from normalItems, with the same day headers as buildWithdrawList.
     * For example, 10 with status 1 and 5 with status 2 give a total of 15, 5 in the second slot
     * and 10 in the third.
     */
    private void buildLocalWithdrawList() {
        String totalAmount = "0";
        String totalIncome = "0";
        String totalPay = "0";
        groupedItems.clear();

        for (MainNormalSectionItem item : normalItems) {
            // 根据日期和星期分组
            String dayOfWeek = item.getDate() + " " + item.getDayOfWeek();
            if (groupedItems.containsKey(dayOfWeek)) {
                groupedItems.get(dayOfWeek).add(item);
            } else {
                List<MainNormalSectionItem> list = new ArrayList<>();
                list.add(item);
                groupedItems.put(dayOfWeek, list);
            }
            // Status 2 (received) totals fill the yhk slot of the summary and status 1 the whk slot. The
            // overall total counts every item.
            totalAmount = BigDecimalUtils.addStrings(totalAmount, String.valueOf(item.getAmount()));
            if (item.getStatus() == 1) {
                totalIncome = BigDecimalUtils.addStrings(totalIncome, String.valueOf(item.getAmount()));
            } else if (item.getStatus() == 2) {
                totalPay = BigDecimalUtils.addStrings(totalPay, String.valueOf(item.getAmount()));
            }
        }

        showWithdrawSummary(totalAmount, totalPay, totalIncome);

        listItems.clear();
        for (Map.Entry<String, List<MainNormalSectionItem>> entry : groupedItems.entrySet()) {
            String pay = "0";
            String income = "0";
            for (MainNormalSectionItem item : entry.getValue()) {
                if (item.getStatus() == 2) {
                    pay = BigDecimalUtils.addStrings(pay, item.getAmount());
                }
                if (item.getStatus() == 1) {
                    income = BigDecimalUtils.addStrings(income, item.getAmount());
                }
            }
            ListHeader recordHeader = new ListHeader();
            recordHeader.setDate(entry.getKey());
            recordHeader.setFirstValue(income);
            recordHeader.setSecondValue(pay);
            listItems.add(recordHeader);
            for (MainNormalSectionItem item : entry.getValue()) {
                listItems.add(new ListContent(ListAdapter.TYPE_TX_SECTION, item));
            }
        }
    }

    /**
     * Server brush list. The summary takes the response totals plus actual principal, computed as
     * principal minus red packet, so 150 and 5 give 145. The rows come from RecordItemBuilder.
     */
    private void buildBrushList(RecordListData data) {
        if (data == null) {
            return;
        }
        // 更新汇总
        showBrushSummary(data.getPrincipal(),
                data.getClearPrincipal(),
                data.getPrincipalBalance(),
                data.getTotalCommission(),
                data.getClearCommission(),
                data.getCommissionBalance(),
                BigDecimalUtils.subtractStrings(data.getPrincipal(), data.getRedPacket()),
                data.getRedPacket());
        listItems.addAll(RecordItemBuilder.buildRecordItems(data));
    }

    /**
     * Local brush totals: principal and commission are each split by their clear flag, with 1
     * going to the second summary slot and any other value to the third. For example, principals
     * of 100 (flag 1) and 50 (flag 0) with a red packet of 5 give 150, 100, 50 and an actual
     * principal of 145.
     */
    private void buildLocalBrushList() {
        groupedItems.clear();
        listItems.clear();
        String totalAmount = "0";
        String totalIncomeAmount = "0";
        String totalPayAmount = "0";
        String yongTotalAmount = "0";
        String yongTotalPayAmount = "0";
        String yongTotalIncomeAmount = "0";

        String totalRedPacket = "0";
        for (MainNormalSectionItem item : normalItems) {
            // 根据日期和星期分组
            String dayOfWeek = item.getDate() + " " + item.getDayOfWeek();
            if (groupedItems.containsKey(dayOfWeek)) {
                groupedItems.get(dayOfWeek).add(item);
            } else {
                List<MainNormalSectionItem> list = new ArrayList<>();
                list.add(item);
                groupedItems.put(dayOfWeek, list);
            }

            totalAmount = BigDecimalUtils.addStrings(totalAmount, String.valueOf(item.getPrincipal()));
            yongTotalAmount = BigDecimalUtils.addStrings(yongTotalAmount, String.valueOf(item.getCommission()));
            // Empty red packet strings are skipped rather than added.
            if (!TextUtils.isEmpty(item.getRedPacket())) {
                totalRedPacket = BigDecimalUtils.addStrings(totalRedPacket, String.valueOf(item.getRedPacket()));
            }
            if (item.getIsClearPrincipal() == 1) {
                totalIncomeAmount = BigDecimalUtils.addStrings(totalIncomeAmount, String.valueOf(item.getPrincipal()));
            } else {
                totalPayAmount = BigDecimalUtils.addStrings(totalPayAmount, String.valueOf(item.getPrincipal()));
            }
            if (item.getIsClearCommission() == 1) {
                yongTotalIncomeAmount = BigDecimalUtils.addStrings(yongTotalIncomeAmount, String.valueOf(item.getCommission()));
            } else {
                yongTotalPayAmount = BigDecimalUtils.addStrings(yongTotalPayAmount, String.valueOf(item.getCommission()));
            }
        }

        showBrushSummary(totalAmount, totalIncomeAmount, totalPayAmount, yongTotalAmount, yongTotalIncomeAmount, yongTotalPayAmount, BigDecimalUtils.subtractStrings(totalAmount, totalRedPacket), totalRedPacket);

        // 更新列表
        listItems.addAll(RecordItemBuilder.buildGroupedItems(normalItems));
    }

    /**
     * Highlights mTvBenAmount with a rounded, dimmed overlay that dismisses itself. It sets the
     * preference flag on dismissal, so updateTabVisibility stops scheduling the guide.
     */
    private void showGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mTvBenAmount)
                .setAutoDismiss(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                SPUtils.getInstance().put("isVersion40WzRecordListCommission", true);
            }
        });
        builder.addComponent(new RecordListCommissionGuideItem());
        builder.createGuide().show(this);
    }

    /**
     * The layout holding the ids that the bound fields and the click handler refer to.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail;
    }
}
