/*
 * Shows the income and spending statistics of the current cashbook for one month or one year, with
 * a toggle between the two modes. initView builds two tab strips: twelve month labels ending at
 * the current month, and five year labels ending at the current year. Each strip is preselected on
 * its last entry through monthIndex and yearIndex. The toggle copies the selected label into
 * selectedYear and selectedMonth, and loadData turns those values into a summary request. The
 * reply fills the two totals, one line chart per side, and one progress row per category entry,
 * and a side whose total is zero is hidden. loadData runs each time the page becomes visible, and
 * also on record, red-envelope and DqbhTaskUpdateEvent bus events while the page is visible.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.StatisticalNormalSummaryData;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.StatisticalRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.StatisticalParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.other.event.RedEnvelopeUpdateEvent;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.StatisticalNormalMonthActivity;
import com.hjq.demo.ui.activity.StatisticalNormalYearActivity;
import com.hjq.demo.widget.YMarkerView;
import com.hjq.umeng.UmengAnalytics;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class StatisticalNormalFragment extends TitleBarFragment<HomeActivity> {
    @BindView(R.id.ll_fragment_statistical_income_all)
    LinearLayout mLlIncomeAll;
    @BindView(R.id.ll_fragment_statistical_pay_all)
    LinearLayout mLlPayAll;
    @BindView(R.id.ll_fragment_statistical_income)
    LinearLayout mLlIncome;
    @BindView(R.id.ll_fragment_statistical_pay)
    LinearLayout mLlPay;
    @BindView(R.id.tv_statistical_income_amount)
    TextView mTvIncomeAmount;
    @BindView(R.id.tv_statistical_pay_amount)
    TextView mTvPayAmount;
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH is zero-based, so the +1 makes January 1 and December 12, the same numbering
     * the month labels and sumDate use.
     */
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * This is the period that loadData sends. It starts at today's month and year, which matches
     * the last entry that each tab strip preselects.
     */
    int selectedYear = currentYear;
    int selectedMonth = currentMonth;
    @BindView(R.id.mi_fragment_statistical_normal_month)
    MagicIndicator mMiMonth;
    @BindView(R.id.mi_fragment_statistical_normal_year)
    MagicIndicator mMiYear;
    /**
     * These are the positions of the selected tab in each strip. The value 4 is the last of the
     * five year labels and 11 is the last of the twelve month labels. OnClick and the detail links
     * read the label at these positions.
     */
    int yearIndex = 4;
    int monthIndex = 11;

    @BindView(R.id.line_fragment_statistical_normal_pay)
    LineChart mLinePayChart;

    @BindView(R.id.ll_loading_view)
    LinearLayout mLlLoadingView;
    @BindView(R.id.tv_fragment_statistical_normal_month)
    TextView mTvMonth;
    @BindView(R.id.tv_fragment_statistical_normal_year)
    TextView mTvYear;
    @BindView(R.id.line_fragment_statistical_normal_income)
    LineChart mLineIncomeChart;

    /**
     * Month labels are "YYYY-MM" strings that OnClick splits on "-" to get the year and month
     * back. Year labels are plain year strings that are parsed directly.
     */
    private List<String> monthLabels = new ArrayList<>();
    private List<String> yearLabels = new ArrayList<>();

    /**
     * This flag chooses the request's date type, which label list the toggle and detail links
     * read, and which strip is visible.
     */
    boolean isMonthMode = true;
    /**
     * Holds the last value passed to setUserVisibleHint and decides whether bus events trigger a
     * reload.
     */
    private boolean isUserVisible;

    public static StatisticalNormalFragment newInstance() {
        return new StatisticalNormalFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistical_normal;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarView(findViewById(R.id.top_view)).init();
        // Arrays.asList returns a fixed-size list backed by the array. That is enough here,
        // because the labels are only read after this point.
        monthLabels = Arrays.asList(buildMonthLabels());
        int currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        // i counts down from 4, so the list runs from oldest to newest: with current year Y the
        // labels are Y-4 through Y, and yearIndex 4 points at Y.
        for (int i = 4; i >= 0; i--) {
            yearLabels.add(String.valueOf(currentYear - i));
        }
        // Both strips are built here once. The toggle in OnClick only switches which one is
        // visible.
        setupIndicator(mMiMonth, true, monthLabels);
        setupIndicator(mMiYear, false, yearLabels);
    }

    /**
     * Zero-pads the values 0 to 9: 7 becomes "07" and 12 stays "12". This keeps every month label
     * in the same "YYYY-MM" form.
     */
    public String padTwoDigits(int i) {
        return i < 10 ? "0" + i : String.valueOf(i);
    }

    public String[] buildMonthLabels() {
        String[] labels = new String[12];
        Calendar cal = Calendar.getInstance();
        // Starts eleven months back so that the twelfth label is the current month. Calendar.add
        // rolls the year: if the current month is 3, the first label is month 4 of the previous
        // year.
        cal.add(Calendar.MONTH, -11);
        for (int i = 0; i < 12; i++) {
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            labels[i] = year + "-" + padTwoDigits(month);
            // Adding after reading lets Calendar carry December over into January of the next
            // year.
            cal.add(Calendar.MONTH, 1);
        }
        return labels;
    }

    /**
     * Handles the month/year toggle and the two detail links. Each toggle case returns early when
     * its mode is already active, so tapping the active mode does not restyle the buttons or
     * reload.
     */
    @OnClick({R.id.tv_fragment_statistical_normal_month, R.id.tv_fragment_statistical_normal_year, R.id.tv_statistical_income_go_detail, R.id.tv_statistical_pay_go_detail})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fragment_statistical_normal_month:
                if (isMonthMode)
                    return;
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8_left_fill_solid));
                mTvMonth.setTextColor(getResources().getColor(R.color.white));
                mTvYear.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_right_fill_solid));
                mTvYear.setTextColor(getResources().getColor(R.color.colorPrimary));

                mMiMonth.setVisibility(View.VISIBLE);
                mMiYear.setVisibility(View.GONE);
                isMonthMode = true;


                // Recovers the period from the month strip's selected label, because year mode may
                // have overwritten selectedYear. parseInt drops the padding, so a month part "07"
                // gives selectedMonth 7.
                String month = monthLabels.get(monthIndex);
                selectedMonth = Integer.parseInt(month.split("-")[1]);
                selectedYear = Integer.parseInt(month.split("-")[0]);

                loadData();
                break;
            case R.id.tv_fragment_statistical_normal_year:
                if (!isMonthMode)
                    return;
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_left_fill_solid));
                mTvMonth.setTextColor(getResources().getColor(R.color.colorPrimary));
                mTvYear.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8_right_fill_solid));
                mTvYear.setTextColor(getResources().getColor(R.color.white));

                mMiMonth.setVisibility(View.GONE);
                mMiYear.setVisibility(View.VISIBLE);
                isMonthMode = false;

                // Only the year is taken from the strip. selectedMonth keeps its old value, but
                // loadData ignores it in year mode.
                selectedYear = Integer.parseInt(yearLabels.get(yearIndex));
                loadData();
                break;
            case R.id.tv_statistical_income_go_detail:
            case R.id.tv_statistical_pay_go_detail:
                // Both detail links open the same screen for the current mode. The month screen
                // gets year and month as strings split from the label, with the month still
                // padded, for example "07".
                if (isMonthMode) {
                    Intent intent = new Intent(getAttachActivity(), StatisticalNormalMonthActivity.class);
                    String monthLabel = monthLabels.get(monthIndex);
                    intent.putExtra("year", monthLabel.split("-")[0]);
                    intent.putExtra("month", monthLabel.split("-")[1]);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getAttachActivity(), StatisticalNormalYearActivity.class);
                    intent.putExtra("year", yearLabels.get(yearIndex));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Nothing is fetched here. The first load happens when setUserVisibleHint reports the page as
     * visible.
     */
    @Override
    protected void initData() {

    }

    /**
     * Connects one MagicIndicator to a CommonNavigator. The FragmentContainerHelper is passed to
     * the adapter and is also used to mark the stored index as selected without animation, so the
     * strip opens on the latest period.
     */
    private void setupIndicator(MagicIndicator magicIndicator, boolean isMonthMode, List data) {
        FragmentContainerHelper mi = new FragmentContainerHelper(magicIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(getAttachActivity());
        commonNavigator.setAdapter(new MonthYearNavigatorAdapter(this, data, isMonthMode, mi));
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // This drawable serves only as the divider, so its 15dp intrinsic width becomes the gap
        // between neighboring titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(getAttachActivity(), 15.0);
            }
        });
        // The parameter hides the field of the same name. The strip being built, not the current
        // mode, decides which stored index is selected.
        if (isMonthMode) {
            mi.handlePageSelected(monthIndex, false);
        } else {
            mi.handlePageSelected(yearIndex, false);
        }
    }

    /**
     * Each of the three bus handlers reloads only while the page is visible. A hidden page picks
     * up the change on its next setUserVisibleHint(true), which always reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDqbhTaskUpdateEvent(DqbhTaskUpdateEvent event) {
        if (isUserVisible) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        if (isUserVisible) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedEnvelopeUpdateEvent(RedEnvelopeUpdateEvent event) {
        if (isUserVisible) {
            loadData();
        }
    }

    /**
     * Every change to visible sends analytics event 10014 and reloads, so returning to this page
     * always refreshes the figures. A change to hidden only clears the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            //页面统计
            UmengAnalytics.onEvent(getAttachActivity(), "10014");
            loadData();
        }
    }

    /**
     * Shows the loading view, requests the summary for the current cashbook and period, then fills
     * the totals, charts and category rows. Views are null-checked before each use. The loading
     * view is hidden again on success, on failure and when the reply is null.
     */
    final void loadData() {
        if (mLlLoadingView != null) {
            mLlLoadingView.setVisibility(View.VISIBLE);
        }

        StatisticalParams params = new StatisticalParams();
        ArrayList<Integer> cashbookIdList = new ArrayList<>();
        // Only the current cashbook is queried, sent as a one-element id list.
        cashbookIdList.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        params.setCashbookIdList(cashbookIdList);
        if (isMonthMode) {
            params.setDateType("month");
            // sumDate has the form yyyyMM with a padded month: year Y with month 3 gives "Y03",
            // and with month 11 gives "Y11". The empty-string prefix makes the second branch join
            // the year and month as text instead of adding them as numbers.
            if (selectedMonth < 10) {
                params.setSumDate(selectedYear + "0" + selectedMonth);
            } else {
                params.setSumDate("" + selectedYear + selectedMonth);
            }

        } else {
            params.setDateType("year");
            params.setSumDate(String.valueOf(selectedYear));
        }

        StatisticalRequests.getNormalSummary(params)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new ApiSingleObserver<StatisticalNormalSummaryData>() {
                    @Override
                    public void onSuccess(StatisticalNormalSummaryData data) {
                        if (data != null) {
                            if (mTvIncomeAmount != null) {
                                mTvIncomeAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getIncomeCashSummaryVo().getTotalAmount()));
                            }
                            if (mTvPayAmount != null) {
                                mTvPayAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getPayCashSummaryVo().getTotalAmount()));
                            }
                            if (mLlIncomeAll != null) {
                                renderIncomeChart(data);
                                // Each chart is rendered before the zero check, so it is updated
                                // even when its section is then hidden. A non-zero total shows the
                                // section and rebuilds its category rows against that total.
                                if (BigDecimalUtils.compareStrings(data.getIncomeCashSummaryVo().getTotalAmount(), "0") == 0) {
                                    mLlIncomeAll.setVisibility(View.GONE);
                                } else {
                                    mLlIncomeAll.setVisibility(View.VISIBLE);
                                    showIncomeBreakdown(data.getIncomeCashSummaryVo().getTotalAmount(), data.getIncomeCashSummaryVo().getBigCategorySummaryVoList());
                                }
                            }
                            if (mLlPayAll != null) {
                                renderPayChart(data);
                                if (BigDecimalUtils.compareStrings(data.getPayCashSummaryVo().getTotalAmount(), "0") == 0) {
                                    mLlPayAll.setVisibility(View.GONE);
                                } else {
                                    mLlPayAll.setVisibility(View.VISIBLE);
                                    showPayBreakdown(data.getPayCashSummaryVo().getTotalAmount(), data.getPayCashSummaryVo().getBigCategorySummaryVoList());
                                }
                            }

                        }
                        // Sits outside the data null check, so a null reply still clears the
                        // loading view.
                        if (mLlLoadingView != null) {
                            mLlLoadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (mLlLoadingView != null) {
                            mLlLoadingView.setVisibility(View.GONE);
                        }
                    }
                });

    }

    /**
     * Turns each category into a PieItem and cycles the progress drawables by position with i % 7,
     * so the eighth category reuses the first drawable. Rows are then inflated into mLlPay.
     */
    private void showPayBreakdown(String total, List<StatisticalNormalSummaryData.PayCashSummaryVoBean.BigCategorySummaryVoListBean> list) {
        ArrayList<PieItem> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            StatisticalNormalSummaryData.PayCashSummaryVoBean.BigCategorySummaryVoListBean data = list.get(i);
            PieItem pieItem = new PieItem();
            pieItem.setAmount(data.getAmount());
            pieItem.setName(data.getName());
            pieItem.setRate(data.getRate());
            pieItem.setTotal(total);
            pieItem.setImgCode(data.getImgCode());
            pieItem.setColor(PROGRESS_BACKGROUNDS[i % 7]);
            items.add(pieItem);
        }
        // Clears the rows from the previous load before adding new ones, so repeated reloads do
        // not stack up duplicate rows.
        mLlPay.removeAllViews();
        for (PieItem item : items) {
            View inflate = getLayoutInflater().inflate(R.layout.item_chart_detail_pie, null);
            ImageView iv = inflate.findViewById(R.id.iv_item_chart_detail_pie);
            TextView tv = inflate.findViewById(R.id.tv_item_chart_detail_pie);
            TextView tv_name = inflate.findViewById(R.id.tv_item_chart_detail_pie_name);
            TextView tv_num = inflate.findViewById(R.id.tv_item_chart_detail_pie_num);
            TextView tv_percent = inflate.findViewById(R.id.tv_item_chart_detail_pie_percent);
            ProgressBar pb = inflate.findViewById(R.id.pb_item_chart_detail_pie);
            // A row whose imgCode is empty keeps the layout's default icon state. The code
            // "bigCategory" shows the category name as text in place of an icon. Any other code is
            // lowercased and looked up by name as a drawable in this package.
            if (!TextUtils.isEmpty(item.getImgCode())) {
                if (!TextUtils.isEmpty(item.getImgCode())) {
                    if ("bigCategory".equals(item.getImgCode())) {
                        iv.setVisibility(View.GONE);
                        tv.setVisibility(View.VISIBLE);
                        tv.setText(item.getName());
                    } else {
                        iv.setVisibility(View.VISIBLE);
                        tv.setVisibility(View.GONE);
                        iv.setImageResource(getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", getAttachActivity().getPackageName()));
                    }
                } else {
                    iv.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.GONE);
                    iv.setImageResource(R.drawable.bigcategory);
                }
            }
            tv_name.setText(item.getName());
            tv_num.setText(NumberFormatUtil.formatCountWithUnit(item.getAmount()));
            tv_percent.setText(item.getRate());
            // The bar's maximum is the side's total and its progress is this category's amount.
            // Both are truncated to int through Double.valueOf(...).intValue(), so a total of
            // "250.8" and an amount of "99.9" give a bar that runs to 250 and is filled to 99.
            pb.setProgressDrawable(getResources().getDrawable(item.getColor2()));
            pb.setMax(Double.valueOf(item.getTotal()).intValue());
            pb.setProgress(Double.valueOf(item.getAmount()).intValue());
            mLlPay.addView(inflate);
        }
    }

    /**
     * Plots one point per pay time point, with the list index as x and the parsed amount as y. The
     * point names are kept in dateLabels for the x-axis formatter. The chart is then styled, and
     * its data is either created or refreshed in place.
     */
    private void renderPayChart(StatisticalNormalSummaryData statisticalCategorySummaryData) {
        ArrayList<Entry> values = new ArrayList<>();
        List<String> dateLabels = new ArrayList<>();
        if (statisticalCategorySummaryData != null && statisticalCategorySummaryData.getPayCashSummaryVo() != null) {
            for (int i = 0; i < statisticalCategorySummaryData.getPayCashSummaryVo().getTimePointSummaryVoList().size(); i++) {
                StatisticalNormalSummaryData.PayCashSummaryVoBean.TimePointSummaryVoListBean entry = statisticalCategorySummaryData.getPayCashSummaryVo().getTimePointSummaryVoList().get(i);
                // Float.parseFloat throws on an amount that is not numeric, which stops the render
                // before any chart setup.
                values.add(new Entry(i, Float.parseFloat(entry.getAmount()), getResources().getDrawable(R.mipmap.ic_launcher)));
                dateLabels.add(String.valueOf(entry.getName()));
            }
        }


        // background color
        mLinePayChart.setBackgroundColor(Color.WHITE);

        // disable description text
        mLinePayChart.getDescription().setEnabled(false);

        // enable touch gestures
        mLinePayChart.setTouchEnabled(true);

        mLinePayChart.setDrawGridBackground(false);

        // enable scaling and dragging
        mLinePayChart.setDragEnabled(true);
        mLinePayChart.setScaleEnabled(true);

        // force pinch zoom along both axis
        mLinePayChart.setPinchZoom(true);

        Legend l = mLinePayChart.getLegend();
        l.setEnabled(false);

        mLinePayChart.setHighlightPerTapEnabled(true);
        mLinePayChart.setHighlightPerDragEnabled(true);
        // Runs on every reload, so each new reply redraws the line from left to right over two
        // seconds.
        mLinePayChart.animateX(2000);

        MarkerView mv = new YMarkerView(getAttachActivity(), "statisticalPay");
        mv.setChartView(mLinePayChart); // For bounds control
        mLinePayChart.setMarker(mv); // Set the marker to the chart

        XAxis xAxis = mLinePayChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        //设置最小显示时间单位
        xAxis.setGranularity(1f);
        // With more than six points, exactly six evenly spaced labels are forced. With six or
        // fewer, the axis places labels itself at a step of at least one.
        if (statisticalCategorySummaryData.getPayCashSummaryVo() != null && statisticalCategorySummaryData.getPayCashSummaryVo().getTimePointSummaryVoList().size() > 6) {
            //设置显示时间数量
            xAxis.setLabelCount(6, true);
        }
        xAxis.setTextColor(Color.rgb(147, 150, 153));
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // Axis values are floats. Values outside the collected labels show as blank, and
                // in-range values are truncated down to an index, so 2.7 shows the label of point
                // 2.
                if (value < dateLabels.size() && value >= 0) {
                    return dateLabels.get((int) value);
                }
                return "";
            }
        });

        YAxis leftAxis = mLinePayChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setEnabled(false);
        YAxis rightAxis = mLinePayChart.getAxisRight();
        rightAxis.setEnabled(false);


        LineDataSet set1;


        // After the first load, the existing data set is reused and only its values are replaced.
        // The styling in the else branch is therefore applied once, when the chart first gets
        // data.
        if (mLinePayChart.getData() != null && mLinePayChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLinePayChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();

            mLinePayChart.getData().notifyDataChanged();
            mLinePayChart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values, "DataSet 1");

            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setColor(Color.rgb(255, 102, 50));
            set1.setCircleColor(Color.rgb(255, 102, 50));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setDrawCircles(true);
            set1.setDrawCircleHole(false);
            set1.setDrawFilled(true);
            set1.setHighLightColor(0);

            set1.setFillFormatter(new IFillFormatter() {

                @Override
                public float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // Fills down to the minimum of the left axis, which is the bottom of the
                    // plotted range even though that axis is hidden.
                    return mLinePayChart.getAxisLeft().getAxisMinimum();
                }
            });
            // The gradient drawable is used as the fill from API 18 up. Older devices get a flat
            // fill color instead.
            if (Utils.getSDKInt() >= 18) {
                // create a drawable from resource
                Drawable drawable = ContextCompat.getDrawable(getAttachActivity(), R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // set data
            mLinePayChart.setData(data);
        }

        // Selects the last point, so the marker opens on the latest time point's value.
        mLinePayChart.highlightValue(values.size() - 1, 0);

        mLinePayChart.invalidate();
    }

    /**
     * Works the same way as renderPayChart, but for the income side. It differs only in the marker
     * key, the line color and the fill drawable.
     */
    private void renderIncomeChart(StatisticalNormalSummaryData statisticalCategorySummaryData) {
        ArrayList<Entry> values = new ArrayList<>();
        List<String> dateLabels = new ArrayList<>();
        if (statisticalCategorySummaryData != null && statisticalCategorySummaryData.getIncomeCashSummaryVo() != null) {
            for (int i = 0; i < statisticalCategorySummaryData.getIncomeCashSummaryVo().getTimePointSummaryVoList().size(); i++) {
                StatisticalNormalSummaryData.IncomeCashSummaryVoBean.TimePointSummaryVoListBean timePointSummaryVoListBean = statisticalCategorySummaryData.getIncomeCashSummaryVo().getTimePointSummaryVoList().get(i);
                values.add(new Entry(i, Float.parseFloat(timePointSummaryVoListBean.getAmount()), getResources().getDrawable(R.mipmap.ic_launcher)));
                dateLabels.add(String.valueOf(timePointSummaryVoListBean.getName()));
            }
        }


        // background color
        mLineIncomeChart.setBackgroundColor(Color.WHITE);

        // disable description text
        mLineIncomeChart.getDescription().setEnabled(false);

        // enable touch gestures
        mLineIncomeChart.setTouchEnabled(true);

        mLineIncomeChart.setDrawGridBackground(false);

        // enable scaling and dragging
        mLineIncomeChart.setDragEnabled(true);
        mLineIncomeChart.setScaleEnabled(true);

        // force pinch zoom along both axis
        mLineIncomeChart.setPinchZoom(true);

        Legend l = mLineIncomeChart.getLegend();
        l.setEnabled(false);

        mLineIncomeChart.setHighlightPerTapEnabled(true);
        mLineIncomeChart.setHighlightPerDragEnabled(true);
        mLineIncomeChart.animateX(2000);

        MarkerView mv = new YMarkerView(getAttachActivity(), "statisticalIncome");
        mv.setChartView(mLineIncomeChart); // For bounds control
        mLineIncomeChart.setMarker(mv); // Set the marker to the chart

        XAxis xAxis = mLineIncomeChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        //设置最小显示时间单位
        xAxis.setGranularity(1f);
        // Uses the same six-label cap as the pay chart, so both charts space their labels alike
        // for the same number of points.
        if (statisticalCategorySummaryData.getIncomeCashSummaryVo() != null && statisticalCategorySummaryData.getIncomeCashSummaryVo().getTimePointSummaryVoList().size() > 6) {
            //设置显示时间数量
            xAxis.setLabelCount(6, true);
        }
        xAxis.setTextColor(Color.rgb(147, 150, 153));
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                if (value < dateLabels.size() && value >= 0) {
                    return dateLabels.get((int) value);
                }
                return "";
            }
        });

        YAxis leftAxis = mLineIncomeChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setEnabled(false);
        YAxis rightAxis = mLineIncomeChart.getAxisRight();
        rightAxis.setEnabled(false);


        LineDataSet set1;


        // Reuses the existing data set after the first load, so the blue styling below is applied
        // only once.
        if (mLineIncomeChart.getData() != null && mLineIncomeChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineIncomeChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();

            mLineIncomeChart.getData().notifyDataChanged();
            mLineIncomeChart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values, "DataSet 1");

            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setColor(Color.rgb(41, 148, 253));
            set1.setCircleColor(Color.rgb(41, 148, 253));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setDrawCircles(true);
            set1.setDrawCircleHole(false);
            set1.setDrawFilled(true);
            set1.setHighLightColor(0);

            set1.setFillFormatter(new IFillFormatter() {

                @Override
                public float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mLineIncomeChart.getAxisLeft().getAxisMinimum();
                }
            });
            if (Utils.getSDKInt() >= 18) {
                // create a drawable from resource
                Drawable drawable = ContextCompat.getDrawable(getAttachActivity(), R.drawable.fade_blue);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // set data
            mLineIncomeChart.setData(data);
        }

        mLineIncomeChart.highlightValue(values.size() - 1, 0);

        mLineIncomeChart.invalidate();
    }

    /**
     * Builds the income rows with the same steps as showPayBreakdown, reading the income category
     * list and filling mLlIncome.
     */
    private void showIncomeBreakdown(String total, List<StatisticalNormalSummaryData.IncomeCashSummaryVoBean.BigCategorySummaryVoListBean> list) {
        ArrayList<PieItem> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            StatisticalNormalSummaryData.IncomeCashSummaryVoBean.BigCategorySummaryVoListBean data = list.get(i);
            PieItem pieItem = new PieItem();
            pieItem.setAmount(data.getAmount());
            pieItem.setName(data.getName());
            pieItem.setRate(data.getRate());
            pieItem.setTotal(total);
            pieItem.setImgCode(data.getImgCode());
            pieItem.setColor(PROGRESS_BACKGROUNDS[i % 7]);
            items.add(pieItem);
        }
        // Clears earlier rows first, so each reload shows only the categories from the latest
        // reply.
        mLlIncome.removeAllViews();
        for (PieItem item : items) {
            View inflate = getLayoutInflater().inflate(R.layout.item_chart_detail_pie, null);
            ImageView iv = inflate.findViewById(R.id.iv_item_chart_detail_pie);
            TextView tv = inflate.findViewById(R.id.tv_item_chart_detail_pie);
            TextView tv_name = inflate.findViewById(R.id.tv_item_chart_detail_pie_name);
            TextView tv_num = inflate.findViewById(R.id.tv_item_chart_detail_pie_num);
            TextView tv_percent = inflate.findViewById(R.id.tv_item_chart_detail_pie_percent);
            ProgressBar pb = inflate.findViewById(R.id.pb_item_chart_detail_pie);
            if (!TextUtils.isEmpty(item.getImgCode())) {
                if (!TextUtils.isEmpty(item.getImgCode())) {
                    if ("bigCategory".equals(item.getImgCode())) {
                        iv.setVisibility(View.GONE);
                        tv.setVisibility(View.VISIBLE);
                        tv.setText(item.getName());
                    } else {
                        iv.setVisibility(View.VISIBLE);
                        tv.setVisibility(View.GONE);
                        iv.setImageResource(getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", getAttachActivity().getPackageName()));
                    }
                } else {
                    iv.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.GONE);
                    iv.setImageResource(R.drawable.bigcategory);
                }
            }
            tv_name.setText(item.getName());
            tv_num.setText(NumberFormatUtil.formatCountWithUnit(item.getAmount()));
            tv_percent.setText(item.getRate());
            pb.setProgressDrawable(getResources().getDrawable(item.getColor2()));
            pb.setMax(Double.valueOf(item.getTotal()).intValue());
            pb.setProgress(Double.valueOf(item.getAmount()).intValue());
            mLlIncome.addView(inflate);
        }
    }

    /**
     * Holds the display values for one category row. Amount and total stay strings until the
     * progress bar parses them, and color holds a drawable resource id that is read back through
     * getColor2.
     */
    class PieItem {
        private String imgCode;
        private String name;
        private String amount;
        private String rate;
        private int color;
        private String total;

        public String getAmount() {
            return amount;
        }

        public int getColor2() {
            return color;
        }

        public String getImgCode() {
            return imgCode;
        }

        public String getName() {
            return name;
        }

        public String getRate() {
            return rate;
        }

        public String getTotal() {
            return total;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setImgCode(String imgCode) {
            this.imgCode = imgCode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * The breakdown methods index this array with i % 7, so it must keep at least seven entries.
     */
    public static final int[] PROGRESS_BACKGROUNDS = new int[]{R.drawable.progress_bg_1, R.drawable.progress_bg_2, R.drawable.progress_bg_3,
            R.drawable.progress_bg_4, R.drawable.progress_bg_5, R.drawable.progress_bg_6, R.drawable.progress_bg_6};

}
