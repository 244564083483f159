/*
 * Shows a calendar screen for the current cashbook with two switchable views. The day view lists
 * one day's records grouped by platform, and the month view lists platform summaries, each
 * followed by day headers and that day's records. Network results are flattened into dayItems or
 * monthItems, the lists behind the two adapters, so every loader clears or rebuilds its list
 * before notifying. The month view pages by sending back the platform codes it has already
 * received, so each full reload must first set loadingMore to false and clear those codes.
 * EventBus update events refresh the open view; in month mode they fetch only the affected
 * platforms and splice them into platformSummaryVos, and the filter fields are read again on every
 * request.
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
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.CalendarCheckDayData;
import com.hjq.demo.entity.CalendarCheckMonthData;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.entity.WzCheckPlatformSummary;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.ScreenshotHelper;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.model.api.CalendarModel;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.CalendarCheckParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.CalendarWzUpdateEvent;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.adapter.CalendarWzDayCheckAdapter;
import com.hjq.demo.ui.adapter.CalendarWzMonthCheckAdapter;
import com.hjq.demo.ui.dialog.ShareCopyDialogs;
import com.hjq.demo.widget.popwindow.BrushPlatformFilterPopWindow;
import com.hjq.demo.widget.popwindow.MonthChangePopWindow;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.umeng.UmengShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Registered as its own calendar select listener in initView, so tapping a date reaches
 * onCalendarSelect, which tracks the shown year and month and reloads the day list in day mode.
 */
public final class CalendarCheckActivity extends MyActivity implements CalendarView.OnCalendarSelectListener {

