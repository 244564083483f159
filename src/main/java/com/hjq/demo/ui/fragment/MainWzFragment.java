/*
 * Drives a cashbook home screen that switches between two modes held in isWzMode: a wz mode with
 * principal and commission figures, and a tx mode with withdrawal figures. Each mode has its own
 * summary header and its own RecyclerView. initView wires the adapters, the scroll and refresh
 * listeners and the cached period tab. initData then fills the active list, from the server when
 * online and logged in and from RecordDbHelper otherwise, while loadWzSummary or
 * loadWithdrawSummary fills the header for currentPeriod. Taps, pull-to-refresh and the EventBus
 * subscribers all feed back into these loaders, and the show/hide switches live in
 * CashbookUserCache and are redrawn from the cached wzSummary or withdrawSummary.
 */
package com.hjq.demo.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.DialogFindData;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.WithdrawSummaryData;
import com.hjq.demo.entity.WzTabSummary;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.helper.RecordItemBuilder;
import com.hjq.demo.helper.StatusBarUtil;
import com.hjq.demo.model.ApiConstants;
import com.hjq.demo.model.api.AssetSettingModel;
import com.hjq.demo.model.api.CashbookModel;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.CashbookUpdateParams;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.CashbookTargetChangeEvent;
import com.hjq.demo.other.event.CustomBgEvent;
import com.hjq.demo.other.event.MainIsWzEvent;
import com.hjq.demo.other.event.MainSettingUpdateEvent;
import com.hjq.demo.other.event.MainSummaryContentEvent;
import com.hjq.demo.other.event.MainVpCurrentItemEvent;
import com.hjq.demo.other.event.MainWzBottomEvent;
import com.hjq.demo.other.event.MainWzListEvent;
import com.hjq.demo.other.event.MainWzStatusEvent;
import com.hjq.demo.other.event.NetworkConnectEvent;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.other.event.ShowGuideEvent;
import com.hjq.demo.other.event.SyncFinishEvent;
import com.hjq.demo.ui.activity.AccountBooksActivity;
import com.hjq.demo.ui.activity.CalendarCheckActivity;
import com.hjq.demo.ui.activity.CalendarCheckTxActivity;
import com.hjq.demo.ui.activity.ClockInActivity;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.MainSettingActivity;
import com.hjq.demo.ui.activity.RecordDetailActivity;
import com.hjq.demo.ui.activity.Service2Activity;
import com.hjq.demo.ui.adapter.FragmentListPagerAdapter;
import com.hjq.demo.ui.adapter.ListAdapter;
import com.hjq.demo.ui.adapter.MainWzAdapter;
import com.hjq.demo.ui.dialog.InputDialog22;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.MoneyValueFilter;
import com.hjq.demo.widget.ObservableScrollView;
import com.hjq.demo.widget.guideview.GuideBuilder;
import com.hjq.demo.widget.guideview.component.CalendarGuideItem;
import com.hjq.demo.widget.guideview.component.CbTwoGuideItem;
import com.hjq.demo.widget.guideview.component.ClockInGuideItem;
import com.hjq.demo.widget.guideview.component.ListGuideStep;
import com.hjq.demo.widget.guideview.component.MainSettingGuideItem;
import com.hjq.demo.widget.guideview.component.ZongyongjinGuideItem;
import com.hjq.demo.worker.RefreshSyncDataWorker;
import com.hjq.demo.worker.SyncDataWorker;
import com.hjq.umeng.UmengAnalytics;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen fragment attached to HomeActivity. It implements
 * FragmentListPagerAdapter.DetachableFragment so that pager adapter can hold it.
 */
public final class MainWzFragment extends TitleBarFragment<HomeActivity> implements FragmentListPagerAdapter.DetachableFragment {

    /**
     * ButterKnife binds every view field below from fragment_main_wz by id. mSv gets two listeners
     * in initView: a NestedScrollView one for the end-of-content toast and an ObservableScrollView
     * one that fades the title bar.
     */
    @BindView(R.id.sv_main_wz)
    ObservableScrollView mSv;

    @BindView(R.id.cl_float)
    ConstraintLayout mClFloat;

    @BindView(R.id.cl_main_wz_alpha)
    ConstraintLayout mClTitle;

    @BindView(R.id.ll_fragment_main_part_one_title)
    LinearLayout mLlOneTitle;

    @BindView(R.id.ll_fragment_main_part_two_title)
    LinearLayout mLlTwoTitle;

