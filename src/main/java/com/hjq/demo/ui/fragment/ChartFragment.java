/*
 * Shows one section of a financial report as a ring-shaped pie chart with its own legend rows, a
 * remark line, and a cover view that appears when there is nothing to draw. The report kind is
 * fixed per instance by the int passed to newInstance and read back in onCreate. Every branch in
 * updateChart, updateLegend and OnClick uses that kind to pick the matching pay or income section
 * of the ReportEntity. The host calls setReport, which stores the entity and then redraws the
 * chart and the legend. Both read the same first five items in the same order, so legend row i and
 * slice i share CHART_COLORS[i]. Tapping the click area opens ChartDetailPieActivity with a
 * section key and the host activity's date and cashbook filters.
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
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.ui.activity.ChartDetailPieActivity;
import com.hjq.demo.ui.activity.RecordDetailChartActivity;
import com.hjq.widget.view.SmartTextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;

/**
 * The type argument makes getAttachActivity() a RecordDetailChartActivity, whose date and cashbook
 * getters OnClick reads when building the detail intent.
 */
public final class ChartFragment extends TitleBarFragment<RecordDetailChartActivity> {

    /**
     * Report kinds with values 1 to 8. Kinds 1 to 4 pick pay sections, read through getTotalPay
     * and getPayItemList, and kinds 5 to 8 pick income sections, read through getTotalIncome and
     * getIncomeItemList. Any other value matches no branch, so the chart and legend stay empty.
     */
    public final static int TYPE_MEMBER_PAY = 4;
    public final static int TYPE_CATEGORY_INCOME = 5;
    public final static int TYPE_ACCOUNT_INCOME = 6;
    public final static int TYPE_MEMBER_INCOME = 7;
    public final static int TYPE_BIG_CATEGORY_INCOME = 8;
    public final static int TYPE_BIG_CATEGORY_PAY = 1;
    public final static int TYPE_SMALL_CATEGORY_PAY = 2;
    public final static int TYPE_ACCOUNT_PAY = 3;
    /**
     * Five slice and legend colors in display order. Every loop stops at five items, so index i
     * always stays inside this array, and a sixth or later item is neither drawn nor listed.
     */
    private static final int[] CHART_COLORS = {
            Color.rgb(0xFF, 0x66, 0x32), Color.rgb(0xFF, 0x97, 0x31), Color.rgb(0xFF, 0xc9, 0x16), Color.rgb(0x66, 0x76, 0xfd), Color.rgb(0x44, 0x9c, 0xf8)
    };

    /**
     * These views are assigned in initView, so setReport must not run before initView.
     */
    private PieChart pieChart;

    private LinearLayout legendLayout;

    private SmartTextView remarkText;

    private TextView coverText;

    /**
     * Report kind taken from the arguments. It stays 0 when the fragment was created without an
     * argument bundle.
     */
    private int type;

    /**
     * Last entity passed to setReport. While it is null, the chart gets an empty data set with the
     * cover shown, and the legend is emptied.
     */
    private ReportEntity report;

    /**
     * Builds a two-line center label: the formatted total, a line break, then "总" joined to the
     * given word. For example, a pay section shows its formatted total above "总支出". The income
     * parameter also carries pay totals.
     */
    private SpannableString buildCenterText(String income, String type) {
        String amount = NumberFormatUtil.formatCountWithUnit(income);
        String text = amount + "\n总" + type;
        return new SpannableString(text);
    }

    private SpannableString buildPlainText(String text) {
        return new SpannableString(text);
    }

