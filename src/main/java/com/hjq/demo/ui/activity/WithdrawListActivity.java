/*
 * Lists the user's withdrawals for one month in a pull-to-refresh RecyclerView and lets the user
 * pick another month. queryMonth, in yyyy-MM form, is the only query parameter: initView sets it
 * to the current month, the date picker replaces it, and initData fetches that month through
 * WalletModel.getWalletWithdraw. Results go into dataList, which the adapter holds by reference,
 * so clearing or appending there and calling notifyDataSetChanged updates the rows. year and month
 * only seed the picker's initial selection.
 */
package com.hjq.demo.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.WalletWithdrawData;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.WalletModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class WithdrawListActivity extends MyActivity {

    @BindView(R.id.tv_withdraw_list_date)
    TextView mTvDate;
    /**
     * month is 1-based because Calendar.MONTH counts from 0; showDatePicker subtracts 1 again when
     * it seeds the picker.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * While true, the next successful load replaces dataList instead of appending to it.
     */
    private boolean isRefresh = true;
    private int page = 1;
    private ArrayList<WalletWithdrawData.DataBean> dataList = new ArrayList<>();
    private WithdrawListAdapter adapter;
    private String queryMonth;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_list;
    }

    @OnClick({R.id.tv_withdraw_list_date})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_list_date:
                showDatePicker();
                break;

        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void initView() {
        // The same moment is formatted twice: the yyyy-MM form is sent as the query, and the
        // yyyy年MM月 form is only displayed.
        queryMonth = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM"));
        mTvDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy年MM月")));
        mRv.setLayoutManager(new LinearLayoutManager(this));


        adapter = new WithdrawListAdapter(dataList);
        // Inflated without a parent; the adapter shows this view while dataList is empty, for
        // example after a month with no withdrawals.
        View empty = getLayoutInflater().inflate(R.layout.view_empty_by_withdraw_list, null);
        adapter.setEmptyView(empty);
        mRv.setAdapter(adapter);

        // Both gestures set isRefresh and call initData, so each one reloads the selected month
        // and replaces the list.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                initData();
            }
        });
    }


    private void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // The day is fixed to 1 because only the year and month wheels are shown; month - 1
        // converts back to Calendar's 0-based month, so a stored month of 3 selects March.
        selectedDate.set(year, month - 1, 1);

        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1); //开始时间

        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 0, 1); //结束时间

        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // year and month are re-read from the chosen Date so the next opening of the
                // picker starts at this choice, and initData then reloads with the new queryMonth.
                year = Integer.parseInt(TimeUtils.date2String(date, "yyyy"));
                month = Integer.parseInt(TimeUtils.date2String(date, "MM"));
                queryMonth = TimeUtils.date2String(date, "yyyy-MM"); //查询参数
                mTvDate.setText(TimeUtils.date2String(date, "yyyy年MM月"));
                initData();
            }
        };

        // Only the year and month wheels are enabled, the selection opens at selectedDate, and the
        // range is limited to startDate through endDate.
        TimePickerView timePickerView = new TimePickerBuilder(WithdrawListActivity.this, listener)
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, false, false, false, false})
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.0F)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setRangDate(startDate, endDate)
                .build();

        timePickerView.show(false);
    }

    @Override
    protected void initData() {
        WalletModel.getWalletWithdraw(queryMonth)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<WalletWithdrawData>() {
                    @Override
                    public void onFailure(String msg) {
                        // On failure the list is left as it was, and only the refresh and load-more
                        // indicators are stopped.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(WalletWithdrawData data) {
                        // Without this clear, rows from the previous month would stay ahead of the
                        // new ones.
                        if (isRefresh) {
                            dataList.clear();
                        }

                        // A null response still notifies the adapter, so after a clear the empty
                        // view appears. Non-null data resets the no-more-data state so load-more
                        // stays available.
                        if (data != null) {
                            dataList.addAll(data.getData());
                            smartRefreshLayout.setNoMoreData(false);
                        }
                        adapter.notifyDataSetChanged();

                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Inner class bound to item_wallet_withdraw_list; it renders one WalletWithdrawData.DataBean
     * per row from the dataList the activity passes in.
     */
    class WithdrawListAdapter extends BaseQuickAdapter<WalletWithdrawData.DataBean, BaseViewHolder> {


        public WithdrawListAdapter(@Nullable List<WalletWithdrawData.DataBean> data) {
            super(R.layout.item_wallet_withdraw_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, WalletWithdrawData.DataBean item) {
            // accountType 2 shows the Alipay icon and 3 the WeChat icon. Any other value sets no
            // image here, so the row keeps what the layout or a recycled row left there.
            if (item.getAccountType() == 2) {
                helper.setImageResource(R.id.iv_item_wallet_withdraw_list, R.drawable.alipay);
            } else if (item.getAccountType() == 3) {
                helper.setImageResource(R.id.iv_item_wallet_withdraw_list, R.drawable.wechat);
            }

            helper.setText(R.id.tv_item_wallet_withdraw_list_name, item.getTitle());
            helper.setText(R.id.tv_item_wallet_withdraw_list_date, item.getCreateTime());
            helper.setText(R.id.tv_item_wallet_withdraw_list_amount, NumberFormatUtil.formatCountWithUnit(item.getCash()));
            helper.setText(R.id.tv_item_wallet_withdraw_list_reason, item.getRemark());
            helper.setText(R.id.tv_item_wallet_withdraw_list_status, item.getProcessingStatusName());

            // Only the colour depends on these numbers, since the text comes from
            // getProcessingStatusName: 3 is red, 2 is colorPrimary, and every other value is
            // color_FF6632.
            if (item.getProcessingStatus() == 3) {
                helper.setTextColor(R.id.tv_item_wallet_withdraw_list_status, mContext.getResources().getColor(R.color.red));
            } else if (item.getProcessingStatus() == 2) {
                helper.setTextColor(R.id.tv_item_wallet_withdraw_list_status, mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                helper.setTextColor(R.id.tv_item_wallet_withdraw_list_status, mContext.getResources().getColor(R.color.color_FF6632));
            }
        }
    }
}
