/*
 * Shows the brush-order statistics page for the current cashbook, by one month or by one year.
 * initView builds a list of the last twelve months and the last five years, and shows each list as
 * a MagicIndicator whose titles come from TitleAdapter. A title click goes through
 * TitleClickListener, which writes isMonthMode, the indices and currentYear/currentMonth straight
 * into this fragment and then calls refreshData. The month/year toggle buttons and the EventBus
 * handlers also end in refreshData, which fires two independent requests and fills the summary
 * views when each one answers. The batch and detail buttons open other screens using the selected
 * period.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.StatisticalBrushSummaryData;
import com.hjq.demo.entity.StatisticalTaskSummaryData;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.StatisticalRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.StatisticalParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.other.event.RedEnvelopeUpdateEvent;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.ui.activity.BatchBrushActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.RedEnvelopeActivity;
import com.hjq.demo.ui.activity.StatisticalCommissionMonthActivity;
import com.hjq.demo.ui.activity.StatisticalCommissionYearActivity;
import com.hjq.demo.ui.activity.StatisticalPlatformMonthActivity;
import com.hjq.demo.ui.activity.StatisticalPlatformYearActivity;
import com.hjq.demo.ui.activity.StatisticalTaskMonthActivity;
import com.hjq.demo.ui.activity.StatisticalTaskYearActivity;
import com.hjq.demo.ui.activity.StatisticalWithdrawMonthActivity;
import com.hjq.demo.ui.activity.StatisticalWithdrawYearActivity;
import com.hjq.demo.ui.dialog.CommissionDetailDialogs;
import com.hjq.demo.widget.guideview.GuideBuilder;
import com.hjq.demo.widget.guideview.component.StatisticalZongyongjinGuideItem;
import com.hjq.umeng.UmengAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：统计-刷单
 */

public final class StatisticalBrushFragment extends TitleBarFragment<HomeActivity> {
    /**
     * Target view that the one-time highlight guide in showGuide points at.
     */
    @BindView(R.id.cl_statistical_zongyongjin)
    ConstraintLayout mClCommission;
    //当前是否是月份显示模式
    boolean isMonthMode = true;
    //当前年
    private int defaultYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH is zero-based, so the +1 gives 1 to 12, the same range that is parsed from
     * the "YYYY-MM" strings.
     */
    private int defaultMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * The period sent to the server, as numbers; TitleClickListener writes these directly. In year
     * mode only currentYear is used and currentMonth keeps its old value.
     */
    int currentYear = defaultYear;
    int currentMonth = defaultMonth;
    /**
     * Only one of the two indicators is visible at a time; the month/year toggle buttons swap
     * them.
     */
    @BindView(R.id.mi_fragment_statistical_brush_month)
    MagicIndicator mMiMonth;
    @BindView(R.id.mi_fragment_statistical_brush_year)
    MagicIndicator mMiYear;
    @BindView(R.id.tv_fragment_statistical_brush_month)
    TextView mTvMonth;
    @BindView(R.id.tv_fragment_statistical_brush_year)
    TextView mTvYear;

    @BindView(R.id.tv_fragment_statistical_brush_red_envelope_all)
    TextView mTvRedEnvelopeAllAmount;

    @BindView(R.id.tv_fragment_statistical_brush_commission_all)
    TextView mTvCommissionAllAmount;

    @BindView(R.id.tv_fragment_statistical_brush_platform_title)
    TextView mTvPlatformTitle;
    @BindView(R.id.tv_fragment_statistical_brush_withdraw_count)
    TextView mTvWithdrawCount;
    @BindView(R.id.tv_fragment_statistical_brush_order_count)
    TextView mTvOrderCount;