    /**
     * 更新图例
     */
    private void updateLegend() {
        // Clearing first keeps rows from piling up when setReport is called again with another
        // report.
        legendLayout.removeAllViews();

        // Collects up to five rows from the section chosen by type. A null report, a null section
        // or an unknown type leaves it empty, so the legend stays blank.
        ArrayList legends = new ArrayList();
        if (report != null) {
            if (type == TYPE_BIG_CATEGORY_PAY) {
                if (report.getBigCategoryPay() != null) {
                    // This is the same five-item bound as in updateChart, which keeps row i
                    // aligned with slice i and inside CHART_COLORS; every branch below follows it.
                    for (int i = 0; i < report.getBigCategoryPay().getPayItemList().size() && i < 5; i++) {
                        legends.add(new LegendItem(
                                CHART_COLORS[i],
                                report.getBigCategoryPay().getPayItemList().get(i).getItemName(),
                                report.getBigCategoryPay().getPayItemList().get(i).getAmount()
                                ));
                    }
                }
            } else if (type == TYPE_SMALL_CATEGORY_PAY) {
                if (report.getSmallCategoryPay() != null) {
                    for (int i = 0; i < report.getSmallCategoryPay().getPayItemList().size() && i < 5; i++) {
                        legends.add(new LegendItem(
                                CHART_COLORS[i],
                                report.getSmallCategoryPay().getPayItemList().get(i).getItemName(),
                                report.getSmallCategoryPay().getPayItemList().get(i).getAmount()
                        ));
                    }
                }
            } else if (type == TYPE_ACCOUNT_PAY) {
                if (report.getAccountPay() != null) {
                    for (int i = 0; i < report.getAccountPay().getPayItemList().size() && i < 5; i++) {
                        legends.add(new LegendItem(
                                CHART_COLORS[i],
                                report.getAccountPay().getPayItemList().get(i).getItemName(),
                                report.getAccountPay().getPayItemList().get(i).getAmount()
                        ));
                    }
                }
            } else if (type == TYPE_MEMBER_PAY) {
                if (report.getMemberPay() != null) {
                    for (int i = 0; i < report.getMemberPay().getPayItemList().size() && i < 5; i++) {
                        legends.add(new LegendItem(
                                CHART_COLORS[i],
                                report.getMemberPay().getPayItemList().get(i).getItemName(),
                                report.getMemberPay().getPayItemList().get(i).getAmount()
                        ));
                    }
                }
            } else if (type == TYPE_CATEGORY_INCOME) {
                if (report.getCategoryIncome() != null) {
                    for (int i = 0; i < report.getCategoryIncome().getIncomeItemList().size() && i < 5; i++) {
                        legends.add(new LegendItem(
                                CHART_COLORS[i],
                                report.getCategoryIncome().getIncomeItemList().get(i).getItemName(),
                                report.getCategoryIncome().getIncomeItemList().get(i).getAmount()
                        ));
                    }
                }
            } else if (type == TYPE_ACCOUNT_INCOME) {
                if (report.getAccountIncome() != null) {
                    for (int i = 0; i < report.getAccountIncome().getIncomeItemList().size() && i < 5; i++) {
                        legends.add(new LegendItem(
                                CHART_COLORS[i],
                                report.getAccountIncome().getIncomeItemList().get(i).getItemName(),
                                report.getAccountIncome().getIncomeItemList().get(i).getAmount()
                        ));
                    }
                }
            } else if (type == TYPE_MEMBER_INCOME) {
                if (report.getMemberIncome() != null) {
                    for (int i = 0; i < report.getMemberIncome().getIncomeItemList().size() && i < 5; i++) {
                        legends.add(new LegendItem(
                                CHART_COLORS[i],
                                report.getMemberIncome().getIncomeItemList().get(i).getItemName(),
                                report.getMemberIncome().getIncomeItemList().get(i).getAmount()
                        ));
                    }
                }
            } else if (type == TYPE_BIG_CATEGORY_INCOME) {
                if (report.getBigCategoryIncome() != null) {
                    for (int i = 0; i < report.getBigCategoryIncome().getIncomeItemList().size() && i < 5; i++) {
                        legends.add(new LegendItem(
                                CHART_COLORS[i],
                                report.getBigCategoryIncome().getIncomeItemList().get(i).getItemName(),
                                report.getBigCategoryIncome().getIncomeItemList().get(i).getAmount()
                        ));
                    }
                }
            }
        }
        // Each item becomes one inflated row holding a colored dot, the item name, and the amount
        // formatted with its unit.
        for (LegendItem item : (ArrayList<LegendItem>) legends) {
            // Inflating with a null root leaves the row unattached; addView at the end of the loop
            // puts it into legendLayout.
            View v = LayoutInflater.from(getAttachActivity()).inflate(R.layout.layout_legend_pie, null);
            TextView circle = v.findViewById(R.id.tv_circle);
            TextView name = v.findViewById(R.id.tv_name);
            TextView amount = v.findViewById(R.id.tv_amount);
            // mutate() gives this row its own drawable state, so setColor does not recolor the
            // dots of other rows that share the same background. The cast requires the background
            // of tv_circle to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) circle.getBackground().mutate();
            drawable.setColor(item.color);
            name.setText(item.label);
            amount.setText(buildPlainText(NumberFormatUtil.formatCountWithUnit(item.value)));
            legendLayout.addView(v);
        }
    }

