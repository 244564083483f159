/*
 * Shows report charts for either the current cashbook or a filtered set of all cashbooks,
 * switching between a normal layout (pay, income and balance sections) and a brush layout
 * (platform amounts, order counts and per-task accounts). initView reads the intent extras, builds
 * the fixed tabbed pagers whose fragments are kept in fields, and loads the cashbook list;
 * initData then toggles section visibility and requests a report. loadReport picks
 * loadNormalReport or loadBrushReport from the same flags that updateChartVisibility uses, and
 * each success handler pushes the ReportEntity into the page fragments and draws the line charts.
 * The filter and time pickers, plus RecordUpdateEvent, rewrite the shared fields dateType,
 * dateName, beginDate, endDate, cashbookIds and isOnlyBrush and then reload, and public getters
 * expose that state. updateTitle must run before loadReport, because it is what sets beginDate and
 * endDate for a custom range.
 */
package com.hjq.demo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.entity.CommonItemBean;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.CashbookModel;
import com.hjq.demo.model.api.ReportRequests;
import com.hjq.demo.model.api.StatisticalRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.ReportParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.fragment.ChartAccountFragment;
import com.hjq.demo.ui.fragment.ChartBalanceFragment;
import com.hjq.demo.ui.fragment.ChartBrushFragment;
import com.hjq.demo.ui.fragment.ChartBudgetFragment;
import com.hjq.demo.ui.fragment.ChartFragment;
import com.hjq.demo.widget.YMarkerView;
import com.hjq.demo.widget.guideview.GuideBuilder;
import com.hjq.demo.widget.guideview.component.RecordChartRebateGuideItem;
import com.hjq.widget.view.SmartTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RecordDetailChartActivity extends MyActivity {
    /**
     * Filter icon; updateChartVisibility shows it only when isAllCashbook is true, and tapping it
     * opens FilterAllReportActivity with the current filter state.
     */
    @BindView(R.id.iv_fragment_record_chart_filter)
    ImageView mIvFilter;
    /**
     * Card holding the last-calculated notice; it is shown only for the all-time date type when
     * the server returns a non-zero timestamp, and hidden by its close button or by any other date
     * type.
     */
    @BindView(R.id.ll_notice)
    CardView mLlNotice;
    @BindView(R.id.tv_record_chart_title)
    TextView mTvTitle;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;

    /**
     * Brush section containers; updateChartVisibility shows all four in brush mode, and
     * loadBrushReport may hide the account and income-line ones again when their data is empty.
     */
    @BindView(R.id.ll_chart_brush_account)
    LinearLayout mLlBrushAccount;
    @BindView(R.id.ll_chart_brush_income_line)
    LinearLayout mLlBrushIncome;
    @BindView(R.id.ll_chart_brush_number)
    LinearLayout mLlBrushNumber;
    @BindView(R.id.ll_chart_brush_amount)
    LinearLayout mLlBrushAmount;
    /**
     * Normal section containers (pay, pay line, income line, income, situation, balance line);
     * they are shown in normal mode and hidden in brush mode, and loadNormalReport hides the three
     * line sections again when the report has no month aggregate.
     */
    @BindView(R.id.ll_chart_normal_pay)

    LinearLayout mLlNormalPay;
    @BindView(R.id.ll_chart_normal_pay_line)
    LinearLayout mLlLineNormalPay;

    @BindView(R.id.ll_chart_normal_income_line)
    LinearLayout mLlLineNormalIncome;
    @BindView(R.id.ll_chart_normal_income)
    LinearLayout mLlNormalIncome;

    @BindView(R.id.ll_chart_normal_situation)
    LinearLayout mLlNormalSituation;

    @BindView(R.id.ll_chart_normal_balance)
    LinearLayout mLlLineNormalBalance;

    /**
     * One pager per tabbed section; each is paired with the MagicIndicator below that has the
     * matching id suffix, and the two are wired together in the matching setup method.
     */
    @BindView(R.id.vp_chart_brush_account)
    ViewPager mVpBrushAccount;
    @BindView(R.id.vp_chart_brush_number)
    ViewPager mVpBrushNumber;
    @BindView(R.id.vp_chart_brush_amount)
    ViewPager mVpBrushAmount;
    @BindView(R.id.vp_chart_situation)
    ViewPager mVpSituation;
    /**
     * mViewPager holds the pay tabs and mViewPager2 the income tabs; they pair with magicIndicator
     * and magicIndicator2 respectively.
     */
    @BindView(R.id.vp_chart)
    ViewPager mViewPager;

    @BindView(R.id.vp_chart2)
    ViewPager mViewPager2;

    @BindView(R.id.mi_chart_brush_account)
    MagicIndicator miBrushAccount;
    @BindView(R.id.mi_chart_brush_number)
    MagicIndicator miBrushNumber;
    @BindView(R.id.mi_chart_brush_amount)
    MagicIndicator miBrushAmount;
    @BindView(R.id.mi_chart_situation)

    MagicIndicator miSituation;
    @BindView(R.id.mi_chart)
    MagicIndicator magicIndicator;
    @BindView(R.id.mi_chart2)
    MagicIndicator magicIndicator2;
    /**
     * Each LineChart has a SmartTextView that receives a remark string from the report when that
     * chart is drawn.
     */
    @BindView(R.id.line_chart_brush_income)
    LineChart mLineBrushIncomeChart;
    @BindView(R.id.tv_line_chart_brush_income)
    SmartTextView mTvLineBrushIncomeChart;

    @BindView(R.id.tv_line_chart_income)
    SmartTextView mTvLineIncomeChart;
    @BindView(R.id.line_chart_income)
    LineChart mLineIncomeChart;

    @BindView(R.id.line_chart_pay)
    LineChart mLinePayChart;
    @BindView(R.id.tv_line_chart1)
    SmartTextView mTvLinePayChart;
    @BindView(R.id.line_chart_balance)
    LineChart mLineBalanceChart;
    @BindView(R.id.tv_line_chart2)
    SmartTextView mTvLineBalanceChart;

    /**
     * Captured once when the activity is constructed; updateTitle uses them for the lastMonth and
     * lastYear titles rather than reading the clock again.
     */
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /**
     * isAllCashbook comes from the launching intent and is never reassigned afterwards;
     * isOnlyBrush starts from the intent and is recomputed from each filter result. Together with
     * the current cashbook type they choose between the normal and brush layouts and requests.
     */
    private boolean isAllCashbook, isOnlyBrush;
    //筛选的时候全部账本选中
    private boolean isAllCashbookChecked;
    /**
     * dateType is the key updateTitle branches on and the date type sent in ReportParams; it
     * defaults to month. dateName is the display name and, for custom, the text range that
     * updateTitle parses into milliseconds.
     */
    private String dateType = "month", dateName = "本月";
    /**
     * Millisecond bounds of a custom range, written only by the custom branch of updateTitle; for
     * other date types they stay 0 or keep the last custom range, and loadReport sends them only
     * when dateType is custom.
     */
    private long beginDate, endDate;

    /**
     * Twelve report type keys that loadNormalReport sets on the params; adding a key here does not
     * by itself make any chart read it, the onSuccess handler has to use the new section too.
     */
    private String[] normalReportTypes = {"smallCategoryIncome",
            "smallCategoryPay",
            "bigCategoryPay",
            "bigCategoryIncome",
            "memberIncome",
            "memberPay",
            "accountPay",
            "accountIncome",
            "monthPay",
            "monthIncome",
            "monthBalance",
            "incomeAndPay",
    };

    /**
     * Seven report type keys that loadBrushReport sets on the params in place of the normal list.
     */
    private String[] brushReportTypes = {"platformPay",
            "platformIncome",
            "platformMonthIncome",
            "taskOrderNum",
            "platformOrderNum",
            "platformCategoryIncomeRedPacket",
            "platformCategoryIncomeRebate",

    };
    /**
     * Ids chosen in FilterAllReportActivity; empty until the first filter result. loadReport sends
     * them only when their count is neither 0 nor equal to cashbookItems.size(), so an empty list
     * means no cashbook restriction.
     */
    private ArrayList<Integer> cashbookIds = new ArrayList<>();
    /**
     * Cashbooks with their select flags, passed to and returned from the filter screen.
     * loadAccountBooks appends to it with every book selected, while a filter result replaces the
     * whole list.
     */
    private ArrayList<AccountBookItem> cashbookItems = new ArrayList<>();


    /**
     * Tab titles for each pager; index i labels the fragment at index i of the matching fragments
     * list, so the two must be built in the same order and to the same length.
     */
    private List<String> payTitles = new ArrayList<>();
    private List<String> incomeTitles = new ArrayList<>();
    private List<String> situationTitles = new ArrayList<>();
    private List<String> brushAmountTitles = new ArrayList<>();
    private List<String> brushNumberTitles = new ArrayList<>();
    private List<String> brushAccountTitles = new ArrayList<>();

    //报表支出
    ChartFragment payCategoryFragment;
    /**
     * The four pay fragments differ only in the int passed to ChartFragment.newInstance (1 to 4);
     * loadNormalReport hands each the same ReportEntity.
     */
    ChartFragment smallCategoryPayFragment;
    ChartFragment memberPayFragment;
    ChartFragment accountPayFragment;

    //报表收入
    ChartFragment categoryIncomeFragment;
    /**
     * Income fragments built in setupIncomePager with ints 5 to 7 and fed the same report as the
     * pay fragments.
     */
    ChartFragment accountIncomeFragment;
    ChartFragment memberIncomeFragment;

    //报表结余
    ChartBalanceFragment balanceFragment;
    /**
     * budgetFragment never receives the report; loadNormalReport only calls refresh on it after
     * balanceFragment is given the report.
     */
    ChartBudgetFragment budgetFragment;
    //报表刷单收入
    ChartBrushFragment brushAmountFragment1;
    /**
     * Brush amount fragments built with ints 10, 11 and 15; loadBrushReport binds each to the
     * report.
     */
    ChartBrushFragment brushAmountFragment2;
    ChartBrushFragment brushAmountFragment3;
    //报表刷单数量
    ChartBrushFragment brushNumberFragment2;
    /**
     * Brush number fragments; brushNumberFragment1 is built with 13 and shown as the first tab,
     * brushNumberFragment2 with 12 as the second.
     */
    ChartBrushFragment brushNumberFragment1;

    //报表账号做单
    ArrayList<ChartAccountFragment> accountFragments = new ArrayList<>();

    /**
     * Adapters for the fixed pagers, assigned once in their setup methods;
     * brushAccountPagerAdapter is instead rebuilt on every brush report that has task orders.
     */
    FragmentStatePagerAdapter payPagerAdapter;
    FragmentStatePagerAdapter incomePagerAdapter;

    //结余
    FragmentStatePagerAdapter situationPagerAdapter;
    FragmentStatePagerAdapter brushAmountPagerAdapter;
    FragmentStatePagerAdapter brushNumberPagerAdapter;
    FragmentStatePagerAdapter brushAccountPagerAdapter;

    @Override
    protected int getLayoutId() {
        // Layout that must contain every id used by @BindView and @OnClick in this class.
        return R.layout.activity_record_detail_chart;
    }

    @Override
    protected void initView() {
        // isAllCashbook is read only here; no filter result changes it.
        isAllCashbook = getIntent().getBooleanExtra("isAllCashbook", false);
        isOnlyBrush = getIntent().getBooleanExtra("isOnlyBrush", false);
        // getStringExtra gives null for a missing extra and TextUtils.isEmpty treats null and
        // empty alike, so both fall back to month.
        dateType = TextUtils.isEmpty(getIntent().getStringExtra("date")) ? "month" :
                getIntent().getStringExtra("date");
        // In all-cashbook mode the intent's dateName is ignored and the field default is kept; in
        // single-cashbook mode a missing extra leaves dateName null, which the custom title branch
        // cannot parse.
        if (!isAllCashbook) {
            dateName = getIntent().getStringExtra("dateName");
        }
        updateTitle(dateType, dateName);
        // These setup calls create the page fragments that the report callbacks later write into,
        // so they must exist before any report request completes.
        setupPayPager();
        setupIncomePager();
        setupSituationPager();
        setupBrushAmountPager();
        setupBrushNumberPager();
        // Fills cashbookItems for the filter screen and for the all-selected count check in
        // loadReport; the online variant completes asynchronously.
        loadAccountBooks();
    }

    @Override
    protected void initData() {
        // Visibility is set before the request so the right sections show while loading; the
        // success handlers may then hide empty line and account sections.
        updateChartVisibility();
        loadReport();
        // The last-calculated notice applies only to the all-time date type; every other type
        // hides it straight away without a request.
        if ("all".equals(dateType)) {
            loadLastCalculateDate();
        } else {
            mLlNotice.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for the filter, title, notice-close and line-chart views; each line chart and
     * its container row open the same detail screen.
     */
    @OnClick({R.id.iv_notice_close, R.id.ll_record_chart_title, R.id.ll_chart_balance, R.id.line_chart_balance,
            R.id.line_chart_brush_income, R.id.ll_chart_brush_income_line,
            R.id.line_chart_income, R.id.ll_chart_normal_income_line,
            R.id.line_chart_pay, R.id.ll_chart_normal_pay_line, R.id.iv_fragment_record_chart_filter,
            R.id.tv_chart_income_line_by_date})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fragment_record_chart_filter:
                // Passes the current filter state so the filter screen opens with it preselected.
                Intent intent = new Intent(this, FilterAllReportActivity.class);
                intent.putExtra("isAllCashbookCheck", isAllCashbookChecked);
                intent.putExtra("cashbook", cashbookIds);
                intent.putExtra("cashbookName", cashbookItems);
                intent.putExtra("date", dateType);
                intent.putExtra("dateName", dateName);
                // The callback ignores resultCode and acts whenever data is non-null, so a result
                // with no data changes nothing.
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (data != null) {
                            isAllCashbookChecked = data.getBooleanExtra("isAllCashbookCheck", false);
                            // The returned lists replace the fields outright, so cashbookIds and
                            // cashbookItems now refer to the lists taken from the result intent.
                            cashbookIds = data.getIntegerArrayListExtra("cashbook");
                            cashbookItems = data.getParcelableArrayListExtra("cashbookName");
                            dateType = data.getStringExtra("date");
                            dateName = data.getStringExtra("dateName");
                            // isOnlyBrush becomes true unless some selected book has the normal
                            // type. Example: selecting one normal and one non-normal book stops
                            // the loop at the normal one and gives false; selecting only
                            // non-normal books gives true.
                            isOnlyBrush = true;
                            for (AccountBookItem cashbookTemp : cashbookItems) {
                                if (cashbookTemp.isSelect() && cashbookTemp.getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
                                    isOnlyBrush = false;
                                    break;
                                }
                            }
                            // updateTitle must run before loadReport: for custom it sets beginDate
                            // and endDate, which loadReport copies into the params.
                            updateTitle(dateType, dateName);
                            updateChartVisibility();
                            loadReport();
                        }
                    }
                });
                break;
            case R.id.tv_chart_income_line_by_date:
                // The by-day brush screen gets only the cashbook scope, not the date range.
                Intent brushIntent = new Intent(this, ChartDetailLineByDayBrushActivity.class);
                brushIntent.putExtra("cashbook", cashbookIds);
                brushIntent.putExtra("isAllCashbook", isAllCashbook);
                startActivity(brushIntent);
                break;
            case R.id.line_chart_brush_income:
            case R.id.ll_chart_brush_income_line:
                // Each detail launch sends the same extras and differs only in the type key, which
                // is also the key given to YMarkerView for the matching chart; first and second
                // carry beginDate and endDate, which only hold a real range for custom.
                Intent chartDetailLineActivityBrush = new Intent(this, ChartDetailLineBrushActivity.class);
                chartDetailLineActivityBrush.putExtra("type", "platformMonthIncome");
                chartDetailLineActivityBrush.putExtra("name", dateName);
                chartDetailLineActivityBrush.putExtra("dateType", dateType);
                chartDetailLineActivityBrush.putExtra("first", beginDate);
                chartDetailLineActivityBrush.putExtra("second", endDate);
                chartDetailLineActivityBrush.putExtra("cashbook", cashbookIds);
                chartDetailLineActivityBrush.putExtra("isAllCashbook", isAllCashbook);
                startActivity(chartDetailLineActivityBrush);
                break;
            case R.id.line_chart_income:
            case R.id.ll_chart_normal_income_line:
                // Income detail uses monthIncome, the same key as the income line chart's marker.
                Intent chartDetailLineActivityIncome = new Intent(this, ChartDetailLineActivity.class);
                chartDetailLineActivityIncome.putExtra("type", "monthIncome");
                chartDetailLineActivityIncome.putExtra("name", dateName);
                chartDetailLineActivityIncome.putExtra("dateType", dateType);
                chartDetailLineActivityIncome.putExtra("first", beginDate);
                chartDetailLineActivityIncome.putExtra("second", endDate);
                chartDetailLineActivityIncome.putExtra("cashbook", cashbookIds);
                chartDetailLineActivityIncome.putExtra("isAllCashbook", isAllCashbook);
                startActivity(chartDetailLineActivityIncome);
                break;
            case R.id.line_chart_pay:
            case R.id.ll_chart_normal_pay_line:
                // Pay detail uses monthPay, the same key as the pay line chart's marker.
                Intent chartDetailLineActivity = new Intent(this, ChartDetailLineActivity.class);
                chartDetailLineActivity.putExtra("type", "monthPay");
                chartDetailLineActivity.putExtra("name", dateName);
                chartDetailLineActivity.putExtra("dateType", dateType);
                chartDetailLineActivity.putExtra("first", beginDate);
                chartDetailLineActivity.putExtra("second", endDate);
                chartDetailLineActivity.putExtra("cashbook", cashbookIds);
                chartDetailLineActivity.putExtra("isAllCashbook", isAllCashbook);
                startActivity(chartDetailLineActivity);
                break;
            case R.id.line_chart_balance:
            case R.id.ll_chart_balance:
                // Balance detail uses monthBalance, the same key as the balance line chart's
                // marker.
                Intent chartDetailLineActivityBalance = new Intent(this, ChartDetailLineActivity.class);
                chartDetailLineActivityBalance.putExtra("type", "monthBalance");
                chartDetailLineActivityBalance.putExtra("name", dateName);
                chartDetailLineActivityBalance.putExtra("dateType", dateType);
                chartDetailLineActivityBalance.putExtra("first", beginDate);
                chartDetailLineActivityBalance.putExtra("second", endDate);
                chartDetailLineActivityBalance.putExtra("cashbook", cashbookIds);
                chartDetailLineActivityBalance.putExtra("isAllCashbook", isAllCashbook);
                startActivity(chartDetailLineActivityBalance);
                break;
            case R.id.iv_notice_close:
                // Hides the notice until the next all-time load shows it again.
                mLlNotice.setVisibility(View.GONE);
                break;
            case R.id.ll_record_chart_title:
                // Sends the current date type and the visible title text so the time picker can
                // preselect them.
                Intent intentTime = new Intent(this, FilterTimeActivity.class);
                intentTime.putExtra("value", dateType);
                intentTime.putExtra("name", mTvTitle.getText().toString());
                startActivityForResult(intentTime, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (data != null) {
                            // The picker result replaces dateType and dateName and initData
                            // reloads visibility, report and notice; the filtered cashbook set is
                            // left as it is.
                            dateType = data.getStringExtra("value");
                            dateName = data.getStringExtra("name");
                            updateTitle(dateType, dateName);
                            initData();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Marks every loaded book as selected so the filter screen starts with all books checked.
     * Results are appended to cashbookItems without clearing, so the list keeps whatever it held
     * before plus the new books.
     */
    private void loadAccountBooks() {
        // When NetworkUtils.isConnected() is true the books come from CashbookModel, otherwise from
        // RecordDbHelper. A failed request leaves cashbookItems as it was.
        if (NetworkUtils.isConnected()) {
            CashbookModel.getAccountBookList().as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<AccountBookList>() {
                        @Override
                        public void onFailure(String msg) {
                        }

                        @Override
                        public void onSuccess(AccountBookList o) {
                            for (AccountBookItem item : o.getAppersList()) {
                                item.setSelect(true);
                            }
                            cashbookItems.addAll(o.getAppersList());
                        }
                    });
        } else {
            // The local list is returned directly rather than through a callback, so cashbookItems
            // is filled before this method returns.
            List<AccountBookItem> temp = RecordDbHelper.listAccountBooks();
            for (AccountBookItem item : temp) {
                item.setSelect(true);
            }
            cashbookItems.addAll(temp);
        }
    }

    /**
     * Public getters expose the live filter state; getCashbookIds returns the field itself, so a
     * caller holding the old list does not see a later filter result that replaced it.
     */
    public ArrayList<Integer> getCashbookIds() {
        return cashbookIds;
    }

    public boolean isAllCashbook() {
        return isAllCashbook;
    }

    public String getDateType() {
        return dateType;
    }

    /**
     * Only meaningful for a custom range; otherwise 0 or the bounds of the last custom range.
     */
    public long getBeginDate() {
        return beginDate;
    }

    public String getDateName() {
        return dateName;
    }

    public long getEndDate() {
        return endDate;
    }

    /**
     * Asks the server for the last calculation time and shows it in the notice card; a failed call
     * leaves the card unchanged.
     */
    private void loadLastCalculateDate() {
        StatisticalRequests.getLastCalculateDate().as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<CommonItemBean>() {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(CommonItemBean commonItemBean) {
                        // lastCalculateDate is boxed; both null and 0 hide the card, any other
                        // value is treated as milliseconds and shown as yyyy.MM.dd HH:mm.
                        if (commonItemBean.lastCalculateDate != null && commonItemBean.lastCalculateDate != 0) {
                            mLlNotice.setVisibility(View.VISIBLE);
                            mTvNotice.setText(String.format("数据最后更新时间%s", TimeUtils.millis2String(commonItemBean.lastCalculateDate, "yyyy.MM.dd HH:mm")));
                        } else {
                            mLlNotice.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 加载普通账本日期类型的报表
     */
    private void loadNormalReport(ReportParams params) {

        // The params already carry the cashbook scope and dates from loadReport; this adds the
        // normal type list and calls getReportSummary, whereas the brush path calls getReport.
        params.setReportTypeList(Arrays.asList(normalReportTypes));

        ReportRequests.getReportSummary(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<ReportEntity>() {
                    @Override
                    public void onFailure(String msg) {
                        // Any failure shows the error state; charts and fragments keep their
                        // previous data.
                        showError();
                    }

                    @Override
                    public void onSuccess(ReportEntity o) {
                        // A null body is treated the same as an empty report.
                        if (o == null) {
                            showEmpty();
                            return;
                        }
                        // The empty state needs all eight sections to be present and empty; if any
                        // section is null or has items, the report is shown. Month aggregate and
                        // balance data are not part of this check.
                        if (o.getSmallCategoryPay() != null && o.getSmallCategoryPay().getPayItemList().isEmpty() &&
                                o.getCategoryIncome() != null && o.getCategoryIncome().getIncomeItemList().isEmpty() &&
                                o.getBigCategoryIncome() != null && o.getBigCategoryIncome().getIncomeItemList().isEmpty() &&
                                o.getBigCategoryPay() != null && o.getBigCategoryPay().getPayItemList().isEmpty() &&
                                o.getMemberIncome() != null && o.getMemberIncome().getIncomeItemList().isEmpty() &&
                                o.getMemberPay() != null && o.getMemberPay().getPayItemList().isEmpty() &&
                                o.getAccountIncome() != null && o.getAccountIncome().getIncomeItemList().isEmpty() &&
                                o.getAccountPay() != null && o.getAccountPay().getPayItemList().isEmpty()) {
                            showEmpty();
                            return;
                        }
                        // The same ReportEntity goes to all seven pay and income fragments.
                        payCategoryFragment.setReport(o);
                        smallCategoryPayFragment.setReport(o);
                        accountPayFragment.setReport(o);
                        memberPayFragment.setReport(o);
                        categoryIncomeFragment.setReport(o);
                        accountIncomeFragment.setReport(o);
                        memberIncomeFragment.setReport(o);
                        // The three normal line sections depend only on whether monthAggregate is
                        // present; an aggregate with an empty item list still shows them, drawn
                        // with no points.
                        if (o.getMonthAggregate() == null) {
                            mLlLineNormalPay.setVisibility(View.GONE);
                            mLlLineNormalIncome.setVisibility(View.GONE);
                            mLlLineNormalBalance.setVisibility(View.GONE);
                        } else {
                            mLlLineNormalPay.setVisibility(View.VISIBLE);
                            mLlLineNormalIncome.setVisibility(View.VISIBLE);
                            mLlLineNormalBalance.setVisibility(View.VISIBLE);
                            showPayLineChart(o);
                            showIncomeLineChart(o);
                            showBalanceLineChart(o);
                        }
                        // budgetFragment gets no report, only a refresh call; showComplete runs
                        // after every page and chart has been updated.
                        balanceFragment.setReport(o);
                        budgetFragment.refresh();
                        showComplete();
                    }
                });
    }

    /**
     * 加载刷单账本的日期类型报表
     */
    private void loadBrushReport(ReportParams params) {
        // Same params as the normal path but with the brush type list, sent to getReport.
        params.setReportTypeList(Arrays.asList(brushReportTypes));
        ReportRequests.getReport(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<ReportEntity>() {
                    @Override
                    public void onFailure(String msg) {
                        showError();
                    }

                    @Override
                    public void onSuccess(ReportEntity o) {
                        if (o == null) {
                            showEmpty();
                            return;
                        }
                        // Empty only when all four sections are present with empty lists; a null
                        // section means the report is shown.
                        if (o.getTaskOrderNum() != null && o.getTaskOrderNum().getItemVos().isEmpty() &&
                                o.getPlatformOrderNum() != null && o.getPlatformOrderNum().getItemVos().isEmpty() &&
                                o.getPlatformPay() != null && o.getPlatformPay().getPayItemList().isEmpty() &&
                                o.getPlatformIncome() != null && o.getPlatformIncome().getIncomeItemList().isEmpty()) {
                            showEmpty();
                            return;
                        }
                        // All five brush fragments receive the report through bindReport.
                        brushAmountFragment1.bindReport(o);
                        brushAmountFragment2.bindReport(o);
                        brushAmountFragment3.bindReport(o);
                        brushNumberFragment1.bindReport(o);
                        brushNumberFragment2.bindReport(o);
                        // The brush income line needs a non-empty month item list, unlike the
                        // normal line sections, which only need the aggregate to exist.
                        if (o.getMonthAggregate() != null && o.getMonthAggregate().getItemVos() != null && !o.getMonthAggregate().getItemVos().isEmpty()) {
                            mLlBrushIncome.setVisibility(View.VISIBLE);
                            showBrushIncomeChart(o);
                        } else {
                            mLlBrushIncome.setVisibility(View.GONE);
                        }
                        // The account pager is rebuilt only when the total order count is
                        // non-zero; otherwise the section is hidden and the previous pager is left
                        // as it was.
                        if (o.getTaskOrderNum() != null && o.getTaskOrderNum().getTotalNum() != 0) {
                            mLlBrushAccount.setVisibility(View.VISIBLE);
                            setupAccountChart(o);
                        } else {
                            mLlBrushAccount.setVisibility(View.GONE);
                        }
                        showComplete();
                    }
                });
    }


    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {

    }

    /**
     * Delivered on the main thread, so it can touch views; it reruns initData with the current
     * filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        initData();
    }

    /**
     * Builds the four pay tabs. Each of the five fixed pager setups follows this shape: titles, a
     * fragment list in the same order, a FragmentStatePagerAdapter over that list, and a
     * CommonNavigator that mirrors page events.
     */
    private void setupPayPager() {
        payTitles.add("大类支出");
        payTitles.add("小类支出");
        payTitles.add("账户支出");
        payTitles.add("成员支出");
        ArrayList<Fragment> fragments = new ArrayList<>();
        payCategoryFragment = ChartFragment.newInstance(1);
        smallCategoryPayFragment = ChartFragment.newInstance(2);
        accountPayFragment = ChartFragment.newInstance(3);
        memberPayFragment = ChartFragment.newInstance(4);
        fragments.add(payCategoryFragment);
        fragments.add(smallCategoryPayFragment);
        fragments.add(accountPayFragment);
        fragments.add(memberPayFragment);
        payPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            // POSITION_NONE makes ViewPager treat every page as changed whenever the adapter is
            // notified, so pages are recreated instead of kept.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            @NonNull
            public Fragment getItem(int position) {
                // Returns the prebuilt instance held in the field, so the fragment that
                // loadNormalReport writes into is the one this pager creates.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            @NonNull
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }
        };
        mViewPager.setAdapter(payPagerAdapter);
        // An offscreen limit equal to the page count keeps every page alive, not just the
        // neighbours of the current one.
        mViewPager.setOffscreenPageLimit(fragments.size());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the navigator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows payTitles, which must stay the same length as fragments,
                // or getTitleView and getItem index past the end of one of them.
                return payTitles == null ? 0 : payTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set next, 20dp, instead of
                // the title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(ConvertUtils.dp2px(20));
                linePagerIndicator.setYOffset(ConvertUtils.dp2px(4));
                linePagerIndicator.setRoundRadius(ConvertUtils.dp2px(1));
                linePagerIndicator.setColors(getResources().getColor(R.color.colorPrimary));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(payTitles.get(position));
                // Uses dp2px(13) here, while the brush amount and number pagers use sp2px(14).
                clipPagerTitleView.setTextSize(ConvertUtils.dp2px(13));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.textColorBlack));
                // Tapping a title switches the page; the listener below then moves the indicator.
                clipPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(position));
                return clipPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards each pager callback to the indicator so its underline and title clipping follow
        // swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
                magicIndicator.onPageScrollStateChanged(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }

    /**
     * Builds the three income tabs in the same shape as setupPayPager, on mViewPager2 and
     * magicIndicator2.
     */
    private void setupIncomePager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        incomeTitles.add("类别收入");
        incomeTitles.add("账户收入");
        incomeTitles.add("成员收入");

        // Income fragments use ints 5 to 7, continuing after the pay fragments' 1 to 4.
        categoryIncomeFragment = ChartFragment.newInstance(5);
        accountIncomeFragment = ChartFragment.newInstance(6);
        memberIncomeFragment = ChartFragment.newInstance(7);

        fragments.add(categoryIncomeFragment);
        fragments.add(accountIncomeFragment);
        fragments.add(memberIncomeFragment);
        incomePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            @NonNull
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }


            @Override
            @NonNull
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }
        };
        mViewPager2.setAdapter(incomePagerAdapter);
        // All three income pages stay alive.
        mViewPager2.setOffscreenPageLimit(fragments.size());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return incomeTitles == null ? 0 : incomeTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(ConvertUtils.dp2px(20));
                linePagerIndicator.setYOffset(ConvertUtils.dp2px(4));
                linePagerIndicator.setRoundRadius(ConvertUtils.dp2px(1));
                linePagerIndicator.setColors(getResources().getColor(R.color.colorPrimary));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(incomeTitles.get(position));
                clipPagerTitleView.setTextSize(ConvertUtils.dp2px(13));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.textColorBlack));
                clipPagerTitleView.setOnClickListener(v -> mViewPager2.setCurrentItem(position));
                return clipPagerTitleView;
            }
        });
        magicIndicator2.setNavigator(commonNavigator);
        mViewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
                magicIndicator2.onPageScrollStateChanged(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator2.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator2.onPageSelected(position);
            }
        });
    }


    /**
     * Builds the two situation tabs; the first takes the report in loadNormalReport and the second
     * is only refreshed.
     */
    private void setupSituationPager() {
        situationTitles.add("结余概况");
        situationTitles.add("当月预算");
        ArrayList<Fragment> fragments = new ArrayList<>();

        balanceFragment = ChartBalanceFragment.newInstance();
        budgetFragment = ChartBudgetFragment.newInstance();

        fragments.add(balanceFragment);
        fragments.add(budgetFragment);
        situationPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            @NonNull
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }


            @Override
            @NonNull
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }
        };
        mVpSituation.setAdapter(situationPagerAdapter);
        mVpSituation.setOffscreenPageLimit(fragments.size());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return situationTitles == null ? 0 : situationTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(ConvertUtils.dp2px(20));
                linePagerIndicator.setYOffset(ConvertUtils.dp2px(4));
                linePagerIndicator.setRoundRadius(ConvertUtils.dp2px(1));
                linePagerIndicator.setColors(getResources().getColor(R.color.colorPrimary));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(situationTitles.get(position));
                clipPagerTitleView.setTextSize(ConvertUtils.dp2px(13));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.textColorBlack));
                clipPagerTitleView.setOnClickListener(v -> mVpSituation.setCurrentItem(position));
                return clipPagerTitleView;
            }
        });
        miSituation.setNavigator(commonNavigator);
        mVpSituation.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                miSituation.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                miSituation.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                miSituation.onPageScrollStateChanged(state);
            }
        });
    }


    /**
     * Builds the two brush number tabs; tab order follows the fragments list, so the fragment
     * built with 13 is the first tab and the one built with 12 the second.
     */
    private void setupBrushNumberPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        brushNumberTitles.add("平台数量");
        brushNumberTitles.add("任务数量");
        brushNumberFragment1 = ChartBrushFragment.newInstance(13);
        brushNumberFragment2 = ChartBrushFragment.newInstance(12);
        fragments.add(brushNumberFragment1);
        fragments.add(brushNumberFragment2);
        brushNumberPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            @NonNull
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }


            @Override
            @NonNull
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }
        };
        mVpBrushNumber.setAdapter(brushNumberPagerAdapter);
        mVpBrushNumber.setOffscreenPageLimit(fragments.size());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return brushNumberTitles == null ? 0 : brushNumberTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(ConvertUtils.dp2px(20));
                linePagerIndicator.setYOffset(ConvertUtils.dp2px(4));
                linePagerIndicator.setRoundRadius(ConvertUtils.dp2px(1));
                linePagerIndicator.setColors(getResources().getColor(R.color.colorPrimary));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(brushNumberTitles.get(position));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.textColorBlack));
                // Title size is sp2px(14) in this pager and in the brush amount pager.
                clipPagerTitleView.setTextSize(ConvertUtils.sp2px(14));
                clipPagerTitleView.setOnClickListener(v -> mVpBrushNumber.setCurrentItem(position));
                return clipPagerTitleView;
            }
        });
        miBrushNumber.setNavigator(commonNavigator);
        mVpBrushNumber.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                miBrushNumber.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                miBrushNumber.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                miBrushNumber.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Builds the three brush amount tabs with ints 10, 11 and 15; showGuide later points at this
     * pager's indicator.
     */
    private void setupBrushAmountPager() {

        brushAmountTitles.add("本金支出");
        brushAmountTitles.add("任务佣金收入");
        brushAmountTitles.add("红包收入");
        ArrayList<Fragment> fragments = new ArrayList<>();
        brushAmountFragment1 = ChartBrushFragment.newInstance(10);
        brushAmountFragment2 = ChartBrushFragment.newInstance(11);
        brushAmountFragment3 = ChartBrushFragment.newInstance(15);
        fragments.add(brushAmountFragment1);
        fragments.add(brushAmountFragment2);
        fragments.add(brushAmountFragment3);
        brushAmountPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            @NonNull
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }


            @Override
            @NonNull
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }
        };
        mVpBrushAmount.setAdapter(brushAmountPagerAdapter);
        mVpBrushAmount.setOffscreenPageLimit(fragments.size());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return brushAmountTitles == null ? 0 : brushAmountTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(ConvertUtils.dp2px(20));
                linePagerIndicator.setYOffset(ConvertUtils.dp2px(4));
                linePagerIndicator.setRoundRadius(ConvertUtils.dp2px(1));
                linePagerIndicator.setColors(getResources().getColor(R.color.colorPrimary));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(brushAmountTitles.get(position));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.textColorBlack));
                clipPagerTitleView.setTextSize(ConvertUtils.sp2px(14));
                clipPagerTitleView.setOnClickListener(v -> mVpBrushAmount.setCurrentItem(position));
                return clipPagerTitleView;
            }
        });
        miBrushAmount.setNavigator(commonNavigator);
        mVpBrushAmount.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                miBrushAmount.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                miBrushAmount.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                miBrushAmount.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Rebuilds the per-task account pager from the report: one tab per taskOrderNum item, titled
     * with the task type name plus a fixed suffix, and one ChartAccountFragment per task type
     * code. Example: three items give three titles, three fragments, a new adapter over them and
     * an offscreen limit of 3.
     */
    private void setupAccountChart(ReportEntity o) {
        // Both lists are cleared first so a later report replaces rather than extends the tabs;
        // the adapter below reads accountFragments directly.
        brushAccountTitles.clear();
        accountFragments.clear();
        List<ReportEntity.taskOrderNum.ItemVosBean> list = o.getTaskOrderNum().getItemVos();
        for (ReportEntity.taskOrderNum.ItemVosBean item : list) {
            brushAccountTitles.add(item.getTaskTypeName() + "账号");
            ChartAccountFragment fragment = ChartAccountFragment.newInstance(item.getTaskTypeCode());
            accountFragments.add(fragment);
        }
        // A fresh adapter is created on each call and replaces the pager's previous one.
        brushAccountPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            @NonNull
            public Fragment getItem(int position) {
                return accountFragments.get(position);
            }

            @Override
            public int getCount() {
                return accountFragments.size();
            }


            @Override
            @NonNull
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }
        };
        mVpBrushAccount.setAdapter(brushAccountPagerAdapter);
        mVpBrushAccount.setOffscreenPageLimit(accountFragments.size());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode is not set here, unlike the five fixed pagers.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return brushAccountTitles == null ? 0 : brushAccountTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(ConvertUtils.dp2px(20));
                linePagerIndicator.setYOffset(ConvertUtils.dp2px(4));
                linePagerIndicator.setRoundRadius(ConvertUtils.dp2px(1));
                linePagerIndicator.setColors(getResources().getColor(R.color.colorPrimary));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(brushAccountTitles.get(position));
                clipPagerTitleView.setTextSize(ConvertUtils.dp2px(13));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.textColorBlack));
                clipPagerTitleView.setOnClickListener(v -> mVpBrushAccount.setCurrentItem(position));
                return clipPagerTitleView;
            }
        });
        miBrushAccount.setNavigator(commonNavigator);
        mVpBrushAccount.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                miBrushAccount.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                miBrushAccount.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                miBrushAccount.onPageScrollStateChanged(state);
            }
        });
        // Reports are handed over after the adapter is set, and reach every fragment in the list.
        for (ChartAccountFragment fragment : accountFragments) {
            fragment.setReport(o);
        }
    }

    /**
     * Sets the title text for a date type and, for custom only, parses dateName into beginDate and
     * endDate. Unknown types leave the title unchanged.
     */
    private void updateTitle(String dateType, String dateName) {
        String currentDateStr = TimeUtils.getNowString(new SimpleDateFormat("yyyy/MM/dd"));

        String currentYearStr = TimeUtils.getNowString(new SimpleDateFormat("yyyy"));
        // A null dateType is shown the same way as all.
        if (dateType == null || "all".equals(dateType)) {
            mTvTitle.setText("全部");
        } else if ("today".equals(dateType)) {
            mTvTitle.setText(currentDateStr);
        } else if ("yesterday".equals(dateType)) {
            // 86400000 ms is one day (24 × 60 × 60 × 1000), so this formats the same clock time on
            // the previous day.
            mTvTitle.setText(TimeUtils.millis2String(TimeUtils.getNowMills() - 86400000, "yyyy/MM" + "/dd"));
        } else if ("lastThree".equals(dateType)) {
            // The three rolling ranges pass offsets -2, -6 and -29 and end at today's date string;
            // each range is shown as start, a dash, then today.
            mTvTitle.setText(DateHelper2.getDateStringOffset(-2) + "-" + currentDateStr);
        } else if ("lastSeven".equals(dateType)) {
            mTvTitle.setText(DateHelper2.getDateStringOffset(-6) + "-" + currentDateStr);
        } else if ("lastThirty".equals(dateType)) {
            mTvTitle.setText(DateHelper2.getDateStringOffset(-29) + "-" + currentDateStr);
        } else if ("week".equals(dateType)) {
            // week uses the Monday and Sunday of the current week; lastWeek uses the separate week
            // start and end helpers.
            mTvTitle.setText(TimeUtils.date2String(DateHelper2.getMondayOfWeek(TimeUtils.getNowDate()), "yyyy/MM/dd") + "-" +
                    TimeUtils.date2String(DateHelper2.getSundayOfWeek(TimeUtils.getNowDate()), "yyyy/MM/dd"));
        } else if ("lastWeek".equals(dateType)) {
            mTvTitle.setText(TimeUtils.date2String(DateHelper2.getWeekStartDate(TimeUtils.getNowDate()), "yyyy/MM/dd")
                    + "-" + TimeUtils.date2String(DateHelper2.getWeekEndDate(TimeUtils.getNowDate()), "yyyy/MM/dd"));
        } else if ("month".equals(dateType)) {
            // month shows a fixed label rather than a date.
            mTvTitle.setText("本月");
        } else if ("lastMonth".equals(dateType)) {
            // lastMonth is derived from currentMonth. Example: for month 1 temp is 0, so the title
            // is the previous year then /12; for month 3 it is the year then /02 with the zero
            // pad; for month 11 it is the year then /10.
            int temp = currentMonth - 1;
            if (temp == 0) {
                mTvTitle.setText(currentYear - 1 + "/12");
            } else {
                if (temp < 10) {
                    mTvTitle.setText(currentYear + "/0" + temp);
                } else {
                    mTvTitle.setText(currentYear + "/" + temp);
                }
            }
        } else if ("quarter".equals(dateType)) {
            // quarter and lastQuarter both format year and month only, through two different pairs
            // of DateHelper methods.
            mTvTitle.setText(TimeUtils.date2String(DateHelper.getQuarterStartDateOf(TimeUtils.getNowDate()), "yyyy/MM") + "-" +
                    TimeUtils.date2String(DateHelper.getQuarterEndDateOf(TimeUtils.getNowDate()), "yyyy/MM"));
        } else if ("lastQuarter".equals(dateType)) {
            mTvTitle.setText(TimeUtils.date2String(DateHelper.getQuarterStartOf(TimeUtils.getNowDate()), "yyyy/MM") + "-" +
                    TimeUtils.date2String(DateHelper.getQuarterEndOf(TimeUtils.getNowDate()), "yyyy/MM"));
        } else if ("year".equals(dateType)) {
            mTvTitle.setText(currentYearStr);
        } else if ("lastYear".equals(dateType)) {
            // lastYear subtracts one from the year captured at construction.
            mTvTitle.setText(String.valueOf(currentYear - 1));
        } else if ("custom".equals(dateType)) {
            // custom needs dateName in the form start-end with both parts as yyyy/MM/dd; the split
            // takes parts 0 and 1, so a name without a dash throws ArrayIndexOutOfBoundsException.
            // The begin gets 00:00:00 and the end 23:59:59, so both whole days are covered.
            mTvTitle.setText(dateName);
            String beginDateName = dateName.split("-")[0].trim();
            String endDateName = dateName.split("-")[1].trim();
            beginDate = TimeUtils.string2Millis(beginDateName + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
            endDate = TimeUtils.string2Millis(endDateName + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
        }
    }

    /**
     * Picks normal or brush sections. All-cashbook mode decides by isOnlyBrush and shows the
     * filter icon; single-cashbook mode decides by whether the current cashbook has the normal
     * type and hides the icon.
     */
    private void updateChartVisibility() {
        if (isAllCashbook) {
            mIvFilter.setVisibility(View.VISIBLE);
            if (!isOnlyBrush) {
                mLlBrushAccount.setVisibility(View.GONE);
                mLlBrushNumber.setVisibility(View.GONE);
                mLlBrushIncome.setVisibility(View.GONE);
                mLlBrushAmount.setVisibility(View.GONE);
                mLlNormalPay.setVisibility(View.VISIBLE);
                mLlNormalIncome.setVisibility(View.VISIBLE);
                mLlLineNormalIncome.setVisibility(View.VISIBLE);

                mLlNormalSituation.setVisibility(View.VISIBLE);
                mLlLineNormalBalance.setVisibility(View.VISIBLE);
                mLlLineNormalPay.setVisibility(View.VISIBLE);


            } else {
                mLlBrushAccount.setVisibility(View.VISIBLE);
                mLlBrushNumber.setVisibility(View.VISIBLE);
                mLlBrushIncome.setVisibility(View.VISIBLE);
                mLlBrushAmount.setVisibility(View.VISIBLE);
                mLlNormalPay.setVisibility(View.GONE);
                mLlNormalIncome.setVisibility(View.GONE);
                mLlLineNormalIncome.setVisibility(View.GONE);
                mLlNormalSituation.setVisibility(View.GONE);
                mLlLineNormalBalance.setVisibility(View.GONE);
                mLlLineNormalPay.setVisibility(View.GONE);
            }

        } else {
            mIvFilter.setVisibility(View.GONE);
            // Same test loadReport uses for the single-cashbook case, which keeps the shown
            // sections and the requested report in step.
            if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
                mLlBrushAccount.setVisibility(View.GONE);
                mLlBrushNumber.setVisibility(View.GONE);
                mLlBrushIncome.setVisibility(View.GONE);
                mLlBrushAmount.setVisibility(View.GONE);
                mLlNormalPay.setVisibility(View.VISIBLE);
                mLlNormalIncome.setVisibility(View.VISIBLE);

                mLlNormalSituation.setVisibility(View.VISIBLE);
                mLlLineNormalIncome.setVisibility(View.VISIBLE);
                mLlLineNormalBalance.setVisibility(View.VISIBLE);
                mLlLineNormalPay.setVisibility(View.VISIBLE);
            } else {
                mLlBrushAccount.setVisibility(View.VISIBLE);
                mLlBrushNumber.setVisibility(View.VISIBLE);
                mLlBrushIncome.setVisibility(View.VISIBLE);
                mLlBrushAmount.setVisibility(View.VISIBLE);

                // The guide is scheduled 300 ms later while the preference flag is false; the flag
                // is set only when the guide is dismissed, so every call before that schedules it
                // again.
                if (!SPUtils.getInstance().getBoolean("isVersion40WzRecordChartRebateRedPacket", false)) {
                    postDelayed(this::showGuide, 300);
                }

                mLlNormalPay.setVisibility(View.GONE);
                mLlNormalIncome.setVisibility(View.GONE);
                mLlLineNormalIncome.setVisibility(View.GONE);
                mLlNormalSituation.setVisibility(View.GONE);
                mLlLineNormalBalance.setVisibility(View.GONE);
                mLlLineNormalPay.setVisibility(View.GONE);
            }
        }
    }

    private void loadReport() {
        // Decides normal versus brush by the same rule as updateChartVisibility, so the data
        // loaded matches the charts shown. When NetworkUtils.isConnected() is false no request is made and
        // the error state is shown.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        ReportParams params = new ReportParams();
        if (isAllCashbook) {
            // No list is sent when nothing is selected or every known book is selected. Example:
            // with five books in cashbookItems, five ids send no list and two ids send those two;
            // the comparison is by count only.
            if (cashbookIds.size() == 0 || cashbookIds.size() == cashbookItems.size()) {

            } else {
                params.setCashbookIdList(cashbookIds);
            }
        } else {
            // Single-cashbook mode always scopes the request to the current cashbook's id.
            ArrayList<Integer> muCashbookIds = new ArrayList<>();
            muCashbookIds.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
            params.setCashbookIdList(muCashbookIds);
        }
        params.setDateType(dateType);
        // dateType must be non-null here; begin and end are sent only for custom, so bounds left
        // from an earlier custom range are not sent with other types.
        if (dateType.equals("custom")) {
            params.setBeginDate(beginDate);
            params.setEndDate(endDate);
        }
        if (isAllCashbook) {
            // setIsAll(1) marks all-cashbook requests; single-cashbook requests leave it unset.
            params.setIsAll(1);
            if (!isOnlyBrush) {
                loadNormalReport(params);
            } else {
                loadBrushReport(params);
            }
        } else {
            if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
                loadNormalReport(params);
            } else {
                loadBrushReport(params);
            }
        }
    }

    /**
     * 显示 pay 折线图
     */

    private void showPayLineChart(ReportEntity result) {
        // Each month item becomes an entry at x equal to its index with its pay string parsed as
        // y, and its month goes into label at the same index so the axis formatter can map x back.
        // A pay string that is not a number makes Float.parseFloat throw NumberFormatException.
        ArrayList<Entry> entries = new ArrayList<>();
        final ArrayList<String> label = new ArrayList<>();
        if (result != null && result.getMonthAggregate() != null) {
            for (int i = 0; i < result.getMonthAggregate().getItemVos().size(); i++) {
                ReportEntity.MonthAggregateBean.ItemVosBean item = result.getMonthAggregate().getItemVos().get(i);
                entries.add(new Entry(i, Float.parseFloat(item.getPay()),
                        getResources().getDrawable(R.mipmap.ic_launcher)));
                label.add(String.valueOf(item.getMonth()));
            }
            // The aggregate's pay remark becomes the caption text for this chart.
            mTvLinePayChart.setText(result.getMonthAggregate().getPayRemark());
        }
        mLinePayChart.setBackgroundColor(Color.WHITE);
        mLinePayChart.setExtraOffsets(20, 0, 20, 0);
        // no description text
        mLinePayChart.getDescription().setEnabled(false);
        // enable touch gestures
        mLinePayChart.setTouchEnabled(true);
        mLinePayChart.setDrawGridBackground(false);
        // Dragging, scaling and tap or drag highlighting are off; the only highlight is the one
        // set in code at the end.
        mLinePayChart.setDragEnabled(false);
        mLinePayChart.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mLinePayChart.setPinchZoom(false);
        Legend l = mLinePayChart.getLegend();
        l.setEnabled(false);
        mLinePayChart.setHighlightPerTapEnabled(false);
        mLinePayChart.setHighlightPerDragEnabled(false);
        // animateX(2000) replays the draw-in animation over two seconds on every call.
        mLinePayChart.animateX(2000);

        // The marker is created with the monthPay key, the same type key the pay detail screen
        // receives.
        YMarkerView yMarkerView = new YMarkerView(this, "monthPay");
        // setChartView gives the marker the chart so it can keep itself inside the chart bounds.
        yMarkerView.setChartView(mLinePayChart);
        mLinePayChart.setMarker(yMarkerView);

        XAxis xAxis = mLinePayChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Granularity 1 keeps the axis from placing labels between integer indexes while six or
        // fewer points are shown.
        xAxis.setGranularity(1);
        // Above six points exactly six evenly spaced labels are forced, which can fall between
        // indexes, and the formatter then truncates. Example: 12 points span 0 to 11, labels land
        // at 0, 2.2, 4.4, 6.6, 8.8 and 11, and show the months at 0, 2, 4, 6, 8 and 11.
        if (result.getMonthAggregate() != null && result.getMonthAggregate().getItemVos().size() > 6) {
            xAxis.setLabelCount(6, true);
        }
        xAxis.setTextColor(Color.rgb(147, 150, 153));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float originalValue) {
                // Positions outside 0 to label.size() give an empty label, and the int cast
                // truncates fractional positions.
                if (originalValue < label.size() && originalValue >= 0) {
                    return label.get((int) originalValue);
                } else {
                    return "";
                }
            }
        });
        // Both y axes are hidden; the left axis minimum is still used as the fill baseline.
        mLinePayChart.getAxisLeft().setDrawGridLines(false);
        mLinePayChart.getAxisLeft().setEnabled(false);
        mLinePayChart.getAxisRight().setEnabled(false);
        // create a dataset and give it a type
        LineDataSet set1;
        // On later calls the existing dataset keeps its style and only its values are replaced;
        // dataset, data and chart are each notified so the bounds are recomputed.
        if (mLinePayChart.getData() != null &&
                mLinePayChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLinePayChart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            set1.notifyDataSetChanged();
            mLinePayChart.getData().notifyDataChanged();
            mLinePayChart.notifyDataSetChanged();
        } else {
            // The first call builds and styles the dataset; the update branch above does not
            // reapply this styling.
            set1 = new LineDataSet(entries, "DataSet 1");
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setColor(Color.rgb(255, 105, 50));
            set1.setCircleColor(Color.rgb(255, 105, 50));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setDrawCircles(true);
            set1.setDrawCircleHole(false);
            set1.setDrawFilled(true);
            set1.setHighLightColor(Color.TRANSPARENT);
            // The fill reaches down to the left axis minimum, so the area under the line is shaded
            // to the bottom of the plotted range.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mLinePayChart.getAxisLeft().getAxisMinimum();
                }
            });
            // create a drawable object
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Drawable fills are used from API 18 (JELLY_BEAN_MR2); older devices get a flat
                // black fill.
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            LineData data = new LineData(dataSets);
            mLinePayChart.setData(data);
        }
        // Highlights the last entry of dataset 0, the newest month, so the marker shows without a
        // tap; with no entries the x passed is -1.
        mLinePayChart.highlightValue(entries.size() - 1, 0);
        mLinePayChart.invalidate();
    }

    /**
     * 显示刷单收入折线图
     */

    private void showBrushIncomeChart(ReportEntity result) {
        // Same construction as showPayLineChart but plotting each month's income, with an extra
        // null check on the item list and a bottom extra offset of 10 instead of 0.
        ArrayList<Entry> entries = new ArrayList<>();
        final ArrayList<String> label = new ArrayList<>();
        if (result != null && result.getMonthAggregate() != null && result.getMonthAggregate().getItemVos() != null) {
            for (int i = 0; i < result.getMonthAggregate().getItemVos().size(); i++) {
                ReportEntity.MonthAggregateBean.ItemVosBean item = result.getMonthAggregate().getItemVos().get(i);
                entries.add(new Entry(i, Float.parseFloat(item.getIncome()),
                        getResources().getDrawable(R.mipmap.ic_launcher)));
                label.add(String.valueOf(item.getMonth()));
            }
            // The caption uses the aggregate's income remark.
            mTvLineBrushIncomeChart.setText(result.getMonthAggregate().getIncomeRemark());
        }
        mLineBrushIncomeChart.setBackgroundColor(Color.WHITE);
        mLineBrushIncomeChart.setExtraOffsets(20, 0, 20, 10);
        // no description text
        mLineBrushIncomeChart.getDescription().setEnabled(false);
        // enable touch gestures
        mLineBrushIncomeChart.setTouchEnabled(true);
        mLineBrushIncomeChart.setDrawGridBackground(false);
        mLineBrushIncomeChart.setDragEnabled(false);
        mLineBrushIncomeChart.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mLineBrushIncomeChart.setPinchZoom(false);
        Legend l = mLineBrushIncomeChart.getLegend();
        l.setEnabled(false);
        mLineBrushIncomeChart.setHighlightPerTapEnabled(false);
        mLineBrushIncomeChart.setHighlightPerDragEnabled(false);
        mLineBrushIncomeChart.animateX(2000);

        // Marker key platformMonthIncome matches the type sent to the brush line detail screen.
        YMarkerView yMarkerView = new YMarkerView(this, "platformMonthIncome");
        yMarkerView.setChartView(mLineBrushIncomeChart);
        mLineBrushIncomeChart.setMarker(yMarkerView);

        XAxis xAxis = mLineBrushIncomeChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1);
        // Same six-label rule as the pay chart.
        if (result.getMonthAggregate() != null && result.getMonthAggregate().getItemVos().size() > 6) {
            xAxis.setLabelCount(6, true);
        }
        xAxis.setTextColor(Color.rgb(147, 150, 153));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float originalValue) {
                if (originalValue < label.size() && originalValue >= 0) {
                    return label.get((int) originalValue);
                } else {
                    return "";
                }
            }
        });
        mLineBrushIncomeChart.getAxisLeft().setDrawGridLines(false);
        mLineBrushIncomeChart.getAxisLeft().setEnabled(false);
        mLineBrushIncomeChart.getAxisRight().setEnabled(false);
        // create a dataset and give it a type
        LineDataSet set1;
        if (mLineBrushIncomeChart.getData() != null &&
                mLineBrushIncomeChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineBrushIncomeChart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            set1.notifyDataSetChanged();
            mLineBrushIncomeChart.getData().notifyDataChanged();
            mLineBrushIncomeChart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(entries, "DataSet 1");
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setColor(Color.rgb(255, 105, 50));
            set1.setCircleColor(Color.rgb(255, 105, 50));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setDrawCircles(true);
            set1.setDrawCircleHole(false);
            set1.setDrawFilled(true);
            set1.setHighLightColor(Color.TRANSPARENT);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mLineBrushIncomeChart.getAxisLeft().getAxisMinimum();
                }
            });
            // create a drawable object
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            LineData data = new LineData(dataSets);
            mLineBrushIncomeChart.setData(data);
        }
        // The newest month is highlighted as in the pay chart.
        mLineBrushIncomeChart.highlightValue(entries.size() - 1, 0);
        mLineBrushIncomeChart.invalidate();
    }

    /**
     * 显示收入折线图
     */
    private void showIncomeLineChart(ReportEntity result) {
        // Plots each month's income string with the monthIncome marker key, a green line and the
        // fade_green fill, otherwise built like the pay chart.
        ArrayList<Entry> entries = new ArrayList<>();
        final ArrayList<String> label = new ArrayList<>();
        if (result != null && result.getMonthAggregate() != null) {
            for (int i = 0; i < result.getMonthAggregate().getItemVos().size(); i++) {
                ReportEntity.MonthAggregateBean.ItemVosBean item = result.getMonthAggregate().getItemVos().get(i);
                entries.add(new Entry(i, Float.parseFloat(item.getIncome()),
                        getResources().getDrawable(R.mipmap.ic_launcher)));
                label.add(String.valueOf(item.getMonth()));
            }
            mTvLineIncomeChart.setText(result.getMonthAggregate().getIncomeRemark());
        }
        mLineIncomeChart.setBackgroundColor(Color.WHITE);
        mLineIncomeChart.setExtraOffsets(20, 0, 20, 0);
        // no description text
        mLineIncomeChart.getDescription().setEnabled(false);
        // enable touch gestures
        mLineIncomeChart.setTouchEnabled(true);
        mLineIncomeChart.setDrawGridBackground(false);
        mLineIncomeChart.setDragEnabled(false);
        mLineIncomeChart.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mLineIncomeChart.setPinchZoom(false);
        Legend l = mLineIncomeChart.getLegend();
        l.setEnabled(false);
        mLineIncomeChart.setHighlightPerTapEnabled(false);
        mLineIncomeChart.setHighlightPerDragEnabled(false);
        mLineIncomeChart.animateX(2000);

        YMarkerView yMarkerView = new YMarkerView(this, "monthIncome");
        yMarkerView.setChartView(mLineIncomeChart);
        mLineIncomeChart.setMarker(yMarkerView);

        XAxis xAxis = mLineIncomeChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1);
        if (result.getMonthAggregate() != null && result.getMonthAggregate().getItemVos().size() > 6) {
            xAxis.setLabelCount(6, true);
        }
        xAxis.setTextColor(Color.rgb(147, 150, 153));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float originalValue) {
                if (originalValue < label.size() && originalValue >= 0) {
                    return label.get((int) originalValue);
                } else {
                    return "";
                }
            }
        });
        mLineIncomeChart.getAxisLeft().setDrawGridLines(false);
        mLineIncomeChart.getAxisLeft().setEnabled(false);
        mLineIncomeChart.getAxisRight().setEnabled(false);
        // create a dataset and give it a type
        LineDataSet set1;
        if (mLineIncomeChart.getData() != null &&
                mLineIncomeChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineIncomeChart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            set1.notifyDataSetChanged();
            mLineIncomeChart.getData().notifyDataChanged();
            mLineIncomeChart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(entries, "DataSet 1");
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            // Line and circle share one RGB color, set only when the dataset is first built.
            set1.setColor(Color.rgb(75, 215, 36));
            set1.setCircleColor(Color.rgb(75, 215, 36));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setDrawCircles(true);
            set1.setDrawCircleHole(false);
            set1.setDrawFilled(true);
            set1.setHighLightColor(Color.TRANSPARENT);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mLineIncomeChart.getAxisLeft().getAxisMinimum();
                }
            });
            // create a drawable object
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_green);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            LineData data = new LineData(dataSets);
            mLineIncomeChart.setData(data);
        }
        mLineIncomeChart.highlightValue(entries.size() - 1, 0);
        mLineIncomeChart.invalidate();
    }

    /**
     * 显示结余折线图
     */
    private void showBalanceLineChart(ReportEntity result) {
        // Plots each month's balance string; the caption comes from the separate balance aggregate
        // rather than the month aggregate.
        ArrayList<Entry> entries = new ArrayList<>();
        final ArrayList<String> label = new ArrayList<>();
        if (result != null && result.getMonthAggregate() != null) {
            for (int i = 0; i < result.getMonthAggregate().getItemVos().size(); i++) {
                ReportEntity.MonthAggregateBean.ItemVosBean item = result.getMonthAggregate().getItemVos().get(i);
                entries.add(new Entry(i, Float.parseFloat(item.getBalance()),
                        getResources().getDrawable(R.mipmap.ic_launcher)));
                label.add(String.valueOf(item.getMonth()));
            }
            // The caption is updated only when balanceAggregate exists; otherwise the previous
            // text stays.
            if (result.getBalanceAggregate() != null) {
                mTvLineBalanceChart.setText(result.getBalanceAggregate().getRemark());
            }
        }
        mLineBalanceChart.setBackgroundColor(Color.WHITE);
        mLineBalanceChart.setExtraOffsets(20, 0, 20, 0);
        // no description text
        mLineBalanceChart.getDescription().setEnabled(false);
        // enable touch gestures
        mLineBalanceChart.setTouchEnabled(true);
        mLineBalanceChart.setDrawGridBackground(false);
        mLineBalanceChart.setDragEnabled(false);
        mLineBalanceChart.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mLineBalanceChart.setPinchZoom(false);
        Legend l = mLineBalanceChart.getLegend();
        l.setEnabled(false);
        mLineBalanceChart.setHighlightPerTapEnabled(false);
        mLineBalanceChart.setHighlightPerDragEnabled(false);
        mLineBalanceChart.animateX(2000);

        YMarkerView yMarkerView = new YMarkerView(this, "monthBalance");
        yMarkerView.setChartView(mLineBalanceChart);
        mLineBalanceChart.setMarker(yMarkerView);

        XAxis xAxis = mLineBalanceChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1);
        if (result.getMonthAggregate() != null && result.getMonthAggregate().getItemVos().size() > 6) {
            xAxis.setLabelCount(6, true);
        }
        xAxis.setTextColor(Color.rgb(147, 150, 153));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float originalValue) {
                if (originalValue < label.size() && originalValue >= 0) {
                    return label.get((int) originalValue);
                } else {
                    return "";
                }
            }
        });
        mLineBalanceChart.getAxisLeft().setDrawGridLines(false);
        mLineBalanceChart.getAxisLeft().setEnabled(false);
        mLineBalanceChart.getAxisRight().setEnabled(false);
        // create a dataset and give it a type
        LineDataSet set1;
        if (mLineBalanceChart.getData() != null &&
                mLineBalanceChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineBalanceChart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            set1.notifyDataSetChanged();
            mLineBalanceChart.getData().notifyDataChanged();
            mLineBalanceChart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(entries, "DataSet 1");
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            // Orange line, paired with the fade_orange fill below.
            set1.setColor(Color.rgb(255, 174, 59));
            set1.setCircleColor(Color.rgb(255, 174, 59));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setDrawCircles(true);
            set1.setDrawCircleHole(false);
            set1.setDrawFilled(true);
            set1.setHighLightColor(Color.TRANSPARENT);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mLineBalanceChart.getAxisLeft().getAxisMinimum();
                }
            });
            // create a drawable object
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_orange);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            LineData data = new LineData(dataSets);
            mLineBalanceChart.setData(data);
        }
        // Highlights the newest month as in the other line charts.
        mLineBalanceChart.highlightValue(entries.size() - 1, 0);
        mLineBalanceChart.invalidate();
    }

    /**
     * Shows an overlay guide around the brush amount indicator with a RecordChartRebateGuideItem
     * component; dismissing it stores the preference flag that updateChartVisibility checks, which
     * stops further guides.
     */
    private void showGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(miBrushAmount)
                .setOverlayTarget(true)
                .setAlpha(150)
                .setHighTargetPadding(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onDismiss() {
                SPUtils.getInstance().put("isVersion40WzRecordChartRebateRedPacket", true);
            }

            @Override
            public void onShown() {

            }
        });
        builder.addComponent(new RecordChartRebateGuideItem());
        // Runs from the delayed post, 300 ms after updateChartVisibility scheduled it, and shows
        // the guide on this activity.
        builder.createGuide().show(this);
    }
}
