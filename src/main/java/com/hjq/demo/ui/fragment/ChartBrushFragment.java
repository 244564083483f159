/*
 * Shows one slice of a report as a ring-shaped pie chart with a colour legend underneath, choosing
 * the slice by the `type` argument given to newInstance. The host passes a ReportEntity to
 * bindReport, which stores it and then runs updatePieChart and fillLegend; both read the shared
 * `report` and `type` fields and take at most the first five items, so slice i and legend row i
 * share PIE_COLORS[i]. initView must run before bindReport, because both drawing steps use the
 * views it looks up. A tap on the chart area opens a detail screen with the host's date range and
 * cashbook filters, except for the two category types.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.ui.activity.ChartDetailNumActivity;
import com.hjq.demo.ui.activity.ChartDetailPieBrushActivity;
import com.hjq.demo.ui.activity.RecordDetailChartActivity;
import com.hjq.widget.view.SmartTextView;

import com.github.mikephil.charting.animation.Easing;

import java.util.ArrayList;

/**
 * 饼图
 */
public final class ChartBrushFragment extends TitleBarFragment<RecordDetailChartActivity> {

    public static final int TYPE_PLATFORM_PAY = 10;
    public static final int TYPE_PLATFORM_INCOME = 11;
    /**
     * 任务订单量占比
     */
    public static final int TYPE_TASK_ORDER_NUM = 12;
    /**
     * 平台订单量占比
     */
    public static final int TYPE_PLATFORM_ORDER_NUM = 13;
    /**
     * 类目返利
     */
    public static final int TYPE_CATEGORY_REBATE = 14;
    /**
     * 类目红包
     */
    public static final int TYPE_CATEGORY_RED_PACKET = 15;


    /**
     * Chosen pie content, compared against the TYPE_ constants in every branch; a value matching
     * none of them gives an empty chart, no legend and no navigation.
     */
    private int type;

    /**
     * Exactly five colours, one per slice and legend row, which is why every loop stops at five
     * items and indexing PIE_COLORS[i] stays in range.
     */
    private static final int[] PIE_COLORS = {
            Color.rgb(255, 102, 50),
            Color.rgb(255, 151, 49),
            Color.rgb(255, 201, 22),
            Color.rgb(102, 118, 253),
            Color.rgb(68, 156, 248)};

    private TextView mTvMore;
    private PieChart mPieChart;
    private LinearLayout mLlPieChart;
    private SmartTextView mTvPieChartPs;
    private TextView mTvCover;
    private ReportEntity report;


