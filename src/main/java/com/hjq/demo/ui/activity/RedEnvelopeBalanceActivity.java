/*
 * Shows the user's cash balance and today's income, which can be masked, plus a paged list of
 * income records for a chosen month. initData starts two independent requests. loadBalance fills
 * balanceData and redraws through refreshBalanceDisplay, while loadIncomeList fills incomeList,
 * which the adapter renders. Pull-to-refresh, load-more and the month picker all call
 * loadIncomeList and steer it through the shared isRefreshing flag and pageNum counter, so both
 * must be set before each call. A withdraw update event reloads the balance alone.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.RedEnvelopeBalanceData;
import com.hjq.demo.entity.RedEnvelopeIncomeDetailData;
import com.hjq.demo.entity.RedEnvelopeIncomeListData;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.RedEnvelopeRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.model.params.RedEnvelopeIncomeDetailParams;
import com.hjq.demo.other.event.WithdrawUpdateEvent;
import com.hjq.demo.widget.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 现金余额
 */
public final class RedEnvelopeBalanceActivity extends MyActivity {

    @BindView(R.id.iv_red_envelope_balance_show)
    ImageView mIvBalanceShow;
    @BindView(R.id.tv_red_envelope_balance_amount)
    TextView mTvBalance;
    @BindView(R.id.tv_red_envelope_balance_income_today)
    TextView mTvIncomeToday;
    @BindView(R.id.tv_red_envelope_balance_date)
    TextView mTvDate;
    @BindView(R.id.tv_red_envelope_balance_date_title)
    TextView mTvDateTitle;
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_balance)
    RecyclerView mRv;

    private RedEnvelopeBalanceAdapter balanceAdapter;

    //选中年月（Calendar）
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so the +1 stores a 1-based month: for March, get returns 2 and
     * selectedMonth becomes 3. showMonthPicker subtracts the 1 again.
     */
    private int selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    //选中的年月 “yyyy-MM”
    private String selectedYearMonth;

    /**
     * Holds the last balance response so that toggling visibility can redraw the amounts without a
     * new request.
     */
    private RedEnvelopeBalanceData balanceData;

    //是否刷新，用于判断是否清除之前的数据
    private boolean isRefreshing = true;
    //当前页号
    private int pageNum = 1;
    /**
     * This same list object is handed to the adapter in initView, and loadIncomeList changes it in
     * place before calling notifyDataSetChanged, so new rows come from this exact object.
     */
    private ArrayList<RedEnvelopeIncomeDetailData> incomeList = new ArrayList<>();

    //余额是否可见（默认可见）
    private boolean balanceVisible = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_envelope_balance;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider_normal));
        balanceAdapter = new RedEnvelopeBalanceAdapter(incomeList);
        mRv.setAdapter(balanceAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            //加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so page 2 is asked for after page 1 has loaded.
                pageNum++;
                isRefreshing = false;
                loadIncomeList();
            }

            //下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only the flag is set here. pageNum is left alone because loadIncomeList sends
                // page 1 for a refresh and resets pageNum once it succeeds.
                isRefreshing = true;
                loadIncomeList();
            }
        });
    }

    @Override
    protected void initData() {
        // The two requests run independently and either may finish first, since they fill separate
        // views.
        loadBalance();
        loadIncomeList();
    }

    @OnClick({R.id.tv_red_envelope_balance_wallet, R.id.iv_red_envelope_balance_show, R.id.tv_red_envelope_balance_date})
    public void OnClick(View view) {
        int id = view.getId();
        // Flips only the local flag and makes no request, because refreshBalanceDisplay reuses
        // balanceData.
        if(id == R.id.iv_red_envelope_balance_show){//余额显隐
            balanceVisible = !balanceVisible;
            refreshBalanceDisplay();

        }else if(id == R.id.tv_red_envelope_balance_date){//选择月份
            showMonthPicker();

        }else if(id == R.id.tv_red_envelope_balance_wallet){//现金钱包
            startActivity(WalletActivity.class);
        }
    }

    /**
     * 刷新余额显示数据
     */
    private void refreshBalanceDisplay() {
        if(balanceVisible){
            mIvBalanceShow.setImageResource(R.drawable.xians_bai);
            //余额尚未加载时不更新金额
            if(balanceData != null){
                mTvBalance.setText(NumberFormatUtil.formatCountWithUnit(balanceData.getTotalRedPacket()));
                mTvIncomeToday.setText(NumberFormatUtil.formatCountWithUnit(balanceData.getRedPacketIncome()));
            }

        }else{
            mIvBalanceShow.setImageResource(R.drawable.xiansb_bai);
            // Masking replaces the text but keeps balanceData, so turning visibility back on
            // restores the amounts at once.
            mTvBalance.setText("****");
            mTvIncomeToday.setText("****");
        }
    }

    //请求现金余额
    private void loadBalance() {
        RedEnvelopeRequests.getRedEnvelopeBalance()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<RedEnvelopeBalanceData>() {
                    @Override
                    public void onSuccess(RedEnvelopeBalanceData data) {
                        // A null response is ignored and onFailure does nothing, so whatever
                        // amounts were shown before remain.
                        if(data != null){
                            balanceData = data;
                            refreshBalanceDisplay();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * 请求收益列表
     */
    private void loadIncomeList() {
        RedEnvelopeIncomeDetailParams params = new RedEnvelopeIncomeDetailParams();
        // selectedYearMonth stays null until a month is picked in showMonthPicker, so the first
        // requests carry a null month.
        params.setMonth(selectedYearMonth);
        params.setCashClass(1);
        params.setEnablePage(true);
        // A refresh always asks for page 1, whatever pageNum holds. For example, after pages 1 to
        // 3 have loaded pageNum is 3, a pull-to-refresh requests page 1, and a successful response
        // sets pageNum back to 1.
        params.setPageNum(isRefreshing ? 1 : pageNum);

        RedEnvelopeRequests.listRedEnvelopeIncome(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<RedEnvelopeIncomeListData>() {
                    @Override
                    public void onSuccess(RedEnvelopeIncomeListData data) {
                        // Clearing happens before the null check, so a successful refresh with
                        // null data still empties the list and ends in the empty view.
                        if(isRefreshing) {
                            pageNum = 1;
                            incomeList.clear();
                        }

                        if(data != null){
                            incomeList.addAll(data.getData());

                            // pageNum is the page just loaded, so load-more is turned off once it
                            // reaches the total. With totalPage 3, loading page 3 gives 3 <= 3 and
                            // disables it, while after page 2 it stays enabled.
                            if(data.getPageInfo().getTotalPage() <= pageNum){
                                smartRefreshLayout.setNoMoreData(true);

                            }else{
                                smartRefreshLayout.setNoMoreData(false);
                            }
                        }

                        if (smartRefreshLayout != null) {
                            // Both finish calls are made because this one callback serves refresh,
                            // load-more and month changes alike.
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }

                        balanceAdapter.notifyDataSetChanged();

                        // The empty or complete state follows the whole accumulated list, not just
                        // the page that arrived.
                        if(incomeList.isEmpty()){
                            showEmpty();
                        }else{
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the list is left as it was, and a failed load-more steps the
                        // page number back so the same page is requested again.
                        if(!isRefreshing)
                            pageNum--;
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 年月选择器
     */
    private void showMonthPicker() {
        Calendar selectedDate = Calendar.getInstance();
        // The month is shifted back to Calendar's 0-based form and the day is pinned to 1, so a
        // stored selectedMonth of 3 preselects March.
        selectedDate.set(selectedYear, selectedMonth - 1, 1);
        Calendar startDate = Calendar.getInstance();
        // These two Calendar values bound the picker range; month 0 is January.
        startDate.set(2000,0,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050,0,1);

        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Year and month are read back as numbers from the formatted date, so the next
                // opening of the picker starts on this choice.
                selectedYear = Integer.parseInt(TimeUtils.date2String(date, "yyyy"));
                selectedMonth = Integer.parseInt(TimeUtils.date2String(date, "MM"));

                selectedYearMonth = TimeUtils.date2String(date, "yyyy-MM"); //选中的yyyy-MM
                mTvDate.setText(TimeUtils.date2String(date, "yyyy年MM月"));
                mTvDateTitle.setText(TimeUtils.date2String(date, "yyyy年MM月"));
                // A month change is handled as a refresh: page 1 is requested, and the old list is
                // cleared once the response arrives.
                pageNum = 1;
                isRefreshing = true;
                loadIncomeList();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false}) //控制时间显示的单位
                .setDate(selectedDate) //选中的日期
                .setLineSpacingMultiplier(2.0F)
                .setContentTextSize(18) //选项文字大小
                .setItemVisibleCount(5)
                .setRangDate(startDate,endDate) //时间范围
                .build()
                .show(false);
    }

    //收到提现单状态更新广播，刷新余额
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawUpdateEvent(WithdrawUpdateEvent event) {
        // Only the balance is reloaded; the income list keeps its current month and pages.
        loadBalance();
    }


    //收益明细列表适配器
    static class RedEnvelopeBalanceAdapter  extends BaseQuickAdapter<RedEnvelopeIncomeDetailData, BaseViewHolder> {

        RedEnvelopeBalanceAdapter(@Nullable List<RedEnvelopeIncomeDetailData> data) {
            // Rows use item_red_envelope_balance, and the list passed in is incomeList from
            // initView.
            super(R.layout.item_red_envelope_balance, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, RedEnvelopeIncomeDetailData item) {
            helper.setText(R.id.tv_item_red_envelope_balance_name, item.getDescription());
            helper.setText(R.id.tv_item_red_envelope_balance_date, item.getUpdateTime());
            // Income goes through the same NumberFormatUtil formatting as the header amounts.
            helper.setText(R.id.tv_item_red_envelope_balance_amount, NumberFormatUtil.formatCountWithUnit(item.getIncome()));
        }
    }
}