    /**
     * Stores the report kind under "type" in the arguments, where onCreate reads it. A fragment
     * built with the bare constructor has no arguments, so its type stays 0 and nothing is
     * charted.
     */
    public static ChartFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ChartFragment chartFragment = new ChartFragment();
        chartFragment.setArguments(bundle);
        return chartFragment;
    }

    /**
     * 更新图表
     */
    private void updateChart() {
        // Builds slices from the first five items of the section chosen by type. The center total
        // and the remark come from that same section.
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        if (report != null) {
            if (type == TYPE_BIG_CATEGORY_PAY) {
                if (report.getBigCategoryPay() != null) {
                    pieChart.setCenterText(buildCenterText(report.getBigCategoryPay().getTotalPay(), "支出"));
                    remarkText.setText(report.getBigCategoryPay().getRemark());
                    for (int i = 0; i < report.getBigCategoryPay().getPayItemList().size() && i < 5; i++) {
                        ReportEntity.ItemList item = report.getBigCategoryPay().getPayItemList().get(i);
                        // Each amount string is parsed as a float to size its slice. A non-numeric
                        // amount throws NumberFormatException, which ends setReport before the
                        // legend is rebuilt; the same parse runs in every branch below.
                        entries.add(new PieEntry(Float.parseFloat(item.getAmount()), item.getItemName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                    }
                } else {
                    // When the section is missing, the center text is cleared, but remarkText
                    // keeps whatever an earlier report set.
                    pieChart.setCenterText(null);
                }
            } else if (type == TYPE_SMALL_CATEGORY_PAY) {
                if (report.getSmallCategoryPay() != null) {
                    pieChart.setCenterText(buildCenterText(report.getSmallCategoryPay().getTotalPay(), "支出"));
                    remarkText.setText(report.getSmallCategoryPay().getRemark());
                    for (int i = 0; i < report.getSmallCategoryPay().getPayItemList().size() && i < 5; i++) {
                        ReportEntity.ItemList item = report.getSmallCategoryPay().getPayItemList().get(i);
                        entries.add(new PieEntry(Float.parseFloat(item.getAmount()), item.getItemName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                    }
                } else {
                    pieChart.setCenterText(null);
                }
            } else if (type == TYPE_ACCOUNT_PAY) {
                if (report.getAccountPay() != null) {
                    pieChart.setCenterText(buildCenterText(report.getAccountPay().getTotalPay(), "支出"));
                    remarkText.setText(report.getAccountPay().getRemark());
                    for (int i = 0; i < report.getAccountPay().getPayItemList().size() && i < 5; i++) {
                        ReportEntity.ItemList item = report.getAccountPay().getPayItemList().get(i);
                        entries.add(new PieEntry(Float.parseFloat(item.getAmount()), item.getItemName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                    }
                } else {
                    pieChart.setCenterText(null);
                }
            } else if (type == TYPE_MEMBER_PAY) {
                if (report.getMemberPay() != null) {
                    pieChart.setCenterText(buildCenterText(report.getMemberPay().getTotalPay(), "支出"));
                    remarkText.setText(report.getMemberPay().getRemark());
                    for (int i = 0; i < report.getMemberPay().getPayItemList().size() && i < 5; i++) {
                        ReportEntity.ItemList item = report.getMemberPay().getPayItemList().get(i);
                        entries.add(new PieEntry(Float.parseFloat(item.getAmount()), item.getItemName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                    }
                } else {
                    pieChart.setCenterText(null);
                }
            } else if (type == TYPE_CATEGORY_INCOME) {
                if (report.getCategoryIncome() != null) {
                    pieChart.setCenterText(buildCenterText(report.getCategoryIncome().getTotalIncome(), "收入"));
                    remarkText.setText(report.getCategoryIncome().getRemark());
                    for (int i = 0; i < report.getCategoryIncome().getIncomeItemList().size() && i < 5; i++) {
                        ReportEntity.ItemList item = report.getCategoryIncome().getIncomeItemList().get(i);
                        entries.add(new PieEntry(Float.parseFloat(item.getAmount()), item.getItemName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                    }
                } else {
                    pieChart.setCenterText(null);
                }
            } else if (type == TYPE_ACCOUNT_INCOME) {
                if (report.getAccountIncome() != null) {
                    pieChart.setCenterText(buildCenterText(report.getAccountIncome().getTotalIncome(), "收入"));
                    remarkText.setText(report.getAccountIncome().getRemark());
                    for (int i = 0; i < report.getAccountIncome().getIncomeItemList().size() && i < 5; i++) {
                        ReportEntity.ItemList item = report.getAccountIncome().getIncomeItemList().get(i);
                        entries.add(new PieEntry(Float.parseFloat(item.getAmount()), item.getItemName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                    }
                } else {
                    pieChart.setCenterText(null);
                }
            } else if (type == TYPE_MEMBER_INCOME) {
                if (report.getMemberIncome() != null) {
                    pieChart.setCenterText(buildCenterText(report.getMemberIncome().getTotalIncome(), "收入"));
                    remarkText.setText(report.getMemberIncome().getRemark());
                    for (int i = 0; i < report.getMemberIncome().getIncomeItemList().size() && i < 5; i++) {
                        ReportEntity.ItemList item = report.getMemberIncome().getIncomeItemList().get(i);
                        entries.add(new PieEntry(Float.parseFloat(item.getAmount()), item.getItemName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                    }
                } else {
                    pieChart.setCenterText(null);
                }
            } else if (type == TYPE_BIG_CATEGORY_INCOME) {
                if (report.getBigCategoryIncome() != null) {
                    pieChart.setCenterText(buildCenterText(report.getBigCategoryIncome().getTotalIncome(), "收入"));
                    remarkText.setText(report.getBigCategoryIncome().getRemark());
                    for (int i = 0; i < report.getBigCategoryIncome().getIncomeItemList().size() && i < 5; i++) {
                        ReportEntity.ItemList item = report.getBigCategoryIncome().getIncomeItemList().get(i);
                        entries.add(new PieEntry(Float.parseFloat(item.getAmount()), item.getItemName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                    }
                } else {
                    pieChart.setCenterText(null);
                }
            }
        }
        // The cover shows whenever no slice was added, which happens with a null report, a missing
        // section, an empty item list or an unknown type.
        if (coverText != null) {
            if (entries.size() == 0) {
                coverText.setVisibility(View.VISIBLE);
            } else {
                coverText.setVisibility(View.GONE);
            }
        }
        // The data is rebuilt even when there are no entries, so an earlier report's pie is
        // replaced by an empty one rather than left on screen.
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        //数据集样式
        dataSet.setDrawIcons(false);
        dataSet.setDrawValues(false);
        // No gaps between slices and no outward shift on selection, so the ring stays one closed
        // band.
        dataSet.setSliceSpace(0f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(0f);
        // The data set assigns colors by entry index. Slice i therefore gets CHART_COLORS[i], the
        // same color that updateLegend gives row i.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int color : CHART_COLORS) {
            colors.add(color);
        }
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);
        // Clears any slice left highlighted from the previous data before the redraw.
        pieChart.highlightValues(null);
        pieChart.invalidate();
        // Replays a two-second vertical grow-in with bounce easing on every report update.
        pieChart.animateY(2000, Easing.EaseInOutBounce);
    }

    /**
     * Entry point for the host activity. It stores the report and redraws the chart, then the
     * legend; both read type and the views, so onCreate and initView must run first.
     */
    public void setReport(ReportEntity report) {
        this.report = report;
        updateChart();
        updateLegend();
    }

    /**
     * Bound to both the click area and the cover, but only the view_click branch acts. A tap on
     * the cover reaches this method and returns without starting anything.
     */
    @OnClick({R.id.view_click, R.id.tv_cover})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.view_click) {
            Intent intent = new Intent(getAttachActivity(), ChartDetailPieActivity.class);
            // Maps the int kind to the string key that ChartDetailPieActivity receives as "type".
            // For example, TYPE_CATEGORY_INCOME is sent as "smallCategoryIncome". An unknown kind
            // adds no "type" extra.
            if (type == TYPE_BIG_CATEGORY_PAY) {
                intent.putExtra("type", "bigCategoryPay");
            } else if (type == TYPE_SMALL_CATEGORY_PAY) {
                intent.putExtra("type", "smallCategoryPay");
            } else if (type == TYPE_ACCOUNT_PAY) {
                intent.putExtra("type", "accountPay");
            } else if (type == TYPE_MEMBER_PAY) {
                intent.putExtra("type", "memberPay");
            } else if (type == TYPE_CATEGORY_INCOME) {
                intent.putExtra("type", "smallCategoryIncome");
            } else if (type == TYPE_ACCOUNT_INCOME) {
                intent.putExtra("type", "accountIncome");
            } else if (type == TYPE_MEMBER_INCOME) {
                intent.putExtra("type", "memberIncome");
            } else if (type == TYPE_BIG_CATEGORY_INCOME) {
                intent.putExtra("type", "bigCategoryIncome");
            }
            // Forwards the host's current date type, period name, begin and end dates and cashbook
            // selection, so the detail screen covers the same data as this chart.
            intent.putExtra("dateType", getAttachActivity().getDateType());
            intent.putExtra("name", getAttachActivity().getDateName());
            intent.putExtra("first", getAttachActivity().getBeginDate());
            intent.putExtra("second", getAttachActivity().getEndDate());
            intent.putExtra("cashbook", getAttachActivity().getCashbookIds());
            intent.putExtra("isAllCashbook", getAttachActivity().isAllCashbook());
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart;
    }

    @Override
    protected void initView() {
        // Views are looked up by hand here; the click bindings attach separately. tv_cover serves
        // both as the empty-state cover and as a click target.
        pieChart = (PieChart) findViewById(R.id.pie_chart);
        legendLayout = (LinearLayout) findViewById(R.id.ll_pie_chart);
        remarkText = (SmartTextView) findViewById(R.id.tv_pie_chart_ps);
        coverText = (TextView) findViewById(R.id.tv_cover);

        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(0, 0, 0, 0);
        // The hole radius is a percentage of the pie radius, so 85 leaves a thin ring. Entry
        // labels and the built-in legend are turned off because updateLegend draws its own rows.
        pieChart.setHoleRadius(85f);
        pieChart.setTransparentCircleRadius(0f);
        pieChart.setDrawEntryLabels(false);
        pieChart.getLegend().setEnabled(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the kind saved by newInstance. A bundle without "type" falls back to
            // TYPE_BIG_CATEGORY_PAY, while a missing bundle leaves type at 0.
            type = bundle.getInt("type", TYPE_BIG_CATEGORY_PAY);
        }
    }

    /**
     * Holds the data for one legend row: the slice color, the item name and the raw amount string.
     * The amount is formatted only when the row is rendered.
     */
    class LegendItem {

        private int color;
        private String label;
        private String value;

        public LegendItem(int color, String label, String value) {
            this.color = color;
            this.label = label;
            this.value = value;
        }

    }
}
