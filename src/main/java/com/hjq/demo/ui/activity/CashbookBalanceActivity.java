/*
 * Shows every cashbook's payment, income and balance for one selected month, with the summed
 * balance at the top. Tapping the title opens a month picker. Picking a month stores it and
 * reloads the list from ReportRequests.listBudgets, queried by yyyyMM. The adapter shares
 * mBudgetList with the activity, which refreshes it in place. Tapping a row opens
 * CashbookBalanceListActivity for that cashbook.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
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
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.ReportRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.widget.DividerItemDecoration;
import com.hjq.demo.widget.popwindow.MonthChangePopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * desc  : 账本结余界面
 */
public final class CashbookBalanceActivity extends MyActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cashbook_balance)
    TextView mTvBalance;
    @BindView(R.id.rv_cashbook_balance)
    RecyclerView mRv;

    /**
     * The calendar month at construction, used only to decide when the title reads "本月".
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    /**
     * The selected month, 1-based because Calendar.MONTH is 0-based and one is added.
     */
    private int mYear;
    private int mMonth;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    private ArrayList<BudgetEntity> mBudgetList;
    private CashbookBalanceAdapter mAdapter;

    public CashbookBalanceActivity() {
        this.mCurrentYear = Calendar.getInstance().get(Calendar.YEAR);
        this.mCurrentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        this.mYear = Calendar.getInstance().get(Calendar.YEAR);
        this.mMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        this.mBudgetList = new ArrayList<>();
    }

    @OnClick(value = {R.id.ll_title})
    public void OnClick(View view) {
        if (view.getId() != R.id.ll_title) {
            return;
        }
        showMonthPicker();
    }

    private void updateTitle() {
        // For example, if the selected month differs from the current one and is 3, the title
        // becomes the year plus "-03". Month 11 gives the year plus "-11".
        if (this.mCurrentYear != this.mYear || this.mCurrentMonth != this.mMonth) {
            if (this.mMonth < 10) {
                this.mTvTitle.setText(this.mYear + "-0" + this.mMonth);
                return;
            }
            this.mTvTitle.setText(this.mYear + "-" + this.mMonth);
            return;
        }
        this.mTvTitle.setText("本月");
    }

    private void showMonthPicker() {
        // The picker starts on the current selection. onDateSelected stores the new year and month
        // and reloads the data through initData.
        new MonthChangePopWindow(this, getSupportFragmentManager(), this.mYear, this.mMonth, new MonthChangePopWindow.MonthChangeListener() {
            @Override
            public void onYearChanged(int year) {
                // While the user browses years, the title shows just the year.
                CashbookBalanceActivity.this.mTvTitle.setText(String.valueOf(year));
            }

            @Override
            public void onDateSelected(int year, int month) {
                CashbookBalanceActivity.this.mYear = year;
                CashbookBalanceActivity.this.mMonth = month;
                CashbookBalanceActivity.this.initData();
            }
        }).setAlignBackground(true).setAlignBackgroundGravity(Gravity.TOP).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the picker always restores the month title, whether or not a month was
                // picked.
                CashbookBalanceActivity.this.updateTitle();
            }
        }).showPopupWindow(this.mTvTitle);
        // The title shows the year while the picker is open; the dismiss listener puts the month
        // form back.
        this.mTvTitle.setText(String.valueOf(this.mYear));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashbook_balance;
    }

    @Override
    protected void initView() {
        this.mRv.setLayoutManager(new LinearLayoutManager(this));
        this.mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider));
        CashbookBalanceAdapter adapter = new CashbookBalanceAdapter(this.mBudgetList);
        this.mAdapter = adapter;
        this.mRv.setAdapter(adapter);
        this.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int jumpPosition) {
                // The row position indexes mBudgetList directly, because the adapter holds that
                // same list.
                BudgetEntity budgetEntity = CashbookBalanceActivity.this.mBudgetList.get(jumpPosition);
                Intent intent = new Intent(CashbookBalanceActivity.this, CashbookBalanceListActivity.class);
                intent.putExtra("cashbookId", budgetEntity.getCashbookId());
                intent.putExtra("cashbookName", budgetEntity.getCashbookName());
                intent.putExtra("cashbookType", budgetEntity.getCashbookTypeCode());
                CashbookBalanceActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // When offline, the error state is shown and the current list stays as it was.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        // 按 yyyyMM 拼接查询月份
        String yearMonth = String.valueOf(this.mYear);
        if (this.mMonth < 10) {
            yearMonth = yearMonth + "0" + this.mMonth;
        } else {
            yearMonth = yearMonth + this.mMonth;
        }
        ReportRequests.listBudgets(null, yearMonth, 0).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<List<BudgetEntity>>() {
            @Override
            public void onFailure(String result) {
                CashbookBalanceActivity.this.showError();
            }

            @Override
            public void onSuccess(List<BudgetEntity> data) {
                // The list is cleared before checking the result, so an empty response leaves an
                // empty list. The top total text is only rewritten when data is non-empty.
                CashbookBalanceActivity.this.mBudgetList.clear();
                if (data == null || data.size() == 0) {
                    CashbookBalanceActivity.this.showEmpty();
                } else {
                    // The total starts as the string "0", and each cashbook's balance string is
                    // folded in through addStrings.
                    String total = "0";
                    for (BudgetEntity budgetEntity : data) {
                        total = BigDecimalUtils.addStrings(total, budgetEntity.getBalance());
                    }
                    CashbookBalanceActivity.this.mTvBalance.setText(NumberFormatUtil.formatCountWithUnit(total));
                    CashbookBalanceActivity.this.mBudgetList.addAll(data);
                    CashbookBalanceActivity.this.showComplete();
                }
                // Notified in both branches, because the shared list was cleared either way.
                CashbookBalanceActivity.this.mAdapter.notifyDataSetChanged();
            }
        });
    }

    class CashbookBalanceAdapter extends BaseQuickAdapter<BudgetEntity, BaseViewHolder> {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, BudgetEntity budgetEntity) {
            // Brush-type cashbooks get the zblx2 icon; every other type gets zblx1.
            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(budgetEntity.getCashbookTypeCode())) {
                holder.setImageResource(R.id.iv_item_chart_detail_budget_all, R.drawable.zblx2);
            } else {
                holder.setImageResource(R.id.iv_item_chart_detail_budget_all, R.drawable.zblx1);
            }
            holder.setText(R.id.tv_item_cashbook_balance_name, budgetEntity.getCashbookName());
            holder.setText(R.id.tv_item_cashbook_balance_pay, NumberFormatUtil.formatCountWithUnit(budgetEntity.getPayment()));
            holder.setText(R.id.tv_item_cashbook_balance_income, NumberFormatUtil.formatCountWithUnit(budgetEntity.getIncome()));
            holder.setText(R.id.tv_item_cashbook_balance_balance, NumberFormatUtil.formatCountWithUnit(budgetEntity.getBalance()));
        }

        /**
         * Receives the activity's mBudgetList, so changes to that list show up after
         * notifyDataSetChanged.
         */
        public CashbookBalanceAdapter(@Nullable List<BudgetEntity> data) {
            super(R.layout.item_cashbook_balance, data);
        }
    }
}
