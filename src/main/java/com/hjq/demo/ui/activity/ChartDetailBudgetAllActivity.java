/*
 * Shows one month's budget usage for each cash book. Tapping the title row opens a month picker.
 * Each month chosen there is sent to ReportRequests.listBudgets along with the cash book ids from
 * the "cashbook" intent extra. initView fills cashbookIds and builds the adapter over budgetList.
 * initData clears and refills that same list, then notifies the adapter, so the adapter must exist
 * before a response arrives. Tapping a row opens ChartDetailBudgetActivity for that row's cash
 * book.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.BudgetEntity;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.ReportRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.widget.CompletedView;
import com.hjq.demo.widget.popwindow.MonthChangePopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public final class ChartDetailBudgetAllActivity extends MyActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.rv_budget_all)
    RecyclerView mRv;

    private BudgetAllAdapter adapter;


    // 默认年/月 为 当前系统时间年/月
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so 1 is added to get months 1 to 12. currentYear and
     * currentMonth stay fixed at creation and only detect "this month" for the title.
     */
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /**
     * The month actually queried; only the picker's onDateSelected changes it.
     */
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    private int selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    private ArrayList<Integer> cashbookIds = new ArrayList<>();

    private ArrayList<BudgetEntity> budgetList = new ArrayList<>();

    /**
     * 更新标题栏日期显示
     */
    private void updateTitle() {
        // For example, selectedMonth 3 in another month prints the year followed by "-03", while
        // the month the screen opened in prints 本月.
        if (currentYear == selectedYear && currentMonth == selectedMonth) {
            mTvTitle.setText("本月");
        } else if (selectedMonth < 10) {
            mTvTitle.setText(selectedYear + "-0" + selectedMonth);
        } else {
            mTvTitle.setText(selectedYear + "-" + selectedMonth);
        }
    }

    private void showMonthPicker() {
        // While the picker is open, the title shows only a year. It is set once after showing and
        // again on each year change, and updateTitle restores the month label on dismiss.
        MonthChangePopWindow pop = new MonthChangePopWindow(this, getSupportFragmentManager(), selectedYear, selectedMonth, new MonthChangePopWindow.MonthChangeListener() {
            @Override
            public void onYearChanged(int year) {
                mTvTitle.setText(String.valueOf(year));
            }

            @Override
            public void onDateSelected(int year, int moth) {
                selectedYear = year;
                selectedMonth = moth;
                // Reloads at once with the new month; the title only catches up when the popup is
                // dismissed.
                initData();
            }
        });
        pop.setAlignBackground(true).setAlignBackgroundGravity(Gravity.TOP).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateTitle();
            }
        }).showPopupWindow(mTvTitle);
        mTvTitle.setText(String.valueOf(selectedYear));
    }

    @OnClick({R.id.ll_title})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_title) {
            showMonthPicker();
        }
    }

    @Override
    protected void initData() {
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        StringBuilder ids = new StringBuilder();
        // Each id is followed by a comma, so ids 3 and 7 give "3,7," and an empty list gives an
        // empty string.
        if (cashbookIds.size() != 0) {
            for (Integer cashbookId : cashbookIds) {
                ids.append(cashbookId).append(",");
            }
        }
        // Builds the year-then-month form with a zero-padded month, e.g. month 3 becomes the year
        // followed by "03".
        String date = String.valueOf(selectedYear);
        if (selectedMonth < 10) {
            date += "0" + selectedMonth;
        } else {
            date += selectedMonth;
        }

        ReportRequests.listBudgets(ids.toString(), date, 1).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<List<BudgetEntity>>() {
            @Override
            public void onSuccess(List<BudgetEntity> entity) {
                // Clearing first means a null or empty response leaves no stale rows from the
                // previously selected month. The adapter is notified in every success case.
                budgetList.clear();
                if (entity == null) {
                    showEmpty();
                } else {
                    if (entity.size() != 0) {
                        budgetList.addAll(entity);
                        showComplete();
                    } else {
                        showEmpty();
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorDesc) {
            }
        });

    }

    @Override
    protected void initView() {
        ArrayList<Integer> list = getIntent().getIntegerArrayListExtra("cashbook");
        if (list != null) {
            this.cashbookIds.addAll(list);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);

        // The adapter is given budgetList, and initData changes that same list in place before
        // notifying it.
        this.adapter = new BudgetAllAdapter(this.budgetList);
        mRv.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 获取点击的 Item 数据
                BudgetEntity item = budgetList.get(position);
                Intent intent = new Intent(ChartDetailBudgetAllActivity.this, ChartDetailBudgetActivity.class);
                // The row's cash book id and name travel as the "cashbookId" and "cashbookName"
                // extras.
                intent.putExtra("cashbookId", item.getCashbookId());
                intent.putExtra("cashbookName", item.getCashbookName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_detail_budget_all;
    }

    class BudgetAllAdapter extends BaseQuickAdapter<BudgetEntity, BaseViewHolder> {

        public BudgetAllAdapter(@Nullable List<BudgetEntity> data) {
            super(R.layout.item_chart_detail_budget_all, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, BudgetEntity item) {
            // 预算使用情况
            float progress = 100;
            // Usage percent is payment × 100 ÷ budget, computed on decimal strings. For example,
            // payment "150" and budget "600" give 15000 ÷ 600 = 25. A zero budget skips the
            // division and leaves the ring full at 100.
            if (BigDecimalUtils.compareStrings(item.getBudget(), "0") != 0) {
                String payment = "0";
                // A missing or empty payment counts as "0", which gives 0 percent.
                if (!TextUtils.isEmpty(item.getPayment())) {
                    payment = item.getPayment();
                }
                String multiplyStrings = BigDecimalUtils.multiplyStrings(payment, "100");
                String divideStrings = BigDecimalUtils.divideStrings(multiplyStrings, item.getBudget());

                progress = Float.parseFloat(divideStrings);
            }
            CompletedView completedView = helper.getView(R.id.cv_item_chart_detail_budget_all);
            // Overspending yields more than 100, e.g. 900 of 600 gives 150, so the ring is capped
            // at 100.
            completedView.setProgress(progress > 100 ? 100f : progress);

            // 预算名称
            helper.setText(R.id.tv_item_chart_detail_budget_all_name, item.getCashbookName());
            // 预算余额
            helper.setText(R.id.tv_item_chart_detail_budget_all_balance, NumberFormatUtil.formatCountWithUnit(item.getBudgetBalance()));
            // 使用总额
            helper.setText(R.id.tv_item_chart_detail_budget_all_use_amount, NumberFormatUtil.formatCountWithUnit(item.getPayment()));
            // 预算总额
            helper.setText(R.id.tv_item_chart_detail_budget_all_total, NumberFormatUtil.formatCountWithUnit(item.getBudget()));
        }
    }
}
