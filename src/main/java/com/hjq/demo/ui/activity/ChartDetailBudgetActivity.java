/*
 * Shows one cashbook's budget for a chosen month: an overall progress ring with balance, total and
 * used amounts, and a per-category list below. Tapping the title opens MonthChangePopWindow;
 * choosing a month stores it and calls initData again. initData sends two independent requests,
 * getBudget and listCategories, for the cashbook and a yyyyMM date. Each success updates only its
 * own part of the screen, and failures are ignored.
 */
package com.hjq.demo.ui.activity;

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
import com.hjq.demo.entity.CashbookCategory;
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

public final class ChartDetailBudgetActivity extends MyActivity {

    private int cashbookId;
    /**
     * currentYear/currentMonth are fixed when the screen is created; selectedYear/selectedMonth
     * start equal to them and change only through the picker. Calendar.MONTH is zero-based, so +1
     * gives 1 to 12.
     */
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    private int selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    @BindView(R.id.cv_all)
    CompletedView mCvAll;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_all_balance_amount)
    TextView mTvBalanceAmount;
    @BindView(R.id.tv_all_total_amount)
    TextView mTvTotalAmount;
    @BindView(R.id.tv_all_use_amount)
    TextView mTvUseAmount;
    @BindView(R.id.rv_budget)
    RecyclerView mRv;
    @BindView(R.id.tv_chart_detail_budget_header)
    TextView mTvHeader;
    @BindView(R.id.tv_chart_detail_budget_rv_header)
    TextView mTvRvHeader;
    @BindView(R.id.view_chart_detail_budget)
    View mViewBudgetLine;

    private ArrayList<CashbookCategory> categories = new ArrayList<>();
    private BudgetCategoryAdapter adapter;

    /**
     * Shows "本月" when the selection equals the creation month; otherwise it shows year-month,
     * padding single-digit months, so month 3 gives "-03" and month 11 gives "-11".
     */
    private void updateTitle() {
        if (currentYear == selectedYear && currentMonth == selectedMonth) {
            mTvTitle.setText("本月");
        } else if (selectedMonth < 10) {
            mTvTitle.setText(selectedYear + "-0" + selectedMonth);
        } else {
            mTvTitle.setText(selectedYear + "-" + selectedMonth);
        }
    }

    /**
     * While the popup is open the title shows just the year, updated by onYearChanged. Dismissing
     * it restores the month form via updateTitle, using the selection as it then stands.
     */
    private void showMonthPicker() {
        new MonthChangePopWindow(this, getSupportFragmentManager(), selectedYear, selectedMonth, new MonthChangePopWindow.MonthChangeListener() {
            @Override
            public void onYearChanged(int year) {
                mTvTitle.setText(String.valueOf(year));
            }

            @Override
            public void onDateSelected(int year, int month) {
                selectedYear = year;
                selectedMonth = month;
                // Reloads both requests for the new month; the title is refreshed separately on
                // dismiss.
                initData();
            }
        }).setAlignBackground(true)
                .setAlignBackgroundGravity(Gravity.TOP)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        updateTitle();
                    }
                })
                .showPopupWindow(mTvTitle);
        // Set after the popup is shown, so the title switches to the year while picking.
        mTvTitle.setText(String.valueOf(selectedYear));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_detail_budget;
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is missing, and the requests are still sent with that id.
        cashbookId = getIntent().getIntExtra("cashbookId", 0);
        String cashbookName = getIntent().getStringExtra("cashbookName");
        // The header keeps its layout text when no cashbook name is passed.
        if (!TextUtils.isEmpty(cashbookName)) {
            mTvHeader.setText(cashbookName + "  总预算");
        }

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BudgetCategoryAdapter(categories);
        mRv.setAdapter(adapter);
    }

    /**
     * Each row's ring shows payment × 100 / budget, capped at 100; a zero budget is shown full.
     */
    class BudgetCategoryAdapter extends BaseQuickAdapter<CashbookCategory, BaseViewHolder> {
        public BudgetCategoryAdapter(@Nullable List<CashbookCategory> data) {
            super(R.layout.item_chart_detail_budget, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CashbookCategory item) {
            float progress;
            // Budget strings are parsed as floats for the zero test. For example, payment "30" and
            // budget "120" give 3000 / 120 = 25, while payment "150" and budget "100" give 150,
            // capped below to 100.
            if (Float.parseFloat(item.getBudget()) == 0) {
                progress = 100;
            } else {
                String percentage = BigDecimalUtils.multiplyStrings(item.getPayment(), "100");
                progress = Float.parseFloat(BigDecimalUtils.divideStrings(percentage, item.getBudget()));
            }
            CompletedView completedView = helper.getView(R.id.cv_item_chart_detail_budget);
            if (progress > 100) {
                progress = 100;
            }
            completedView.setProgress(progress);
            helper.setText(R.id.tv_item_chart_detail_budget_name, item.getCategoryName());
            helper.setText(R.id.tv_item_chart_detail_budget_balance, NumberFormatUtil.formatCountWithUnit(item.getBudgetBalance()));
            helper.setText(R.id.tv_item_chart_detail_budget_use_amount, NumberFormatUtil.formatCountWithUnit(item.getPayment()));
            helper.setText(R.id.tv_item_chart_detail_budget_total, NumberFormatUtil.formatCountWithUnit(item.getBudget()));
        }
    }

    @OnClick({R.id.ll_title})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title:
                showMonthPicker();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // With isConnected() false no request is made and the figures shown stay unchanged.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        // Builds yyyyMM with no separator, padding the month, so month 5 gives the year followed
        // by "05".
        String date = selectedYear + "";
        if (selectedMonth < 10) {
            date += ("0" + selectedMonth);
        } else {
            date += selectedMonth;
        }
        ReportRequests.getBudget(cashbookId + "", date).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<BudgetEntity>() {
            @Override
            public void onSuccess(BudgetEntity budget) {
                float progress;
                // Zero is tested by comparing decimal strings; a zero budget shows the ring as
                // full, otherwise the same payment × 100 / budget percentage as each row, capped
                // at 100.
                if (BigDecimalUtils.compareStrings(budget.getBudget(), "0") != 0) {
                    String percentage = BigDecimalUtils.multiplyStrings(budget.getPayment(), "100");
                    progress = Float.parseFloat(BigDecimalUtils.divideStrings(percentage, budget.getBudget()));
                } else {
                    progress = 100;
                }
                if (progress > 100) {
                    progress = 100;
                }
                mCvAll.setProgress(progress);
                mTvBalanceAmount.setText(NumberFormatUtil.formatCountWithUnit(budget.getBudgetBalance()));
                mTvTotalAmount.setText(NumberFormatUtil.formatCountWithUnit(budget.getBudget()));
                mTvUseAmount.setText(NumberFormatUtil.formatCountWithUnit(budget.getPayment()));
            }

            // On failure the ring and amounts keep the values of the month shown before.
            @Override
            public void onFailure(String msg) {

            }
        });
        // This request takes the int id while getBudget takes a string; both use the same date.
        ReportRequests.listCategories(cashbookId, date).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<List<CashbookCategory>>() {
            @Override
            public void onSuccess(List<CashbookCategory> categoriesTemp) {
                // Cleared first, so a null or empty response empties the list and hides the list
                // header and divider, while a failure leaves the previous month's rows.
                categories.clear();
                if (categoriesTemp == null || categoriesTemp.size() == 0) {
                    mTvRvHeader.setVisibility(View.GONE);
                    mViewBudgetLine.setVisibility(View.GONE);
                } else {
                    categories.addAll(categoriesTemp);
                    mTvRvHeader.setVisibility(View.VISIBLE);
                    mViewBudgetLine.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
