/*
 * Shows a year's income, expense and balance totals for the current cashbook with a row per detail
 * entry. It also lets the user pick another year and opens the month screen for a tapped row. The
 * year field is shared state: initView seeds it from the intent, initData sends it as the query
 * date, the picker overwrites it and reruns initData, and the row click handler forwards it with
 * the month. A successful response refills items and refreshes the adapter. The title-bar right
 * click shares a screenshot.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.StatisticalNormalListData;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.ScreenshotHelper;
import com.hjq.demo.model.api.StatisticalRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.StatisticalParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.dialog.ShareCopyDialogs;
import com.hjq.demo.widget.DividerItemDecoration;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 月份分类
 */
public final class StatisticalNormalYearActivity extends MyActivity {

    @BindView(R.id.tv_statistical_normal_year_title_year)
    TextView mTvTitleRight;

    @BindView(R.id.tv_statistical_normal_year_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_statistical_normal_year_income)
    TextView mTvIncomeAmount;
    @BindView(R.id.tv_statistical_normal_year_pay)
    TextView mTvPayAmount;

    @BindView(R.id.rv_statistical_normal_year)
    RecyclerView mRv;

    /**
     * Rows from the latest successful response. The click handler indexes this list by adapter
     * position, so it must stay the list the adapter was built with.
     */
    private ArrayList<StatisticalNormalListData.DetailsVoListBean> items = new ArrayList<>();
    private YearAdapter adapter;

    /**
     * Four-digit year string. showYearPicker parses it with Integer.parseInt, so it must hold a
     * decimal integer.
     */
    private String year;

    /**
     * Captures the screen when called, so the image shows the currently selected year's totals and
     * rows. Share outcomes only produce a toast.
     */
    private void showYearShareDialog() {

        ShareCopyDialogs.ShareCopyDialogBuilder builder = new ShareCopyDialogs.ShareCopyDialogBuilder(this);
        Bitmap bitmap = ScreenUtils.screenShot(this, true);
        Bitmap viewBitmap = ScreenshotHelper.addHeaderFooter(this, bitmap);
        builder.setBitmap(viewBitmap)
                .setShareListener(new UmengShare.ShareListener() {
            @Override
            public void onSucceed(Platform platform) {
                StatisticalNormalYearActivity.this.toast("分享成功");
            }

            @Override
            public void onError(Platform platform, Throwable t) {
                StatisticalNormalYearActivity.this.toast("分享失败");
            }

            @Override
            public void onCancel(Platform platform) {
                StatisticalNormalYearActivity.this.toast("分享取消");
            }
        }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_normal_year;
    }

    @Override
    protected void initView() {
        year = getIntent().getStringExtra("year");
        // For year "2000" the header reads 2000年. The picker callback writes the same format.
        mTvTitleRight.setText(String.format("%s年", year));

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this,
                0, R.drawable.rv_divider_normal));

        adapter = new YearAdapter(items);
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row name must have at least one character, because the last one is cut off
                // below; an empty name makes substring throw. What remains must be a plain integer
                // such as "12", since the month screen parses it with Integer.parseInt.
                String monthStr = items.get(position).getName();

                Intent intent = new Intent(StatisticalNormalYearActivity.this, StatisticalNormalMonthActivity.class);
                // year is read when the row is tapped, so after picking another year the month
                // screen receives the newly chosen one.
                intent.putExtra("year", year);
                // strip the trailing unit character from the month name
                intent.putExtra("month", monthStr.substring(0, monthStr.length() - 1));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        StatisticalParams params = new StatisticalParams();

        ArrayList<Integer> cashbookIdList = new ArrayList<>();
        cashbookIdList.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        params.setCashbookIdList(cashbookIdList);

        // Unlike the month screen, the sum date here is the bare year string, e.g. "2000".
        params.setDateType("year");
        params.setSumDate(year);

        StatisticalRequests.getNormalList(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<StatisticalNormalListData>() {
                    @Override
                    public void onFailure(String message) {
                        // On failure the previous rows and totals stay on screen.
                        showComplete();
                    }

                    @Override
                    public void onSuccess(StatisticalNormalListData data) {
                        // Clearing first drops rows from an earlier year, even when the response
                        // is null or has no details. The totals keep their old text if data is
                        // null.
                        items.clear();
                        if (data != null) {
                            mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getBalance()));
                            mTvIncomeAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getIncome()));
                            mTvPayAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getPay()));

                            if (data.getDetailsVoList() != null && !data.getDetailsVoList().isEmpty()) {
                                items.addAll(data.getDetailsVoList());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Always shows the content state, even with no rows. The month screen
                        // instead switches to its empty state.
                        showComplete();
                    }
                });
    }

    /**
     * Reached through the view binding's debounced listener on the year header.
     */
    @OnClick({R.id.ll_statistical_normal_year_title_year})
    public void OnClick(View view) {
        showYearPicker();
    }

    @Override
    public void onRightClick(View view) {
        showYearShareDialog();
    }


    private void showYearPicker() {

        Calendar calendarStart = Calendar.getInstance();
        // Calendar months are zero-based, so (year, 0, 1) is January 1 of the current year, which
        // the picker preselects. Only year, month and day are set, so the time-of-day fields keep
        // the current time.
        calendarStart.set(Integer.parseInt(year), 0, 1);

        Calendar startDate = Calendar.getInstance();
        // Limits the picker to years 2000 through 2050. Only the first setType flag is true, so
        // the picker shows just a year column.
        startDate.set(2000, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 0, 1);

        //时间选择器
        new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is reduced to its four-digit year, so any day in 2000 yields
                // "2000". showLoading is raised before initData reissues the query with that year.
                year = TimeUtils.date2String(date, "yyyy");
                mTvTitleRight.setText(String.format("%s年", year));
                showLoading();
                initData();
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false})
                .setDate(calendarStart)
                .setLineSpacingMultiplier(2f)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setRangDate(startDate, endDate)
                .build()
                .show(false);
    }

    /**
     * Renders each detail entry as one row: its name, then income, expense and balance formatted
     * with NumberFormatUtil.formatCountWithUnit. Taps are handled by the listener set in initView.
     */
    static class YearAdapter extends BaseQuickAdapter<StatisticalNormalListData.DetailsVoListBean, BaseViewHolder> {


        YearAdapter(@Nullable List<StatisticalNormalListData.DetailsVoListBean> data) {
            super(R.layout.item_statistical_normal_year, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, StatisticalNormalListData.DetailsVoListBean item) {
            holder.setText(R.id.tv_item_statistical_normal_year_month, item.getName());
            holder.setText(R.id.tv_item_statistical_normal_year_income,
                    NumberFormatUtil.formatCountWithUnit(item.getIncome()));
            holder.setText(R.id.tv_item_statistical_normal_year_pay,
                    NumberFormatUtil.formatCountWithUnit(item.getPay()));
            holder.setText(R.id.tv_item_statistical_normal_year_balance,
                    NumberFormatUtil.formatCountWithUnit(item.getBalance()));
        }
    }
}