    /**
     * The type travels in the arguments Bundle rather than a constructor, so onCreate can read it
     * back when the fragment is recreated.
     */
    public static ChartBrushFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ChartBrushFragment chartBrushFragment = new ChartBrushFragment();
        chartBrushFragment.setArguments(bundle);
        return chartBrushFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The fallback of 1 matches none of the TYPE_ constants; if there are no arguments at
            // all, type keeps its default of 0.
            type = bundle.getInt("type", 1);
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return super.isLazyLoad();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart;
    }

    @Override
    protected void initView() {
        mTvMore = (TextView) findViewById(R.id.tv_more);
        mPieChart = (PieChart) findViewById(R.id.pie_chart);
        mLlPieChart = (LinearLayout) findViewById(R.id.ll_pie_chart);
        mTvPieChartPs = (SmartTextView) findViewById(R.id.tv_pie_chart_ps);
        mTvCover = (TextView) findViewById(R.id.tv_cover);


        // These settings make a thin ring with room for centre text: the hole covers 85% of the
        // radius, and the translucent inner circle, slice labels and the chart's own legend are
        // turned off because fillLegend draws a custom one.
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(0.f, 0.f, 0.f, 0.f);
        mPieChart.setHoleRadius(85f);

        mPieChart.setTransparentCircleRadius(0f);
        mPieChart.setDrawEntryLabels(false);
        mPieChart.getLegend().setEnabled(false);


    }

    @Override
    protected void initData() {

    }

    /**
     * Builds up to five PieEntry slices from the report section matching `type`, sets the centre
     * total and remark text, then hands the entries to the chart. If `report` is null, no entries
     * are built and the centre text keeps whatever it showed before.
     */
    private void updatePieChart() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        if (report != null) {
            if (type == TYPE_PLATFORM_PAY) {
                if (report.getPlatformPay() != null) {
                    // The total arrives as a string and is formatted for display; the "\n" puts
                    // the caption on a second line under the number.
                    mPieChart.setCenterText(NumberFormatUtil.formatCountWithUnit(report.getPlatformPay().getTotalPay()) + "\n总本金");
                    mTvPieChartPs.setText(report.getPlatformPay().getRemark());

                    for (int i = 0; i < report.getPlatformPay().getPayItemList().size() && i < 5; i++) {
                        // Slice sizes come from the string amount via Float.parseFloat, which
                        // throws NumberFormatException on text that is not a number. The icon
                        // drawable is attached but not drawn, because setDrawIcons(false) is set
                        // below.
                        PieEntry pieEntry = new PieEntry(Float.parseFloat(report.getPlatformPay().getPayItemList().get(i).getTotalAmount()), report.getPlatformPay().getPayItemList().get(i).getItemName(), getResources().getDrawable(R.mipmap.ic_launcher));
                        entries.add(pieEntry);
                    }
                } else {
                    // A missing section blanks the centre text and leaves entries empty, so the
                    // cover text below becomes visible.
                    mPieChart.setCenterText(null);
                }
            } else if (type == TYPE_PLATFORM_INCOME) {
                if (report.getPlatformIncome() != null && report.getPlatformIncome().getIncomeItemList() != null) {
                    mPieChart.setCenterText(NumberFormatUtil.formatCountWithUnit(report.getPlatformIncome().getTotalIncome()) + "\n总佣金");
                    mTvPieChartPs.setText(report.getPlatformIncome().getRemark());

                    // An empty but present income list gets one placeholder slice of 100 with no
                    // label, so the ring is drawn whole in the first colour and the cover stays
                    // hidden. The pay branch above has no such placeholder, so an empty pay list
                    // shows the cover.
                    if (report.getPlatformIncome().getIncomeItemList().isEmpty()) {
                        PieEntry pieEntry = new PieEntry(100, "", getResources().getDrawable(R.mipmap.ic_launcher));
                        entries.add(pieEntry);
                    } else {
                        for (int i = 0; i < report.getPlatformIncome().getIncomeItemList().size() && i < 5; i++) {
                            PieEntry pieEntry = new PieEntry(Float.parseFloat(report.getPlatformIncome().getIncomeItemList().get(i).getTotalAmount()), report.getPlatformIncome().getIncomeItemList().get(i).getItemName(), getResources().getDrawable(R.mipmap.ic_launcher));
                            entries.add(pieEntry);
                        }
                    }
                } else {
                    mPieChart.setCenterText(null);
                }
            } else if (type == TYPE_CATEGORY_REBATE) {
                if (report.getPlatformCategoryIncomeRebate() != null && report.getPlatformCategoryIncomeRebate().getIncomeItemList() != null) {
                    mPieChart.setCenterText(NumberFormatUtil.formatCountWithUnit(report.getPlatformCategoryIncomeRebate().getTotalAmount()) + "\n总返利");
                    mTvPieChartPs.setText(report.getPlatformCategoryIncomeRebate().getRemark());

                    if (report.getPlatformCategoryIncomeRebate().getIncomeItemList().isEmpty()) {
                        PieEntry pieEntry = new PieEntry(100, "", getResources().getDrawable(R.mipmap.ic_launcher));
                        entries.add(pieEntry);
                    } else {
                        for (int i = 0; i < report.getPlatformCategoryIncomeRebate().getIncomeItemList().size() && i < 5; i++) {
                            PieEntry pieEntry = new PieEntry(Float.parseFloat(report.getPlatformCategoryIncomeRebate().getIncomeItemList().get(i).getTotalAmount()), report.getPlatformCategoryIncomeRebate().getIncomeItemList().get(i).getItemName(), getResources().getDrawable(R.mipmap.ic_launcher));
                            entries.add(pieEntry);
                        }
                    }
                } else {
                    mPieChart.setCenterText(null);
                }
            } else if (type == TYPE_CATEGORY_RED_PACKET) {
                if (report.getPlatformCategoryIncomeRedPacket() != null && report.getPlatformCategoryIncomeRedPacket().getIncomeItemList() != null) {
                    mPieChart.setCenterText(NumberFormatUtil.formatCountWithUnit(report.getPlatformCategoryIncomeRedPacket().getTotalAmount()) + "\n总红包");
                    mTvPieChartPs.setText(report.getPlatformCategoryIncomeRedPacket().getRemark());

                    if (report.getPlatformCategoryIncomeRedPacket().getIncomeItemList().isEmpty()) {
                        PieEntry pieEntry = new PieEntry(100, "", getResources().getDrawable(R.mipmap.ic_launcher));
                        entries.add(pieEntry);
                    } else {
                        for (int i = 0; i < report.getPlatformCategoryIncomeRedPacket().getIncomeItemList().size() && i < 5; i++) {
                            PieEntry pieEntry = new PieEntry(Float.parseFloat(report.getPlatformCategoryIncomeRedPacket().getIncomeItemList().get(i).getTotalAmount()), report.getPlatformCategoryIncomeRedPacket().getIncomeItemList().get(i).getItemName(), getResources().getDrawable(R.mipmap.ic_launcher));
                            entries.add(pieEntry);
                        }
                    }
                } else {
                    mPieChart.setCenterText(null);
                }
            } else if (type == TYPE_TASK_ORDER_NUM) {
                // Order counts use buildCenterText, which gives "N 单" rather than a money format.
                if (report.getTaskOrderNum() != null) {
                    mPieChart.setCenterText(buildCenterText(report.getTaskOrderNum().getTotalNum(), "数量"));

                    for (int i = 0; i < report.getTaskOrderNum().getItemVos().size() && i < 5; i++) {
                        ReportEntity.taskOrderNum.ItemVosBean itemVosBean = report.getTaskOrderNum().getItemVos().get(i);
                        // Math.abs keeps a negative count from producing a negative slice; for
                        // example, num -3 draws a slice of 3, while fillLegend prints the signed
                        // value.
                        PieEntry pieEntry = new PieEntry(Math.abs(itemVosBean.getNum()), itemVosBean.getTaskTypeName(), getResources().getDrawable(R.mipmap.ic_launcher));
                        entries.add(pieEntry);
                    }
                } else {
                    mPieChart.setCenterText(null);
                }
            } else if (type == TYPE_PLATFORM_ORDER_NUM) {
                if (report.getPlatformOrderNum() != null) {
                    mPieChart.setCenterText(buildCenterText(report.getPlatformOrderNum().getTotalNum(), "数量"));

                    for (int i = 0; i < report.getPlatformOrderNum().getItemVos().size() && i < 5; i++) {
                        ReportEntity.platformOrderNum.ItemVosBean itemVosBean = report.getPlatformOrderNum().getItemVos().get(i);
                        PieEntry pieEntry = new PieEntry(Math.abs(itemVosBean.getNum()), itemVosBean.getPlatformName(), getResources().getDrawable(R.mipmap.ic_launcher));
                        entries.add(pieEntry);
                    }
                } else {
                    mPieChart.setCenterText(null);
                }
            }
        }

        // The cover text is shown exactly when no slice was built, whether because the report, the
        // section or the item list was missing or empty.
        if (mTvCover != null) {
            if (entries.size() == 0) {
                mTvCover.setVisibility(View.VISIBLE);
            } else {
                mTvCover.setVisibility(View.GONE);
            }
        }

        PieDataSet pieDataSet = new PieDataSet(entries, "Election Results");
        pieDataSet.setDrawIcons(false);
        // Values are not drawn, so the percent formatter, text size and colour set on the PieData
        // below only take effect if this is switched on.
        pieDataSet.setDrawValues(false);
        // Zero slice spacing and zero selection shift keep the ring seamless; a tapped slice does
        // not move outward.
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setIconsOffset(new MPPointF(0, 40));
        pieDataSet.setSelectionShift(0f);


        //设置饼状图颜色
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : PIE_COLORS) {
            colors.add(c);
        }
        // MPAndroidChart picks colours by entry index, so with at most five entries slice i gets
        // PIE_COLORS[i], the same colour fillLegend gives row i.
        pieDataSet.setColors(colors);

        PieData data = new PieData(pieDataSet);
        data.setValueFormatter(new PercentFormatter(mPieChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        if (mPieChart != null) {
            mPieChart.setData(data);
            // Clears any earlier highlight before the redraw; animateY then grows the slices over
            // 2000 ms.
            mPieChart.highlightValues(null);
            mPieChart.invalidate();
            mPieChart.animateY(2000, Easing.EaseInOutBounce);
        }
    }

    /**
     * 绑定数据
     */
    public void bindReport(ReportEntity report) {
        // Call only after initView, because mTvMore is used without a null check. updatePieChart
        // and fillLegend both read this field, so it must be set first.
        this.report = report;

        // The "more" link is hidden for the two category types because OnClick returns without
        // navigating for them.
        if (type == TYPE_CATEGORY_REBATE || type == TYPE_CATEGORY_RED_PACKET) {
            mTvMore.setVisibility(View.GONE);
        } else {
            mTvMore.setVisibility(View.VISIBLE);
        }

        updatePieChart();
        fillLegend();
    }

    /**
     * Rebuilds the legend rows under the chart: each row shows a colour dot, the item name and its
     * formatted amount, for at most five items matching the slices. The placeholder slice used for
     * an empty income list gets no legend row.
     */
    private void fillLegend() {
        if (mLlPieChart != null) {
            // Clearing first keeps repeated bindReport calls from stacking old rows on top of new
            // ones.
            mLlPieChart.removeAllViews();
        }

        ArrayList<ChartLegendItem> items = new ArrayList<>();
        if (report != null) {

            if (type == TYPE_PLATFORM_PAY) {
                if (report.getPlatformPay() != null) {
                    for (int i = 0; i < report.getPlatformPay().getPayItemList().size() && i < 5; i++) {
                        ChartLegendItem item = new ChartLegendItem(PIE_COLORS[i], report.getPlatformPay().getPayItemList().get(i).getItemName(), report.getPlatformPay().getPayItemList().get(i).getTotalAmount());
                        items.add(item);
                    }
                }
            } else if (type == TYPE_PLATFORM_INCOME) {
                if (report.getPlatformIncome() != null && report.getPlatformIncome().getIncomeItemList() != null) {
                    for (int i = 0; i < report.getPlatformIncome().getIncomeItemList().size() && i < 5; i++) {
                        ChartLegendItem item = new ChartLegendItem(PIE_COLORS[i], report.getPlatformIncome().getIncomeItemList().get(i).getItemName(), report.getPlatformIncome().getIncomeItemList().get(i).getTotalAmount());
                        items.add(item);
                    }
                }
            } else if (type == TYPE_CATEGORY_REBATE) {
                if (report.getPlatformCategoryIncomeRebate() != null && report.getPlatformCategoryIncomeRebate().getIncomeItemList() != null) {
                    for (int i = 0; i < report.getPlatformCategoryIncomeRebate().getIncomeItemList().size() && i < 5; i++) {
                        ChartLegendItem item = new ChartLegendItem(PIE_COLORS[i], report.getPlatformCategoryIncomeRebate().getIncomeItemList().get(i).getItemName(), report.getPlatformCategoryIncomeRebate().getIncomeItemList().get(i).getTotalAmount());
                        items.add(item);
                    }
                }
            } else if (type == TYPE_CATEGORY_RED_PACKET) {
                if (report.getPlatformCategoryIncomeRedPacket() != null && report.getPlatformCategoryIncomeRedPacket().getIncomeItemList() != null) {
                    for (int i = 0; i < report.getPlatformCategoryIncomeRedPacket().getIncomeItemList().size() && i < 5; i++) {
                        ChartLegendItem item = new ChartLegendItem(PIE_COLORS[i], report.getPlatformCategoryIncomeRedPacket().getIncomeItemList().get(i).getItemName(), report.getPlatformCategoryIncomeRedPacket().getIncomeItemList().get(i).getTotalAmount());
                        items.add(item);
                    }
                }
            } else if (type == TYPE_TASK_ORDER_NUM) {
                if (report.getTaskOrderNum() != null) {
                    for (int i = 0; i < report.getTaskOrderNum().getItemVos().size() && i < 5; i++) {
                        // The int count is turned into a string so ChartLegendItem can hold it;
                        // the display loop parses it back with Integer.parseInt to add the " 单"
                        // suffix.
                        ChartLegendItem item = new ChartLegendItem(PIE_COLORS[i], report.getTaskOrderNum().getItemVos().get(i).getTaskTypeName(), report.getTaskOrderNum().getItemVos().get(i).getNum() + "");
                        items.add(item);
                    }
                }
            } else if (type == TYPE_PLATFORM_ORDER_NUM) {
                if (report.getPlatformOrderNum() != null) {
                    for (int i = 0; i < report.getPlatformOrderNum().getItemVos().size() && i < 5; i++) {
                        ChartLegendItem item = new ChartLegendItem(PIE_COLORS[i], report.getPlatformOrderNum().getItemVos().get(i).getPlatformName(), report.getPlatformOrderNum().getItemVos().get(i).getNum() + "");
                        items.add(item);
                    }
                }
            }
        }

        for (ChartLegendItem item : items) {
            // The row is inflated without a parent and added to mLlPieChart afterwards, so its
            // root layout params from the XML are not applied against the container.
            View view = LayoutInflater.from(getAttachActivity()).inflate(R.layout.layout_legend_pie, null);
            TextView tvCircle = view.findViewById(R.id.tv_circle);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvAmount = view.findViewById(R.id.tv_amount);

            // mutate() gives this row its own copy of the background, so recolouring one dot does
            // not change the others that share the same drawable. The cast requires tv_circle's
            // background to be a shape (GradientDrawable).
            GradientDrawable drawable = (GradientDrawable) tvCircle.getBackground().mutate();
            drawable.setColor(item.color);

            tvName.setText(item.name);
            if (type == TYPE_TASK_ORDER_NUM || type == TYPE_PLATFORM_ORDER_NUM) {
                tvAmount.setText(buildSpannable(Integer.parseInt(item.amount) + " 单"));
            } else {
                tvAmount.setText(buildSpannable(NumberFormatUtil.formatCountWithUnit(item.amount)));
            }

            mLlPieChart.addView(view);
        }
    }


    /**
     * Bound to both the chart's click area and the cover text, but only view_click triggers
     * navigation; a tap on tv_cover does nothing here.
     */
    @OnClick(value = {R.id.view_click, R.id.tv_cover})
    public void OnClick(View view) {
        if (view.getId() == R.id.view_click) {

            Intent intent = new Intent();

            if (type == TYPE_PLATFORM_PAY) {
                intent.setClass(getAttachActivity(), ChartDetailPieBrushActivity.class);
                intent.putExtra("type", "platformPay");
            } else if (type == TYPE_PLATFORM_INCOME) {
                intent.setClass(getAttachActivity(), ChartDetailPieBrushActivity.class);
                intent.putExtra("type", "platformIncome");
            } else if (type == TYPE_CATEGORY_REBATE) {
                // Category types have no detail screen, which matches bindReport hiding the "more"
                // link for them.
                return;
            } else if (type == TYPE_CATEGORY_RED_PACKET) {
                return;
            } else if (type == TYPE_TASK_ORDER_NUM) {
                intent.setClass(getAttachActivity(), ChartDetailNumActivity.class);
                intent.putExtra("type", "taskOrderNum");
                intent.putExtra("isAccount", false);
            } else if (type == TYPE_PLATFORM_ORDER_NUM) {
                intent.setClass(getAttachActivity(), ChartDetailNumActivity.class);
                intent.putExtra("type", "platformOrderNum");
                intent.putExtra("isAccount", false);
            }

            // These filters are read from the host RecordDetailChartActivity, so the detail screen
            // shows the same date range and cashbooks as this chart.
            intent.putExtra("dateType", getAttachActivity().getDateType());
            intent.putExtra("name", getAttachActivity().getDateName());
            intent.putExtra("first", getAttachActivity().getBeginDate());
            intent.putExtra("second", getAttachActivity().getEndDate());
            intent.putExtra("cashbook", getAttachActivity().getCashbookIds());
            intent.putExtra("isAllCashbook", getAttachActivity().isAllCashbook());
            startActivity(intent);
        }
    }

    /**
     * Holds one legend row: colour, name and amount, with the amount kept as a string in both the
     * money and count cases.
     */
    class ChartLegendItem {
        private int color;
        private String name;
        private String amount;

        public ChartLegendItem(int color, String name, String amount) {
            this.color = color;
            this.name = name;
            this.amount = amount;
        }
    }


    /**
     * For the order types the result is, for example, total 12 with suffix "数量" giving "12
     * 单\n总数量". updatePieChart only calls this from the two order-count branches, so the first
     * branch is the one taken there.
     */
    private SpannableString buildCenterText(int total, String suffix) {
        String numText;
        if (type == TYPE_TASK_ORDER_NUM || type == TYPE_PLATFORM_ORDER_NUM) {
            numText = total + " 单";
        } else {
            numText = NumberFormatUtil.formatCountWithUnit(String.valueOf(total));
        }

        return new SpannableString(numText + "\n总" + suffix);
    }

    /**
     * Wraps the text unchanged in a SpannableString, without adding any spans.
     */
    private SpannableString buildSpannable(String string) {
        SpannableString spannableString = new SpannableString(string);
        return spannableString;
    }
}
