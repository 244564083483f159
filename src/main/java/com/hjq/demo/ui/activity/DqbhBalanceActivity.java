/*
 * Shows a balance screen with two parts: a balance and today's income that can be hidden, and an
 * income list for one month that loads in pages. initView wires the list and the pull-to-refresh
 * layout, and initData starts both loads. The month picker, the refresh gesture and the load-more
 * gesture all call loadIncomeDetails, which builds its request from the shared fields refresh,
 * pageNum, lastId and monthParam. Each successful page is written into incomeList, the same list
 * the adapter holds, so the adapter is only notified and never replaced. A withdraw update event
 * reloads the balance.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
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
import com.hjq.demo.entity.DqbhBalanceData;
import com.hjq.demo.entity.DqbhIncomeData;
import com.hjq.demo.entity.DqbhIncomeDetailData;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.DqbhIncomeDetailParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.WithdrawUpdateEvent;
import com.hjq.demo.widget.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DqbhBalanceActivity extends MyActivity {

    @BindView(R.id.iv_dqbh_balance_show)
    ImageView mIvBalanceShow;
    @BindView(R.id.tv_dqbh_balance_amount)
    TextView mTvBalance;
    @BindView(R.id.tv_dqbh_balance_income_today)
    TextView mTvIncomeToday;
    @BindView(R.id.tv_dqbh_balance_date)
    TextView mTvDate;
    @BindView(R.id.tv_dqbh_balance_date_title)
    TextView mTvDateTitle;
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_balance)
    RecyclerView mRv;

    /**
     * Wraps incomeList itself, so the list is updated by changing incomeList and calling
     * notifyDataSetChanged.
     */
    private IncomeAdapter adapter;

    /**
     * Last balance response; it stays null until loadBalance succeeds, and while it is null the
     * visible state leaves the amount texts as they are.
     */
    private DqbhBalanceData balanceData;

    /**
     * Starts from the device clock and is replaced by the picked year, so the picker opens on the
     * last selection.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH is zero-based, so +1 makes this 1-based; March is index 2 and is stored as 3.
     */
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * True makes the next load ask for page 1 with no cursor and clear the list on success;
     * load-more sets it to false.
     */
    private boolean refresh = true;
    private int pageNum = 1;
    /**
     * Also used as the end-of-data test: a page with fewer than this many items means there is no
     * more data.
     */
    private int pageSize = 100;
    // id of the last loaded item, sent as the paging cursor
    private String lastId;

    private ArrayList<DqbhIncomeDetailData> incomeList = new ArrayList<>();
    /**
     * Month filter sent to the server as a yyyyMM string; it starts at the current month and
     * changes when a month is picked.
     */
    private String monthParam;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dqbh_balance;
    }

    @Override
    protected void initView() {
        // The filter and both labels start from the current time; the labels use a year-month
        // pattern with Chinese unit characters.
        monthParam = TimeUtils.getNowString(new SimpleDateFormat("yyyyMM"));
        mTvDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy年MM月")));
        mTvDateTitle.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy年MM月")));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider_normal));
        adapter = new IncomeAdapter(incomeList);
        mRv.setAdapter(adapter);
        // Both gestures go through loadIncomeDetails and differ only in the refresh flag and
        // pageNum.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is advanced before the request, and refresh=false lets the cursor be
                // sent with it.
                pageNum++;
                refresh = false;
                loadIncomeDetails();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // pageNum is left as it is here; the request asks for page 1 because refresh is
                // true, and onSuccess then resets pageNum to 1.
                refresh = true;
                loadIncomeDetails();
            }
        });
    }

    @Override
    protected void initData() {
        // Two independent requests; either one may finish first.
        loadBalance();
        loadIncomeDetails();
    }

    @OnClick({R.id.iv_dqbh_balance_show, R.id.tv_dqbh_balance_date, R.id.tv_dqbh_balance_wallet})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dqbh_balance_show:
                balanceVisible = !balanceVisible;
                refreshBalanceViews();
                break;
            case R.id.tv_dqbh_balance_date:
                showDatePicker();
                break;
            case R.id.tv_dqbh_balance_wallet:
                startActivity(WalletActivity.class);
                break;
        }
    }

    private boolean balanceVisible = true;
    /**
     * Swaps the eye icon and shows either the formatted amounts or "****" masks. It runs on each
     * toggle and after each balance load, so a load that finishes while the balance is hidden
     * keeps the masks.
     */
    private void refreshBalanceViews() {
        if (balanceVisible) {
            mIvBalanceShow.setImageResource(R.drawable.xians_bai);
            if (balanceData != null) {
                mTvBalance.setText(NumberFormatUtil.formatCountWithUnit(balanceData.getTotalTask()));
                mTvIncomeToday.setText(NumberFormatUtil.formatCountWithUnit(balanceData.getTaskIncome()));
            }
        } else {
            mIvBalanceShow.setImageResource(R.drawable.xiansb_bai);
            mTvBalance.setText("****");
            mTvIncomeToday.setText("****");
        }
    }

    /**
     * Opens a month picker preset to the current selection and limited to the range built below.
     */
    private void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1; for example, month 3 sets index 2. The
        // day is fixed to 1 because only the year and month are picked.
        selectedDate.set(year, month - 1, 1);
        Calendar rangeStart = Calendar.getInstance();
        rangeStart.set(2000, 0, 1);
        Calendar rangeEnd = Calendar.getInstance();
        rangeEnd.set(2050, 0, 1);
        // month picker: only year and month columns are shown
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Year and month are parsed from the picked date so the picker reopens on it. The
                // new monthParam and refresh=true make the next load replace the list for that
                // month.
                year = Integer.parseInt(TimeUtils.date2String(date, "yyyy"));
                month = Integer.parseInt(TimeUtils.date2String(date, "MM"));
                monthParam = TimeUtils.date2String(date, "yyyyMM");
                pageNum = 1;
                refresh = true;
                mTvDate.setText(TimeUtils.date2String(date, "yyyy年MM月"));
                mTvDateTitle.setText(TimeUtils.date2String(date, "yyyy年MM月"));
                loadIncomeDetails();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2f)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setRangDate(rangeStart, rangeEnd)
                .build()
                .show(false);

        // The cursor is cleared as soon as the picker opens, before any month is chosen. The load
        // for a picked month is a refresh, which sends no cursor in any case.
        lastId = null;
    }

    private void loadBalance() {
        // Bound to the activity's destroy event, so the subscription is disposed when the activity
        // is destroyed. On failure the previous values stay on screen.
        DqbhApi.getBalance()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<DqbhBalanceData>() {
                    @Override
                    public void onSuccess(DqbhBalanceData dqbhBalanceData) {
                        balanceData = dqbhBalanceData;
                        refreshBalanceViews();
                    }

                    @Override
                    public void onFailure(String code) {

                    }
                });
    }

    /**
     * Delivered on the main thread, so the reload's callback can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawUpdateEvent(WithdrawUpdateEvent event) {
        loadBalance();
    }

    /**
     * Builds the request from the current month, page and cursor, or page 1 without the cursor for a
     * refresh. The cursor is sent only after a page has set it.
     */
    private void loadIncomeDetails() {
        DqbhIncomeDetailParams params = new DqbhIncomeDetailParams();
        params.setMonth(monthParam);
        params.setCashClass(1);
        params.setEnablePage(true);
        // For example, after two load-mores pageNum is 3 and the request asks for page 3 with the
        // cursor; a refresh asks for page 1 whatever pageNum holds.
        params.setPageNum(refresh ? 1 : pageNum);
        params.setPageSize(pageSize);
        if (!refresh && !TextUtils.isEmpty(lastId)) {
            params.setLastId(lastId);
        }
        DqbhApi.getIncomeDetail(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<DqbhIncomeData>() {
                    @Override
                    public void onFailure(String code) {
                        // Both spinners are stopped because the failure may come from either
                        // gesture; the list is left unchanged.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(DqbhIncomeData dqbhIncomeData) {
                        // Paging is reset and the list is cleared only after a refresh succeeds,
                        // so a failed refresh keeps the old rows.
                        if (refresh) {
                            pageNum = 1;
                            lastId = null;
                            incomeList.clear();
                        }
                        if (dqbhIncomeData != null && dqbhIncomeData.getData().size() > 0) {
                            // The id of this page's last item becomes the cursor for the next
                            // load-more.
                            lastId = dqbhIncomeData.getData().get(dqbhIncomeData.getData().size() - 1).getId();
                        }
                        if (dqbhIncomeData != null) {
                            incomeList.addAll(dqbhIncomeData.getData());
                            // For example, with pageSize 100, a page of 100 items keeps load-more
                            // enabled, while a page of 40 marks that there is no more data.
                            if (dqbhIncomeData.getData().size() < pageSize) {
                                smartRefreshLayout.setNoMoreData(true);
                            } else {
                                smartRefreshLayout.setNoMoreData(false);
                            }
                        }
                        // Stops whichever spinner is running; this also runs for the first load,
                        // which no gesture started.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                        adapter.notifyDataSetChanged();
                        // After the data change, an empty list switches to the empty state and any
                        // rows switch back to the content state.
                        if (incomeList.isEmpty()) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }
                });
    }

    /**
     * An inner class so it can use the activity as the image-loading context; each row is inflated
     * from item_dqbh_income.
     */
    class IncomeAdapter extends BaseQuickAdapter<DqbhIncomeDetailData, BaseViewHolder> {
        public IncomeAdapter(@Nullable List<DqbhIncomeDetailData> data) {
            super(R.layout.item_dqbh_income, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, DqbhIncomeDetailData item) {
            // Fills each row with the icon, title and time, and the income formatted with its
            // unit.
            ImageLoader.with(DqbhBalanceActivity.this)
                    .load(item.getIcon())
                    .into((ImageView) holder.getView(R.id.iv_item_dqbh_income_icon));
            holder.setText(R.id.tv_item_dqbh_income_name, item.getTitle());
            holder.setText(R.id.tv_item_dqbh_income_date, item.getTime());
            holder.setText(R.id.tv_item_dqbh_income_amount, NumberFormatUtil.formatCountWithUnit(item.getIncome()));
        }
    }
}
