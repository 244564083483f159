/*
 * Shows one month's income as a per-day line chart, with a list of income items drawn as progress
 * bars below it. initView reads the cashbook selection from the intent and builds dateName for the
 * opening month. initData requests the "platformIncome" and "dayIncome" reports for
 * currentYear/currentMonth; on success, renderChart plots the days and showItems rebuilds the
 * rows. Tapping the title opens a month picker; choosing a month updates currentYear, currentMonth
 * and dateName, then calls initData again. Closing the picker restores the title through
 * updateTitle.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.ReportRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.ReportParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.widget.YMarkerView;
import com.hjq.demo.widget.popwindow.MonthChangePopWindow;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public final class ChartDetailLineByDayBrushActivity extends MyActivity {

    @BindView(R.id.tv_record_chart_title)
    TextView mTvTitle;
    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.ll_chart_detail_line_by_day)
    LinearLayout mLlItem;

    @BindView(R.id.tv_item_chart_detail_line_by_day_total_income)
    TextView mTvTotalIncome;

    @BindView(R.id.tv_item_chart_detail_line_by_day_day_income)
    TextView mTvDayIncome;
    /**
     * Row models for the item list; showItems clears and refills this list on every successful
     * load.
     */
    private ArrayList<ChartItem> items = new ArrayList<>();
    /**
     * Read from the "cashbook" intent extra and may be null; initData handles null and empty the
     * same way.
     */
    private ArrayList<Integer> cashbookIds;
    private boolean allCashbook;
    /**
     * startYear/startMonth are the month the screen opened in and never change; updateTitle
     * compares against them to decide whether to show "本月". Months are 1-based (Calendar.MONTH +
     * 1).
     */
    private int startYear;
    private int startMonth;
    /**
     * The month currently shown; the picker changes it, and initData turns it into the request's
     * sumDate.
     */
    private int currentYear;
    private int currentMonth;
    /**
     * Never reassigned in this class; only forwarded to RecordDetailFromChartActivity when a row
     * is tapped.
     */
    private String dateType = "custom";
    /**
     * A "yyyy/MM/dd-yyyy/MM/dd" range spanning the shown month, also only forwarded to the detail
     * screen.
     */
    private String dateName;
    /**
     * Seven entries indexed by i % 7, with the last two equal, so rows 5 and 6 share a background
     * and row 7 wraps back to progress_bg_1.
     */
    public static final int[] PROGRESS_BG_RES = new int[]{R.drawable.progress_bg_1, R.drawable.progress_bg_2, R.drawable.progress_bg_3, R.drawable.progress_bg_4, R.drawable.progress_bg_5, R.drawable.progress_bg_6, R.drawable.progress_bg_6};

    public ChartDetailLineByDayBrushActivity() {
        startYear = Calendar.getInstance().get(Calendar.YEAR);
        startMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Plots one point per day item. The x value is the running index, so x positions 0..n-1 line
     * up with the labels collected in dayLabels. The chart is styled again on every call.
     */
    private void renderChart(ReportEntity reportEntity) {
        ArrayList<Entry> values = new ArrayList<Entry>();
        int index = 0;
        int todayIndex = -1;
        final ArrayList<String> dayLabels = new ArrayList<>();
        if (reportEntity != null && reportEntity.getDayAggregate() != null) {
            List<ReportEntity.MonthAggregateBean.ItemVosBean> itemVos = reportEntity.getDayAggregate().getItemVos();
            for (int i = 0; i < itemVos.size(); i++) {
                ReportEntity.MonthAggregateBean.ItemVosBean item = itemVos.get(i);
                // item.getMonth() holds a yyyyMMdd day value here. todayIndex records which item is
                // today, and stays -1 when no item matches.
                String itemDay = String.valueOf(item.getMonth());
                // Today's date in the same yyyyMMdd form as the item value, so a plain string
                // comparison finds today's entry.
                String nowDay = TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd"));
                if (itemDay.equals(nowDay)) {
                    todayIndex = i;
                }
                // The income string is parsed with Float.parseFloat, so a non-numeric value throws
                // here. The attached icon is never drawn, because a newly created data set sets
                // setDrawIcons(false).
                values.add(new Entry(index, Float.parseFloat(item.getIncome()), getResources().getDrawable(R.mipmap.ic_launcher)));
                // Characters 6–7 of the yyyyMMdd value are the two-digit day that labels the x
                // axis; a value shorter than 8 characters would throw.
                dayLabels.add(String.valueOf(item.getMonth()).substring(6, 8));
                index++;
            }
        }
        mLineChart.setBackgroundColor(Color.WHITE);
        mLineChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setPinchZoom(true);
        mLineChart.getLegend().setEnabled(false);
        // The two-second X animation replays on every render, including reloads after picking a
        // month.
        mLineChart.animateX(2000);
        // The marker is the only visible cue for the selected point, because the highlight lines
        // below get zero width and a transparent color.
        MarkerView markerView = new YMarkerView(this, "dayIncome");
        markerView.setChartView(mLineChart);
        mLineChart.setMarker(markerView);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1.f);
        xAxis.setTextColor(Color.rgb(147, 150, 153));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis can ask for positions outside 0..n-1 while zoomed or dragged; those get
                // an empty label instead of an index error.
                if (value < dayLabels.size() && value >= 0) {
                    return dayLabels.get((int) value);
                } else {
                    return "";
                }
            }
        });
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setEnabled(false);
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
        // On reload the existing data set is reused: only its values are swapped, and the notify
        // chain runs data set → data → chart so the chart recomputes its bounds. Styling in the
        // else branch is applied only the first time.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(values, "DataSet 1");
            set1.setDrawIcons(false);
            set1.setColor(Color.rgb(255, 105, 50));
            set1.setCircleColor(Color.rgb(255, 105, 50));
            // Gradient fill drawables need API 18 or later; older devices fall back to a solid
            // black fill.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            set1.setLineWidth(1.0F);
            set1.setCircleRadius(3.0f);
            set1.setDrawValues(false);
            set1.setDrawCircles(true);
            // A zero width plus color 0 (fully transparent) hides the highlight crosshair, leaving
            // just the marker.
            set1.setHighlightLineWidth(0);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9.0f);
            set1.setDrawFilled(true);
            set1.setHighLightColor(0);
            // Fill down to the bottom of the left axis
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider dataProvider) {
                    return mLineChart.getAxisLeft().getAxisMinimum();
                }
            });
            ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            mLineChart.setData(data);
        }
        // Highlight today, or the last day when today is not in the data
        if (todayIndex == -1) {
            todayIndex = values.size() - 1;
        }
        // Because x values equal the item indices, todayIndex doubles as the x position to
        // highlight in data set 0, which pops up the YMarkerView on that day.
        mLineChart.highlightValue(todayIndex, 0);
        mLineChart.invalidate();
    }

    /**
     * incomeCount is the platform's total income string. It is stored in each row's dateType field
     * and later used as every progress bar's maximum.
     */
    private void showItems(String incomeCount, List<ReportEntity.ItemList> expenseItemList) {
        items.clear();
        for (int i = 0; i < expenseItemList.size(); i++) {
            ReportEntity.ItemList reportExpenseItemListEntry = expenseItemList.get(i);
            ChartItem item = new ChartItem();
            item.setTotalAmount(reportExpenseItemListEntry.getTotalAmount());
            item.setAmount(reportExpenseItemListEntry.getAmount());
            item.setOutstandingAmount(reportExpenseItemListEntry.getOutstandingAmount());
            item.setItemName(reportExpenseItemListEntry.getItemName());
            item.setRate(reportExpenseItemListEntry.getRate());
            // The dateType field holds the total income here, not a date type; getDateType() is
            // read back as the progress maximum.
            item.setDateType(incomeCount);
            item.setItemCode(reportExpenseItemListEntry.getItemCode());
            item.setImgCode(reportExpenseItemListEntry.getImgCode());
            item.setBgRes(PROGRESS_BG_RES[i % 7]);
            items.add(item);
        }

        // Old rows are removed first, so a reload replaces the list instead of appending to it.
        mLlItem.removeAllViews();
        for (ChartItem item : items) {
            View view = getLayoutInflater().inflate(R.layout.item_chart_detail_line_by_day_brush, null);
            ImageView iv = view.findViewById(R.id.iv_item_chart_detail_line_by_day);
            TextView tvExpense = view.findViewById(R.id.tv_item_chart_detail_line_by_day);
            TextView tvName = view.findViewById(R.id.tv_item_chart_detail_line_by_day_name);
            TextView tvAmount = view.findViewById(R.id.tv_item_chart_detail_line_by_day_amount);
            TextView tvPercent = view.findViewById(R.id.tv_item_chart_detail_line_by_day_percent);
            ProgressBar progressBar = view.findViewById(R.id.pb_item_chart_detail_line_by_day);
            // Icon choice: an imgCode of "bigCategory" shows the item name as text instead of an
            // image. Any other non-empty code is looked up, lowercased, as a drawable name in this
            // package. An empty code uses the default bigcategory drawable.
            if (!TextUtils.isEmpty(item.getImgCode())) {
                if ("bigCategory".equals(item.getImgCode())) {
                    iv.setVisibility(View.GONE);
                    tvExpense.setVisibility(View.VISIBLE);
                    tvExpense.setText(item.getItemName());
                } else {
                    iv.setVisibility(View.VISIBLE);
                    tvExpense.setVisibility(View.GONE);
                    // getIdentifier returns 0 when no drawable has that name.
                    iv.setImageResource(getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", getPackageName()));
                }
            } else {
                iv.setVisibility(View.VISIBLE);
                tvExpense.setVisibility(View.GONE);
                iv.setImageResource(R.drawable.bigcategory);
            }
            tvName.setText(item.getItemName());
            tvAmount.setText(NumberFormatUtil.formatCountWithUnit(item.getTotalAmount()));
            tvPercent.setText(String.format("%s", item.getRate()));
            progressBar.setProgressDrawable(getResources().getDrawable(item.getBgRes()));
            // Bars are scaled against the platform's total income
            progressBar.setMax(Double.valueOf(item.getDateType()).intValue());
            progressBar.setProgress(Double.valueOf(item.getTotalAmount()).intValue());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps open the record detail only for a single-cashbook view; in
                    // all-cashbook mode they do nothing.
                    if (!allCashbook) {
                        Intent intent = new Intent(ChartDetailLineByDayBrushActivity.this, RecordDetailFromChartActivity.class);
                        intent.putExtra("dateType", dateType);
                        intent.putExtra("dateName", dateName);
                        intent.putExtra("code", item.getItemCode());
                        startActivity(intent);
                    }
                }
            });
            mLlItem.addView(view);
        }
    }

    /**
     * Shows "本月" while the opening month is displayed; otherwise it shows year-month with a
     * zero-padded month, so month 7 ends in "-07" and month 11 in "-11".
     */
    private void updateTitle() {
        if (startYear == currentYear && startMonth == currentMonth) {
            mTvTitle.setText("本月");
        } else {
            String ym;
            if (currentMonth < 10) {
                ym = currentYear + "-0" + currentMonth;
            } else {
                ym = currentYear + "-" + currentMonth;
            }
            mTvTitle.setText(ym);
        }
    }

    /**
     * The picker starts at the shown month. While the user browses years the title shows only the
     * year, and a confirmed choice reloads the data. The dismiss listener restores the title in
     * both cases, whether a month was chosen or not.
     */
    private void showMonthPicker() {
        MonthChangePopWindow popWindow = new MonthChangePopWindow(this, getSupportFragmentManager(), currentYear, currentMonth, new MonthChangePopWindow.MonthChangeListener() {
            @Override
            public void onYearChanged(int year) {
                mTvTitle.setText(String.valueOf(year));
            }

            @Override
            public void onDateSelected(int year, int month) {
                currentYear = year;
                currentMonth = month;
                // dateName is rebuilt from the chosen month's start and end timestamps, so the
                // detail screen receives the same range the chart shows.
                dateName = TimeUtils.millis2String(DateHelper2.getMonthStartTimestamp(currentYear, currentMonth), "yyyy/MM/dd") + "-" + TimeUtils.millis2String(DateHelper2.getMonthEndTimestamp(currentYear, currentMonth), "yyyy/MM/dd");
                initData();
            }
        });

        popWindow.setAlignBackground(true)
                .setAlignBackgroundGravity(Gravity.TOP)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        updateTitle();
                    }
                })
                .showPopupWindow(mTvTitle);
        // The title is switched to the bare year while the popup is open, matching what
        // onYearChanged displays.
        mTvTitle.setText(String.valueOf(currentYear));
    }

    @OnClick(R.id.tv_record_chart_title)
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_record_chart_title) {
            showMonthPicker();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_detail_line_by_day;
    }

    @Override
    protected void initData() {
        // With no connection, the error state is shown and no request is made; the current chart
        // and rows stay as they were.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        ReportParams params = new ReportParams();
        // Cashbook selection: with no ids and not all-cashbook mode, only the current cashbook's
        // id is sent. Ids from the intent are sent as given. In all-cashbook mode without ids, no
        // list is sent and isAll=1 alone selects the scope.
        if (cashbookIds == null || cashbookIds.size() == 0) {
            if (!allCashbook) {
                // This local list is separate from the cashbookIds field, so the field stays null
                // or empty on later reloads.
                ArrayList<Integer> cashbookIds = new ArrayList<>();
                cashbookIds.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
                params.setCashbookIdList(cashbookIds);
            }
        } else {
            params.setCashbookIdList(cashbookIds);
        }
        if (allCashbook) {
            params.setIsAll(1);
        }
        // sumDate is yyyyMM with a padded month, so month 3 of a year becomes the year followed by
        // "03".
        params.setDateType("month");
        if (currentMonth < 10) {
            params.setSumDate(currentYear + "0" + currentMonth);
        } else {
            params.setSumDate(currentYear + String.valueOf(currentMonth));
        }
        List<String> reportTypeList = new ArrayList<>();
        reportTypeList.add("platformIncome");
        reportTypeList.add("dayIncome");
        params.setReportTypeList(reportTypeList);
        ReportRequests.getReportDetail(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<ReportEntity>() {
                    @Override
                    public void onSuccess(ReportEntity reportRes) {
                        // An empty day list shows the empty state instead of a chart. This check
                        // reads getDayAggregate() whenever reportRes is non-null, and the success
                        // path also reads getPlatformIncome().
                        if (reportRes != null && !reportRes.getDayAggregate().getItemVos().isEmpty()) {
                            mTvTotalIncome.setText(NumberFormatUtil.formatCountWithUnit(reportRes.getDayAggregate().getTotalIncome()));
                            mTvDayIncome.setText(NumberFormatUtil.formatCountWithUnit(reportRes.getDayAggregate().getIncomeAverage()));
                            renderChart(reportRes);
                            showItems(reportRes.getPlatformIncome().getTotalIncome(), reportRes.getPlatformIncome().getIncomeItemList());
                            showComplete();
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });

    }

    @Override
    protected void initView() {
        dateName = TimeUtils.millis2String(DateHelper2.getMonthStartTimestamp(startYear, startMonth), "yyyy/MM/dd") + "-" + TimeUtils.millis2String(DateHelper2.getMonthEndTimestamp(startYear, startMonth), "yyyy/MM/dd");
        // Both extras are read once here. initData uses them on every reload, including reloads
        // triggered by the month picker.
        cashbookIds = getIntent().getIntegerArrayListExtra("cashbook");
        allCashbook = getIntent().getBooleanExtra("isAllCashbook", false);
    }

    /**
     * Plain holder for one item row; the fields are filled from ReportEntity.ItemList in
     * showItems, apart from bgRes and dateType.
     */
    class ChartItem {
        private String totalAmount;
        private String amount;
        private String itemName;
        private String itemCode;
        private String outstandingAmount;
        private String rate;
        private int bgRes;
        private String imgCode;
        private String dateType;

        public String getAmount() {
            return amount;
        }

        public String getItemCode() {
            return itemCode;
        }

        public int getBgRes() {
            return bgRes;
        }

        public String getImgCode() {
            return imgCode;
        }

        public String getItemName() {
            return itemName;
        }

        public String getOutstandingAmount() {
            return outstandingAmount;
        }

        public String getRate() {
            return rate;
        }

        public String getDateType() {
            return dateType;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setBgRes(int bgRes) {
            this.bgRes = bgRes;
        }

        public void setImgCode(String imgCode) {
            this.imgCode = imgCode;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setOutstandingAmount(String outstandingAmount) {
            this.outstandingAmount = outstandingAmount;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setDateType(String dateType) {
            this.dateType = dateType;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
