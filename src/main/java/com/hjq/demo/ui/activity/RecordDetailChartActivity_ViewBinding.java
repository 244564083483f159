/*
 * Resolves the chart screen's views under a root view into fields of RecordDetailChartActivity and
 * sends clicks on twelve of them, including the line charts themselves, to the activity's single
 * OnClick method. Lookups run in a fixed order and each is required, so the first missing id or
 * wrong type stops construction with an exception naming the field or method. Indicator and pager
 * pairs are only stored, and linking them is left to the activity. unbind nulls every view field,
 * removes the twelve listeners through the View fields kept here, and refuses a second call.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.demo.R;
import com.hjq.widget.view.SmartTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RecordDetailChartActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views; unbind nulls this first and uses it as the marker that the
     * bindings are cleared.
     */
    private RecordDetailChartActivity target;

    /**
     * Each View field from here down holds a clickable view only so that unbind can remove its
     * listener later.
     */
    private View viewIvFilter;

    private View viewLinePayChart;

    private View viewLineIncomeChart;

    private View viewLineBalanceChart;

    private View viewLlLineNormalPay;

    private View viewLlLineNormalIncome;

    private View viewLlLineNormalBalance;

    private View viewLlBrushIncome;

    private View viewLineBrushIncomeChart;

    /**
     * This field and the next two belong to views bound only for clicks; the activity has no field
     * for them, so these are the only references unbind has.
     */
    private View viewRecordChartTitle;

    private View viewIncomeLineByDate;

    private View viewNoticeClose;

    /**
     * Uses the decor view as the root, so the content view must already be set; otherwise the
     * first required lookup throws.
     */
    @UiThread
    public RecordDetailChartActivity_ViewBinding(RecordDetailChartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordDetailChartActivity_ViewBinding(final RecordDetailChartActivity target, View source) {
        this.target = target;

        // Reused for each clickable view so the same instance fills the activity field and gets
        // the listener.
        View view;
        // The title TextView is only stored; taps on the title go through the
        // ll_record_chart_title container bound near the end.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_record_chart_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_fragment_record_chart_filter, "field 'mIvFilter' and method 'OnClick'");
        target.mIvFilter = Utils.castView(view, R.id.iv_fragment_record_chart_filter, "field 'mIvFilter'", ImageView.class);
        viewIvFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Three indicator and pager pairs are looked up here (mi_chart with vp_chart, mi_chart2
        // with vp_chart2, and the situation pair); this class only stores them.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_chart, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_chart, "field 'mViewPager'", ViewPager.class);
        target.magicIndicator2 = Utils.findRequiredViewAsType(source, R.id.mi_chart2, "field 'magicIndicator2'", MagicIndicator.class);
        target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.vp_chart2, "field 'mViewPager2'", ViewPager.class);
        target.miSituation = Utils.findRequiredViewAsType(source, R.id.mi_chart_situation, "field 'miSituation'", MagicIndicator.class);
        target.mVpSituation = Utils.findRequiredViewAsType(source, R.id.vp_chart_situation, "field 'mVpSituation'", ViewPager.class);
        // A line chart is both a field and a click source: a tap anywhere on it calls OnClick with
        // the LineChart itself as v.
        view = Utils.findRequiredView(source, R.id.line_chart_pay, "field 'mLinePayChart' and method 'OnClick'");
        target.mLinePayChart = Utils.castView(view, R.id.line_chart_pay, "field 'mLinePayChart'", LineChart.class);
        viewLinePayChart = view;
        // Debounced so rapid repeated taps are dropped; like every listener here, it forwards to
        // the same OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The caption is cast to SmartTextView; if the layout holds a different view type under
        // this id, construction fails with an exception that names mTvLinePayChart.
        target.mTvLinePayChart = Utils.findRequiredViewAsType(source, R.id.tv_line_chart1, "field 'mTvLinePayChart'", SmartTextView.class);
        view = Utils.findRequiredView(source, R.id.line_chart_income, "field 'mLineIncomeChart' and method 'OnClick'");
        target.mLineIncomeChart = Utils.castView(view, R.id.line_chart_income, "field 'mLineIncomeChart'", LineChart.class);
        viewLineIncomeChart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The income and balance charts repeat the pay chart's pattern: a clickable LineChart
        // stored in a field, followed by its SmartTextView caption.
        target.mTvLineIncomeChart = Utils.findRequiredViewAsType(source, R.id.tv_line_chart_income, "field 'mTvLineIncomeChart'", SmartTextView.class);
        view = Utils.findRequiredView(source, R.id.line_chart_balance, "field 'mLineBalanceChart' and method 'OnClick'");
        target.mLineBalanceChart = Utils.castView(view, R.id.line_chart_balance, "field 'mLineBalanceChart'", LineChart.class);
        viewLineBalanceChart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvLineBalanceChart = Utils.findRequiredViewAsType(source, R.id.tv_line_chart2, "field 'mTvLineBalanceChart'", SmartTextView.class);
        // The outer normal-pay container is only stored, while its line row below is the one made
        // clickable.
        target.mLlNormalPay = Utils.findRequiredViewAsType(source, R.id.ll_chart_normal_pay, "field 'mLlNormalPay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_chart_normal_pay_line, "field 'mLlLineNormalPay' and method 'OnClick'");
        target.mLlLineNormalPay = Utils.castView(view, R.id.ll_chart_normal_pay_line, "field 'mLlLineNormalPay'", LinearLayout.class);
        viewLlLineNormalPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The income line row is bound before its outer container, but order does not matter here
        // because each lookup is independent.
        view = Utils.findRequiredView(source, R.id.ll_chart_normal_income_line, "field 'mLlLineNormalIncome' and method 'OnClick'");
        target.mLlLineNormalIncome = Utils.castView(view, R.id.ll_chart_normal_income_line, "field 'mLlLineNormalIncome'", LinearLayout.class);
        viewLlLineNormalIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mLlNormalIncome = Utils.findRequiredViewAsType(source, R.id.ll_chart_normal_income, "field 'mLlNormalIncome'", LinearLayout.class);
        target.mLlNormalSituation = Utils.findRequiredViewAsType(source, R.id.ll_chart_normal_situation, "field 'mLlNormalSituation'", LinearLayout.class);
        // Bound under ll_chart_normal_balance as written; this id is what the layout must provide
        // for the binding to succeed.
        view = Utils.findRequiredView(source, R.id.ll_chart_normal_balance, "field 'mLlLineNormalBalance' and method 'OnClick'");
        target.mLlLineNormalBalance = Utils.castView(view, R.id.ll_chart_normal_balance, "field 'mLlLineNormalBalance'", LinearLayout.class);
        viewLlLineNormalBalance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The brush amount, number and account groups each bind a container, an indicator and a
        // pager, and none of them gets a listener.
        target.mLlBrushAmount = Utils.findRequiredViewAsType(source, R.id.ll_chart_brush_amount, "field 'mLlBrushAmount'", LinearLayout.class);
        target.miBrushAmount = Utils.findRequiredViewAsType(source, R.id.mi_chart_brush_amount, "field 'miBrushAmount'", MagicIndicator.class);
        target.mVpBrushAmount = Utils.findRequiredViewAsType(source, R.id.vp_chart_brush_amount, "field 'mVpBrushAmount'", ViewPager.class);
        // Two brush-income click sources follow: the row container and the chart itself, each with
        // its own listener and View field.
        view = Utils.findRequiredView(source, R.id.ll_chart_brush_income_line, "field 'mLlBrushIncome' and method 'OnClick'");
        target.mLlBrushIncome = Utils.castView(view, R.id.ll_chart_brush_income_line, "field 'mLlBrushIncome'", LinearLayout.class);
        viewLlBrushIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_chart_brush_income, "field 'mLineBrushIncomeChart' and method 'OnClick'");
        target.mLineBrushIncomeChart = Utils.castView(view, R.id.line_chart_brush_income, "field 'mLineBrushIncomeChart'", LineChart.class);
        viewLineBrushIncomeChart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Caption for the brush-income chart, typed as SmartTextView like the other chart
        // captions.
        target.mTvLineBrushIncomeChart = Utils.findRequiredViewAsType(source, R.id.tv_line_chart_brush_income, "field 'mTvLineBrushIncomeChart'", SmartTextView.class);
        target.mLlBrushNumber = Utils.findRequiredViewAsType(source, R.id.ll_chart_brush_number, "field 'mLlBrushNumber'", LinearLayout.class);
        target.miBrushNumber = Utils.findRequiredViewAsType(source, R.id.mi_chart_brush_number, "field 'miBrushNumber'", MagicIndicator.class);
        target.mVpBrushNumber = Utils.findRequiredViewAsType(source, R.id.vp_chart_brush_number, "field 'mVpBrushNumber'", ViewPager.class);
        target.mLlBrushAccount = Utils.findRequiredViewAsType(source, R.id.ll_chart_brush_account, "field 'mLlBrushAccount'", LinearLayout.class);
        target.miBrushAccount = Utils.findRequiredViewAsType(source, R.id.mi_chart_brush_account, "field 'miBrushAccount'", MagicIndicator.class);
        target.mVpBrushAccount = Utils.findRequiredViewAsType(source, R.id.vp_chart_brush_account, "field 'mVpBrushAccount'", ViewPager.class);
        // The notice card is typed as CardView; its close icon is bound separately below as a
        // click-only view.
        target.mLlNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mLlNotice'", CardView.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        // The "method 'OnClick'" description means no field is filled; viewRecordChartTitle alone
        // keeps the view.
        view = Utils.findRequiredView(source, R.id.ll_record_chart_title, "method 'OnClick'");
        viewRecordChartTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Text that is bound only for clicks; its listener sends the tapped view to OnClick like
        // the others.
        view = Utils.findRequiredView(source, R.id.tv_chart_income_line_by_date, "method 'OnClick'");
        viewIncomeLineByDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The close icon for the notice; what closing does is decided in OnClick, which receives
        // this icon as v.
        view = Utils.findRequiredView(source, R.id.iv_notice_close, "method 'OnClick'");
        viewNoticeClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    /**
     * The order matters: this.target is cleared first, then the activity fields, then the
     * listeners, all taken from the same bindings the constructor made.
     */
    @Override
    public void unbind() {
        RecordDetailChartActivity target = this.target;
        // A second call fails here instead of dereferencing View fields that the first call
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all of the activity's bound fields, including the indicators, pagers and charts
        // that never had listeners.
        target.mTvTitle = null;
        target.mIvFilter = null;
        target.magicIndicator = null;
        target.mViewPager = null;
        target.magicIndicator2 = null;
        target.mViewPager2 = null;
        target.miSituation = null;
        target.mVpSituation = null;
        target.mLinePayChart = null;
        target.mTvLinePayChart = null;
        target.mLineIncomeChart = null;
        target.mTvLineIncomeChart = null;
        target.mLineBalanceChart = null;
        target.mTvLineBalanceChart = null;
        target.mLlNormalPay = null;
        target.mLlLineNormalPay = null;
        target.mLlLineNormalIncome = null;
        target.mLlNormalIncome = null;
        target.mLlNormalSituation = null;
        target.mLlLineNormalBalance = null;
        target.mLlBrushAmount = null;
        target.miBrushAmount = null;
        target.mVpBrushAmount = null;
        target.mLlBrushIncome = null;
        target.mLineBrushIncomeChart = null;
        target.mTvLineBrushIncomeChart = null;
        target.mLlBrushNumber = null;
        target.miBrushNumber = null;
        target.mVpBrushNumber = null;
        target.mLlBrushAccount = null;
        target.miBrushAccount = null;
        target.mVpBrushAccount = null;
        target.mLlNotice = null;
        target.mTvNotice = null;

        // Each listener captured the activity, so removing them ends every view's reference back
        // to it.
        viewIvFilter.setOnClickListener(null);
        viewIvFilter = null;
        viewLinePayChart.setOnClickListener(null);
        viewLinePayChart = null;
        viewLineIncomeChart.setOnClickListener(null);
        viewLineIncomeChart = null;
        viewLineBalanceChart.setOnClickListener(null);
        viewLineBalanceChart = null;
        viewLlLineNormalPay.setOnClickListener(null);
        viewLlLineNormalPay = null;
        viewLlLineNormalIncome.setOnClickListener(null);
        viewLlLineNormalIncome = null;
        viewLlLineNormalBalance.setOnClickListener(null);
        viewLlLineNormalBalance = null;
        viewLlBrushIncome.setOnClickListener(null);
        viewLlBrushIncome = null;
        viewLineBrushIncomeChart.setOnClickListener(null);
        viewLineBrushIncomeChart = null;
        // The last three listeners belong to the field-less views; without these View fields they
        // could not be reached here.
        viewRecordChartTitle.setOnClickListener(null);
        viewRecordChartTitle = null;
        viewIncomeLineByDate.setOnClickListener(null);
        viewIncomeLineByDate = null;
        viewNoticeClose.setOnClickListener(null);
        viewNoticeClose = null;
    }
}