    // ============================================================================
    // 视图组件
    // ============================================================================
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    /**
     * Shows the shown month as year-MM, or only the year while the month picker is open.
     */
    @BindView(R.id.tv_calendar_title)
    TextView mTvTitle;
    @BindView(R.id.rv_calendar_day)
    RecyclerView mRvDay;
    /**
     * Day panel; updateViewMode shows either it or mLlMonth and hides the other.
     */
    @BindView(R.id.fl_calendar_day)
    FrameLayout mFlDay;
    @BindView(R.id.ll_month)
    LinearLayout mLlMonth;
    @BindView(R.id.rv_calendar_month)
    RecyclerView mRvMonth;
    @BindView(R.id.iv_calendar_switch)
    ImageView mIvSwitch;
    /**
     * Hint bar whose visibility is read from, and saved to, the isCalendarHintShow preference.
     */
    @BindView(R.id.ll_hint)
    LinearLayout mLlHint;
    /**
     * Anchor view that the platform filter popup is shown against.
     */
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.float_menu)
    FloatingActionMenu mFloatMenu;
    @BindView(R.id.rl_calendar_title_date)
    RelativeLayout mLlTitleDate;
    /**
     * The principal and commission check icons exist twice, once in the month panel and once in
     * the day panel, and OnClick sets both copies together so the two panels always show the same
     * filter state.
     */
    @BindView(R.id.iv_calendar_check_month_principal_back)
    ImageView mIvMonthPrincipalBack;
    @BindView(R.id.iv_calendar_check_month_principal_unback)
    ImageView mIvMonthPrincipalUnBack;
    @BindView(R.id.iv_calendar_check_month_commission_back)
    ImageView mIvMonthCommissionBack;
    @BindView(R.id.iv_calendar_check_month_commission_unback)
    ImageView mIvMonthCommissionUnBack;
    @BindView(R.id.iv_calendar_check_day_principal_back)
    ImageView mIvDayPrincipalBack;
    @BindView(R.id.iv_calendar_check_day_principal_unback)
    ImageView mIvDayPrincipalUnBack;
    @BindView(R.id.iv_calendar_check_day_commission_back)
    ImageView mIvDayCommissionBack;
    @BindView(R.id.iv_calendar_check_day_commission_unback)
    ImageView mIvDayCommissionUnBack;
    /**
     * Label of the chosen platform filter; empty when no specific platform is chosen.
     */
    @BindView(R.id.tv_month_filter_platform)
    TextView mTvFilterPlatform;
    /**
     * Reset icon, made visible when a specific platform is chosen and hidden again by the reset
     * click.
     */
    @BindView(R.id.iv_month_filter_platform_reset)
    ImageView mTvFilterPlatformReset;
    @BindView(R.id.ll_month_filter_platform)
    FrameLayout mFlFilterPlatform;


    /**
     * Wraps the month list; its load-more callback requests the next page and its footer reflects
     * pageIsEnd.
     */
    @BindView(R.id.srl_month)
    SmartRefreshLayout mSrlMonth;

    /**
     * Popup kept between clicks while open; its dismiss listener sets this back to null, so the
     * next opening builds a new instance.
     */
    private BrushPlatformFilterPopWindow filterPopWindow;

    // ============================================================================
    // 数据成员
    // ============================================================================
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so 1 is added to get the 1 to 12 month that the title, the
     * request parameters and the picker all use.
     */
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /**
     * Starting view, read from the user cache; toggleViewMode writes it back so the chosen view is
     * restored next time.
     */
    private boolean dayMode = CashbookUserCache.getInstance().isWzDayCalendarCheckMode();
    /**
     * Both filters use -1 for no filter, 1 for the back button and 0 for the unback button; only
     * values other than -1 are copied into request parameters.
     */
    private int commissionFilter = -1;
    private int principalFilter = -1;

    /**
     * Mixed row types for the day adapter: one day summary, then for each platform a summary row
     * followed by that platform's records.
     */
    private ArrayList<MultiItemEntity> dayItems = new ArrayList<>();
    /**
     * Mixed row types for the month adapter: each platform summary, then for each of its days a
     * day summary followed by that day's records.
     */
    private ArrayList<MultiItemEntity> monthItems = new ArrayList<>();
    private CalendarWzDayCheckAdapter dayAdapter;
    private CalendarWzMonthCheckAdapter monthAdapter;

    /**
     * Platform codes already shown in the current month listing; each month request sends them so
     * the server can continue after them, and every full reload clears them first.
     */
    private ArrayList<String> lastPlatformCodes = new ArrayList<>();
    /**
     * Selected day as yyyyMMdd, sent with day requests; starts as today and is replaced by a
     * calendar tap or by the first of a month chosen in the picker.
     */
    private String beginDate = TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd"));
    /**
     * Last-page flag from the month response: 1 means no further pages, and the load-more callback
     * only fetches while it is 0.
     */
    private int pageIsEnd;
    /**
     * Platform summaries in display order; event refreshes patch this list and then rebuild
     * monthItems from it.
     */
    private ArrayList<CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean> platformSummaryVos = new ArrayList<>();


    /**
     * Chosen platform codes; onPlatformFilterSelected clears it before adding one code, so it
     * holds at most one.
     */
    private ArrayList<String> selectedPlatformCodes = new ArrayList<>();
    /**
     * Set when the all entry is picked; while true, the code list is not sent even if it is
     * non-empty.
     */
    private boolean allPlatformSelected;
    /**
     * Categories offered by the filter popup; loaded by loadUsedCategories and marked selected in
     * place.
     */
    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();

    /**
     * Account ids that narrow month requests; filled only when a specific account other than the
     * all entry is chosen.
     */
    private ArrayList<Long> platformAccountIds = new ArrayList<>();

    /**
     * Replaces the calendar's marked days with the given yyyyMMdd strings; a null list becomes
     * empty, so all marks are replaced by none.
     */
    private void markSchemeDates(List<String> dateList) {
        if (dateList == null) dateList = new ArrayList<>();

        Map<String, com.haibin.calendarview.Calendar> schemeMap = new HashMap<>();
        for (String date : dateList) {
            // Each string is cut into year (chars 0 to 4), month (4 to 6) and day (6 to 8), so
            // month text 05 becomes 5; the key is the toString of an identical Calendar built for
            // the value, and a short or non-numeric string throws here.
            schemeMap.put(createCalendar(
                    Integer.parseInt(date.substring(0, 4)),
                    Integer.parseInt(date.substring(4, 6)),
                    Integer.parseInt(date.substring(6, 8))).toString(), createCalendar(
                    Integer.parseInt(date.substring(0, 4)),
                    Integer.parseInt(date.substring(4, 6)),
                    Integer.parseInt(date.substring(6, 8))));
        }
        // Hands the whole map over at once, so marks from a previous month or filter do not
        // remain.
        mCalendarView.setSchemeDate(schemeMap);
    }

    /**
     * True while a next page is being fetched; appendMonthData then appends instead of replacing,
     * and every full reload resets it to false before loading.
     */
    private boolean loadingMore;

    /**
     * On a first page clears the summaries, the known codes and the rows before adding; on a later
     * page only appends, so earlier platforms stay on screen.
     */
    private void appendMonthData(CalendarCheckMonthData data) {
        if (!loadingMore) {
            platformSummaryVos.clear();
            lastPlatformCodes.clear();
            monthItems.clear();
        }
        //平台集合
        if(data.getTaskRecordPlatformSummary() != null) {
            // Expects the detail list, each platform's day list and each day's record list to be
            // non-null whenever a platform summary is present.
            platformSummaryVos.addAll(data.getTaskRecordPlatformSummary().getTaskRecordPlatformDetailSummaries());
            //重组完整数据   1、加入平台需要的数据2、天数据  3、天下面的数据
            for (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean platformSummary : data.getTaskRecordPlatformSummary().getTaskRecordPlatformDetailSummaries()) {
                lastPlatformCodes.add(platformSummary.getPlatformCode());
                // Unlike the event refreshes, this path adds platforms and days without checking
                // whether they have day data or records.
                monthItems.add(platformSummary);
                for (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean dateDaySummary : platformSummary.getTaskRecordDaySummaries()) {
                    monthItems.add(dateDaySummary);  // 日期
                    monthItems.addAll(dateDaySummary.getTaskRecordListVos());  // 该日具体记录
                }
            }
        }
    }

    // ============================================================================
    // 日历工具方法
    // ============================================================================

    private com.haibin.calendarview.Calendar createCalendar(int year, int month, int day) {
        // Builds a calendar library day with only year, month (1 to 12) and day set, which is all
        // the scheme map and its keys need.
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    // ============================================================================
    // 生命周期
    // ============================================================================
    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_check;
    }

    /**
     * Runs before initData loads anything, so the adapters and listeners exist before any network
     * result tries to notify them.
     */
    @Override
    protected void initView() {
        // 显示/隐藏提示条
        if (SPUtils.getInstance().getBoolean("isCalendarHintShow", true)) {
            mLlHint.setVisibility(View.VISIBLE);
        } else {
            mLlHint.setVisibility(View.GONE);
        }

        // 设置日历标题
        if (currentMonth < 10) {
            // Pads single-digit months with a leading zero, e.g. month 3 shows as the year
            // followed by -03; months 10 to 12 are written as they are.
            mTvTitle.setText(currentYear + "-" + "0" + currentMonth);
        } else {
            mTvTitle.setText(currentYear + "-" + currentMonth);
        }

        // 初始化 RecyclerView
        mRvDay.setLayoutManager(new LinearLayoutManager(this));
        mRvMonth.setLayoutManager(new LinearLayoutManager(this));
        // Keeps section header rows pinned while the month list scrolls; the next line turns off
        // change animations for the month list's many full refreshes.
        mRvMonth.addItemDecoration(new com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration.Builder(0).create());
        ((SimpleItemAnimator) mRvMonth.getItemAnimator()).setSupportsChangeAnimations(false);

        // 设置适配器
        dayAdapter = new CalendarWzDayCheckAdapter(this, dayItems);
        // Both adapters read the activity's own lists, so changing dayItems or monthItems and then
        // notifying is how every update reaches the screen.
        monthAdapter = new CalendarWzMonthCheckAdapter(this, monthItems);
        // Each adapter gets its own inflated empty view, because one view instance cannot be
        // attached to two parents.
        dayAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null, false));
        monthAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null, false));
        mRvDay.setAdapter(dayAdapter);
        mRvMonth.setAdapter(monthAdapter);

        // 上拉加载配置
        mSrlMonth.setEnableLoadMoreWhenContentNotFull(true);
        // Load more may fire even when the first page does not fill the screen, because the enable
        // flag was set just before.
        mSrlMonth.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Fetches the next page only while the server reported more; loadingMore makes
                    // the result append instead of replace.
                    if(pageIsEnd == 0){
                        loadingMore = true;
                        loadMonthData();  // 加载下一页
                    }
            }
        });
        // 设置日历选择监听
        mCalendarView.setOnCalendarSelectListener(this);
    }

    @Override
    protected void initData() {
        // Category usage is only needed by the platform filter popup, so it loads alongside, not
        // before, the first list request.
        loadUsedCategories();
        // 根据缓存设置初始视图模式
        updateViewMode();
    }

    /**
     * 日历wz数据更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarWzUpdateEvent(CalendarWzUpdateEvent event) {
        // 日模式重新加载；月模式只刷新相关平台
        if (dayMode)
            loadDayData();
        else{
            // Offline, or without a platform detail to target, falls back to a full month reload
            // that resets paging; the full loader itself shows the error state when offline.
            if (!NetworkUtils.isConnected() || event.platformDetail == null) {
                loadingMore = false;
                lastPlatformCodes.clear();
                loadMonthData();
                return;
            }
            // Reuses the month range and filters, but the platform codes set below replace any
            // platform filter, so only the touched platforms are fetched.
            CalendarCheckParams params = buildMonthParams();
            ArrayList<String> codes = new ArrayList<>();
            // An extra platform code from the event is added ahead of the detail's own code, so
            // both platforms are fetched together.
            if(event.extraPlatformCode != null){
                codes.add(event.extraPlatformCode);
            }
            codes.add(event.platformDetail.getPlatformCode());
            // With a specific platform filter active, codes outside it are dropped; when none
            // remain the change is not shown in this list and no request is made.
            if (selectedPlatformCodes.size() != 0 && !allPlatformSelected) {
                codes.retainAll(selectedPlatformCodes);
                if (codes.isEmpty()) {
                    return;
                }
            }
            params.setPlatformCodes(codes);

            // Bound to the activity lifecycle so the result is not delivered after destroy.
            RecordRequests.getCalendarPlatformSummary(params)
                    .as(RxLifecycleUtils.bindUntilDestroy(CalendarCheckActivity.this))
                    .subscribe(new ApiSingleObserver<CalendarCheckMonthData.TaskRecordPlatformSummaryBean>() {
                        @Override
                        public void onSuccess(CalendarCheckMonthData.TaskRecordPlatformSummaryBean data) {
                            // Swaps each returned platform into the position of the entry with the
                            // same code, keeping the display order; only the first match is
                            // replaced.
                            for (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean platformSummary : data.getTaskRecordPlatformDetailSummaries()) {
                                for (int i = 0; i < platformSummaryVos.size(); i++) {
                                    if (platformSummaryVos.get(i).getPlatformCode().equals(platformSummary.getPlatformCode())) {  // ✅ 匹配成功
                                        platformSummaryVos.remove(i);        // ✅ 删除旧数据
                                        platformSummaryVos.add(i, platformSummary);  // ✅ 插入新数据
                                        break;  // ✅ 找到后立即退出，避免重复处理
                                    }
                                }
                            }

                            //去重
                            data.getTaskRecordPlatformDetailSummaries().removeAll(platformSummaryVos);
                            //新平台只加入有日数据的
                            for(CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean platformSummary : data.getTaskRecordPlatformDetailSummaries()){
                                // The removeAll just before drops the platforms that were swapped
                                // in, since they are now in platformSummaryVos; platforms left
                                // over are new and are appended at the end only if they have at
                                // least one day.
                                if(platformSummary.getTaskRecordDaySummaries().isEmpty()){
                                    continue;
                                }
                                platformSummaryVos.add(platformSummary);
                            }

                            //重新拼接
                            monthItems.clear();
                            // Rebuilds every row from platformSummaryVos, skipping platforms
                            // without days and days without records, and adds any new codes so
                            // later pages do not repeat them.
                            for(CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean platformSummaryVo : platformSummaryVos){
                                //平台编码集合收集
                                if(!lastPlatformCodes.contains(platformSummaryVo.getPlatformCode())){
                                    lastPlatformCodes.add(platformSummaryVo.getPlatformCode());
                                }
                                if(platformSummaryVo.getTaskRecordDaySummaries().isEmpty()){
                                    continue;
                                }
                                monthItems.add(platformSummaryVo);
                                for(CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean daySummaryVo : platformSummaryVo.getTaskRecordDaySummaries()){
                                    if(daySummaryVo.getTaskRecordListVos().isEmpty()){
                                        continue;
                                    }
                                    monthItems.add(daySummaryVo);
                                    monthItems.addAll(daySummaryVo.getTaskRecordListVos());
                                }
                            }
                            // A full notify because rows shift whenever a platform or day is added
                            // or removed.
                            monthAdapter.notifyDataSetChanged();
                        }

                        // Failures leave the current list and platformSummaryVos as they are.
                        @Override
                        public void onFailure(String errorMsg) {

                        }
                    });
        }
    }

    /**
     * 记录更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        // 日模式重新加载；月模式只刷新相关平台
        if (dayMode)
            loadDayData();
       else{
           // Same flow as the wz update handler, keyed on the updated record's platform code
           // instead of a platform detail; offline or without a record it falls back to a full
           // reload.
           if (!NetworkUtils.isConnected() || event.record == null) {
               loadingMore = false;
               lastPlatformCodes.clear();
               loadMonthData();
               return;
           }
           // Month range and status filters come from buildMonthParams; the codes below replace
           // any platform filter.
           CalendarCheckParams params = buildMonthParams();
           ArrayList<String> codes = new ArrayList<>();
           if(event.extraPlatformCode != null){
               codes.add(event.extraPlatformCode);
           }
           codes.add(event.record.getPlatformCode());
           // Codes outside an active platform filter are dropped; if none remain there is nothing
           // visible to update.
           if (selectedPlatformCodes.size() != 0 && !allPlatformSelected) {
               codes.retainAll(selectedPlatformCodes);
               if (codes.isEmpty()) {
                   return;
               }
           }
           params.setPlatformCodes(codes);

           // Fetches only the listed platforms' summaries for the shown month.
           RecordRequests.getCalendarPlatformSummary(params)
                   .as(RxLifecycleUtils.bindUntilDestroy(CalendarCheckActivity.this))
                   .subscribe(new ApiSingleObserver<CalendarCheckMonthData.TaskRecordPlatformSummaryBean>() {
                       @Override
                       public void onSuccess(CalendarCheckMonthData.TaskRecordPlatformSummaryBean data) {
                           // Replaces known platforms in place so their order on screen is kept.
                           for (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean platformSummary : data.getTaskRecordPlatformDetailSummaries()) {
                               for (int i = 0; i < platformSummaryVos.size(); i++) {
                                   if (platformSummaryVos.get(i).getPlatformCode().equals(platformSummary.getPlatformCode())) {  // ✅ 匹配成功
                                       platformSummaryVos.remove(i);        // ✅ 删除旧数据
                                       platformSummaryVos.add(i, platformSummary);  // ✅ 插入新数据
                                       break;  // ✅ 找到后立即退出，避免重复处理
                                   }
                               }
                           }

                           //去重
                           data.getTaskRecordPlatformDetailSummaries().removeAll(platformSummaryVos);
                           //新平台只加入有日数据的
                           for(CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean platformSummary : data.getTaskRecordPlatformDetailSummaries()){
                               // Only platforms not yet listed reach this loop, and they are added
                               // only if they carry day data.
                               if(platformSummary.getTaskRecordDaySummaries().isEmpty()){
                                   continue;
                               }
                               platformSummaryVos.add(platformSummary);
                           }

                           //重新拼接
                           monthItems.clear();
                           // Rebuilds monthItems from platformSummaryVos and collects any newly
                           // seen codes into lastPlatformCodes.
                           for(CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean platformSummaryVo : platformSummaryVos){
                               //平台编码集合收集
                               if(!lastPlatformCodes.contains(platformSummaryVo.getPlatformCode())){
                                   lastPlatformCodes.add(platformSummaryVo.getPlatformCode());
                               }
                               if(platformSummaryVo.getTaskRecordDaySummaries().isEmpty()){
                                   continue;
                               }
                               monthItems.add(platformSummaryVo);
                               for(CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean daySummaryVo : platformSummaryVo.getTaskRecordDaySummaries()){
                                   if(daySummaryVo.getTaskRecordListVos().isEmpty()){
                                       continue;
                                   }
                                   monthItems.add(daySummaryVo);
                                   monthItems.addAll(daySummaryVo.getTaskRecordListVos());
                               }
                           }
                           // Full notify, as rows may have moved.
                           monthAdapter.notifyDataSetChanged();
                       }

                       // Failures keep the current rows.
                       @Override
                       public void onFailure(String errorMsg) {

                       }
                   });
       }
    }


    /**
     * Appends rows to dayItems, which the caller clears first; with no summary or no records it
     * adds nothing, so the adapter's empty view appears.
     */
    private void buildDayItems(CalendarCheckDayData data) {
        if(data.getTaskRecordDaySummary() != null) {
            CalendarCheckDayData.TaskRecordDaySummaryBean daySummaryBean = data.getTaskRecordDaySummary();
            if (daySummaryBean.getTaskRecordListVos() == null || daySummaryBean.getTaskRecordListVos().isEmpty()) {
                return;
            }

            // 1. 加入当天的汇总数据  --》拼接成一个列表  第一个具体日期  第二个分组平台汇总值  第三之后具体记录
            dayItems.add(daySummaryBean);

            // 2. 按平台分组该日的具体记录
            LinkedHashMap<String, List<CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean>> platformGroups = new LinkedHashMap<>();
            // Groups records by platform name in a LinkedHashMap so platforms appear in the order
            // of their first record; two platforms sharing one name would fall into one group.
            for (CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean record : daySummaryBean.getTaskRecordListVos()) {
                String platformName = record.getPlatformName();
                if (platformGroups.containsKey(platformName)) {
                    platformGroups.get(platformName).add(record);
                } else {
                    List<CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean> list = new ArrayList<>();
                    list.add(record);
                    platformGroups.put(platformName, list);
                }
            }

            // 3. 遍历每个分组并加入列表
            for (Map.Entry<String, List<CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean>> entry : platformGroups.entrySet()) {
                // One summary row per group: the name, the record count, the principal and
                // commission totals and the number of doubtful records.
                WzCheckPlatformSummary platformSummary = new WzCheckPlatformSummary();
                platformSummary.setName(entry.getKey());
                platformSummary.setCount(entry.getValue().size());

                int exceptionCount = 0;
                // Totals start at the string 0 and are summed as strings through
                // BigDecimalUtils.addStrings, one record at a time.
                String principal = "0";
                String commission = "0";
                for (CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean item : entry.getValue()) {
                    // Overwritten on every record, so the row ends up with the image code of the
                    // last record in the group.
                    platformSummary.setImgCode(item.getImgCode());
                    principal = BigDecimalUtils.addStrings(String.valueOf(item.getPrincipal()), principal);
                    commission = BigDecimalUtils.addStrings(String.valueOf(item.getCommission()), commission);

                    // Records with isDoubt equal to 1 are counted as exceptions; any other value
                    // is not counted.
                    if(item.getIsDoubt() == 1){
                        exceptionCount++;
                    }
                }
                platformSummary.setExceptionCount(exceptionCount);
                platformSummary.setPrincipal(principal);
                platformSummary.setCommission(commission);

                dayItems.add(platformSummary);  // 平台汇总
                dayItems.addAll(entry.getValue());  // 该平台下的记录列表
            }
        }
    }

    // ============================================================================
    // 视图模式切换
    // ============================================================================
    private void toggleViewMode() {
        // Flips the mode, saves it to the user cache and then reloads, so the saved and shown
        // modes always match.
        dayMode = !dayMode;
        CashbookUserCache.getInstance().setWzDayCalendarCheckMode(dayMode);
        updateViewMode();
    }

    /**
     * 构建月历请求参数
     */
    private CalendarCheckParams buildMonthParams() {
        // Start and end timestamps of the shown month, taken from currentYear and currentMonth.
        long beginTaskDate = DateHelper2.getMonthStartTimestamp(currentYear, currentMonth);
        long endTaskDate = DateHelper2.getMonthEndTimestamp(currentYear, currentMonth);

        CalendarCheckParams params = new CalendarCheckParams();
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        params.setCashbookIds(cashbookIds);
        params.setDateType("custom");
        params.setEventDateBegin(beginTaskDate);
        params.setEventDateEnd(endTaskDate);
        // wholeMonth is 1 here, whereas loadDayData sends 0 together with a beginDate; both use
        // pages of 100.
        params.setWholeMonth(1);
        params.setPageSize(100);

        // 筛选条件
        params.setLastPlatformCode(lastPlatformCodes);
        // The known platform codes are sent as lastPlatformCode first; filters are added only when
        // not -1, so a cleared filter sends no status condition.
        if (principalFilter != -1) params.setIsClearPrincipal(principalFilter);
        if (commissionFilter != -1) params.setIsClearCommission(commissionFilter);

        //平台筛选条件
        if(!dayMode) {
            // Platform codes are sent only in month mode, only when a specific platform is chosen
            // and the all entry is not; an account id list is added whenever one is set.
            if (selectedPlatformCodes.size() != 0 && !allPlatformSelected) {  //全部
                params.setPlatformCodes(selectedPlatformCodes);
            }
            if (platformAccountIds.size() != 0) {  //平台账号
                params.setPlatformAccountIdList(platformAccountIds);
            }
        }
        return params;
    }

    /**
     * 按当前月份加载使用过的分类
     */
    private void loadUsedCategories() {
        // Uses the shown month's range; the month picker calls this again in month mode so the
        // popup matches the new month.
        long beginTaskDate = DateHelper2.getMonthStartTimestamp(currentYear, currentMonth);
        long endTaskDate = DateHelper2.getMonthEndTimestamp(currentYear, currentMonth);
        // 获取使用过的分类
        CategoryApi.getCategoryUsage(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode(), CashbookUserCache.getInstance().getCurrentCashbook().getTypeId(), null, "other", beginTaskDate, endTaskDate)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<CategoryUsedItem>() {
                    @Override
                    public void onSuccess(CategoryUsedItem data) {
                        // Clears before filling, so a cashbook that is not of the brush type
                        // leaves the list empty.
                        categoryItems.clear();

                        // 只有刷单账本才添加分类
                        if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
                            // Chooses between the withdraw and other category groups using the
                            // app-wide category mode.
                            if(!MyApplication.isOtherCategoryMode()){
                                categoryItems.addAll(data.getWithdraw());
                            }else{
                                categoryItems.addAll(data.getOther());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });


    }

    /**
     * 加载日矩阵数据
     */
    private void loadDayData() {
        // Offline, shows the error state and leaves the current rows in place.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }

        long beginTaskDate = DateHelper2.getMonthStartTimestamp(currentYear, currentMonth);
        long endTaskDate = DateHelper2.getMonthEndTimestamp(currentYear, currentMonth);

        CalendarCheckParams params = new CalendarCheckParams();
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        params.setCashbookIds(cashbookIds);
        params.setDateType("custom");
        params.setEventDateBegin(beginTaskDate);
        params.setEventDateEnd(endTaskDate);
        // Sends wholeMonth 0 and beginDate with the month range; the response carries both the
        // days to mark and one day's summary.
        params.setWholeMonth(0);
        params.setBeginDate(beginDate);
        params.setPageSize(100);

        // 日矩阵不需要平台筛选，只有佣金和本金筛选条件
        if (principalFilter != -1) params.setIsClearPrincipal(principalFilter);
        if (commissionFilter != -1) params.setIsClearCommission(commissionFilter);

        CalendarModel.getCheckDay(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<CalendarCheckDayData>() {
                    @Override
                    public void onSuccess(CalendarCheckDayData data) {
                        // 设置日历标记
                        if (data != null) {
                            // Marks days first, then replaces the rows; a null response changes
                            // nothing.
                            markSchemeDates(data.getDays());

                            // Cleared here because buildDayItems only appends.
                            dayItems.clear();
                            buildDayItems(data);
                            dayAdapter.notifyDataSetChanged();
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showComplete();
                    }
                });
    }

    /**
     * 加载月矩阵数据
     */
    private void loadMonthData() {
        // Offline, shows the error state and keeps the current rows.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }

        CalendarModel.getCheckMonth(buildMonthParams())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<CalendarCheckMonthData>() {
                    @Override
                    public void onSuccess(CalendarCheckMonthData data) {
                        if (data != null) {
                            // A response without a platform summary counts as the last page, so
                            // load more stops after an empty month.
                            pageIsEnd = data.getTaskRecordPlatformSummary() != null ? data.getTaskRecordPlatformSummary().getIsEnd() : 1;
                            appendMonthData(data);

                            // 更新分页标记
                            if (pageIsEnd == 1) {
                                // Sets the footer to no more data on the last page, and reopens it
                                // otherwise so a reset after the last page can page again.
                                mSrlMonth.setNoMoreData(true);
                            } else {
                                mSrlMonth.setNoMoreData(false);
                            }

                            monthAdapter.notifyDataSetChanged();
                            // 滚动到顶部
                            if (!loadingMore) {
                                // A fresh load jumps back to the top; an appended page keeps the
                                // scroll position.
                                mRvMonth.scrollToPosition(0);
                            }

                            // Ends the load-more spinner on success here and on failure below, so
                            // the footer never stays busy.
                            mSrlMonth.finishLoadMore();
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mSrlMonth.finishLoadMore();
                        showComplete();
                    }
                });
    }

    /**
     * 筛选平台
     */
    private void showPlatformFilterPopWindow(ArrayList<CategoryItem> items, BrushPlatformFilterPopWindow.OnPlatformSelectedListener listener) {
        // Builds and configures the popup only when none is held.
        if (filterPopWindow == null) {
            filterPopWindow = new BrushPlatformFilterPopWindow(this, this, items);
            filterPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setAutoShowKeyboard(true)
                    .setKeyboardAdaptive(false)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            filterPopWindow = null;
                        }
                    });
        }

        // Items and listener are passed on every show, so the popup reflects the latest categories
        // and callback.
        filterPopWindow.updateData(items, listener);
        filterPopWindow.showPopupWindow(mView);
    }

    // ============================================================================
    // 分享功能
    // ============================================================================
    private void shareCalendar() {
        // Captures the current screen, adds a header and footer through ScreenshotHelper, and
        // offers the result in the share and copy dialog with a toast for success, failure or
        // cancel.
        Bitmap screenShot = ScreenUtils.screenShot(this, true);
        Bitmap finalShareBitmap = ScreenshotHelper.addHeaderFooter(this, screenShot);

        new ShareCopyDialogs.ShareCopyDialogBuilder(this)
                .setBitmap(finalShareBitmap)
                .setShareListener(new UmengShare.ShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {
                        toast("分享成功");

                    }

                    @Override
                    public void onError(Platform platform, Throwable errorMsg) {
                        toast("分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform) {
                        toast("分享取消");
                    }
                })
                .show();
    }

    // ============================================================================
    // 月份选择器
    // ============================================================================
    private void showMonthPicker() {
        // Opens the picker at the shown year and month; each year change shows only that year in
        // the title until the dismiss handler restores year-MM.
        BasePopupWindow basePopupWindow = new MonthChangePopWindow(this, getSupportFragmentManager(),
                currentYear, currentMonth, new MonthChangePopWindow.MonthChangeListener() {
            @Override
            public void onYearChanged(int year) {
                mTvTitle.setText(String.valueOf(year));
            }

            @Override
            public void onDateSelected(int year, int month) {
                // beginDate becomes the first day of the chosen month, e.g. month 4 gives the year
                // followed by 0401, and month 11 gives the year followed by 1101.
                currentYear = year;
                currentMonth = month;
                if (currentMonth < 10) {
                    beginDate = String.valueOf(currentYear) + "0" + String.valueOf(currentMonth) + "01";
                } else {
                    beginDate = String.valueOf(currentYear) + String.valueOf(currentMonth) + "01";
                }
                // Moves the calendar to day 1 of the chosen month without animation.
                mCalendarView.scrollToCalendar(currentYear, currentMonth, 1, false);
                // Month mode reloads categories and the first page here, clearing loadingMore and
                // the known codes first.
                if (!dayMode) {
                    loadUsedCategories();
                    loadingMore = false;
                    lastPlatformCodes.clear();
                    loadMonthData();
                }
            }
        });

        basePopupWindow.setAlignBackground(true)
                .setAlignBackgroundGravity(Gravity.TOP)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores the year-MM title with the same zero padding used elsewhere.
                        if (currentMonth < 10) {
                            mTvTitle.setText(currentYear + "-" + "0" + currentMonth);
                        } else {
                            mTvTitle.setText(currentYear + "-" + currentMonth);
                        }
                    }
                });

        // The year-only title set just after showing stays until a year change or dismiss replaces
        // it.
        basePopupWindow.showPopupWindow(mLlTitleDate);
        mTvTitle.setText(String.valueOf(currentYear));
    }

    // ============================================================================
    // 数据加载
    // ============================================================================
    private void updateViewMode() {
        // Shows one panel, sets the switch icon and loads that panel's data; month mode resets
        // paging first so page one replaces the list.
        if (dayMode) {
            mFlDay.setVisibility(View.VISIBLE);
            mLlMonth.setVisibility(View.GONE);
            mIvSwitch.setImageResource(R.drawable.qiehuan_r);
            loadDayData();
        } else {
            mFlDay.setVisibility(View.GONE);
            mLlMonth.setVisibility(View.VISIBLE);
            mIvSwitch.setImageResource(R.drawable.qiehuan_y);
            loadingMore = false;
            lastPlatformCodes.clear();
            loadMonthData();
        }
    }

    // ============================================================================
    // 日历回调
    // ============================================================================
    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Shows loading first; the day loader's callbacks end it with showComplete.
        showLoading();
        currentYear = calendar.getYear();
        currentMonth = calendar.getMonth();
        if (currentMonth < 10) {
            mTvTitle.setText(currentYear + "-" + "0" + currentMonth);
        } else {
            mTvTitle.setText(currentYear + "-" + currentMonth);
        }
        // beginDate is formatted from the selected day's timestamp as yyyyMMdd for the day
        // request.
        beginDate = TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyyMMdd");
        // In month mode a tap only updates the title and the fields.
        if (dayMode) {
            loadDayData();
        }
    }

    // ============================================================================
    // 点击事件处理
    // ============================================================================
    @OnClick({
            R.id.iv_calendar_batch, R.id.iv_calendar_share, R.id.iv_calendar_switch, R.id.iv_hint_close, R.id.float_wz, R.id.float_tx, R.id.tv_calendar_title,
            R.id.ll_calendar_check_month_principal_back, R.id.ll_calendar_check_month_principal_unback,
            R.id.ll_calendar_check_month_commission_back, R.id.ll_calendar_check_month_commission_unback,
            R.id.ll_calendar_check_day_principal_back, R.id.ll_calendar_check_day_principal_unback,
            R.id.ll_calendar_check_day_commission_back, R.id.ll_calendar_check_day_commission_unback,
            R.id.ll_month_filter_platform, R.id.iv_month_filter_platform_reset
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            // Opens batch entry for the current cashbook, passing its name as title and its id.
            case R.id.iv_calendar_batch:
                UmengAnalytics.onEvent(this, "50002");

                Intent intent = new Intent(this, BatchBrushActivity.class);
                intent.putExtra("title", CashbookUserCache.getInstance().getCurrentCashbook().getName());
                intent.putExtra("id", CashbookUserCache.getInstance().getCurrentCashbook().getId());

                startActivity(intent);
                break;
            case R.id.iv_calendar_switch:
                UmengAnalytics.onEvent(this, "50000");
                toggleViewMode();
                break;
            case R.id.iv_calendar_share:
                UmengAnalytics.onEvent(this, "50001");
                shareCalendar();
                break;
            // Hides the hint and saves the choice, so initView keeps it hidden on later visits.
            case R.id.iv_hint_close:
                mLlHint.setVisibility(View.GONE);
                SPUtils.getInstance().put("isCalendarHintShow", false);
                break;
            case R.id.float_wz:
                // Closes the floating menu without animation, then opens the platform list in add
                // mode with record type 1; float_tx below does the same with type 3.
                mFloatMenu.close(false);

                Intent floatIntent = new Intent(this, PlatformListActivity.class);
                floatIntent.putExtra("isAdd", true);
                floatIntent.putExtra("recordType", 1);

                startActivity(floatIntent);
                break;
            case R.id.float_tx:
                mFloatMenu.close(false);

                Intent floatxIntent = new Intent(this, PlatformListActivity.class);
                floatxIntent.putExtra("isAdd", true);
                floatxIntent.putExtra("recordType", 3);

                startActivity(floatxIntent);
                break;
            case R.id.tv_calendar_title:
                showMonthPicker();
                break;
            // Each filter is a three-state toggle: tapping the active button resets it to -1,
            // tapping the other button sets its value, and the day and month icons change
            // together.
            case R.id.ll_calendar_check_month_principal_back:
            case R.id.ll_calendar_check_day_principal_back:
                if (principalFilter == 1) {
                    mIvDayPrincipalBack.setImageResource(R.drawable.icon_xz2);
                    mIvDayPrincipalUnBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthPrincipalBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthPrincipalUnBack.setImageResource(R.drawable.icon_xz2);
                    principalFilter = -1;
                } else {
                    mIvDayPrincipalBack.setImageResource(R.drawable.gouxuan_dz);
                    mIvDayPrincipalUnBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthPrincipalBack.setImageResource(R.drawable.gouxuan_dz);
                    mIvMonthPrincipalUnBack.setImageResource(R.drawable.icon_xz2);
                    principalFilter = 1;
                }

                // Every filter change reloads the visible view; month mode clears paging state
                // first so page one replaces the rows.
                if (dayMode) {
                    loadDayData();
                } else {
                    loadingMore = false;
                    lastPlatformCodes.clear();
                    loadMonthData();
                }

                break;
            case R.id.ll_calendar_check_month_principal_unback:
            case R.id.ll_calendar_check_day_principal_unback:

                // Same toggle for the principal unback button, using value 0.
                if (principalFilter == 0) {
                    mIvDayPrincipalBack.setImageResource(R.drawable.icon_xz2);
                    mIvDayPrincipalUnBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthPrincipalBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthPrincipalUnBack.setImageResource(R.drawable.icon_xz2);
                    principalFilter = -1;
                } else {
                    mIvDayPrincipalBack.setImageResource(R.drawable.icon_xz2);
                    mIvDayPrincipalUnBack.setImageResource(R.drawable.gouxuan_dz);
                    mIvMonthPrincipalBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthPrincipalUnBack.setImageResource(R.drawable.gouxuan_dz);
                    principalFilter = 0;
                }

                if (dayMode) {
                    loadDayData();
                } else {
                    loadingMore = false;
                    lastPlatformCodes.clear();
                    loadMonthData();
                }
                break;
            // Commission filter, with the same three-state rules and reload as the principal
            // filter above.
            case R.id.ll_calendar_check_month_commission_back:
            case R.id.ll_calendar_check_day_commission_back:
                if (commissionFilter == 1) {
                    mIvDayCommissionBack.setImageResource(R.drawable.icon_xz2);
                    mIvDayCommissionUnBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthCommissionBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthCommissionUnBack.setImageResource(R.drawable.icon_xz2);
                    commissionFilter = -1;
                } else {
                    mIvDayCommissionBack.setImageResource(R.drawable.gouxuan_dz);
                    mIvDayCommissionUnBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthCommissionBack.setImageResource(R.drawable.gouxuan_dz);
                    mIvMonthCommissionUnBack.setImageResource(R.drawable.icon_xz2);
                    commissionFilter = 1;
                }

                if (dayMode) {
                    loadDayData();
                } else {
                    loadingMore = false;
                    lastPlatformCodes.clear();
                    loadMonthData();
                }

                break;
            case R.id.ll_calendar_check_month_commission_unback:
            case R.id.ll_calendar_check_day_commission_unback:

                if (commissionFilter == 0) {
                    mIvDayCommissionBack.setImageResource(R.drawable.icon_xz2);
                    mIvDayCommissionUnBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthCommissionBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthCommissionUnBack.setImageResource(R.drawable.icon_xz2);
                    commissionFilter = -1;
                } else {
                    mIvDayCommissionBack.setImageResource(R.drawable.icon_xz2);
                    mIvDayCommissionUnBack.setImageResource(R.drawable.gouxuan_dz);
                    mIvMonthCommissionBack.setImageResource(R.drawable.icon_xz2);
                    mIvMonthCommissionUnBack.setImageResource(R.drawable.gouxuan_dz);
                    commissionFilter = 0;
                }

                if (dayMode) {
                    loadDayData();
                } else {
                    loadingMore = false;
                    lastPlatformCodes.clear();
                    loadMonthData();
                }

                break;
            case R.id.ll_month_filter_platform:
                // Opens the popup over the loaded categories; the user's choice is handled by
                // onPlatformFilterSelected.
                showPlatformFilterPopWindow(categoryItems, (category, platformAccount) -> onPlatformFilterSelected(category, platformAccount));
                break;
            case R.id.iv_month_filter_platform_reset:
                // Clears the platform codes, the selection marks, the account ids and the label,
                // hides the reset icon and reloads page one; an empty code list already means no
                // platform is sent.
                selectedPlatformCodes.clear();
                for (CategoryItem categoryItem : categoryItems) {
                    categoryItem.setSelect(false);
                }
                platformAccountIds.clear();
                mTvFilterPlatform.setText("");
                mTvFilterPlatformReset.setVisibility(View.GONE);
                loadingMore = false;
                lastPlatformCodes.clear();
                loadMonthData();
                break;
            default:
        }
    }

    /**
     * 选择平台回调
     * @param category          category
     * @param platformAccount   platformAccount
     */
    private void onPlatformFilterSelected(CategoryItem category, PlatformAccountItem platformAccount) {
        // Starts from no platform and no account, so each choice replaces the previous one instead
        // of adding to it.
        selectedPlatformCodes.clear();
        platformAccountIds.clear();

        // A category coded all means every platform; any other code becomes the single platform
        // filter.
        if (!category.getCode().equals("all")) {
            allPlatformSelected = false;
            // Marks only the chosen category in the shared list, so the popup shows one selection
            // next time.
            for (CategoryItem categoryItem : categoryItems) {
                categoryItem.setSelect(false);
                if (categoryItem.getCode().equals(category.getCode())) {
                    categoryItem.setSelect(true);
                }
            }
            selectedPlatformCodes.add(category.getCode());

            if (platformAccount == null) {
                mTvFilterPlatform.setText(category.getName());
            } else {
                mTvFilterPlatform.setText(String.format("%s - %s", category.getName(), platformAccount.getAccount()));
                // An account labelled 全部 stands for every account of the platform, so no account
                // id is added for it.
                if (!platformAccount.getAccount().equals("全部")) {
                    platformAccountIds.add(platformAccount.getId());
                }
            }
            mTvFilterPlatformReset.setVisibility(View.VISIBLE);
        } else {
            // Choosing all clears the label and every mark, and buildMonthParams then leaves out
            // the platform codes.
            allPlatformSelected = true;
            mTvFilterPlatform.setText("");
            for (CategoryItem categoryItem : categoryItems) {
                categoryItem.setSelect(false);
            }
        }
        // Reloads page one with the new platform filter, resetting paging state first.
        loadingMore = false;
        lastPlatformCodes.clear();
        loadMonthData();
    }
}
