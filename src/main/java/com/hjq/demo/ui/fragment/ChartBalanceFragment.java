/*
 * Draws three horizontal bars for expenses, income and balance from a report's balance aggregate,
 * and scales all three against the larger of expenses and income. setReport stores the report and
 * redraws at once, so it needs the views bound. Amounts arrive as strings: the label shows a
 * formatted string, while the bar takes the value parsed as a double and cut to an int. Example:
 * pay "800.5", income "1200", balance "399.5" gives a scale of 1200 and bar values of 800, 1200
 * and 399.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.ui.activity.RecordDetailChartActivity;

import java.util.ArrayList;

public final class ChartBalanceFragment extends TitleBarFragment<RecordDetailChartActivity> {

    /**
     * Only the first three entries are used, one for each of the three rows.
     */
    public static final int[] progressDrawables = new int[]{R.drawable.progress_bg_1, R.drawable.progress_bg_2, R.drawable.progress_bg_3, R.drawable.progress_bg_4, R.drawable.progress_bg_5, R.drawable.progress_bg_6, R.drawable.progress_bg_6,};

    @BindView(R.id.tv_cover)
    TextView mTvCover;
    @BindView(R.id.ll_chart_balance)
    LinearLayout mLlBalance;

    private ReportEntity report;
    /**
     * Rebuilt from scratch on each redraw.
     */
    private ArrayList<BalanceItem> items = new ArrayList<>();


    public static ChartBalanceFragment newInstance() {
        return new ChartBalanceFragment();
    }

    private void populateBalances() {
        // Without a report or an aggregate the method returns early and keeps whatever rows were
        // drawn before.
        if (report == null || report.getBalanceAggregate() == null) return;
        items.clear();
        String totalPayStr = report.getBalanceAggregate().getTotalPay();
        String totalIncomeStr = report.getBalanceAggregate().getTotalIncome();
        String balanceStr = report.getBalanceAggregate().getBalance();

        // the larger of expenses and income is the scale for all bars
        String maxProgress;
        // Pay becomes the scale only when it is strictly larger; when the two are equal, income is
        // picked, which is the same value.
        if (BigDecimalUtils.compareStrings(totalPayStr, totalIncomeStr) > 0) {
            maxProgress = totalPayStr;
        } else {
            maxProgress = totalIncomeStr;
        }

        BalanceItem balanceOrder0 = new BalanceItem();
        balanceOrder0.setName("支出情况");
        balanceOrder0.setAmount(totalPayStr);
        balanceOrder0.setProgressMax(maxProgress);
        balanceOrder0.setDrawable(progressDrawables[0]);
        items.add(balanceOrder0);
        BalanceItem balanceOrder1 = new BalanceItem();
        balanceOrder1.setName("收入情况");
        balanceOrder1.setAmount(totalIncomeStr);
        balanceOrder1.setProgressMax(maxProgress);
        balanceOrder1.setDrawable(progressDrawables[1]);
        items.add(balanceOrder1);
        BalanceItem balanceOrder2 = new BalanceItem();
        balanceOrder2.setName("结余情况");
        balanceOrder2.setAmount(balanceStr);
        balanceOrder2.setProgressMax(maxProgress);
        balanceOrder2.setDrawable(progressDrawables[2]);
        items.add(balanceOrder2);

        // Exactly three items are always added above, so this path always hides the cover.
        if (items.size() == 0) mTvCover.setVisibility(View.VISIBLE);
        else mTvCover.setVisibility(View.GONE);
        // Clearing the container first keeps repeated setReport calls from adding rows again and
        // again.
        mLlBalance.removeAllViews();
        for (BalanceItem taskItem : items) {
            View holder = getLayoutInflater().inflate(R.layout.item_fragment_chart_hori, null);
            TextView name = (TextView) holder.findViewById(R.id.tv_item_fragment_chart_hori_name);
            ProgressBar pb = (ProgressBar) holder.findViewById(R.id.pb_item_fragment_chart_hori);
            TextView num = (TextView) holder.findViewById(R.id.tv_item_fragment_chart_hori_amount);
            name.setText(taskItem.getName());
            // The label uses the formatted amount, while the bar below uses the raw string.
            num.setText(NumberFormatUtil.formatCountWithUnit(taskItem.getAmount()));
            pb.setProgressDrawable(getResources().getDrawable(taskItem.getDrawable()));
            // intValue drops the fraction, so "1200.75" becomes 1200. A string that is not a
            // number makes Double.valueOf throw NumberFormatException.
            pb.setMax(Double.valueOf(taskItem.getProgressMax()).intValue());
            // ProgressBar clamps progress to its range, so a negative balance such as "-300" draws
            // an empty bar while its label still shows the value.
            pb.setProgress(Double.valueOf(taskItem.getAmount()).intValue());
            mLlBalance.addView(holder);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_balance;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    public void setReport(ReportEntity report) {
        this.report = report;
        populateBalances();
    }

    /**
     * A row holder that keeps its amounts as strings, in the same form the report gives them,
     * until the moment of drawing.
     */
    class BalanceItem {
        private String name;
        private String amount;
        /**
         * Stored as a string, like amount, and parsed the same way when the bar's maximum is set.
         */
        private String progressMax;
        private int drawable;

        public String getAmount() {
            return amount;
        }

        public int getDrawable() {
            return drawable;
        }


        public String getName() {
            return name;
        }

        public String getProgressMax() {
            return progressMax;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDrawable(int drawable) {
            this.drawable = drawable;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProgressMax(String progressMax) {
            this.progressMax = progressMax;
        }
    }
}