    @BindView(R.id.tv_fragment_statistical_brush_commission_amount)
    TextView mTvCommissionAmount;
    @BindView(R.id.tv_fragment_statistical_brush_commission_no_back_count)
    TextView mTvCommissionNoBackCount;
    @BindView(R.id.tv_fragment_statistical_brush_commission_no_back_amount)
    TextView mTvCommissionNoBackAmount;
    @BindView(R.id.tv_fragment_statistical_brush_commission_no_back_count_batch)
    TextView mTvCommissionBatch;
    @BindView(R.id.tv_fragment_statistical_brush_exception_count)
    TextView mTvExceptionCount;
    @BindView(R.id.tv_fragment_statistical_brush_redpacket_count)
    TextView mTvCommissionRedPacketAmount;

    @BindView(R.id.tv_fragment_statistical_brush_withdraw_all)
    TextView mTvWithdrawAllAmount;
    @BindView(R.id.tv_fragment_statistical_brush_withdraw_received_amount)
    TextView mTvWithdrawReceivedAmount;
    @BindView(R.id.tv_fragment_statistical_brush_withdraw_unreceived_amount)
    TextView mTvWithdrawUnreceivedAmount;
    @BindView(R.id.tv_fragment_statistical_brush_withdraw_unreceived_count)
    TextView mTvWithdrawUnreceivedCount;
    @BindView(R.id.tv_fragment_statistical_brush_withdraw_unreceived_count_batch)
    TextView mTvWithdrawBatch;

    @BindView(R.id.tv_fragment_statistical_brush_task_all)
    TextView mTvTaskAllAmount;
    @BindView(R.id.tv_fragment_statistical_brush_task_level1_amount)
    TextView mTvTaskLevel1Amount;
    @BindView(R.id.tv_fragment_statistical_brush_task_level2_amount)
    TextView mTvTaskLevel2Amount;
    @BindView(R.id.tv_fragment_statistical_brush_task_self_amount)
    TextView mTvTaskSelfAmount;

    @BindView(R.id.tv_fragment_statistical_brush_principal_amount)
    TextView mTvPrincipalAllAmount;
    @BindView(R.id.tv_fragment_statistical_brush_principal_no_back_count)
    TextView mTvPrincipalNoBackCount;
    @BindView(R.id.tv_fragment_statistical_brush_principal_no_back_amount)
    TextView mTvPrincipalNoBackAmount;
    @BindView(R.id.tv_fragment_statistical_brush_principal_no_back_count_batch)
    TextView mTvPrincipalBatch;

    /**
     * Spinner shown while loadBrushSummary runs; loadTaskSummary does not touch it.
     */
    @BindView(R.id.ll_loading_view)
    LinearLayout mLlLoadingView;

