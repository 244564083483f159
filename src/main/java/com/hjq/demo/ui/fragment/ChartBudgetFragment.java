/*
 * Shows the budget of the chosen cashbooks for the current month as three progress bars: total
 * budget, spent and remaining. refresh triggers loadBudget, which builds the cashbook id list and
 * a year-month key from the host activity's state, asks ReportRequests for a BudgetEntity, and on
 * success rebuilds the rows in mLlBudget from mBudgetItems. initData does not load anything, so
 * the rows appear only after the host calls refresh. Tapping the card opens either a
 * single-cashbook or an all-cashbooks budget detail screen.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.BudgetEntity;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.ReportRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.ChartDetailBudgetActivity;
import com.hjq.demo.ui.activity.ChartDetailBudgetAllActivity;
import com.hjq.demo.ui.activity.RecordDetailChartActivity;

import java.util.ArrayList;
import java.util.Calendar;

public final class ChartBudgetFragment extends TitleBarFragment<RecordDetailChartActivity> {

    /**
     * Progress bar backgrounds by row position; loadBudget uses indices 0 to 2 for its three rows.
     */
    public static final int[] PROGRESS_DRAWABLES = {
            R.drawable.progress_bg_1, R.drawable.progress_bg_2,
            R.drawable.progress_bg_3, R.drawable.progress_bg_4,
            R.drawable.progress_bg_5, R.drawable.progress_bg_6,
            R.drawable.progress_bg_6};

    @BindView(R.id.ll_chart_budget)
    LinearLayout mLlBudget;

    @BindView(R.id.tv_cover)
    TextView mTvCover;

    /**
     * Set once when the fragment instance is created; Calendar.MONTH is zero-based, hence the + 1,
     * giving 1 to 12.
     */
    private int mYear = Calendar.getInstance().get(Calendar.YEAR);
    private int mMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    private int mType;

    /**
     * Reused across loads: it is cleared at the start of each successful response before the three
     * rows are added again.
     */
    private ArrayList<BudgetItem> mBudgetItems = new ArrayList<>();


    public static ChartBudgetFragment newInstance() {
        return new ChartBudgetFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_budget;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    public void refresh() {
        loadBudget();
    }

    @OnClick(value = {R.id.view_click, R.id.tv_cover})
    public void OnClick(View view) {
        if (view.getId() == R.id.view_click) {

            Intent intent = null;

            // With a single cashbook, the detail screen gets the current cashbook's id from
            // CashbookUserCache; otherwise it gets the host's id list.
            if (!getAttachActivity().isAllCashbook()) {
                intent = new Intent(getAttachActivity(), ChartDetailBudgetActivity.class);
                intent.putExtra("cashbookId", CashbookUserCache.getInstance().getCurrentCashbook().getId());
            } else {
                intent = new Intent(getAttachActivity(), ChartDetailBudgetAllActivity.class);
                intent.putExtra("cashbook", getAttachActivity().getCashbookIds());
            }
            startActivity(intent);
        } else if (view.getId() == R.id.tv_cover) {

        }
    }


    /**
     * Sends the budget request and redraws the rows when it succeeds. The subscription is bound to
     * this fragment's lifecycle, so a response arriving after onDestroy is not delivered.
     */
    private void loadBudget() {
        boolean isAllCashbook = getAttachActivity().isAllCashbook();
        ArrayList<Integer> cashbookIds = getAttachActivity().getCashbookIds();
        StringBuilder cashbookIdStr = new StringBuilder();
        // Three cases for the id string: a non-empty list gives, for example, ids 3 and 5 as
        // "3,5," with a trailing comma; an empty list for a single cashbook gives the current
        // cashbook's id; an empty list with "all cashbooks" gives an empty string.
        if (cashbookIds == null || cashbookIds.size() == 0) {
            if (!isAllCashbook) {
                cashbookIdStr.append(CashbookUserCache.getInstance().getCurrentCashbook().getId());
            }
        } else {
            for (Integer cashbookId : cashbookIds) {
                cashbookIdStr.append(cashbookId).append(",");
            }
        }

        String month = String.valueOf(mYear);
        // Builds a six-digit yyyyMM key by zero-padding the month, so month 7 becomes "07" and
        // month 11 stays "11".
        if (mMonth < 10) {
            month = month + "0" + mMonth;
        } else {
            month = month + mMonth;
        }


        ReportRequests.getBudget(cashbookIdStr.toString(), month).as(RxLifecycleUtils.bindUntilDestroy(ChartBudgetFragment.this)).subscribe(new ApiSingleObserver<BudgetEntity>() {
            @Override
            public void onSuccess(BudgetEntity budgetEntity) {
                if (budgetEntity == null) {
                    // A null body shows the cover and leaves any earlier rows in place.
                    mTvCover.setVisibility(View.VISIBLE);
                } else {
                    mBudgetItems.clear();

                    String budget = budgetEntity.getBudget();
                    String payment = budgetEntity.getPayment();
                    String balance = budgetEntity.getBudgetBalance();
                    //选取最大
                    String max = "";
                    // All three bars share one maximum, the larger of budget and payment, so their
                    // lengths compare directly. On a tie, payment is used, which has the same
                    // value.
                    if (BigDecimalUtils.compareStrings(budget, payment) > 0) {
                        max = budget;
                    } else {
                        max = payment;
                    }

                    BudgetItem budgetItem = new BudgetItem();
                    budgetItem.setName("总预算");
                    budgetItem.setAmount(budget);
                    budgetItem.setMax(max);
                    budgetItem.setDrawableRes(PROGRESS_DRAWABLES[0]);
                    mBudgetItems.add(budgetItem);

                    budgetItem = new BudgetItem();
                    budgetItem.setName("已使用");
                    budgetItem.setAmount(payment);
                    budgetItem.setMax(max);
                    budgetItem.setDrawableRes(PROGRESS_DRAWABLES[1]);
                    mBudgetItems.add(budgetItem);

                    budgetItem = new BudgetItem();
                    budgetItem.setName("结余预算");
                    budgetItem.setAmount(balance);
                    budgetItem.setMax(max);
                    budgetItem.setDrawableRes(PROGRESS_DRAWABLES[2]);
                    mBudgetItems.add(budgetItem);

                    // After the three adds the list holds three items, so this hides the cover.
                    if (mBudgetItems.size() == 0) {
                        mTvCover.setVisibility(View.VISIBLE);
                    } else {
                        mTvCover.setVisibility(View.GONE);
                    }

                    mLlBudget.removeAllViews();
                    for (BudgetItem item : mBudgetItems) {
                        View view = getLayoutInflater().inflate(R.layout.item_fragment_chart_budget, null);

                        TextView tvName = view.findViewById(R.id.tv_item_fragment_chart_budget_name);
                        ProgressBar progressBar = view.findViewById(R.id.pb_item_fragment_chart_budget);
                        TextView tvAmount = view.findViewById(R.id.tv_item_fragment_chart_budget_amount);

                        tvName.setText(item.getName());
                        tvAmount.setText(NumberFormatUtil.formatCountWithUnit(item.getAmount()));

                        progressBar.setProgressDrawable(getResources().getDrawable(item.getDrawableRes()));
                        // Amount strings are parsed as double and cut to int for the ProgressBar;
                        // for example, "1234.56" becomes 1234. ProgressBar clamps progress to its
                        // range, so a negative balance draws as empty.
                        progressBar.setMax(Double.valueOf(item.getMax()).intValue());
                        progressBar.setProgress(Double.valueOf(item.getAmount()).intValue());

                        mLlBudget.addView(view);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    /**
     * Row model for one progress bar. Amounts stay as the strings the server sent and are parsed
     * only when drawn, and every row in one load carries the same max.
     */
    class BudgetItem {
        private String name;
        private String amount;
        private String max;
        private int drawableRes;

        public String getAmount() {
            return amount;
        }

        public int getDrawableRes() {
            return drawableRes;
        }

        public String getName() {
            return name;
        }

        public String getMax() {
            return max;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDrawableRes(int drawableRes) {
            this.drawableRes = drawableRes;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMax(String max) {
            this.max = max;
        }
    }
}
