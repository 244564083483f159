/*
 * Shows a line chart and a newest-first list of per-month income figures for a chosen time range
 * and cashbook selection. initView reads the launch extras (report type, date type, range bounds,
 * cashbook ids, all-cashbook flag), sets the title and attaches the list adapter. initData then
 * builds a ReportParams from that state and requests the report. On success the same month items
 * feed both drawChart, in response order, and the adapter's shared mItems list, in reverse.
 * Tapping the title opens FilterTimeActivity; its result replaces mDateType, rewrites the title
 * (which for "custom" also resets mBeginTime and mEndTime) and reruns initData.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.model.api.ReportRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.ReportParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.widget.YMarkerView;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * desc   : 月度收入折线图及明细列表
 */
public final class ChartDetailLineBrushActivity extends MyActivity {

    @BindView(R.id.tv_record_chart_title)
    TextView mTvTitle;
    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.rv_chart_detail_line)
    RecyclerView mRv;

    /**
     * Year and 1-based month (Calendar.MONTH counts from 0) are captured once when the activity
     * object is created; updateTitle uses them for the "lastMonth" and "lastYear" labels.
     */
    private int mYear = Calendar.getInstance().get(Calendar.YEAR);
    private int mMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * Range bounds in milliseconds; initData sends them only when the date type is "custom".
     */
    private long mBeginTime, mEndTime;
    private String mDateType;
    private String mType;
    private ArrayList<Integer> mCashbookIds;
    private boolean mIsAllCashbook;
    private ChartDetailLineAdapter mAdapter;
    /**
     * Backing list shared with mAdapter, which is given this same list object; initData clears and
     * refills it in place before notifying the adapter.
     */
    private ArrayList<ReportEntity.MonthAggregateBean.ItemVosBean> mItems = new ArrayList<>();

    public static final int[] PROGRESS_BG_IDS = {R.drawable.progress_bg_1, R.drawable.progress_bg_2,
            R.drawable.progress_bg_3};

    @OnClick({R.id.tv_record_chart_title})
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_record_chart_title) {
            // The current date type and displayed title are passed so the filter screen can start
            // from the present selection.
            Intent intent = new Intent(ChartDetailLineBrushActivity.this, FilterTimeActivity.class);
            intent.putExtra("value", mDateType);
            intent.putExtra("name", mTvTitle.getText().toString());
            startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    // A null result leaves the current selection, title and data untouched.
                    if (data != null) {
                        mDateType = data.getStringExtra("value");
                        // updateTitle must run before initData because for "custom" it parses the
                        // new range into mBeginTime and mEndTime, which initData then sends.
                        updateTitle(mDateType, data.getStringExtra("name"));
                        initData();
                    }
                }
            });
        }
    }

    /**
     * 更新标题
     */
    private void updateTitle(String type, String filterTimeName) {
        // Each branch below builds a label from the current clock; only "custom" also changes
        // state. Both null and "all" fall through to the final branch.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        String todayStr = TimeUtils.getNowString(formatter);
        String yearStr = TimeUtils.getNowString(new SimpleDateFormat("yyyy"));
        if (type != null && !"all".equals(type)) {
            if ("today".equals(type)) {
                mTvTitle.setText(todayStr);
            } else if ("yesterday".equals(type)) {
                // Subtracts one day, 24*60*60*1000 = 86,400,000 ms, from now.
                long yesterday = TimeUtils.getNowMills() - 24 * 60 * 60 * 1000L;
                mTvTitle.setText(TimeUtils.millis2String(yesterday, "yyyy/MM/dd"));
            } else if ("lastThree".equals(type)) {
                // An offset of -2 days plus today spans three days; the -6 and -29 offsets below
                // likewise give seven and thirty days including today.
                String lastThreeStartDate = DateHelper2.getDateStringOffset(-2);
                String showLastThreeDateStr = lastThreeStartDate + "-" + todayStr;
                mTvTitle.setText(showLastThreeDateStr);
            } else if ("lastSeven".equals(type)) {
                String lastSevenStartDate = DateHelper2.getDateStringOffset(-6);
                String showLastSevenDateStr = lastSevenStartDate + "-" + todayStr;
                mTvTitle.setText(showLastSevenDateStr);
            } else if ("lastThirty".equals(type)) {
                String lastThirtyStartDate = DateHelper2.getDateStringOffset(-29);
                String showLastThirtyDateStr = lastThirtyStartDate + "-" + todayStr;
                mTvTitle.setText(showLastThirtyDateStr);
            } else if ("week".equals(type)) {
                String startDate = TimeUtils.date2String(DateHelper2.getMondayOfWeek(TimeUtils.getNowDate()), "yyyy/MM/dd");
                String thisWeekEndDate = TimeUtils.date2String(DateHelper2.getSundayOfWeek(TimeUtils.getNowDate()), "yyyy/MM/dd");
                String showThisWeekDateStr = startDate + "-" + thisWeekEndDate;
                mTvTitle.setText(showThisWeekDateStr);
            } else if ("lastWeek".equals(type)) {
                String lastWeekStartDate = TimeUtils.date2String(DateHelper2.getWeekStartDate(TimeUtils.getNowDate()), "yyyy/MM/dd");
                String lastWeekEndDate = TimeUtils.date2String(DateHelper2.getWeekEndDate(TimeUtils.getNowDate()), "yyyy/MM/dd");
                String showLastWeekDateStr = lastWeekStartDate + "-" + lastWeekEndDate;
                mTvTitle.setText(showLastWeekDateStr);
            } else if ("month".equals(type)) {
                mTvTitle.setText("本月");
            } else if ("lastMonth".equals(type)) { // 上月
                // Wraps across the year boundary: with mMonth 1 the label is the previous year
                // followed by "/12"; with mMonth 5 it is mYear followed by "/04", the "0" padding
                // single-digit months.
                int lastMonth = mMonth - 1;
                if (lastMonth == 0) {
                    mTvTitle.setText((mYear - 1) + "/12");
                } else if (lastMonth < 10) {
                    mTvTitle.setText(mYear + "/0" + lastMonth);
                } else {
                    mTvTitle.setText(mYear + "/" + lastMonth);
                }
            } else if ("quarter".equals(type)) {
                String thisQuarterStartDate = TimeUtils.date2String(DateHelper
                        .getQuarterStartDateOf(TimeUtils.getNowDate()), "yyyy/MM");
                String thisQuarterEndDate = TimeUtils.date2String(DateHelper
                        .getQuarterEndDateOf(TimeUtils.getNowDate()), "yyyy/MM");
                String showThisQuarterStr = thisQuarterStartDate + "-" + thisQuarterEndDate;
                mTvTitle.setText(showThisQuarterStr);
            } else if ("lastQuarter".equals(type)) {
                String lastQuarterStartDate = TimeUtils.date2String(DateHelper.getQuarterStartOf(TimeUtils.getNowDate()), "yyyy/MM");
                String lastQuarterEndDate = TimeUtils.date2String(DateHelper.getQuarterEndOf(TimeUtils.getNowDate()), "yyyy/MM");
                String showLastQuarterStr = lastQuarterStartDate + "-" + lastQuarterEndDate;
                mTvTitle.setText(showLastQuarterStr);
            } else if ("year".equals(type)) {
                mTvTitle.setText(yearStr);
            } else if ("lastYear".equals(type)) { // 上年
                mTvTitle.setText(String.valueOf(mYear - 1));
            } else if ("custom".equals(type)) {
                // Expects filterTimeName shaped "yyyy/MM/dd - yyyy/MM/dd": the part before the
                // first "-" is the start day, taken from 00:00:00, and the part after it is the
                // end day, up to 23:59:59, so the range covers both whole days.
                mTvTitle.setText(filterTimeName);
                String beginUiTime = filterTimeName.split("-")[0].trim();
                String endUiTime = filterTimeName.split("-")[1].trim();
                mBeginTime = TimeUtils.string2Millis(beginUiTime + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
                mEndTime = TimeUtils.string2Millis(endUiTime + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
            }
        } else {
            mTvTitle.setText("全部");
        }
    }

    /**
     * 折线图
     */
    private void drawChart(ReportEntity report) {
        // Each month becomes one point whose x is its index in the response, and its month value
        // is stored in xAxisValues at that same index for the axis labels. Points are added only
        // for the "platformMonthIncome" report type; income strings are parsed as floats.
        final ArrayList<Entry> yVals = new ArrayList<>();
        final ArrayList<String> xAxisValues = new ArrayList<>();
        if (report != null) {
            if (report.getMonthAggregate() != null) {
                if (mType.equals("platformMonthIncome")) {
                    for (int i = 0; i < report.getMonthAggregate().getItemVos().size(); i++) {
                        ReportEntity.MonthAggregateBean.ItemVosBean monthItem = report.getMonthAggregate().getItemVos().get(i);
                        yVals.add(new Entry(i, Float.parseFloat(monthItem.getIncome()), getResources().getDrawable(R.mipmap.ic_launcher)));
                        xAxisValues.add(String.valueOf(monthItem.getMonth()));
                    }
                }
            }
        }


        mLineChart.setBackgroundColor(Color.WHITE);
        // Adds 20 units of extra offset on the left and right of the chart content, none at top or
        // bottom.
        mLineChart.setExtraOffsets(20, 0, 20, 0);

        // no description text
        mLineChart.getDescription().setEnabled(false);

        // enable touch gestures
        mLineChart.setTouchEnabled(true);

        mLineChart.setDrawGridBackground(false);

        // enable scaling and dragging
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(true);

        // hide the legend
        mLineChart.getLegend().setEnabled(false);

        // animation
        mLineChart.animateX(2000);

        YMarkerView mv = new YMarkerView(this, mType);
        // Set the marker to the chart
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        // A granularity of 1 keeps axis labels on whole indices, which the formatter below maps to
        // months.
        xAxis.setGranularity(1f);


        // x轴label文字
        xAxis.setTextColor(Color.rgb(147, 150, 153));
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String xAxisValue = "";
                // Any x outside 0..size-1 gets an empty label; inside, the float is truncated to
                // an index, e.g. 2.0 reads xAxisValues.get(2).
                if (value < xAxisValues.size() && value >= 0) {
                    xAxisValue = xAxisValues.get((int) value);
                }
                return xAxisValue;
            }
        });
        // Both y axes are hidden, but the left axis minimum is still used below as the fill
        // baseline.
        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisLeft().setEnabled(false);
        mLineChart.getAxisRight().setEnabled(false);

        // set data
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            // On a later call, after a filter change, the existing data set keeps its styling and
            // only its entries are replaced, followed by the notifications the chart needs to
            // recompute its ranges.
            LineDataSet set = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set.setValues(yVals);
            set.notifyDataSetChanged();
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // First call: build and style the single data set; its label is never displayed
            // because the legend is disabled.
            LineDataSet set = new LineDataSet(yVals, "DataSet 1");

            // Icons attached to each entry in the loop above are not drawn.
            set.setDrawIcons(false);
            set.setColor(Color.rgb(255, 105, 50));
            set.setCircleColor(Color.rgb(255, 105, 50));
            set.setCircleRadius(3f);
            // Draws horizontal Bezier curves between points, with a filled circle on each month
            // and no value labels.
            set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set.setDrawValues(false);
            set.setDrawCircles(true);

            set.setHighlightLineWidth(0);
            set.setDrawCircleHole(false);
            set.setValueTextSize(9f);

            set.setDrawFilled(true);

            // The drawable fill is applied on API 18 and above; older versions get a solid fill
            // color instead.
            if (Utils.getSDKInt() >= 18) {
                // 填充渐变颜色
                // 在 xml 中刷填充背景渐变
                set.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_red));
            } else {
                // 旧版本设置渐变颜色
                set.setFillColor(Color.BLACK);
            }
            set.setLineWidth(1f);
            set.setHighLightColor(0);

            // The area under the line is filled down to the left axis minimum.
            set.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mLineChart.getAxisLeft().getAxisMinimum();
                }
            });

            ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set); // add the data sets
            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            mLineChart.setData(data);


        }

        // Highlights the last point (x = size - 1) of data set 0, so the marker opens on the last
        // month in response order.
        mLineChart.highlightValue(yVals.size() - 1, 0);

        // dont forget to refresh the drawing
        mLineChart.invalidate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_detail_line;
    }

    @Override
    protected void initView() {
        // mType is later compared with equals(), so a missing "type" extra throws. "first"/"second"
        // default to 0 and only matter for "custom".
        mType = getIntent().getStringExtra("type");
        mDateType = getIntent().getStringExtra("dateType");
        String nameStr = getIntent().getStringExtra("name");
        mBeginTime = getIntent().getLongExtra("first", 0);
        mEndTime = getIntent().getLongExtra("second", 0);
        // Null when no ids were passed; initData treats null the same as an empty list.
        mCashbookIds = getIntent().getIntegerArrayListExtra("cashbook");
        mIsAllCashbook = getIntent().getBooleanExtra("isAllCashbook",false);
        // For "custom" this parses nameStr and overwrites the "first" and "second" bounds read
        // just above.
        updateTitle(mDateType, nameStr);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChartDetailLineAdapter(mItems);
        mRv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Without a network connection the error state is shown and no request is made.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        ReportParams reportParams = new ReportParams();
        // Explicit ids take precedence; with none, and when not in all-cashbook mode, only the
        // current cashbook's id is sent. The isAll flag is set independently, so ids and isAll=1
        // go out together when both extras are given.
        if (mCashbookIds != null && mCashbookIds.size() != 0) {
            // 指定的账本
            reportParams.setCashbookIdList(mCashbookIds);
        } else {
            // 不是全部账本时，使用当前账本
            if (!mIsAllCashbook) {
                ArrayList<Integer> cashbookIds = new ArrayList<>();
                cashbookIds.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
                reportParams.setCashbookIdList(cashbookIds);
            }
        }
        // 全部账本
        if(mIsAllCashbook){
            reportParams.setIsAll(1);
        }


        // 日期
        reportParams.setDateType(mDateType);
        // Only the custom range carries explicit bounds; other date types are sent by name alone.
        if ("custom".equals(mDateType)) {
            reportParams.setBeginDate(mBeginTime);
            reportParams.setEndDate(mEndTime);
        }

        // 报表类型

        List<String> reportTypes = new ArrayList<>();
        // The request asks for exactly one report type, the one this screen was opened with.
        reportTypes.add(mType);
        reportParams.setReportTypeList(reportTypes);

        ReportRequests.getReport(reportParams)
                .as(RxLifecycleUtils.< ReportEntity >bindUntilDestroy(ChartDetailLineBrushActivity.this))
                .subscribe(new ApiSingleObserver< ReportEntity >() {
                    @Override
                    public void onFailure(String message) {
                        showError();
                    }

                    @Override
                    public void onSuccess(ReportEntity reportEntity) {
                        // A null entity or missing month aggregate shows the empty state;
                        // otherwise the chart is drawn and the list refilled.
                        if (reportEntity != null && reportEntity.getMonthAggregate() != null) {
                            drawChart(reportEntity);

                            mItems.clear();
                            // 倒序加入列表
                            int count = reportEntity.getMonthAggregate().getItemVos().size();
                            // Copies items from last to first, so the list shows the reverse of
                            // the chart's left-to-right order; e.g. items A, B, C become rows C,
                            // B, A.
                            for (int i = count - 1; i >= 0; i--) {
                                mItems.add(reportEntity.getMonthAggregate().getItemVos().get(i));
                            }
                            mAdapter.notifyDataSetChanged();
                            showComplete();
                        } else {
                            showEmpty();
                            return;
                        }

                    }
                });
    }

    /**
     * Binds one month per row: the formatted month, the income amount, and a status badge whose
     * icon, background and text color depend on getIsIncomeAsc, with the rate text.
     */
    class ChartDetailLineAdapter extends BaseQuickAdapter< ReportEntity.MonthAggregateBean.ItemVosBean, BaseViewHolder> {
        /**
         * Same list object the activity fills, so its size tracks the rows being shown.
         */
        private List< ReportEntity.MonthAggregateBean.ItemVosBean> mItems;

        public ChartDetailLineAdapter(@Nullable List< ReportEntity.MonthAggregateBean.ItemVosBean> data) {
            super(R.layout.item_chart_detail_line, data);
            mItems = data;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder,  ReportEntity.MonthAggregateBean.ItemVosBean item) {
            // Characters 0-3 of the month value are shown as the year and 4-5 as the month, joined
            // by "-".
            String date = String.valueOf(item.getMonth());
            String year = date.substring(0, 4);
            String month = date.substring(4, 6);

            // The last row, which after reversal holds the first item of the response, hides its
            // status badge; every other row shows it.
            if (holder.getAdapterPosition() == mItems.size() - 1) {
                holder.setVisible(R.id.ll_item_chart_detail_line_status, false);
            } else {
                holder.setVisible(R.id.ll_item_chart_detail_line_status, true);
            }
            holder.setText(R.id.tv_item_chart_detail_line_date, year + "-" + month);
            holder.setText(R.id.tv_item_chart_detail_line_amount, NumberFormatUtil.formatCountWithUnit(item.getIncome()));
            // A value of 1 selects the first icon, background and text color set; any other value
            // selects the second set.
            if (item.getIsIncomeAsc() == 1) {
                holder.setImageResource(R.id.iv_item_chart_detail_line_status, R.drawable.jt_zhang);
                holder.setBackgroundRes(R.id.ll_item_chart_detail_line_status, R.drawable.bg_rectangle_ff6632);
                holder.setTextColor(R.id.tv_item_chart_detail_line_status, getResources().getColor(R.color.color_FF6632));
            } else {
                holder.setImageResource(R.id.iv_item_chart_detail_line_status, R.drawable.jt_jiang);
                holder.setBackgroundRes(R.id.ll_item_chart_detail_line_status, R.drawable.bg_rectangle_primary);
                holder.setTextColor(R.id.tv_item_chart_detail_line_status, getResources().getColor(R.color.colorPrimary));
            }
            holder.setText(R.id.tv_item_chart_detail_line_status, item.getIncomeRateInfo());

        }
    }
}