    /**
     * Set only in setUserVisibleHint; the EventBus handlers read it so that a hidden page sends no
     * requests.
     */
    private boolean userVisible;
    /**
     * Replaced in initView by a fixed-size list of twelve "YYYY-MM" strings, oldest first.
     */
    private List<String> monthList = new ArrayList<>();
    private List<String> yearList = new ArrayList<>();
    /**
     * Both defaults point at the last entry, which is the current period: index 4 of the five
     * years and index 11 of the twelve months. They must stay in step with the list sizes built in
     * initView and buildRecentMonths.
     */
    int yearIndex = 4;
    int monthIndex = 11;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistical_brush;
    }

    public static StatisticalBrushFragment newInstance() {
        return new StatisticalBrushFragment();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.top_view))
                .init();
        // Arrays.asList gives a fixed-size list backed by the array; it is only read later.
        monthList = Arrays.asList(buildRecentMonths());
        // This local variable hides the currentYear field. The loop counts i from 4 down to 0, so
        // the list runs oldest first and ends at this year; for a year Y it holds Y-4 … Y.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 4; i >= 0; i--) {
            yearList.add(String.valueOf(currentYear - i));
        }
        // The month indicator is built first and starts visible; the year indicator's visibility
        // is changed only by the toggle buttons.
        setupIndicator(mMiMonth, true, monthList);
        setupIndicator(mMiYear, false, yearList);

        mTvCommissionBatch.setSelected(true);
        mTvPrincipalBatch.setSelected(true);
        mTvWithdrawBatch.setSelected(true);
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs on the main thread. An event that arrives while the page is hidden is dropped, but the
     * data is still reloaded when setUserVisibleHint(true) runs next.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDqbhTaskUpdateEvent(DqbhTaskUpdateEvent event) {
        if (userVisible) {
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        if (userVisible) {
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedEnvelopeUpdateEvent(RedEnvelopeUpdateEvent event) {
        if (userVisible) {
            refreshData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Storing the flag first means the event handlers ignore updates as soon as the page is
        // hidden.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            UmengAnalytics.onEvent(getAttachActivity(), "10014");
            refreshData();
            // The flag is written only when the guide is dismissed, so the guide comes back on
            // every visible switch until the user closes it once. The 300 ms delay runs showGuide
            // after the switch has been handled.
            if (!SPUtils.getInstance().getBoolean("isVersion40WzStatisticalZongyongjin", false)) {
                getAttachActivity().postDelayed(this::showGuide, 300);
            }
        }
    }

    /**
     * 显示 刷单 页面 总佣金 高亮引导
     */
    private void showGuide() {
        // Puts a highlight around mClCommission with overlay alpha 150 and 20 px padding, plus a
        // StatisticalZongyongjinGuideItem component.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mClCommission)
                .setOverlayTarget(true)
                .setAlpha(150)
                .setHighTargetPadding(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // Saving here instead of in onShown means a guide that never gets dismissed is
                // shown again next time.
                SPUtils.getInstance().put("isVersion40WzStatisticalZongyongjin", true);
            }
        });
        builder.addComponent(new StatisticalZongyongjinGuideItem());
        builder.createGuide().show(getAttachActivity());
    }


    /**
     * 设置 指示器（月/年）
     *
     * @param magicIndicator 指示器
     * @param isMonth        是否是月份指示器
     * @param list           数据
     */
    private void setupIndicator(MagicIndicator magicIndicator, boolean isMonth, List<String> list) {
        // The helper moves the indicator line without a ViewPager; TitleAdapter and
        // TitleClickListener share it and call handlePageSelected on it.
        FragmentContainerHelper helper = new FragmentContainerHelper(magicIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(getAttachActivity());
        commonNavigator.setAdapter(new TitleAdapter(this, list, isMonth, helper));
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider is only spacing: a ColorDrawable with no color set whose width is reported
        // as 15 dp, placed between titles because of SHOW_DIVIDER_MIDDLE.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(getAttachActivity(), 15.0);
            }
        });
        // Puts the line under the default entry (the current period) without animation. Data is
        // not loaded here; setUserVisibleHint does that.
        if (isMonth) {
            helper.handlePageSelected(monthIndex, false);
        } else {
            helper.handlePageSelected(yearIndex, false);
        }
    }

    @OnClick({2131297450, 2131300712, 2131300741, 2131300714, 2131300702, 2131300733, 2131300727, 2131300722,
            2131300707, 2131300710, 2131300719, 2131300739})
    public void OnClick(View view) {
        // Shared across the cases. Each branch that uses it assigns it before startActivity.
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_wenhao: {
                // 小问号提示
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                new CommissionDetailDialogs.CommissionDetailDialogBuilder(getAttachActivity())
                        .show();
                break;
            }
            // The three batch buttons pass year and month as ints from currentYear/currentMonth,
            // plus the current cashbook's name and id. They are hidden in year mode, so
            // currentMonth is always a real selection when they are clicked. This one adds
            // "commission" 0; the next adds "principal" 0; the third sets isWithdraw true and
            // "status" 1.
            case R.id.tv_fragment_statistical_brush_commission_no_back_count_batch:
                //佣金未返
                intent = new Intent(getAttachActivity(), BatchBrushActivity.class);
                intent.putExtra("isWithdraw", false);
                intent.putExtra("isFilter", true);
                intent.putExtra("title", CashbookUserCache.getInstance().getCurrentCashbook().getName());
                intent.putExtra("id", CashbookUserCache.getInstance().getCurrentCashbook().getId());
                intent.putExtra("year", currentYear);
                intent.putExtra("month", currentMonth);
                intent.putExtra("commission", 0);
                startActivity(intent);
                break;

            case R.id.tv_fragment_statistical_brush_principal_no_back_count_batch:
                //本金未返
                intent = new Intent(getAttachActivity(), BatchBrushActivity.class);
                intent.putExtra("isWithdraw", false);
                intent.putExtra("isFilter", true);
                intent.putExtra("title", CashbookUserCache.getInstance().getCurrentCashbook().getName());
                intent.putExtra("id", CashbookUserCache.getInstance().getCurrentCashbook().getId());
                intent.putExtra("year", currentYear);
                intent.putExtra("month", currentMonth);
                intent.putExtra("principal", 0);
                startActivity(intent);
                break;
            case R.id.tv_fragment_statistical_brush_withdraw_unreceived_count_batch:
                //未提现
                intent = new Intent(getAttachActivity(), BatchBrushActivity.class);
                intent.putExtra("isWithdraw", true);
                intent.putExtra("isFilter", true);
                intent.putExtra("title", CashbookUserCache.getInstance().getCurrentCashbook().getName());
                intent.putExtra("id", CashbookUserCache.getInstance().getCurrentCashbook().getId());
                intent.putExtra("year", currentYear);
                intent.putExtra("month", currentMonth);
                intent.putExtra("status", 1);
                startActivity(intent);
                break;
            // The detail screens take year and month as Strings split from the selected "YYYY-MM"
            // entry, not as the int fields the batch screens get. A receiver must read the
            // matching type. For "Y-03", "month" is the string "03" with its leading zero kept.
            case R.id.tv_fragment_statistical_brush_commission_all_go_detail:
                //佣金明细
                if (isMonthMode) {
                    // 月份统计
                    intent = new Intent(getAttachActivity(), StatisticalCommissionMonthActivity.class);
                    String commissionMonth = monthList.get(monthIndex);
                    intent.putExtra("year", commissionMonth.split("-")[0]);
                    intent.putExtra("month", commissionMonth.split("-")[1]);
                } else {
                    // 年份统计
                    intent = new Intent(getAttachActivity(), StatisticalCommissionYearActivity.class);
                    intent.putExtra("year", yearList.get(yearIndex));
                }
                startActivity(intent);
                break;
            case R.id.tv_fragment_statistical_brush_platform_go_detail:
                //平台统计
                if (isMonthMode) {
                    // 月份统计
                    intent = new Intent(getAttachActivity(), StatisticalPlatformMonthActivity.class);
                    String platformMonth = monthList.get(monthIndex);
                    intent.putExtra("year", platformMonth.split("-")[0]);
                    intent.putExtra("month", platformMonth.split("-")[1]);
                } else {
                    // 年份统计
                    intent = new Intent(getAttachActivity(), StatisticalPlatformYearActivity.class);
                    intent.putExtra("year", yearList.get(yearIndex));
                }
                startActivity(intent);
                break;
            // This is the only detail button that ignores the selected period and the month/year
            // mode.
            case R.id.tv_fragment_statistical_brush_red_envelope_all_go_detail:
                //红包统计
                startActivity(RedEnvelopeActivity.class);
                break;
            case R.id.tv_fragment_statistical_brush_withdraw_all_go_detail:
                //提现统计
                if (isMonthMode) {
                    // 月份统计
                    intent = new Intent(getAttachActivity(), StatisticalWithdrawMonthActivity.class);
                    String withdrawMonth = monthList.get(monthIndex);
                    intent.putExtra("year", withdrawMonth.split("-")[0]);
                    intent.putExtra("month", withdrawMonth.split("-")[1]);
                } else {
                    // 年份统计
                    intent = new Intent(getAttachActivity(), StatisticalWithdrawYearActivity.class);
                    intent.putExtra("year", yearList.get(yearIndex));
                }
                startActivity(intent);
                break;
            case R.id.tv_fragment_statistical_brush_task_all_go_detail:
                //任务统计
                if (isMonthMode) {
                    // 月份统计
                    intent = new Intent(getAttachActivity(), StatisticalTaskMonthActivity.class);
                    String taskMonth = monthList.get(monthIndex);
                    intent.putExtra("year", taskMonth.split("-")[0]);
                    intent.putExtra("month", taskMonth.split("-")[1]);
                } else {
                    // 年份统计
                    intent = new Intent(getAttachActivity(), StatisticalTaskYearActivity.class);
                    intent.putExtra("year", yearList.get(yearIndex));
                }
                startActivity(intent);
                break;
            // The early return skips both the redundant styling and a repeated request. Both
            // toggles restyle the two buttons, swap the indicators and show or hide the batch
            // buttons as a group.
            case R.id.tv_fragment_statistical_brush_month:
                //按月统计
                if (isMonthMode) {
                    // 当前就是月份统计
                    return;
                }
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8_left_fill_solid));
                mTvMonth.setTextColor(getResources().getColor(R.color.white));
                mTvYear.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_right_fill_solid));
                mTvYear.setTextColor(getResources().getColor(R.color.colorPrimary));
                mMiMonth.setVisibility(View.VISIBLE);
                mMiYear.setVisibility(View.GONE);

                mTvCommissionBatch.setVisibility(View.VISIBLE);
                mTvPrincipalBatch.setVisibility(View.VISIBLE);
                mTvWithdrawBatch.setVisibility(View.VISIBLE);

                isMonthMode = true;
                // Rebuilds both fields from monthIndex, because year mode may have replaced
                // currentYear with a year that has nothing to do with the selected month.
                String currentMonthStr = monthList.get(monthIndex);
                currentMonth = Integer.parseInt(currentMonthStr.split("-")[1]);
                currentYear = Integer.parseInt(currentMonthStr.split("-")[0]);

                refreshData();
                break;
            case R.id.tv_fragment_statistical_brush_year:
                //按年统计
                if (!isMonthMode) {
                    // 当前就是年份统计
                    return;
                }
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_left_fill_solid));
                mTvMonth.setTextColor(getResources().getColor(R.color.colorPrimary));
                mTvYear.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8_right_fill_solid));
                mTvYear.setTextColor(getResources().getColor(R.color.white));
                mMiMonth.setVisibility(View.GONE);
                mMiYear.setVisibility(View.VISIBLE);


                mTvCommissionBatch.setVisibility(View.GONE);
                mTvPrincipalBatch.setVisibility(View.GONE);
                mTvWithdrawBatch.setVisibility(View.GONE);

                isMonthMode = false;
                // Year mode keeps the selected index of each list, so switching back and forth
                // brings back the last choice in each mode.
                currentYear = Integer.parseInt(yearList.get(yearIndex));
                refreshData();
                break;
            default:
                break;
        }
    }

    /**
     * 刷新数据
     */
    final void refreshData() {
        // Two independent requests with no fixed order of replies; each one fills only its own
        // views.
        loadBrushSummary();
        loadTaskSummary();
    }

    /**
     * 刷单汇总
     */
    private void loadBrushSummary() {
        // The null checks here and in the callbacks guard against a view that was never bound or
        // has already been released.
        if (mLlLoadingView != null) {
            mLlLoadingView.setVisibility(View.VISIBLE);
        }
        StatisticalParams statisticalParams = new StatisticalParams();
        List<Integer> cashbookIdList = new ArrayList<>();
        // The brush summary covers exactly one cashbook, the current one.
        cashbookIdList.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        statisticalParams.setCashbookIdList(cashbookIdList);
        // sumDate is the year followed by a two-digit month, for example year Y with month 3 gives
        // "Y03" and month 11 gives "Y11"; in year mode it is just the year. The same logic is
        // repeated in loadTaskSummary and has to be changed in both places.
        if (isMonthMode) {
            statisticalParams.setDateType("month");
            if (currentMonth < 10) {
                statisticalParams.setSumDate(currentYear + "0" + currentMonth);
            } else {
                statisticalParams.setSumDate("" + currentYear + currentMonth);
            }
        } else {
            statisticalParams.setDateType("year");
            statisticalParams.setSumDate(String.valueOf(currentYear));
        }
        // The subscription is tied to the host activity's lifecycle, not the fragment's, which is
        // why every callback checks its views.
        StatisticalRequests.getBrushSummary(statisticalParams)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new ApiSingleObserver<StatisticalBrushSummaryData>() {
                    // On failure the spinner is hidden and the views keep the previous period's
                    // numbers.
                    @Override
                    public void onFailure(String message) {
                        if (mLlLoadingView != null) {
                            mLlLoadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(StatisticalBrushSummaryData statisticalBrushSummaryData) {
                        // A null body leaves every view as it was. The spinner is still hidden
                        // below.
                        if (statisticalBrushSummaryData != null) {
                            // 平台汇总
                            if (statisticalBrushSummaryData.getPlatformSummaryVo() != null) {
                                if (mTvPlatformTitle != null) {
                                    mTvPlatformTitle.setText(String.format("平台汇总（平台数：%s）", statisticalBrushSummaryData.getPlatformSummaryVo().getPlatformNum()));
                                }
                                if (mTvWithdrawCount != null) {
                                    mTvWithdrawCount.setText(statisticalBrushSummaryData.getPlatformSummaryVo().getWithdrawRecordNum());
                                }
                                if (mTvOrderCount != null) {
                                    mTvOrderCount.setText(statisticalBrushSummaryData.getPlatformSummaryVo().getTaskRecordNum());
                                }
                            }
                            // 佣金信息
                            if (mTvCommissionAllAmount != null) {
                                mTvCommissionAllAmount.setText(NumberFormatUtil.formatCountWithUnit(statisticalBrushSummaryData.getCommissionSummaryVo().getTotalAmount()));
                            }
                            if (mTvCommissionAmount != null) {
                                mTvCommissionAmount.setText(NumberFormatUtil.formatCountWithUnit(statisticalBrushSummaryData.getCommissionSummaryVo().getCommission()));
                            }
                            if (mTvCommissionNoBackAmount != null) {
                                mTvCommissionNoBackAmount.setText(NumberFormatUtil.formatCountWithUnit(statisticalBrushSummaryData.getCommissionSummaryVo().getNotReceiveCommission()));
                            }
                            if (mTvCommissionNoBackCount != null) {
                                mTvCommissionNoBackCount.setText(statisticalBrushSummaryData.getCommissionSummaryVo().getNotReceiveCommissionCount());
                            }
                            if (mTvExceptionCount != null) {
                                mTvExceptionCount.setText(statisticalBrushSummaryData.getCommissionSummaryVo().getExceptionTaskCount());
                            }
                            // 本金
                            if (mTvPrincipalAllAmount != null) {
                                mTvPrincipalAllAmount.setText(NumberFormatUtil.formatCountWithUnit(statisticalBrushSummaryData.getCommissionSummaryVo().getCost()));
                            }
                            if (mTvPrincipalNoBackAmount != null) {
                                mTvPrincipalNoBackAmount.setText(NumberFormatUtil.formatCountWithUnit(statisticalBrushSummaryData.getCommissionSummaryVo().getNotReceiveCost()));
                            }
                            if (mTvPrincipalNoBackCount != null) {
                                mTvPrincipalNoBackCount.setText(statisticalBrushSummaryData.getCommissionSummaryVo().getNotReceiveCostCount());
                            }
                            // 佣金 -> 红包
                            if (mTvCommissionRedPacketAmount != null) {
                                mTvCommissionRedPacketAmount.setText(NumberFormatUtil.formatCountWithUnit(statisticalBrushSummaryData.getCommissionSummaryVo().getRedPacket()));
                            }
                            // 提现汇总
                            if (mTvWithdrawAllAmount != null) {
                                mTvWithdrawAllAmount.setText(NumberFormatUtil.formatCountWithUnit(statisticalBrushSummaryData.getWithdrawSummaryVo().getWithdrawIncome()));
                            }
                            if (mTvWithdrawReceivedAmount != null) {
                                mTvWithdrawReceivedAmount.setText(NumberFormatUtil.formatCountWithUnit(statisticalBrushSummaryData.getWithdrawSummaryVo().getAlreadyGet()));
                            }
                            if (mTvWithdrawUnreceivedAmount != null) {
                                mTvWithdrawUnreceivedAmount.setText(NumberFormatUtil.formatCountWithUnit(statisticalBrushSummaryData.getWithdrawSummaryVo().getNoGet()));
                            }
                            if (mTvWithdrawUnreceivedCount != null) {
                                mTvWithdrawUnreceivedCount.setText(statisticalBrushSummaryData.getWithdrawSummaryVo().getNotGetCount());
                            }
                        }
                        // Runs for both null and non-null bodies, so the spinner never stays
                        // visible after a reply.
                        if (mLlLoadingView != null) {
                            mLlLoadingView.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * 任务汇总
     */
    private void loadTaskSummary() {
        // Unlike the brush summary, this request carries no cashbook id list and does not show the
        // loading view.
        StatisticalParams statisticalParams = new StatisticalParams();
        if (isMonthMode) {
            statisticalParams.setDateType("month");
            if (currentMonth < 10) {
                statisticalParams.setSumDate(currentYear + "0" + currentMonth);
            } else {
                statisticalParams.setSumDate("" + currentYear + currentMonth);
            }
        } else {
            statisticalParams.setDateType("year");
            statisticalParams.setSumDate(String.valueOf(currentYear));
        }
        StatisticalRequests.getTaskSummary(statisticalParams)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new ApiSingleObserver<StatisticalTaskSummaryData>() {
                    // Failures are ignored, so the red-envelope total keeps its last value.
                    @Override
                    public void onFailure(String message) {
                    }

                    @Override
                    public void onSuccess(StatisticalTaskSummaryData statisticalTaskSummaryData) {
                        // Only the red-envelope total comes from this request; every other number
                        // comes from loadBrushSummary.
                        if (statisticalTaskSummaryData != null) {
                            if (mTvRedEnvelopeAllAmount != null) {
                                mTvRedEnvelopeAllAmount.setText(NumberFormatUtil.formatCountWithUnit(statisticalTaskSummaryData.getTotalRedPacket()));
                            }
                        }
                    }
                });
    }

    /**
     * Zero-pads single digits: 3 gives "03" and 12 gives "12". Used to build the "YYYY-MM" month
     * keys.
     */
    public String formatTwoDigits(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    /**
     * Returns twelve "YYYY-MM" strings, oldest first, ending at the current month. If the current
     * month is 3, it runs from month 4 of last year to month 3 of this year. The callers split on
     * "-" and parse both parts, so the format must stay as it is.
     */
    public String[] buildRecentMonths() {
        String[] months = new String[12];
        Calendar calendar = Calendar.getInstance();
        // When Calendar.add changes the month it clamps the day to fit the new month, so the day
        // never spills into another month and each step moves exactly one month.
        calendar.add(Calendar.MONTH, -11); // 回退到最早那个月

        for (int i = 0; i < 12; i++) {
            months[i] = calendar.get(Calendar.YEAR) + "-" + formatTwoDigits(calendar.get(Calendar.MONTH) + 1);
            calendar.add(Calendar.MONTH, 1); // 向前推一个月
        }

        return months;
    }

}
