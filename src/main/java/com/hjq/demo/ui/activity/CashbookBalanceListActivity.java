/*
 * Shows one cashbook's month-by-month totals for a selected year. The cashbook comes from intent
 * extras. Brush-type books show commission, platform count and task count; other books show
 * balance, payment and income. The year picker, initData and RecordUpdateEvent all reload through
 * loadBalanceData. Tapping a row opens RecordDetailFromChartActivity for that month.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CashbookBalanceByYearData;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.ReportRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc  : 账本结余列表界面
 */
public final class CashbookBalanceListActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.ll_cashbook_balance_list_wz_header)
    LinearLayout mLlWzHeader;
    @BindView(R.id.ll_cashbook_balance_list_normal_header)
    LinearLayout mLlNormalHeader;
    @BindView(R.id.tv_cashbook_balance_list_result_title)
    TextView mTvResultTitle;
    @BindView(R.id.tv_cashbook_balance_list_result)
    TextView mTvResult;
    @BindView(R.id.tv_cashbook_balance_list_first_amount_title)
    TextView mTvFirstAmountTitle;
    @BindView(R.id.tv_cashbook_balance_list_first_amount)
    TextView mTvFirstAmount;
    @BindView(R.id.tv_cashbook_balance_list_second_amount_title)
    TextView mTvSecondAmountTitle;
    @BindView(R.id.tv_cashbook_balance_list_second_amount)
    TextView mTvSecondAmount;
    @BindView(R.id.rv_cashbook_balance_list)
    RecyclerView mRv;
    @BindView(R.id.tv_cashbook_balance_list_title_right)
    TextView mTvTitleRight;

    /**
     * Read from the intent in initView; it stays 0 if the extra is missing.
     */
    private int mCashbookId;
    /**
     * The four-digit year as a string, parsed back to int for the picker and the detail intent.
     */
    private String mYear;
    private String mCashbookType;
    private ArrayList<CashbookBalanceByYearData> mDataList;
    /**
     * Decided once in initView; it controls both the summary labels and the row column layout.
     */
    private boolean mIsBrushType;
    private CashbookBalanceByYearAdapter mAdapter;

    public CashbookBalanceListActivity() {
        this.mYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        this.mDataList = new ArrayList<>();
    }

    /**
     * Only the year label is bound here, so no id check is needed.
     */
    @OnClick(value = {R.id.tv_cashbook_balance_list_title_right})
    public void OnClick(View view) {
        showYearPicker();
    }

    private void showYearPicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are 0-based, so the picker opens on January 1 of the selected year.
        selectedDate.set(Integer.parseInt(this.mYear), 0, 1);
        Calendar rangeStart = Calendar.getInstance();
        rangeStart.set(2000, 0, 1);
        Calendar rangeEnd = Calendar.getInstance();
        rangeEnd.set(2050, 0, 1);
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The "yyyy" pattern keeps mYear a plain four-digit string, so Integer.parseInt
                // elsewhere accepts it.
                CashbookBalanceListActivity.this.mYear = TimeUtils.date2String(date, "yyyy");
                CashbookBalanceListActivity.this.mTvTitleRight.setText(String.format("%s年", CashbookBalanceListActivity.this.mYear));
                CashbookBalanceListActivity.this.loadBalanceData();
            }
        }).setType(new boolean[]{true, false, false, false, false, false}).setDate(selectedDate).setLineSpacingMultiplier(2.0f).setContentTextSize(18).setItemVisibleCount(5).setRangDate(rangeStart, rangeEnd).build().show(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashbook_balance_list;
    }

    @Override
    protected void initView() {
        // When offline, the screen returns before reading extras or creating the adapter.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        this.mCashbookId = getIntent().getIntExtra("cashbookId", 0);
        this.mCashbookType = getIntent().getStringExtra("cashbookType");
        // Brush books relabel the summary as commission, platform count and task count, and swap
        // the headers.
        this.mIsBrushType = CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(getIntent().getStringExtra("cashbookType"));
        if (this.mIsBrushType) {
            this.mTvResultTitle.setText("佣金");
            this.mTvFirstAmountTitle.setText("平台数");
            this.mTvSecondAmountTitle.setText("任务数");
            this.mLlWzHeader.setVisibility(View.VISIBLE);
            this.mLlNormalHeader.setVisibility(View.GONE);
        } else {
            this.mTvResultTitle.setText("结余");
            this.mTvFirstAmountTitle.setText("支出");
            this.mTvSecondAmountTitle.setText("收入");
            this.mLlWzHeader.setVisibility(View.GONE);
            this.mLlNormalHeader.setVisibility(View.VISIBLE);
        }
        this.mTitleBar.setTitle(getIntent().getStringExtra("cashbookName"));
        this.mTvTitleRight.setText(String.format("%s年", this.mYear));
        this.mRv.setLayoutManager(new LinearLayoutManager(this));
        this.mRv.addItemDecoration(new DividerItemDecoration(this, 0));
        this.mAdapter = new CashbookBalanceByYearAdapter(this.mDataList);
        // The empty view appears when the month list set on the adapter has no items.
        this.mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null, false));
        this.mRv.setAdapter(this.mAdapter);
        this.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int jumpPosition) {
                Intent intent = new Intent(CashbookBalanceListActivity.this, RecordDetailFromChartActivity.class);
                intent.putExtra("year", Integer.parseInt(CashbookBalanceListActivity.this.mYear));
                // Dates are read as yyyyMM, so indexes 4 and 5 hold the month: a date ending "07"
                // gives month 7.
                intent.putExtra("month", Integer.parseInt(CashbookBalanceListActivity.this.mAdapter.getData().get(jumpPosition).getDate().substring(4, 6)));
                intent.putExtra("cashbookId", CashbookBalanceListActivity.this.mCashbookId);
                intent.putExtra("cashbookTypeCode", CashbookBalanceListActivity.this.mCashbookType);
                CashbookBalanceListActivity.this.startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        // Records changed elsewhere reload the whole year's figures.
        loadBalanceData();
    }

    @Override
    protected void initData() {
        // Reads mYear, which defaults to the current year from the constructor.
        loadBalanceData();
    }

    private void loadBalanceData() {
        ReportRequests.getCashbookBalanceByYear(this.mCashbookId, this.mCashbookType, this.mYear).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<CashbookBalanceByYearData>() {
            @Override
            public void onFailure(String result) {
                CashbookBalanceListActivity.this.showError();
            }

            @Override
            public void onSuccess(CashbookBalanceByYearData data) {
                // A null body is treated like a failure and shows the error state.
                if (data != null) {
                    if (CashbookBalanceListActivity.this.mIsBrushType) {
                        CashbookBalanceListActivity.this.mTvResult.setText(NumberFormatUtil.formatCountWithUnit(data.getIncome()));
                        // In brush mode the first and second values hold counts, so they are set
                        // without unit formatting.
                        CashbookBalanceListActivity.this.mTvFirstAmount.setText(data.getPlatformNum());
                        CashbookBalanceListActivity.this.mTvSecondAmount.setText(data.getTaskNum());
                    } else {
                        CashbookBalanceListActivity.this.mTvResult.setText(NumberFormatUtil.formatCountWithUnit(data.getBalance()));
                        CashbookBalanceListActivity.this.mTvFirstAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getPayment()));
                        CashbookBalanceListActivity.this.mTvSecondAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getIncome()));
                    }
                    CashbookBalanceListActivity.this.mDataList.clear();
                    // setNewData gives the adapter the returned month list, and item clicks read
                    // it back through getData. mDataList is only cleared.
                    CashbookBalanceListActivity.this.mAdapter.setNewData(data.getVoList());
                    CashbookBalanceListActivity.this.showComplete();
                } else {
                    CashbookBalanceListActivity.this.showError();
                }
            }
        });
    }

    class CashbookBalanceByYearAdapter extends BaseQuickAdapter<CashbookBalanceByYearData, BaseViewHolder> {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, CashbookBalanceByYearData data) {
            // Column one is the month digits of a yyyyMM date with "月" appended.
            holder.setText(R.id.tv_item_cashbook_balance_list_one, data.getDate().substring(4, 6) + "月");
            // Brush rows show platforms, tasks and commission. Normal rows below show income,
            // payment and balance, in that order.
            if (CashbookBalanceListActivity.this.mIsBrushType) {
                holder.setText(R.id.tv_item_cashbook_balance_list_two, data.getPlatformNum());
                holder.setText(R.id.tv_item_cashbook_balance_list_three, data.getTaskNum());
                holder.setText(R.id.tv_item_cashbook_balance_list_four, NumberFormatUtil.formatCountWithUnit(data.getIncome()));
                return;
            }
            holder.setText(R.id.tv_item_cashbook_balance_list_two, NumberFormatUtil.formatCountWithUnit(data.getIncome()));
            holder.setText(R.id.tv_item_cashbook_balance_list_three, NumberFormatUtil.formatCountWithUnit(data.getPayment()));
            holder.setText(R.id.tv_item_cashbook_balance_list_four, NumberFormatUtil.formatCountWithUnit(data.getBalance()));
        }

        public CashbookBalanceByYearAdapter(@Nullable List<CashbookBalanceByYearData> data) {
            super(R.layout.item_cashbook_balance_list, data);
        }
    }
}
