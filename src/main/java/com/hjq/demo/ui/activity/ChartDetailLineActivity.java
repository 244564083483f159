/*
 * Shows one report type (monthly pay, income or balance) as a line chart and as a row list, for a
 * time filter and a set of cashbooks taken from the starting Intent. initView reads the extras,
 * sets the title and attaches the adapter to the shared items list; initData needs that adapter,
 * because it requests the report summary and on success passes the result to drawChart and refills
 * items. Tapping the title opens the time filter screen, and its result replaces dateType (and,
 * for "custom", beginDate/endDate) before the data is loaded again. chartType chooses which bean
 * field the chart and the rows read.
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
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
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

import com.github.mikephil.charting.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class ChartDetailLineActivity extends MyActivity {

    @BindView(R.id.tv_record_chart_title)
    TextView mTvTitle;
    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.rv_chart_detail_line)
    RecyclerView mRv;

    /**
     * Captured once when the activity is created and used only for the "lastMonth" and "lastYear"
     * titles; the month is 1-based because Calendar.MONTH counts from 0.
     */
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    //时间筛选类型
    private String dateType;
    //细分图表类型
    private String chartType;
    //开始时间
    private long beginDate;
    //结束时间
    private long endDate;

    /**
     * The same list instance is handed to the adapter, so it is refilled in place and then
     * announced with notifyDataSetChanged rather than replaced.
     */
    private ArrayList<ReportEntity.MonthAggregateBean.ItemVosBean> items = new ArrayList<>();
    private MonthItemAdapter adapter;

    /**
     * 账本id集合
     */
    private ArrayList<Integer> cashbookIds;
    /**
     * 是否全部账本
     */
    private boolean isAllCashbook;

    /**
     * 更新标题中的时间
     * @param type 时间筛选类型
     */
    private void updateTitle(String type,String name){
        // Only the "custom" branch below changes state (beginDate/endDate); every other branch
        // only sets the title text, because initData sends just dateType for them.
        String nowFull = TimeUtils.getNowString(new SimpleDateFormat("yyyy/MM/dd"));
        String nowYear = TimeUtils.getNowString(new SimpleDateFormat("yyyy"));
        if (type == null || "all".equals(type)){
            mTvTitle.setText("全部");
        }else if ("today".equals(type)){
            mTvTitle.setText(nowFull);
        }else if ("yesterday".equals(type)){
            // 24 * 3600 * 1000 = 86,400,000 ms, one day back from now.
            mTvTitle.setText(TimeUtils.millis2String(TimeUtils.getNowMills() - 24 * 3600 * 1000,"yyyy/MM/dd"));
        }else if ("lastThree".equals(type)){
            // Offsets -2, -6 and -29 plus today give ranges of three, seven and thirty days.
            mTvTitle.setText(DateHelper2.getDateStringOffset(-2) + "-" + nowFull);
        }else if ("lastSeven".equals(type)){
            mTvTitle.setText(DateHelper2.getDateStringOffset(-6) + "-" + nowFull);
        }else if ("lastThirty".equals(type)){
            mTvTitle.setText(DateHelper2.getDateStringOffset(-29) + "-" + nowFull);
        }else if ("week".equals(type)){
            mTvTitle.setText(TimeUtils.date2String(DateHelper2.getMondayOfWeek(TimeUtils.getNowDate()),"yyyy/MM/dd") + "-" +
                    TimeUtils.date2String(DateHelper2.getSundayOfWeek(TimeUtils.getNowDate()),"yyyy/MM/dd"));
        }else if ("lastWeek".equals(type)){
            mTvTitle.setText(TimeUtils.date2String(DateHelper2.getWeekStartDate(TimeUtils.getNowDate()),"yyyy/MM/dd") + "-" +
                    TimeUtils.date2String(DateHelper2.getWeekEndDate(TimeUtils.getNowDate()),"yyyy/MM/dd"));
        }else if ("month".equals(type)){
            mTvTitle.setText("本月");
        }else if ("lastMonth".equals(type)){
            // In January lastMonth is 0, so the title becomes the previous year's "/12". Months
            // below 10 get a leading zero, e.g. 3 becomes "/03".
            int lastMonth = currentMonth - 1;
            if (lastMonth == 0){
                mTvTitle.setText(currentYear - 1 + "/12");
            }else if (lastMonth < 10){
                mTvTitle.setText(currentYear + "/0" + lastMonth);
            }else {
                mTvTitle.setText(currentYear + "/" + lastMonth);
            }
        }else if ("quarter".equals(type)){
            mTvTitle.setText(TimeUtils.date2String(DateHelper.getQuarterStartDateOf(TimeUtils.getNowDate()),"yyyy/MM") + "-" +
                    TimeUtils.date2String(DateHelper.getQuarterEndDateOf(TimeUtils.getNowDate()),"yyyy/MM"));
        }else if ("lastQuarter".equals(type)){
            mTvTitle.setText(TimeUtils.date2String(DateHelper.getQuarterStartOf(TimeUtils.getNowDate()),"yyyy/MM") + "-" +
                    TimeUtils.date2String(DateHelper.getQuarterEndOf(TimeUtils.getNowDate()),"yyyy/MM"));
        }else if ("year".equals(type)){
            mTvTitle.setText(nowYear);
        }else if ("lastYear".equals(type)){
            mTvTitle.setText(String.valueOf(currentYear - 1));
        }else if ("custom".equals(type)){
            mTvTitle.setText(name);
            // The name is expected as "start - end" in yyyy/MM/dd form; both halves are trimmed,
            // and the end is set to 23:59:59 so the whole last day falls inside the range.
            String[] split = name.split("-");
            String start = split[0].trim();
            String end = split[1].trim();
            beginDate = TimeUtils.string2Millis(start + " 00:00:00","yyyy/MM/dd HH:mm:ss");
            endDate = TimeUtils.string2Millis(end + " 23:59:59","yyyy/MM/dd HH:mm:ss");
        }
    }

    /**
     * 绘制收支折线图
     */
    private void drawChart(ReportEntity entity){
        // values and xAxisValues are filled in step, so the entry at x = i is labelled by
        // xAxisValues.get(i).
        ArrayList<Entry> values = new ArrayList<>();

        List<String> xAxisValues = new ArrayList<>();

        if (entity != null && entity.getMonthAggregate() != null){
            // The three branches differ only in the getter read; any other chartType leaves both
            // lists empty. The amounts arrive as strings and are parsed with Float.parseFloat.
            if (chartType.equals("monthPay")){
                for (int i = 0; i < entity.getMonthAggregate().getItemVos().size(); i++) {
                    ReportEntity.MonthAggregateBean.ItemVosBean bean = entity.getMonthAggregate().getItemVos().get(i);
                    values.add(new Entry(i, Float.parseFloat(bean.getPay()),
                            getResources().getDrawable(R.mipmap.ic_launcher)));

                    xAxisValues.add(String.valueOf(bean.getMonth()));
                }
            }else if (chartType.equals("monthIncome")){
                for (int i = 0; i < entity.getMonthAggregate().getItemVos().size(); i++) {
                    ReportEntity.MonthAggregateBean.ItemVosBean bean = entity.getMonthAggregate().getItemVos().get(i);
                    values.add(new Entry(i, Float.parseFloat(bean.getIncome()),
                            getResources().getDrawable(R.mipmap.ic_launcher)));

                    xAxisValues.add(String.valueOf(bean.getMonth()));
                }
            }else if (chartType.equals("monthBalance")){
                for (int i = 0; i < entity.getMonthAggregate().getItemVos().size(); i++) {
                    ReportEntity.MonthAggregateBean.ItemVosBean bean = entity.getMonthAggregate().getItemVos().get(i);
                    values.add(new Entry(i, Float.parseFloat(bean.getBalance()),
                            getResources().getDrawable(R.mipmap.ic_launcher)));

                    xAxisValues.add(String.valueOf(bean.getMonth()));
                }
            }
        }
        // background color
        mLineChart.setBackgroundColor(Color.WHITE);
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

        mLineChart.getLegend().setEnabled(false);

        // Lines are drawn in from left to right over 2000 ms.
        mLineChart.animateX(2000);

        // create a custom MarkerView
        MarkerView mv = new YMarkerView(this, chartType);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv); // Set the marker to the chart

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // A granularity of 1 keeps the axis labels on whole indices, which are the only x values
        // the entries use.
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.rgb(147,150,153));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels outside the list come back empty instead of throwing; with 12 months, x =
                // 12 or x = -1 returns "".
                if (value >= xAxisValues.size() || value < 0){
                    return "";
                }
                return xAxisValues.get((int)value);
            }
        });
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // Both Y axes are hidden, so values are seen only through the marker.
        leftAxis.setEnabled(false);

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        // On a later load the existing data set only gets new values, so the colours and fill set
        // on the first load are kept; the else branch builds and styles the set the first time.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();

            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "DataSet 1");

            set1.setDrawIcons(false);
            if (chartType.equals("monthPay")){
                set1.setColor(Color.rgb(255, 105, 50));
                set1.setCircleColor(Color.rgb(255, 105, 50));
                // On SDK 18 and up the fill is a gradient drawable chosen per chartType; below
                // that a plain black fill colour is used.
                if (Utils.getSDKInt() >= 18){
                    set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_red));
                }else {
                    set1.setFillColor(Color.BLACK);
                }
            }else if (chartType.equals("monthIncome")){
                set1.setColor(Color.rgb(75, 215, 36));
                set1.setCircleColor(Color.rgb(75, 215, 36));
                if (Utils.getSDKInt() >= 18){
                    set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_green));
                }else {
                    set1.setFillColor(Color.BLACK);
                }
            }else if (chartType.equals("monthBalance")){
                set1.setColor(Color.rgb(255, 174, 59));
                set1.setCircleColor(Color.rgb(255, 174, 59));
                if (Utils.getSDKInt() >= 18){
                    set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_orange));
                }else {
                    set1.setFillColor(Color.BLACK);
                }
            }

            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//平滑
            set1.setDrawValues(false);
            set1.setDrawCircles(true);
            set1.setHighlightLineWidth(0.f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);

            // A transparent highlight colour together with the zero line width set above draws no
            // highlight lines, leaving only the marker.
            set1.setHighLightColor(0);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The area under the line is filled down to the left axis minimum, even though
                    // that axis is hidden.
                    return mLineChart.getAxisLeft().getAxisMinimum();
                }
            });
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            // create a data object with the datasets
            LineData lineData = new LineData(dataSets);
            // set data
            mLineChart.setData(lineData);
        }
        // Highlights the last entry of data set 0 so the marker appears on the final month without
        // a tap.
        mLineChart.highlightValue(values.size() - 1,0);

        mLineChart.invalidate();
    }

    /**
     * Sends the current dateType and the title text so the filter screen can show the current
     * choice; a result without data leaves everything as it was.
     */
    @OnClick({R.id.tv_record_chart_title})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_record_chart_title){
            Intent intent = new Intent(this,FilterTimeActivity.class);
            intent.putExtra("value",dateType);
            intent.putExtra("name",mTvTitle.getText().toString());
            startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    if (data != null){
                        dateType = data.getStringExtra("value");
                        // updateTitle has to run before initData because for "custom" it sets the
                        // beginDate/endDate that initData sends.
                        updateTitle(dateType,data.getStringExtra("name"));
                        initData();
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_detail_line;
    }

    @Override
    protected void initData() {
        // When offline no request is made and the error state is shown.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        ReportParams params = new ReportParams();
        // An explicit id list always wins; with no ids and not "all", the current cashbook's id is
        // sent alone; with no ids and "all", no list is sent and only isAll = 1.
        if (cashbookIds == null || cashbookIds.size() == 0){
            if (!isAllCashbook){
                ArrayList<Integer> ids = new ArrayList<>();
                ids.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
                params.setCashbookIdList(ids);
            }
        }else {
            params.setCashbookIdList(cashbookIds);
        }
        if (isAllCashbook){
            params.setIsAll(1);
        }
        params.setDateType(dateType);
        // The time range is sent only for "custom".
        if ("custom".equals(dateType)){
            params.setBeginDate(beginDate);
            params.setEndDate(endDate);
        }
        // The request asks for a single report type, the one this screen draws.
        List<String> list = new ArrayList<>();
        list.add(chartType);
        params.setReportTypeList(list);
        ReportRequests.getReportSummary(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<ReportEntity>() {
                    @Override
                    public void onFailure(String error) {
                        showError();
                    }

                    @Override
                    public void onSuccess(ReportEntity entity) {
                        // A null entity or aggregate shows the empty state and leaves the chart
                        // and the list unchanged.
                        if (entity != null && entity.getMonthAggregate() != null){
                            drawChart(entity);

                            // The chart runs in server order from left to right, while the list is
                            // filled back to front, so its first row is the chart's last point.
                            items.clear();
                            //从后往前添加
                            for (int i = entity.getMonthAggregate().getItemVos().size() - 1; i >= 0; i--) {
                                items.add(entity.getMonthAggregate().getItemVos().get(i));
                            }
                            adapter.notifyDataSetChanged();

                            showComplete();
                        }else {
                            showEmpty();
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        // "type" and "dateType" pick what is drawn, "name" is the custom range text, and
        // "first"/"second" are begin/end millis that default to 0.
        chartType = getIntent().getStringExtra("type");
        dateType = getIntent().getStringExtra("dateType");
        String name = getIntent().getStringExtra("name");
        beginDate = getIntent().getLongExtra("first", 0);
        endDate = getIntent().getLongExtra("second", 0);
        cashbookIds = getIntent().getIntegerArrayListExtra("cashbook");
        isAllCashbook = getIntent().getBooleanExtra("isAllCashbook", false);

        // For "custom" this parses name again and overwrites the begin/end values just read from
        // the extras.
        updateTitle(dateType,name);

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MonthItemAdapter(items);
        mRv.setAdapter(adapter);
    }

    public static final int[] progressBgIds = new int[]{
            R.drawable.progress_bg_1,R.drawable.progress_bg_2,R.drawable.progress_bg_3
    };

    /**
     * Binds one month bean per row and reads chartType from the enclosing activity, so the field
     * shown always matches the chart.
     */
    class MonthItemAdapter extends BaseQuickAdapter<ReportEntity.MonthAggregateBean.ItemVosBean, BaseViewHolder> {

        private List<ReportEntity.MonthAggregateBean.ItemVosBean> items;

        public MonthItemAdapter(@Nullable List<ReportEntity.MonthAggregateBean.ItemVosBean> items) {
            super(R.layout.item_chart_detail_line, items);
            this.items = items;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ReportEntity.MonthAggregateBean.ItemVosBean item) {
            // getMonth is taken as six digits, year then month, and shown as "yyyy-MM" from
            // substrings 0–4 and 4–6.
            String yearMonth = String.valueOf(item.getMonth());
            helper.setText(R.id.tv_item_chart_detail_line_date,yearMonth.substring(0,4) + "-" + yearMonth.substring(4,6));
            //最后一项不显示状态
            if (helper.getAdapterPosition() == items.size() - 1){
                helper.setVisible(R.id.ll_item_chart_detail_line_status,false);
            }else {
                helper.setVisible(R.id.ll_item_chart_detail_line_status,true);
            }
            // For each type an Asc flag of 1 gets the rising arrow in the FF6632 colour, and any
            // other value gets the falling arrow in the primary colour, followed by that type's
            // rate text.
            if (chartType.equals("monthPay")){
                helper.setText(R.id.tv_item_chart_detail_line_amount, NumberFormatUtil.formatCountWithUnit(item.getPay()));
                if (item.getIsPayAsc() == 1){
                    //支出上升
                    helper.setImageResource(R.id.iv_item_chart_detail_line_status,R.drawable.jt_zhang);
                    helper.setBackgroundRes(R.id.ll_item_chart_detail_line_status,R.drawable.bg_rectangle_ff6632);
                    helper.setTextColor(R.id.tv_item_chart_detail_line_status,
                            getResources().getColor(R.color.color_FF6632));
                }else {
                    //支出下降
                    helper.setImageResource(R.id.iv_item_chart_detail_line_status,R.drawable.jt_jiang);
                    helper.setBackgroundRes(R.id.ll_item_chart_detail_line_status,R.drawable.bg_rectangle_primary);
                    helper.setTextColor(R.id.tv_item_chart_detail_line_status,
                            getResources().getColor(R.color.colorPrimary));
                }
                helper.setText(R.id.tv_item_chart_detail_line_status,item.getPayRateInfo());
            }else if (chartType.equals("monthIncome")){
                helper.setText(R.id.tv_item_chart_detail_line_amount, NumberFormatUtil.formatCountWithUnit(item.getIncome()));
                //支出同理
                if (item.getIsIncomeAsc() == 1){
                    //收入上升
                    helper.setImageResource(R.id.iv_item_chart_detail_line_status,R.drawable.jt_zhang);
                    helper.setBackgroundRes(R.id.ll_item_chart_detail_line_status,R.drawable.bg_rectangle_ff6632);
                    helper.setTextColor(R.id.tv_item_chart_detail_line_status,
                            getResources().getColor(R.color.color_FF6632));
                }else {
                    //收入下降
                    helper.setImageResource(R.id.iv_item_chart_detail_line_status,R.drawable.jt_jiang);
                    helper.setBackgroundRes(R.id.ll_item_chart_detail_line_status,R.drawable.bg_rectangle_primary);
                    helper.setTextColor(R.id.tv_item_chart_detail_line_status,
                            getResources().getColor(R.color.colorPrimary));
                }
                helper.setText(R.id.tv_item_chart_detail_line_status,item.getIncomeRateInfo());
            }else if (chartType.equals("monthBalance")){
                helper.setText(R.id.tv_item_chart_detail_line_amount, NumberFormatUtil.formatCountWithUnit(item.getBalance()));
                //结存与支出同理
                if (item.getIsBalanceAsc() == 1){
                    //结存上升
                    helper.setImageResource(R.id.iv_item_chart_detail_line_status,R.drawable.jt_zhang);
                    helper.setBackgroundRes(R.id.ll_item_chart_detail_line_status,R.drawable.bg_rectangle_ff6632);
                    helper.setTextColor(R.id.tv_item_chart_detail_line_status,
                            getResources().getColor(R.color.color_FF6632));
                }else {
                    //结存下降
                    helper.setImageResource(R.id.iv_item_chart_detail_line_status,R.drawable.jt_jiang);
                    helper.setBackgroundRes(R.id.ll_item_chart_detail_line_status,R.drawable.bg_rectangle_primary);
                    helper.setTextColor(R.id.tv_item_chart_detail_line_status,
                            getResources().getColor(R.color.colorPrimary));
                }
                helper.setText(R.id.tv_item_chart_detail_line_status,item.getBalanceRateInfo());
            }
        }
    }
}