    @BindView(R.id.srl_main)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.ll_fragment_main_more_detail)
    LinearLayout mLlMoreDetail;

    @BindView(R.id.ll_fragment_main_part_other)
    LinearLayout mLlPartOther;

    @BindView(R.id.ll_fragment_main_part_exception)
    ConstraintLayout mLlException;

    @BindView(R.id.ll_fragment_main_bottom2)
    LinearLayout mLlBottom2;

    @BindView(R.id.tv_fragment_main_title_cashbook_alpha)
    TextView mTvCBChange;

    @BindView(R.id.iv_fragment_main_calendar_alpha)
    ImageView mIvCalendar;
    @BindView(R.id.tv_main_wz_tab_last_month)
    TextView mTvLastMonth;

    @BindView(R.id.ll_main_wz)
    LinearLayout mLlWz;

    @BindView(R.id.rv_fragment_main_list_wz)
    RecyclerView mRvWz;

    @BindView(R.id.rv_fragment_main_list_tx)
    RecyclerView mRvTx;

    @BindView(R.id.tv_main_wz_tab_yesterday)
    TextView mTvYesterday;

    @BindView(R.id.tv_main_wz_tab_today)
    TextView mTvToday;

    @BindView(R.id.tv_main_wz_tab_week)
    TextView mTvWeek;

    @BindView(R.id.tv_main_wz_tab_month)
    TextView mTvMonth;

    @BindView(R.id.tv_main_tab_tx)
    TextView mTvTabTx;

    @BindView(R.id.tv_main_tab_wz)
    TextView mTvTabWz;

    @BindView(R.id.iv_fragment_main_title_left_alpha)
    ImageView mIvClock;

    @BindView(R.id.iv_fragment_main_setting_alpha)
    ImageView mIvMainSetting;

    @BindView(R.id.iv_main_platform_show)
    ImageView mIvPlatformShow;

    @BindView(R.id.iv_fragment_main_part_one_title)
    ImageView mIvOneTitleShow;

    /**
     * mIvFloatBg and mIvFloatClose live inside mClFloat, and requestFloatDialog fills them when
     * the server says the banner should show.
     */
    @BindView(R.id.iv_bg)
    ImageView mIvFloatBg;

    @BindView(R.id.iv_close)
    ImageView mIvFloatClose;

    @BindView(R.id.iv_fragment_main_part_two_title)
    ImageView mIvTwoTitleShow;

    @BindView(R.id.iv_fragment_main_part_three_title)
    ImageView mIvThreeTitleShow;

    @BindView(R.id.tv_fragment_main_part_one_title)
    TextView mTvOneTitle;

    @BindView(R.id.tv_fragment_main_part_one_second_title)
    TextView mTvOneSecondTitle;

    @BindView(R.id.tv_fragment_main_part_one_three_title)
    TextView mTvOneThreeTitle;

    @BindView(R.id.iv_sanjiao)
    ImageView mIvSanjiao;

    @BindView(R.id.tv_fragment_main_part_one_amount)
    TextView mTvOneAmount;

    @BindView(R.id.tv_fragment_main_part_one_second_amount)
    TextView mTvOneSecondAmount;

    @BindView(R.id.tv_fragment_main_part_one_three_amount)
    TextView mTvOneThreeAmount;

    @BindView(R.id.tv_fragment_main_part_two_three_title)
    TextView mTvTwoThreeTitle;

    @BindView(R.id.tv_fragment_main_part_two_three_amount)
    TextView mTvTwoThreeAmount;

    @BindView(R.id.ll_top_part)
    LinearLayout mLlTopPart;

    @BindView(R.id.tv_fragment_main_part_two_title)
    TextView mTvTwoTitle;

    @BindView(R.id.tv_fragment_main_part_two_second_title)
    TextView mTvTwoSecondTitle;

    @BindView(R.id.tv_fragment_main_part_two_amount)
    TextView mTvTwoAmount;

    @BindView(R.id.tv_fragment_main_part_two_second_amount)
    TextView mTvTwoSecondAmount;

    @BindView(R.id.iv_title)
    TextView mIvTitle;

    @BindView(R.id.tv_fragment_main_more_detail)
    TextView mTvMoreDetail;
    @BindView(R.id.tv_fragment_main_bottom)
    TextView mTvBottom;
    @BindView(R.id.tv_fragment_main_bottom2)
    TextView mTvBottom2;

    /**
     * Backup hint under the header; updateLoginTip sets its text, its visibility and whether it is
     * clickable.
     */
    @BindView(R.id.tv_main_login_ps)
    TextView mTvLoginPs;

    /**
     * Header background and its overlay; loadTopBackground shows the cover only when the cashbook
     * has a non-default page background.
     */
    @BindView(R.id.ll_top_bg)
    ImageView mLlTopBg;

    @BindView(R.id.ll_top_bg_cover)
    ImageView mLlTopBgCover;

    @BindView(R.id.ll_main_show_tx)
    LinearLayout mLlMainShowTx;

    @BindView(R.id.ll_main_show_wz)
    LinearLayout mLlMainShowWz;
    /** 无忧单明细 Adapter */
    private MainWzAdapter wzAdapter;

    /** 流水列表 Adapter */
    private ListAdapter txAdapter;

    /** 当前时间维度 */
    private String currentPeriod;

    /** 当前选中的 Tab View */
    private View currentTabView;

    /**
     * Flat rows returned by the local database queries in initData. applySectionList replaces its
     * contents, then buildWzSections or groupSectionsByDate turns them into adapter rows for the
     * active mode.
     */
    private ArrayList<MainNormalSectionItem> sectionItems = new ArrayList<>();

    /** 流水按日期分组后的数据 */
    private LinkedHashMap<String, List<MainNormalSectionItem>> groupedItems = new LinkedHashMap<>();

    /** 无忧单列表数据（多类型，用于 Adapter） */
    private ArrayList<MultiItemEntity> wzListItems = new ArrayList<>();

    /** 流水列表数据（多类型，用于 Adapter） */
    private ArrayList<MultiItemEntity> txListItems = new ArrayList<>();

    /** 无忧单汇总数据 */
    private WzTabSummary wzSummary;

    /** 提现汇总数据 */
    private WithdrawSummaryData withdrawSummary;

    /** 是否已请求弹窗 */
    private boolean hasRequestedFloatDialog;
    /** 是否为无忧单模式（false=流水模式） */
    private volatile boolean isWzMode = CashbookUserCache.getInstance().isWzMainMode();
    //头部栏目高度
    private float topPartHeight;

    public static MainWzFragment newInstance() {
        return new MainWzFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_wz;
    }

    //是否开启沉浸
    @Override
    public boolean isImmersionBarEnabled() {
        // Returns the opposite of whatever TitleBarFragment reports, so the base class default is
        // inverted for this screen.
        return !super.isImmersionBarEnabled();
    }

    @Override
    protected void initView() {
        // The title bar gets the status bar height as padding and the header gets it as margin, so
        // both are pushed below the status bar.
        StatusBarUtil.setDefaultStatusBarAlpha(getAttachActivity());
        StatusBarUtil.addStatusBarHeightAndPadding(getAttachActivity(), mClTitle);
        StatusBarUtil.addStatusBarMargin(getAttachActivity(), findViewById(R.id.header));
        initHeaderHook();
        // Background and show/hide icon depend only on the cached cashbook and the mode, so they
        // are set before any data arrives.
        loadTopBackground();
        updatePlatformIcon();
        // 初始化 Tab 选中状态（从缓存恢复）
        restoreTabSelection();
        // restoreTabSelection above has already started a summary load before the adapters exist;
        // that is fine because the summary path writes only header views, never wzAdapter or
        // txAdapter.
        mRvWz.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        // Built over the same wzListItems instance that loadWzRecords and buildWzSections clear
        // and refill before calling update().
        wzAdapter = new MainWzAdapter(getAttachActivity(), wzListItems, false);
        // The empty view for the wz list holds two cards; each opens a different help page in
        // H5Activity.
        View wzEmptyView = getLayoutInflater().inflate(R.layout.view_empty_wz, null);
        wzEmptyView.findViewById(R.id.cv_wz_step1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Activity.start(getAttachActivity(),  ApiConstants.WebUrls.helpDetail10);
            }
        });
        wzEmptyView.findViewById(R.id.cv_wz_step2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Activity.start(getAttachActivity(),  ApiConstants.WebUrls.helpDetail12);
            }
        });

        wzAdapter.setEmptyView(wzEmptyView);
        mRvWz.setAdapter(wzAdapter);

        mRvTx.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        View txEmptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        // txAdapter is built over txListItems, which fillTxRecords and groupSectionsByDate rebuild
        // before each update().
        txAdapter = new ListAdapter(getAttachActivity(), txListItems, false, 3);
        txAdapter.setEmptyView(txEmptyView);
        mRvTx.setAdapter(txAdapter);

        mSv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll offset equals content height minus viewport height,
                // that is, exactly at the bottom. For example, with content 2000 px and viewport
                // 800 px it fires at scrollY 1200.
                if (scrollY == mSv.getChildAt(0).getMeasuredHeight() - mSv.getMeasuredHeight()) {
                    showToast("更多数据，请点击下方查看更多明细");
                }
            }
        });

        // Only the active mode's list is visible; both adapters stay attached, so a mode switch
        // needs only a visibility swap and a reload.
        if (isWzMode) {
            mRvWz.setVisibility(View.VISIBLE);
            mRvTx.setVisibility(View.GONE);
        } else {
            mRvWz.setVisibility(View.GONE);
            mRvTx.setVisibility(View.VISIBLE);
        }
        // updateTitleViews runs after updateModeTabs, so its visibilities for the summary-content
        // mode win wherever both methods touch the same views.
        updateModeTabs();
        updateTitleViews();
        updateBottomViews();
        // 禁用自动加载更多，关闭嵌套滚动
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableNestedScroll(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Logged-in users sync with the server; guests only reload from local storage
                // through refreshData.
                if (CashbookUserCache.getInstance().hasLogin()) {
                    // Offline pulls close the indicator at once and show an error dialog instead
                    // of starting a sync.
                    if (!NetworkUtils.isConnected()) {//无网提示
                        if (mSmartRefreshLayout != null)
                            mSmartRefreshLayout.finishRefresh();
                        new MessageDialogs.MessageDialog(getAttachActivity()).setTitle("错误提示").setMessage("网络不给力，请稍候重试")
                                .setConfirmText("确定").setCancelText("").show();
                        return;
                    }
                    // When MyApplication reports it is initialized, the pull is closed immediately
                    // and no sync starts.
                    if (MyApplication.isInitialized()) {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                        return;
                    }
                    // syncData only enqueues WorkManager work and leaves the indicator open. It is
                    // closed later by the list loaders reached through initData, for example after
                    // onSyncFinishEvent calls refreshData.
                    syncData();
                } else {
                    // Guests reload summary and list; initData picks the local source because
                    // hasLogin is false.
                    refreshData();
                }
            }
        });
        // 检查是否需要显示引导页
        showGuideIfNeeded();
        //设置滚动回调（实现渐变）
        mSv.setScrollViewListener( (observableScrollView, l, t, oldl, oldt) ->  {
                    updateTitleAlpha(observableScrollView, l, t, oldl, oldt);
                }
        );
    }

    @Override
    protected void initData() {
        // Nothing loads unless the current cashbook's type id equals the brush account-book type;
        // other cashbooks leave the views unchanged. getCurrentCashbook must return non-null here.
        if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId().intValue()) {
            mTvCBChange.setText(CashbookUserCache.getInstance().getCurrentCashbook().getName());
            RecordParams params = new RecordParams();
            ArrayList<Integer> cashbookIds = new ArrayList<>();
            cashbookIds.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
            params.setCashbookIds(cashbookIds);
            params.setLimit(200);
            params.setSize(50);
            params.setIsSummary(1);
            params.setBeginDate(null);
            // The server path needs both a connection and a login; any other combination falls
            // through to the local database.
            if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
                if (isWzMode) {
                    loadWzRecords(params);
                } else {
                    loadTxRecords(params);
                }
            } else {
                params.setDateType("custom");
                // Calendar.MONTH is zero-based, so 1 is added before asking DateHelper2 for the
                // month bounds. In March, Calendar.MONTH is 2, so month 3 is passed and the range
                // covers the whole current month.
                params.setEventDateBegin(DateHelper2.getMonthStartTimestamp( Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH)+1));
                params.setEventDateEnd(DateHelper2.getMonthEndTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH)+1));
                if (isWzMode) {
                    // The local query is narrowed by record type: 1 in wz mode and 3 in tx mode.
                    params.setRecordType(1);
                } else {
                    params.setRecordType(3);
                }
                // Logged-in users search their local copy and guests list by record type and month.
                // Both results go through applySectionList, which also finishes the refresh.
                applySectionList(CashbookUserCache.getInstance().hasLogin() ? RecordDbHelper.searchRecords(params) : RecordDbHelper.listRecordsByParams(params));
            }
            // Runs on every load of a brush cashbook, but requestFloatDialog itself lets only the
            // first logged-in call through.
            requestFloatDialog();
        }
    }

    @OnClick({R.id.iv_fragment_main_calendar_alpha, R.id.iv_fragment_main_setting_alpha,
            R.id.iv_fragment_main_title_left_alpha,
            R.id.tv_main_tab_tx,
            R.id.tv_main_tab_wz,
            R.id.tv_main_wz_tab_yesterday,
            R.id.tv_main_wz_tab_today,
            R.id.tv_main_wz_tab_week,
            R.id.tv_main_wz_tab_month,
            R.id.tv_fragment_main_title_cashbook_alpha,
            R.id.tv_main_wz_tab_last_month,
            R.id.iv_main_platform_show,
            R.id.ll_main_show_wz,
            R.id.ll_main_show_tx,
            R.id.ll_fragment_main_more_detail,
            R.id.ll_fragment_main_bottom2, R.id.ll_fragment_main_part_one_title, R.id.ll_fragment_main_part_two_title})
    public void OnClick(View v) {
        // Also called directly by onMainIsWzEvent with the tab views, so the mode-switch cases
        // must stay safe to run without a real tap.
        switch (v.getId()) {
            case R.id.iv_fragment_main_calendar_alpha:
                UmengAnalytics.onEvent(getAttachActivity(), "10006");
                // The calendar screen and the summary reloaded afterwards both depend on the mode;
                // guests are sent to login in either mode.
                if (isWzMode) {
                    if (CashbookUserCache.getInstance().hasLogin()) {
                        startActivityForResult(CalendarCheckActivity.class, new BaseActivity.OnActivityCallback() {
                            @Override
                            public void onActivityResult(int resultCode, @Nullable Intent data) {
                                // The callback ignores resultCode, so even backing out of the
                                // calendar reloads the summary and the list.
                                loadWzSummary();
                                initData();
                            }
                        });
                    } else {
                        startActivity(LoginActivity.class);
                    }
                } else {
                    if (CashbookUserCache.getInstance().hasLogin()) {
                        startActivityForResult(CalendarCheckTxActivity.class, new BaseActivity.OnActivityCallback() {
                            @Override
                            public void onActivityResult(int resultCode, @Nullable Intent data) {
                                loadWithdrawSummary();
                                initData();
                            }
                        });
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.iv_fragment_main_setting_alpha:
                UmengAnalytics.onEvent(getAttachActivity(), "10005");
                startActivity(MainSettingActivity.class);
                break;
            case R.id.iv_fragment_main_title_left_alpha:
                UmengAnalytics.onEvent(getAttachActivity(), "10007");
                if (CashbookUserCache.getInstance().hasLogin()) {
                    startActivity(ClockInActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_main_tab_tx:
                // isWzMode must be flipped before the helpers below run, because each of them
                // reads it to choose the tx or wz views and loaders.
                if (!isWzMode) return; // 已在流水模式，不重复切换
                isWzMode = false;
                // Clears the previous mode's summary line so it does not linger until the new
                // summary is applied.
                mTvBottom.setText("");
                updatePlatformIcon();
                restoreTabSelection();
                updateModeTabs();
                // initData starts the list load for the new mode before the visibility swap below,
                // so the tx list shows whatever the loader has put in by then.
                initData();
                mRvWz.setVisibility(View.GONE);
                mRvTx.setVisibility(View.VISIBLE);
                UmengAnalytics.onEvent(getAttachActivity(), "10002");
                break;
            // This switch also calls updateBottomViews and updateTitleViews, because the tx branch
            // of updateModeTabs forces mLlBottom2 gone and mTvBottom visible and the wz branch
            // does not restore them.
            case R.id.tv_main_tab_wz:
                if (isWzMode) return; // 已在无忧单模式，不重复切换
                isWzMode = true;
                mTvBottom.setText("");
                updatePlatformIcon();
                restoreTabSelection();
                updateBottomViews();
                updateModeTabs();
                updateTitleViews();
                initData();
                mRvWz.setVisibility(View.VISIBLE);
                mRvTx.setVisibility(View.GONE);
                UmengAnalytics.onEvent(getAttachActivity(), "10001");
                break;

            // All five period tabs share selectPeriodTab, which restyles the tabs and reloads the
            // summary for the chosen period.
            case R.id.tv_main_wz_tab_last_month:
            case R.id.tv_main_wz_tab_month:
            case R.id.tv_main_wz_tab_today:
            case R.id.tv_main_wz_tab_week:
            case R.id.tv_main_wz_tab_yesterday:
                selectPeriodTab(v);
                break;
            case R.id.tv_fragment_main_title_cashbook_alpha:
                startActivity(AccountBooksActivity.class);
                break;
            case R.id.ll_main_platform_show:
                // Each mode keeps its own platform-show flag. The icon follows the new value, a
                // toast appears when hiding, and the active adapter redraws its rows.
                if (isWzMode) {
                    CashbookUserCache.getInstance().setWzPlatformShow(!CashbookUserCache.getInstance().isWzPlatformShow());
                    if (CashbookUserCache.getInstance().isWzPlatformShow()) {
                        mIvPlatformShow.setImageResource(R.drawable.xians_bai);
                    } else {
                        mIvPlatformShow.setImageResource(R.drawable.xiansb_bai);
                        showToast("隐藏后方便截图分享");
                    }
                    wzAdapter.update();
                } else {
                    CashbookUserCache.getInstance().setTxPlatformShow(!CashbookUserCache.getInstance().isTxPlatformShow());
                    if (CashbookUserCache.getInstance().isTxPlatformShow()) {
                        mIvPlatformShow.setImageResource(R.drawable.xians_bai);
                    } else {
                        mIvPlatformShow.setImageResource(R.drawable.xiansb_bai);
                        showToast("隐藏后方便截图分享");
                    }
                    txAdapter.update();
                }
                break;
            case R.id.ll_main_show_tx:
                // Redraws from the cached withdrawSummary; before any summary arrives
                // updateWithdrawViews returns at once and only the list redraws.
                CashbookUserCache.getInstance().setTxAmountShow(!CashbookUserCache.getInstance().isTxAmountShow());
                updateWithdrawViews(withdrawSummary);
                txAdapter.update();
                break;
            case R.id.ll_fragment_main_more_detail:
                UmengAnalytics.onEvent(getAttachActivity(), "10004");
                startActivity(RecordDetailActivity.class);
                break;
            case R.id.ll_fragment_main_bottom2:
                // showTargetDialog checks the network and the login before it opens the input
                // dialog.
                showTargetDialog();
                break;
            case R.id.ll_fragment_main_part_one_title:
                // Flips the principal show flag and redraws the principal cells from the cached
                // wzSummary; the adapter redraws too, so rows can follow the same flag.
                CashbookUserCache.getInstance().setWzPrincipalShow(!CashbookUserCache.getInstance().isWzPrincipalShow());
                updatePrincipalViews(wzSummary);
                wzAdapter.update();
                break;
            case R.id.ll_fragment_main_part_two_title:
                // Same toggle as above for commission cells, redrawn from the cached wzSummary.
                CashbookUserCache.getInstance().setWzCommissionShow(!CashbookUserCache.getInstance().isWzCommissionShow());
                updateCommissionViews(wzSummary);
                wzAdapter.update();
                break;
        }
    }

    /**
     * Called through a post from onResume, because getHeight returns 0 until the header has been
     * laid out; topPartHeight feeds the title fade in updateTitleAlpha.
     */
    private void measureTopPart() {
        if (mLlTopPart != null) {
            topPartHeight = mLlTopPart.getHeight();
        }
    }

    private void loadTopBackground() {
        // With no current cashbook nothing changes. An empty or "default" page code gives a plain
        // colorPrimary header with no cover.
        if (CashbookUserCache.getInstance().getCurrentCashbook() != null) {
            String pageCode = CashbookUserCache.getInstance().getCurrentCashbook().getPageCode();
            String pageUrl = CashbookUserCache.getInstance().getCurrentCashbook().getPageUrl();
            if (TextUtils.isEmpty(pageCode) || pageCode.equals("default")) {
                mLlTopBg.setImageResource(R.color.colorPrimary);
                mLlTopBgCover.setVisibility(View.GONE);
            } else {
                // The load is asynchronous. The cover is shown at once, and onResourceReady swaps
                // the drawable in when Glide delivers it; the placeholder and error images use
                // bg_zbfm_default.
                ImageLoader.with(this)
                        .asDrawable()
                        .load(pageUrl)
                        .placeholder(R.drawable.bg_zbfm_default)
                        .error(R.drawable.bg_zbfm_default)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                mLlTopBg.setImageDrawable(resource);
                            }
                        });
                mLlTopBgCover.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainIsWzEvent(MainIsWzEvent event) {
        // Reuses the tab click handler, so an event naming the mode already active returns early
        // and changes nothing.
        if(event.isWz) {
            OnClick(mTvTabWz);
        }else {
            OnClick(mTvTabTx);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSettingUpdateEvent(MainSettingUpdateEvent event) {
        // Settings changes redraw only the active mode's adapter; the other one picks them up on
        // its next load.
        if (isWzMode) {
            wzAdapter.update();
        } else {
            txAdapter.update();
        }
    }

    private void requestFloatDialog() {
        // Guests never get the banner, and the flag below limits it to one request per fragment
        // instance.
        if(!CashbookUserCache.getInstance().hasLogin() || hasRequestedFloatDialog) {
            return;
        }
        // Set before the request, so a failed request or a "do not show" reply is not retried
        // while this fragment lives.
        hasRequestedFloatDialog = true;
        MiscApi.fetchDialogFindData("home_rd")
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<DialogFindData>() {
                    @Override
                    public void onSuccess(DialogFindData data) {
                        // The banner appears only when show equals 1.
                        if(data == null || data.getShow().intValue() != 1) {
                            return;
                        }
                        mClFloat.setVisibility(View.VISIBLE);
                        ImageLoader.with(getAttachActivity()).load(data.getImgUrl()).into(mIvFloatBg);
                        // When enforce is 1 the close button is hidden, so the banner can be left
                        // only by tapping the image.
                        if(data.getEnforce().intValue() == 1) {
                            mIvFloatClose.setVisibility(View.GONE);
                        }else {
                            mIvFloatClose.setVisibility(View.VISIBLE);
                        }

                        // Image tap reports type 2 with the banner URL as the action; the position
                        // value is passed in handleBannerAction's phoneNum slot and the banner id
                        // as boId.
                        mIvFloatBg.setOnClickListener(v -> {
                            if(data  != null && data.getId() != null) {
                               handleBannerAction(data.getId(), 2, data.getUrl(), data.getPosition(), data.getId());
                            }
                        });
                        // Close passes type 1 with a null action. handleBannerAction then skips
                        // all navigation and only reports, using the close button id as boId. The
                        // container is hidden even when those ids are missing.
                        mIvFloatClose.setOnClickListener(v -> {
                            if(data  != null && data.getId() != null && data.getCloseButtonId() != null) {
                                handleBannerAction(data.getId(), 1, null, data.getPosition(), data.getCloseButtonId());
                            }

                            mClFloat.setVisibility(View.GONE);
                        });
                    }

                    // Failures are ignored, so mClFloat keeps its layout visibility.
                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainVpCurrentItemEvent(MainVpCurrentItemEvent event) {
        // A period equal to the current one is ignored. event.period must be non-null because
        // equals is called on it.
        if (event.period.equals(currentPeriod)) {
            return;
        }
        // Stored before the tab switch. A value matching no case still becomes currentPeriod and
        // is used by the summary load below.
        currentPeriod = event.period;
        switch (event.period) {
            case "lastMonth":
                 selectPeriodTab(mTvLastMonth);
                break;
            case "yesterday":
                selectPeriodTab(mTvYesterday);
                break;
            case "today":
                selectPeriodTab(mTvToday);
                break;
            case "week":
                selectPeriodTab(mTvWeek);
                break;
            case "month":
                selectPeriodTab(mTvMonth);
                break;
        }
        // selectPeriodTab has already started a summary load for a matched tab; this starts one
        // more for currentPeriod, which also covers values that matched no case.
        if (isWzMode) {
            loadWzSummary();
        } else {
            loadWithdrawSummary();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSummaryContentEvent(MainSummaryContentEvent event) {
        // Summary layout changes matter only in wz mode; the titles are rebuilt first and the
        // figures reloaded after.
        if(isWzMode) {
            updateTitleViews();
            loadWzSummary();
            wzAdapter.update();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainWzStatusEvent(MainWzStatusEvent event) {
        // INVISIBLE keeps the section's space in the layout, so the header height stays the same
        // when the status block is switched off.
        if (isWzMode) {
            if (event.visible) {
                mLlPartOther.setVisibility(View.VISIBLE);
            } else {
                mLlPartOther.setVisibility(View.INVISIBLE);
            }
            wzAdapter.update();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainWzBottomEvent(MainWzBottomEvent event) {
        if (isWzMode) {
            // Bottom-row settings apply only to wz mode; in tx mode updateModeTabs fixes those
            // views.
            updateBottomViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainWzListEvent(MainWzListEvent event) {
        // Reloads only the list, not the header.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordAddEvent(RecordUpdateEvent event) {
        // A record change can move both the header totals and the list, so the summary for the
        // active mode reloads first and the list after.
        if (isWzMode) {
            loadWzSummary();
        } else {
            loadWithdrawSummary();
        }
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkConnectEvent event) {
        //网络连接后把本地数据同步下
        updateLoginTip();
        // syncData checks the network and the login itself, so this is a no-op for guests.
        syncData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashbookTargetChangeEvent(CashbookTargetChangeEvent event) {
        // Reacts only to the cashbook on screen and only in wz mode. The event's copy replaces the
        // cached cashbook before the summary reload.
        if(event.accountBook.getId().equals(CashbookUserCache.getInstance().getCurrentCashbook().getId())) {
            if(isWzMode) {
                CashbookUserCache.getInstance().setCurrentCashbook(event.accountBook);
                loadWzSummary();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomBgEvent(CustomBgEvent event) {
        // Compares by int id. The cached cashbook is patched with the new page URL and code, saved
        // back, then the header background is redrawn.
        if(event.cashbookId == CashbookUserCache.getInstance().getCurrentCashbook().getId().intValue()) {
            AccountBookItem accountBookItem = CashbookUserCache.getInstance().getCurrentCashbook();
            accountBookItem.setPageUrl(event.pageUrl);
            accountBookItem.setPageCode(event.pageCode);
            CashbookUserCache.getInstance().setCurrentCashbook(accountBookItem);
            loadTopBackground();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishEvent(SyncFinishEvent event) {
        // Reloads the summary and the list after a sync. This is one of the paths that closes a
        // refresh left open by syncData.
        refreshData();
    }


    /**
     * 选中时间维度 Tab
     */
    private void selectPeriodTab(View tab) {
        // Each case stores the period and tab, gives the chosen tab bg_main_select with black text
        // and gives the other four bg_main_unselect with white text. A view outside the five tabs
        // changes none of this.
        switch (tab.getId()) {
            case R.id.tv_main_wz_tab_yesterday:
                currentPeriod = "yesterday";
                currentTabView = mTvYesterday;
                mTvLastMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvYesterday.setBackground(getResources().getDrawable(R.drawable.bg_main_select));
                mTvToday.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvWeek.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));

                mTvLastMonth.setTextColor(getResources().getColor(R.color.white));
                mTvYesterday.setTextColor(getResources().getColor(R.color.textColorBlack));
                mTvToday.setTextColor(getResources().getColor(R.color.white));
                mTvWeek.setTextColor(getResources().getColor(R.color.white));
                mTvMonth.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_main_wz_tab_today:
                currentPeriod = "today";
                currentTabView = mTvToday;
                mTvLastMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvYesterday.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvToday.setBackground(getResources().getDrawable(R.drawable.bg_main_select));
                mTvWeek.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));

                mTvLastMonth.setTextColor(getResources().getColor(R.color.white));
                mTvYesterday.setTextColor(getResources().getColor(R.color.white));
                mTvToday.setTextColor(getResources().getColor(R.color.textColorBlack));
                mTvWeek.setTextColor(getResources().getColor(R.color.white));
                mTvMonth.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_main_wz_tab_week:
                currentPeriod = "week";
                currentTabView = mTvWeek;
                mTvLastMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvYesterday.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvToday.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvWeek.setBackground(getResources().getDrawable(R.drawable.bg_main_select));
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));

                mTvLastMonth.setTextColor(getResources().getColor(R.color.white));
                mTvYesterday.setTextColor(getResources().getColor(R.color.white));
                mTvToday.setTextColor(getResources().getColor(R.color.white));
                mTvWeek.setTextColor(getResources().getColor(R.color.textColorBlack));
                mTvMonth.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_main_wz_tab_month:
                currentPeriod = "month";
                currentTabView = mTvMonth;
                mTvLastMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvYesterday.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvToday.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvWeek.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_select));

                mTvLastMonth.setTextColor(getResources().getColor(R.color.white));
                mTvYesterday.setTextColor(getResources().getColor(R.color.white));
                mTvToday.setTextColor(getResources().getColor(R.color.white));
                mTvWeek.setTextColor(getResources().getColor(R.color.white));
                mTvMonth.setTextColor(getResources().getColor(R.color.textColorBlack));
                break;
            case R.id.tv_main_wz_tab_last_month:
                currentPeriod = "lastMonth";
                currentTabView = mTvLastMonth;
                mTvLastMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_select));
                mTvYesterday.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvToday.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvWeek.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_main_unselect));

                mTvLastMonth.setTextColor(getResources().getColor(R.color.textColorBlack));
                mTvYesterday.setTextColor(getResources().getColor(R.color.white));
                mTvToday.setTextColor(getResources().getColor(R.color.white));
                mTvWeek.setTextColor(getResources().getColor(R.color.white));
                mTvMonth.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        // Runs for every call, including a view outside the five tabs, which reloads the summary
        // for the unchanged currentPeriod.
        if (isWzMode) {
            loadWzSummary();
        } else {
            loadWithdrawSummary();
        }
    }

    /**
     * 更新 Tab 选中状态（从缓存恢复）
     */
    private void restoreTabSelection() {
        // Cached summary modes 0 to 4 map to yesterday, today, week, month and lastMonth. Any
        // other value leaves the period and the tabs untouched and starts no summary load.
        switch (CashbookUserCache.getInstance().getSummaryMode()) {
            case 0:
                currentPeriod = "yesterday";
                selectPeriodTab(mTvYesterday);
                break;
            case 1:
                currentPeriod = "today";
                selectPeriodTab(mTvToday);
                break;
            case 2:
                currentPeriod = "week";
                selectPeriodTab(mTvWeek);
                break;
            case 3:
                currentPeriod = "month";
                selectPeriodTab(mTvMonth);
                break;
            case 4:
                currentPeriod = "lastMonth";
                selectPeriodTab(mTvLastMonth);
                break;
        }
    }

    private void updateModeTabs() {
        // Restyles the two mode tabs and the header cells for the mode. In wz mode the bottom row
        // visibilities are left to updateBottomViews; in tx mode they are fixed here.
        if (isWzMode) {
            // 无忧单模式：左侧白色背景，右侧透明背景白色文字
            mTvTabWz.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_left_fill));
            mTvTabWz.setTextColor(getResources().getColor( R.color.textColorBlack));
            mTvTabTx.setBackground(null);
            mTvTabTx.setTextColor(getResources().getColor(R.color.white));
            mLlMainShowWz.setVisibility(View.VISIBLE);
            mLlMainShowTx.setVisibility(View.GONE);
            mTvTwoAmount.setVisibility(View.VISIBLE);
            mTvOneThreeTitle.setVisibility(View.VISIBLE);
            mTvOneThreeAmount.setVisibility(View.VISIBLE);
            mTvTwoThreeTitle.setVisibility(View.VISIBLE);
            mTvTwoThreeAmount.setVisibility(View.VISIBLE);

            // Tx mode later overwrites these labels with its own pair.
            mTvOneSecondTitle.setText("未返款");
            mTvTwoSecondTitle.setText("未返款");

            mTvMoreDetail.setText("点击查看更多明细和报表");
            // In wz mode, the status block follows the cached isWzStatusShow flag; INVISIBLE keeps
            // its space.
            if(CashbookUserCache.getInstance().isWzStatusShow()) {
                mLlPartOther.setVisibility(View.VISIBLE);
            }else {
                mLlPartOther.setVisibility(View.INVISIBLE);
            }
        } else {
            // 流水模式：左侧透明背景白色文字，右侧白色背景
            mTvTabWz.setBackground(null);
            mTvTabWz.setTextColor(getResources().getColor( R.color.white));
            mTvTabTx.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_right_fill));
            mTvTabTx.setTextColor(getResources().getColor(R.color.textColorBlack));
            mLlMainShowWz.setVisibility(View.GONE);
            mLlMainShowTx.setVisibility(View.VISIBLE);
            mTvOneAmount.setVisibility(View.VISIBLE);
            // Tx mode keeps the second amount's space but hides it, and drops every third-column
            // cell; only mTvOneAmount shows a total.
            mTvTwoAmount.setVisibility(View.INVISIBLE);
            mTvOneThreeTitle.setVisibility(View.GONE);
            mTvOneThreeAmount.setVisibility(View.GONE);
            mTvTwoThreeTitle.setVisibility(View.GONE);
            mTvTwoThreeAmount.setVisibility(View.GONE);

            mTvOneSecondTitle.setText("未到账");
            mTvTwoSecondTitle.setText("已到账");
            mTvMoreDetail.setText("点击查看更多明细");
            // In tx mode the other-status block is always shown and the target row is always
            // hidden, whatever the wz bottom settings say.
            mLlPartOther.setVisibility(View.VISIBLE);
            mLlBottom2.setVisibility(View.GONE);
            mTvBottom.setVisibility(View.VISIBLE);

        }
        // Publishes the current mode to MyApplication on every restyle.
        MyApplication.setOtherCategoryMode(isWzMode);
    }

    /**
     * xians_bai marks the shown state and xiansb_bai the hidden one; each mode reads its own
     * platform-show flag.
     */
    private void updatePlatformIcon() {
        if (isWzMode) {
            if (CashbookUserCache.getInstance().isWzPlatformShow()) {
                mIvPlatformShow.setImageResource(R.drawable.xians_bai);
            } else {
                mIvPlatformShow.setImageResource(R.drawable.xiansb_bai);
            }
        } else {
            if (CashbookUserCache.getInstance().isTxPlatformShow()) {
                mIvPlatformShow.setImageResource(R.drawable.xians_bai);
            } else {
                mIvPlatformShow.setImageResource(R.drawable.xiansb_bai);
            }
        }
    }
    /**
     * 加载无忧单汇总数据
     */
    private void loadWzSummary() {
        // Picks one of three sources: the server when logged in and online, the local copy
        // filtered by cashbook when logged in but offline, and a local summary without a cashbook
        // id for guests.
        if(CashbookUserCache.getInstance().hasLogin() && NetworkUtils.isConnected()) {

            RecordRequests.getWzTabSummary(CashbookUserCache.getInstance().getCurrentCashbook().getId(), currentPeriod)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<WzTabSummary>() {
                        @Override
                        public void onSuccess(WzTabSummary data) {
                            applyWzSummary(data);
                        }

                        // On failure nothing is applied, so the header keeps the previous figures.
                        @Override
                        public void onFailure(String message) {
                        }
                    });
        }else if(CashbookUserCache.getInstance().hasLogin()){
            applyWzSummary(RecordDbHelper.getWzTabSummaryByCashbook(CashbookUserCache.getInstance().getCurrentCashbook().getId(), currentPeriod));
        } else {
            applyWzSummary(RecordDbHelper.getWzTabSummary(currentPeriod));
        }

    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Reloads the active mode's summary, then the list through initData.
        if (isWzMode) {
            loadWzSummary();
        } else {
            loadWithdrawSummary();
        }
        initData();
    }

    /**
     * Fire-and-forget report; both callbacks ignore the outcome. It is bound to the host
     * activity's lifecycle rather than the fragment's.
     */
    private void reportDialogClick(int id, int type, String phoneNum, int boId) {
        MiscApi.fetchDialogFindByParams(id, type, phoneNum, boId)
                .as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                .subscribe(new ApiSingleObserver<DialogFindData>() {
                    @Override
                    public void onSuccess(DialogFindData data) {

                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    /**
     * 加载提现模式汇总数据
     */
    private void loadWithdrawSummary() {
        // Unlike loadWzSummary, the withdraw load is skipped while no period has been chosen.
        if (TextUtils.isEmpty(currentPeriod)) return;
        if(CashbookUserCache.getInstance().hasLogin() && NetworkUtils.isConnected()){
            AssetSettingModel.getWithdrawSummary(CashbookUserCache.getInstance().getCurrentCashbook().getId(), currentPeriod)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<WithdrawSummaryData>() {
                        @Override
                        public void onSuccess(WithdrawSummaryData data) {
                            applyWithdrawSummary(data);
                        }

                        @Override
                        public void onFailure(String message) {
                        }
                    });
        }else if(CashbookUserCache.getInstance().hasLogin()){
            // Logged in but offline: the summary comes from the local copy for the current
            // cashbook; guests fall to the period-only query below.
            applyWithdrawSummary(RecordDbHelper.getWithdrawSummaryByCashbook(CashbookUserCache.getInstance().getCurrentCashbook().getId(), currentPeriod));
        }else {
            applyWithdrawSummary(RecordDbHelper.getWithdrawSummary(currentPeriod));
        }

    }

    /**
     * 加载无忧单列表数据
     */
    private void loadWzRecords(RecordParams params) {
            // Bound to the attached activity's lifecycle, so a reply can still arrive after this
            // fragment's views are gone if the activity lives on.
            RecordRequests.listRecordsForCurrentBook(params)
                    .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                    .subscribe(new ApiSingleObserver<RecordListData>() {
                        @Override
                        public void onSuccess(RecordListData data) {
                            // The refresh indicator is closed on both success and failure, so a
                            // pull that reached this loader never stays open.
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                            // The list is cleared before rebuilding, so a null reply leaves an
                            // empty list and the adapter's empty view.
                            wzListItems.clear();
                            setWzRecords(data);
                            wzAdapter.update();
                            // Expansion runs only after update(), because it works on the rows
                            // just handed to wzAdapter.
                            updateListExpand();
                        }

                        @Override
                        public void onFailure(String message) {
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        }
                    });
    }

    /**
     * 加载流水列表数据
     */
    private void loadTxRecords(RecordParams params) {
            AssetSettingModel.getRecordList(params)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<RecordListData>() {
                        @Override
                        public void onSuccess(RecordListData data) {
                            // On success the tx rows are rebuilt from scratch; on failure the
                            // previous rows stay on screen.
                            txListItems.clear();
                            fillTxRecords(data);
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                            txAdapter.update();
                            updateListExpand();
                        }

                        @Override
                        public void onFailure(String message) {
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        }
                    });
    }

    /**
     * 更新库
     */
    private void syncData() {
        if(NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            if (!CashbookUserCache.getInstance().hasSyncAllData()) {//决定是否全量同步
                // With ExistingWorkPolicy.KEEP, a full sync already pending or running under
                // "syncAll" makes this new request a no-op, so repeated calls cannot stack full
                // syncs.
                String uniqueWorkName = "syncAll";
                OneTimeWorkRequest syncDataRequest = new OneTimeWorkRequest.Builder(SyncDataWorker.class).build();
                WorkManager.getInstance(getAttachActivity())
                        .beginUniqueWork(uniqueWorkName, ExistingWorkPolicy.KEEP, syncDataRequest)
                        .enqueue();
            } else {
                // The incremental refresh is not unique work, so each call enqueues another
                // request.
                OneTimeWorkRequest syncDataRequest = new OneTimeWorkRequest.Builder(RefreshSyncDataWorker.class).build();
                WorkManager.getInstance(getAttachActivity()).enqueue(syncDataRequest);
            }
        }
    }


    private void applyWzSummary(WzTabSummary data) {
        // A null summary leaves every header cell and the cached wzSummary unchanged.
        if (data == null) return;
        // Kept so the principal and commission toggles can redraw without a new request.
        wzSummary = data;
        updatePrincipalViews(data);
        updateCommissionViews(data);
        String orderQuantity = data.getOrderQuantity();
        String abnormalOrderQuantity = data.getAbnormalOrderQuantity();
        // For orderQuantity "12" and abnormalOrderQuantity "1" this shows "单量：12 异常单：1".
        mTvBottom.setText("单量："+orderQuantity+" 异常单："+abnormalOrderQuantity);
        // An empty target or one that parses to 0 shows the set-target prompt. Any other target
        // must parse as a float, or parseFloat throws NumberFormatException.
        if(TextUtils.isEmpty(data.getRevenueTarget()) || data.getRevenueTarget() == null || Float.parseFloat(data.getRevenueTarget() == null?"0":data.getRevenueTarget()) == 0) {
            mTvBottom2.setText("前往设置目标");
        }else {
            // A target of "5000" with rate "60" shows "月目标 " plus the formatted 5000, " 已完成 ", the
            // formatted 60 and " %". The doubled percent sign prints one literal %.
            mTvBottom2.setText(String.format("月目标 %s 已完成 %s %%", NumberFormatUtil.formatCountWithUnit(data.getRevenueTarget()), NumberFormatUtil
                    .formatCountWithUnit(data.getRate())));
        }
    }



    /**
     * 更新本金相关 UI
     */
    private void updatePrincipalViews(WzTabSummary data) {
        if (data == null) return;
        // Summary-content mode 3 puts the unrefunded and refunded principal in the first block's
        // second and third cells. Mode 1 puts them in the first block's second cell and the second
        // block's second cell. Mode 2 leaves these cells to updateCommissionViews.
        if (CashbookUserCache.getInstance().isWzPrincipalShow()) {
            mIvOneTitleShow.setImageResource(R.drawable.xians_bai);
            mTvOneAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getPrincipal()));
            if (CashbookUserCache.getInstance().getSummaryContentMode() == 3) {
                mTvOneSecondAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getPrincipalUnrefunded()));
                mTvOneThreeAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getPrincipalRefund()));
            } else if (CashbookUserCache.getInstance().getSummaryContentMode() == 1) {
                mTvOneSecondAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getPrincipalUnrefunded()));
                mTvTwoSecondAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getPrincipalRefund()));
            }

        } else {
            mIvOneTitleShow.setImageResource(R.drawable.xiansb_bai);
            // Hidden amounts become "****" in exactly the cells the shown branch would fill for
            // the same mode.
            mTvOneAmount.setText("****");
            if (CashbookUserCache.getInstance().getSummaryContentMode() == 3) {
                mTvOneSecondAmount.setText("****");
                mTvOneThreeAmount.setText("****");
            } else if (CashbookUserCache.getInstance().getSummaryContentMode() == 1) {
                mTvOneSecondAmount.setText("****");
                mTvTwoSecondAmount.setText("****");
            }
        }
    }

    /**
     * 更新佣金相关 UI
     */
    private void updateCommissionViews(WzTabSummary data) {
        if (data == null) return;
        // Mode 3 fills the second block's second and third cells. Mode 2 puts the unrefunded and
        // refunded commission in the first and second blocks' second cells, the same cells
        // principal uses in mode 1. Mode 1 leaves them to updatePrincipalViews.
        if (CashbookUserCache.getInstance().isWzCommissionShow()) {
            mIvTwoTitleShow.setImageResource(R.drawable.xians_bai);
            mTvTwoAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getCommission()));
            if(CashbookUserCache.getInstance().getSummaryContentMode() == 3) {
                mTvTwoSecondAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getCommissionUnrefunded()));
                mTvTwoThreeAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getCommissionRefund()));
            }else if(CashbookUserCache.getInstance().getSummaryContentMode() == 2){
                mTvOneSecondAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getCommissionUnrefunded()));
                mTvTwoSecondAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getCommissionRefund()));
            }

        } else {
            mIvTwoTitleShow.setImageResource(R.drawable.xiansb_bai);
            // Masks the same cells the shown branch fills for the current mode.
            mTvTwoAmount.setText("****");
            if(CashbookUserCache.getInstance().getSummaryContentMode() == 3) {
                mTvTwoSecondAmount.setText("****");
                mTvTwoThreeAmount.setText("****");
            }else if(CashbookUserCache.getInstance().getSummaryContentMode() == 2){
                mTvOneSecondAmount.setText("****");
                mTvTwoSecondAmount.setText("****");
            }
        }
    }

    /**
     * 更新提现相关 UI
     */
    private void updateWithdrawViews(WithdrawSummaryData data) {
        // A null summary changes nothing. Otherwise the total and the unreceived and received
        // amounts go into the header, and mTvBottom gets a one-line text built from the period.
        if (data == null) return;
        if (CashbookUserCache.getInstance().isTxAmountShow()) {
            mIvThreeTitleShow.setImageResource(R.drawable.xians_bai);
            String oneAmount = NumberFormatUtil.formatCountWithUnit(data.getWithdraw());
            mTvOneAmount.setText(oneAmount);
            mTvOneSecondAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getUnreceivedWithdraw()));
            mTvTwoSecondAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getReceivedWithdraw()));
            StringBuilder time = new StringBuilder();
            // An unknown currentPeriod adds no prefix, and the line starts with the amount.
            if ("yesterday".equals(currentPeriod)) {
                time.append("昨天提现");
            } else if ("today".equals(currentPeriod)) {
                time.append("今天提现");
            } else if ("week".equals(currentPeriod)) {
                time.append("本周提现");
            } else if ("month".equals(currentPeriod)) {
                time.append("本月提现");
            } else if ("lastMonth".equals(currentPeriod)) {
                time.append("上月提现");
            }
            String platformCount = data.getPlatformCount();
            // For period "week", a formatted amount of "120.5" and platformCount "3", this yields
            // "本周提现120.5元，来自3个平台".
            String bottomStr = time.append(oneAmount).append("元，来自").append(platformCount).append("个平台").toString();
            mTvBottom.setText(bottomStr);
        } else {
            mIvThreeTitleShow.setImageResource(R.drawable.xiansb_bai);
            mTvOneAmount.setText("****");
            mTvOneSecondAmount.setText("****");
            mTvTwoSecondAmount.setText("****");
            // When amounts are hidden, only the figure is masked; the platform count still shows,
            // as in "本周提现****元，来自3个平台".
            String llPs = "****";
            StringBuilder time = new StringBuilder();
            if ("yesterday".equals(currentPeriod)) {
                time.append("昨天提现");
            } else if ("today".equals(currentPeriod)) {
                time.append("今天提现");
            } else if ("week".equals(currentPeriod)) {
                time.append("本周提现");
            } else if ("month".equals(currentPeriod)) {
                time.append("本月提现");
            } else if ("lastMonth".equals(currentPeriod)) {
                time.append("上月提现");
            }
            String platformCount = data.getPlatformCount();
            String bottomStr = time.append(llPs).append("元，来自").append(platformCount).append("个平台").toString();
            mTvBottom.setText(bottomStr);
        }
    }

    /**
     * 标题搭配 UI
     */
    private void updateTitleViews() {
        // Mode 3 shows both blocks with three cells each. Mode 1 keeps only the first block, mode
        // 2 only the second, and both relabel the shared second-row titles. Any other mode changes
        // nothing.
        switch (CashbookUserCache.getInstance().getSummaryContentMode()) {
            case 3:
                mLlOneTitle.setVisibility(View.VISIBLE);
                mLlTwoTitle.setVisibility(View.VISIBLE);
                mTvOneAmount.setVisibility(View.VISIBLE);
                mTvTwoAmount.setVisibility(View.VISIBLE);
                mTvOneSecondTitle.setText("未返款");
                mTvOneThreeTitle.setText("已返款");
                mTvTwoSecondTitle.setText("未返款");
                mTvTwoThreeTitle.setText("已返款");
                mTvOneThreeTitle.setVisibility(View.VISIBLE);
                mTvOneThreeAmount.setVisibility(View.VISIBLE);
                mTvTwoThreeTitle.setVisibility(View.VISIBLE);
                mTvTwoThreeAmount.setVisibility(View.VISIBLE);
                break;
            case 1:
                mLlOneTitle.setVisibility(View.VISIBLE);
                mLlTwoTitle.setVisibility(View.GONE);
                mTvOneAmount.setVisibility(View.VISIBLE);
                mTvTwoAmount.setVisibility(View.GONE);
                mTvOneSecondTitle.setText("未返款");
                mTvTwoSecondTitle.setText("已返款");
                mTvOneThreeTitle.setVisibility(View.GONE);
                mTvOneThreeAmount.setVisibility(View.GONE);
                mTvTwoThreeTitle.setVisibility(View.GONE);
                mTvTwoThreeAmount.setVisibility(View.GONE);
                break;
            case 2:
                mLlOneTitle.setVisibility(View.GONE);
                mLlTwoTitle.setVisibility(View.VISIBLE);
                mTvOneAmount.setVisibility(View.GONE);
                mTvTwoAmount.setVisibility(View.VISIBLE);
                mTvOneSecondTitle.setText("未返款");
                mTvTwoSecondTitle.setText("已返款");
                mTvOneThreeTitle.setVisibility(View.GONE);
                mTvOneThreeAmount.setVisibility(View.GONE);
                mTvTwoThreeTitle.setVisibility(View.GONE);
                mTvTwoThreeAmount.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 无忧单底部 exception UI
     */
    private void updateBottomViews() {
        // With neither the order count nor the target enabled, the whole bottom container is
        // hidden and the inner views keep their old state.
        if (CashbookUserCache.getInstance().isWzOrderShow() || CashbookUserCache.getInstance().isWzTargetShow()) {
            mLlException.setVisibility(View.VISIBLE);
        } else {
            mLlException.setVisibility(View.GONE);
            return;
        }
        if (CashbookUserCache.getInstance().isWzOrderShow()) {
            mTvBottom.setVisibility(View.VISIBLE);
        } else {
            mTvBottom.setVisibility(View.GONE);
        }
        if (CashbookUserCache.getInstance().isWzTargetShow()) {
            if(CashbookUserCache.getInstance().isWzOrderShow()) {
                // When both items show, the target row is right-aligned next to the order count;
                // alone it is left-aligned.
                mLlBottom2.setGravity(Gravity.RIGHT);
            }else {
                mLlBottom2.setGravity(Gravity.LEFT);
            }
            mLlBottom2.setVisibility(View.VISIBLE);
        } else {
            mLlBottom2.setVisibility(View.GONE);
        }
    }

    /**
     * 设置无忧单月目标
     */
    private void updateRevenueTarget(String revenue) {
        // The server is updated first; the local database and the cached cashbook change only
        // after success, so a failed call leaves everything as it was.
        CashbookUpdateParams params = new CashbookUpdateParams();
        params.setId(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        params.setRevenueTarget(revenue);
        CashbookModel.updateRevenue(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        //只更新本地
                        RecordDbHelper.updateAccountBookRevenueTarget(CashbookUserCache.getInstance().getCurrentCashbook().getId(), params);
                        // The cached cashbook gets the new target too, so later reads of
                        // getCurrentCashbook agree with the server.
                        AccountBookItem accountBookItem = CashbookUserCache.getInstance().getCurrentCashbook();
                        accountBookItem.setRevenueTarget(revenue);
                        CashbookUserCache.getInstance().setCurrentCashbook(accountBookItem);
                        // Reloads the summary so the bottom target line shows the new value.
                        loadWzSummary();
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /**
     * 应用提现汇总数据到 UI
     */
    private void applyWithdrawSummary(WithdrawSummaryData data) {
        // Ignores null, so an empty local result does not wipe figures already shown.
        if (data == null) return;
        withdrawSummary = data;
        updateWithdrawViews(data);
    }

    /**
     * 填充流水列表数据
     */
    private void fillTxRecords(RecordListData data) {
        // Skips a null reply or null day list. Each day's getWithdraws must be non-null, since it
        // is read twice.
        if (data == null || data.getDayVos() == null) return;
        //按天添加数据
        for (RecordListData.DayVosBean dayVosBean : data.getDayVos()) {
            String firstHeaderAmount = "0";
            String secondHeaderAmount = "0";
            //累加金额 sum
            for (MainNormalSectionItem t : dayVosBean.getWithdraws()) {
                // Status 1 adds to the first header figure and status 2 to the second; any other
                // status counts in neither. Amounts "10.5" and "4.5" with status 1 and "3" with
                // status 2 give first "15.0" or "15" (as addStrings formats it) and second "3".
                if (t.getStatus() == 1) {
                    firstHeaderAmount = BigDecimalUtils.addStrings(firstHeaderAmount, t.getAmount());
                }
                if (t.getStatus() == 2) {
                    secondHeaderAmount = BigDecimalUtils.addStrings(secondHeaderAmount, t.getAmount());
                }
            }
            //添加当日列表头
            ListHeader dayHeader = new ListHeader();
            dayHeader.setDate(dayVosBean.getDate());
            dayHeader.setFirstValue(firstHeaderAmount);
            dayHeader.setSecondValue(secondHeaderAmount);
            txListItems.add(dayHeader);
            for (MainNormalSectionItem t : dayVosBean.getWithdraws()) {
                txListItems.add(new ListContent(ListAdapter.TYPE_TX_SECTION, t));
            }
        }
    }

    /**
     * 按日期分组流水数据，构建 multi-type 列表
     */
    private void groupSectionsByDate() {
        // Buckets rows under the key formed from getDate, a space and getDayOfWeek. LinkedHashMap
        // keeps buckets in first-seen order, and rows with the same key merge into one bucket even
        // when they are not adjacent.
        groupedItems.clear();
        for (MainNormalSectionItem item : sectionItems) {
            String groupKey = item.getDate() + " " + item.getDayOfWeek();
            if (groupedItems.containsKey(groupKey)) {
                groupedItems.get(groupKey).add(item);
                continue;
            }
            List<MainNormalSectionItem> group = new ArrayList<>();
            group.add(item);
            groupedItems.put(groupKey, group);
        }
        // txListItems is rebuilt from the buckets, each as a ListHeader with the status 1 and
        // status 2 totals followed by its rows.
        txListItems.clear();
        for (Map.Entry<String, List<MainNormalSectionItem>> entry : groupedItems.entrySet()) {
            //累加金额 sum
            String firstHeaderAmount = "0";
            String secondHeaderAmount = "0";
            for (MainNormalSectionItem t : entry.getValue()) {
                if (t.getStatus() == 1) {
                    firstHeaderAmount = BigDecimalUtils.addStrings(firstHeaderAmount, t.getAmount());
                }
                if (t.getStatus() == 2) {
                    secondHeaderAmount = BigDecimalUtils.addStrings(secondHeaderAmount, t.getAmount());
                }
            }
            //添加当日列表头
            ListHeader dayHeader = new ListHeader();
            dayHeader.setDate(entry.getKey());
            dayHeader.setFirstValue(firstHeaderAmount);
            dayHeader.setSecondValue(secondHeaderAmount);
            txListItems.add(dayHeader);
            for (MainNormalSectionItem t : entry.getValue()) {
                txListItems.add(new ListContent(ListAdapter.TYPE_TX_SECTION, t));
            }
        }
    }

    /**
     * 填充无忧单列表数据（直接构建多类型列表）
     */
    private void setWzRecords(RecordListData data) {
        // A null reply leaves the wz list empty and shows the adapter's empty view.
        wzListItems.clear();
        if (data != null) {
            wzListItems.addAll(RecordItemBuilder.buildRecordItems(data));
        }
    }


    private void buildWzSections() {
        // Clears the tx date buckets and rebuilds the wz rows from sectionItems through
        // RecordItemBuilder.
        groupedItems.clear();
        wzListItems.clear();
        wzListItems.addAll(RecordItemBuilder.buildGroupedItems(sectionItems));
    }

    /**
     * 应用流水列表数据到列表
     */
    private void applySectionList(List<MainNormalSectionItem> sectionList) {
        // The only place the offline path in initData closes a pending pull-to-refresh.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
        sectionItems.clear();
        // A null or empty result leaves sectionItems empty, so the active adapter shows its empty
        // view.
        if (sectionList != null && sectionList.size() != 0) {
            sectionItems.addAll(sectionList);
        }
        if (isWzMode) {
            buildWzSections();
            wzAdapter.update();
        } else {
            groupSectionsByDate();
            txAdapter.update();
        }
        updateListExpand();
    }

    /**
     * 显示月目标设置弹窗
     */
    private void showTargetDialog() {
        // The network is checked before the login, so an offline guest gets a toast rather than
        // the login screen.
        if(!NetworkUtils.isConnected()) {
            showToastById(R.string.network_unavailable);
            return;
        }
        if(!CashbookUserCache.getInstance().hasLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        new InputDialog22.Builder(getAttachActivity())
                .setTitle("设置网赚目标")
                .setHint("请输入目标金额")
                .setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setFilters(new InputFilter[]{new MoneyValueFilter()})
                .setListener(new InputDialog22.OnInputDialog2Listener() {
                    @Override
                    public void onConfirm(BaseDialog2 dialog, String content) {
                        // An empty entry is ignored; any other text accepted by MoneyValueFilter
                        // goes to the server unchanged.
                        if (!TextUtils.isEmpty(content)) {
                            updateRevenueTarget(content);
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog2 dialog) {
                    }
                })
                .show();
    }

    /**
     * 根据模式设置列表展开状态<br>
     * 无忧单：列表非空时展开指定分组
     */
    private void updateListExpand() {
        // showContent runs in every branch. In wz mode with rows, the adapter's getParentPosition
        // is expanded when it is nonzero, and position 1 otherwise.
        if (isWzMode) {
            if(wzListItems.isEmpty()) {
                showContent();
                return;
            }
            showContent();
            if (wzAdapter.getParentPosition() != 0) {
                wzAdapter.expand(wzAdapter.getParentPosition(), false);
            } else {
                wzAdapter.expand(1);
            }
        } else {
            showContent();
        }
    }

    private void initHeaderHook() {

    }

    // 滑过头部 2/3 后标题栏变白并随滚动渐显
    private void updateTitleAlpha(ObservableScrollView observableScrollView, int l, int t, int oldl, int oldt) {
        // Above two thirds of the header height the title bar is transparent with white icons;
        // past it, the bar turns white with dark icons and alpha t / topPartHeight. With a 600 px
        // header the switch is at 400 px, and at t = 450 the alpha is 0.75.
        if(t < 2 * topPartHeight / 3) {
            mClTitle.setAlpha(1);
            mClTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTvCBChange.setTextColor(getResources().getColor(R.color.white));
            mIvSanjiao.setImageResource(R.drawable.sanjiao_bai1);
            mIvMainSetting.setImageResource(R.drawable.shezhi_bai);
            mIvCalendar.setImageResource(R.drawable.icon_rilibai);
            mIvClock.setImageResource(R.drawable.icon_wzdk);
        }else {
            float alpha = t/topPartHeight;
            mClTitle.setAlpha(alpha);
            mClTitle.setBackgroundColor(getResources().getColor(R.color.white));
            mTvCBChange.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvSanjiao.setImageResource(R.drawable.sanjiao_hei);
            mIvMainSetting.setImageResource(R.drawable.icon_szhei);

            mIvCalendar.setImageResource(R.drawable.rili_hei);
            mIvClock.setImageResource(R.drawable.daka_hei);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so the measurement runs after layout; topPartHeight is 0 until it does.
        mLlTopPart.post(() -> measureTopPart());
        // Refreshed on every resume, since login and connectivity can change while the fragment is
        // off screen.
        updateLoginTip();
    }
    /**
     * 检查并显示引导页
     * 只有刷单账本才显示引导
     */
    private void showGuideIfNeeded() {
        // Once the "isShowGuideBrush" preference is true no guide starts; otherwise only a brush
        // cashbook, matched by type code, gets it.
        if(SPUtils.getInstance().getBoolean( "isShowGuideBrush", false)) {
            return;
        }
        if(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())){
            // Started 300 ms later through the activity, so the target views are on screen when
            // the overlay measures them.
            getAttachActivity().postDelayed(()->{showCashbookGuide();}, 300);
        }
    }

    /**
     * Highlights mTvTwoTitle with ZongyongjinGuideItem; dismissing it stores
     * "isVersion40Zongyongjin" as true.
     */
    private void showSummaryGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mTvTwoTitle)
                .setOverlayTarget(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onDismiss() {
                SPUtils.getInstance().put("isVersion40Zongyongjin", true);
            }

            @Override
            public void onShown() {

            }
        });
        builder.addComponent(new ZongyongjinGuideItem());

        builder.createGuide().show(getAttachActivity());
    }

    private void showCashbookGuide() {
        GuideBuilder builder = new GuideBuilder();
        // First step of a chain in which each dismissal opens the next: cashbook name, settings,
        // calendar, clock, list.
        builder.setTargetView(mTvCBChange)
                .setOverlayTarget(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onDismiss() {
                showSettingGuide();
            }

            @Override
            public void onShown() {

            }
        });
        builder.addComponent(new CbTwoGuideItem());

        builder.createGuide().show(getAttachActivity());
    }

    private void showSettingGuide() {
        GuideBuilder builder = new GuideBuilder();

        builder.setTargetView(mIvMainSetting)
                .setOverlayTarget(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onDismiss() {
                // Dismissal may come after the fragment is detached, so the settings screen opens
                // only while isAdded; the chain continues either way.
                if(isAdded()){
                    startActivity(MainSettingActivity.class);
                }
                showCalendarGuide();
            }

            @Override
            public void onShown() {

            }
        });
        builder.addComponent(new MainSettingGuideItem());

        builder.createGuide().show(getAttachActivity());
    }
    private void showCalendarGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mIvCalendar)
                .setOverlayTarget(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onDismiss() {
                showClockGuide();
            }

            @Override
            public void onShown() {

            }
        });
        builder.addComponent(new CalendarGuideItem());

        builder.createGuide().show(getAttachActivity());
    }

    private void showClockGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mIvClock)
                .setOverlayTarget(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onDismiss() {
                showListGuide();
            }

            @Override
            public void onShown() {

            }
        });
        builder.addComponent(new ClockInGuideItem());

        builder.createGuide().show(getAttachActivity());
    }

    private void showListGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mRvWz)
                .setOverlayTarget(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onDismiss() {
                // Last step: posts a ShowGuideEvent with the brush code so other subscribers can
                // go on with their own guides.
                EventBus.getDefault().post(new ShowGuideEvent(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode()));
            }

            @Override
            public void onShown() {

            }
        });
        builder.addComponent(new ListGuideStep());

        builder.createGuide().show(getAttachActivity());
    }


    private void updateLoginTip() {
        // Logged in and offline shows a non-clickable reminder, logged in and online hides it, and
        // guests get a login prompt that opens LoginActivity.
        if(CashbookUserCache.getInstance().hasLogin()) {
            if (!NetworkUtils.isConnected()) {
                mTvLoginPs.setVisibility(View.VISIBLE);
                mTvLoginPs.setText("联网后数据实时备份，更安全哦~~");
                // Clears any login click listener left from a guest state, so the offline reminder
                // does nothing when tapped.
                mTvLoginPs.setOnClickListener(null);
            }else {
                mTvLoginPs.setVisibility(View.GONE);
            }
        }else {
            mTvLoginPs.setVisibility(View.VISIBLE);
            mTvLoginPs.setText("登录后数据实时备份，更安全哦~~");
            mTvLoginPs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(LoginActivity.class);
                }
            });
        }
    }

    private void handleBannerAction(int id, int type, String data, String phoneNum, int boId) {
        // An action of exactly "none" skips both the navigation and the report. A null or empty
        // action skips only the navigation.
        if(!"none".equals(data)) {

            if(!TextUtils.isEmpty(data)) {

                // Prefixes are tested in order, and "http" also matches "https" links, which open
                // in H5Activity.
                if(data.startsWith("http")) {
                    H5Activity.start(getActivity(), data);
                }else if (data.startsWith("text")) {
                    new MessageDialogs.MessageDialog(getActivity()).setConfirmText("我知道了").setCancelText(null).setTitle("提示").setMessage(data.substring(7)).show();
                }else if(data.startsWith("req")) {
                    requestUrl(data.substring(6));
                }else if(data.startsWith("service")) {
                    Intent intent = new Intent(getActivity(), Service2Activity.class);
                    int position = 0;
                    // The segment after the first colon picks the service tab: "sp" gives 1, "yx"
                    // 2, "dk" 3 and anything else, or no segment, 0.
                    String[] parts = data.split(":");
                    String tab = parts.length > 1 ? parts[1] : "";
                    if("sp".equals(tab)) {
                        position = 1;
                    }else if("yx".equals(tab)) {
                        position = 2;
                    }else if("dk".equals(tab)) {
                        position = 3;
                    }
                    // Service2Activity receives the chosen tab index in the "position" extra.
                    intent.putExtra("position", position);
                    getActivity().startActivity(intent);
                }else {
                    // Any other action is opened as a URI with ACTION_VIEW; when no app can handle
                    // it, the exception is swallowed and nothing opens.
                    Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
                    try {
                        getActivity().startActivity(action);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            }

            // Reports the tap or close for every action except "none", including null or empty
            // ones.
            reportDialogClick(id, type, phoneNum, boId);
        }
    }

    private void requestUrl(String data) {
        // Fire-and-forget request for the given key; the reply and any failure are ignored.
        MiscApi.fetchStringByKey(data)
                .as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }
}
