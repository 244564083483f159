/*
 * Shows one year's platform statistics for the current cashbook, with one row per month. initView
 * reads the "year" extra into sumDate and sets up the title and list. initData requests the year
 * totals for sumDate and refills the header texts and rows. The year picker replaces sumDate and
 * calls initData again. Tapping a month row opens the month screen for that month, and the right
 * click action shares a screenshot.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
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
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.StatisticalPlatformListData;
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

//平台统计 年统计
public final class StatisticalPlatformYearActivity extends MyActivity {

    @BindView(R.id.tv_statistical_platform_year_title_year)
    TextView mTvTitle;
    @BindView(R.id.tv_statistical_platform_year_platform_count)
    TextView mTvPlatformCount;
    @BindView(R.id.tv_statistical_platform_year_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.tv_statistical_platform_year_withdraw_count)
    TextView mTvWithdrawCount;
    @BindView(R.id.tv_statistical_platform_year_principal)
    TextView mTvPrincipal;
    @BindView(R.id.tv_statistical_platform_year_commission)
    TextView mTvCommission;
    @BindView(R.id.tv_statistical_platform_year_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.rv_statistical_platform_year)
    RecyclerView mRv;

    /**
     * Shared with the adapter. Every reply clears and refills it in place, and row clicks index
     * into it by position.
     */
    private ArrayList<StatisticalPlatformListData.ItemsBean> items = new ArrayList<>();
    private StatisticalPlatformYearAdapter adapter;
    /**
     * Four-digit year string. It comes from the intent in initView and is replaced by the picker.
     * It serves as the query key, the title text and the year passed to the month screen.
     */
    private String sumDate;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_platform_year;
    }

    @Override
    protected void initData() {
        // Reads sumDate, so it depends on initView having run first. It is also called again from
        // the picker's select callback each time a year is chosen.
        StatisticalParams params = new StatisticalParams();
        ArrayList<Integer> cashbooksId = new ArrayList<>();
        cashbooksId.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        params.setCashbookIdList(cashbooksId);
        params.setDateType("year");
        params.setSumDate(sumDate); // yyyy 比如2020

        StatisticalRequests.getPlatformList(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<StatisticalPlatformListData>() {
            @Override
            public void onFailure(String msg) {
                // Only ends the loading state. The screen keeps the previous totals and rows,
                // while the title may already show a newly picked year.
                showComplete();
            }

            @Override
            public void onSuccess(StatisticalPlatformListData data) {
                // Cleared before the null check, so a null reply leaves an empty list with the old
                // header values.
                items.clear();
                if (data != null) {
                    mTvPlatformCount.setText(data.getPlatformNum());
                    mTvOrderCount.setText(data.getTaskRecordNum());
                    mTvWithdrawCount.setText(data.getWithdrawRecordNum());

                    mTvCommission.setText(NumberFormatUtil.formatCountWithUnit(data.getCommission()));
                    mTvPrincipal.setText(NumberFormatUtil.formatCountWithUnit(data.getPrincipal()));
                    mTvWithdraw.setText(NumberFormatUtil.formatCountWithUnit(data.getWithdraw()));

                    if (data.getItems() != null && !data.getItems().isEmpty()) {
                        items.addAll(data.getItems());
                    }
                }
                // Requires the adapter created in initView.
                adapter.notifyDataSetChanged();
                showComplete();
            }
        });
    }

    @Override
    protected void initView() {
        // Must be set before initData builds its request and before showYearPicker parses it.
        sumDate = getIntent().getStringExtra("year");
        mTvTitle.setText(String.format("%s年", sumDate));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this,
                0, R.drawable.rv_divider_normal));
        adapter = new StatisticalPlatformYearAdapter(items);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> openMonthDetail(adapter,view,position));
    }

    @OnClick({R.id.ll_statistical_platform_year_title_year})
    public void OnClick(View view) {
        // showYearPicker parses sumDate as the initial year, so a missing or non-numeric year
        // makes this click throw NumberFormatException.
        showYearPicker();
    }

    // 展示年 时间选择器
    private void showYearPicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January. selectedDate is 1 Jan of the shown year,
        // and startDate and endDate are 1 Jan 2000 and 1 Jan 2050.
        selectedDate.set(Integer.parseInt(sumDate), 0, 1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 0, 1);
        // The type array enables only the first column, the year. onTimeSelect formats the chosen
        // Date as yyyy, so a pick of 2021 gives "2021". It then updates the title, shows the
        // loading state and reruns initData with the new key.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                sumDate = TimeUtils.date2String(date, "yyyy");
                mTvTitle.setText(String.format("%s年", sumDate));
                showLoading();
                initData();
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false})
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.0F)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setRangDate(startDate, endDate)
                .build()
                .show(false);
    }

    //  item_click事件
    private void openMonthDetail(BaseQuickAdapter adapter, View view, int position) {
        // Item sumDate is expected as yyyyMM. substring(4) keeps the month part with any zero
        // padding, so "202007" gives "07", which the month screen parses back to 7. substring
        // throws if the string is shorter than four characters.
        String date = items.get(position).getSumDate(); //yyyyMM
        Intent intent = new Intent(this, StatisticalPlatformMonthActivity.class);//StatisticalPlatformMonthActivity
        // The year sent is the screen's sumDate, not the first four characters of the item's date.
        intent.putExtra("year", sumDate);
        intent.putExtra("month", date.substring(4));
        startActivity(intent);
    }

    @Override
    public void onRightClick(View v) {
        showShareDialog();
    }

    /**
     * Same flow as the month screen: take a screenshot, add a header and footer with
     * ScreenshotHelper, then open a share dialog whose listener toasts the result.
     */
    private void showShareDialog() {
        new ShareCopyDialogs.ShareCopyDialogBuilder(this)
                .setBitmap(ScreenshotHelper.addHeaderFooter(this,
                        ScreenUtils.screenShot(this, true)))
                .setShareListener(new UmengShare.ShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {
                        toast("分享成功");
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {
                        toast("分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform) {
                        toast("分享取消");
                    }
                }).show();
    }

    /**
     * Binds one row per month item, using the item's sumDate for the label instead of a platform
     * name.
     */
    static class StatisticalPlatformYearAdapter extends BaseQuickAdapter<StatisticalPlatformListData.ItemsBean, BaseViewHolder> {

        StatisticalPlatformYearAdapter(@Nullable List<StatisticalPlatformListData.ItemsBean> data) {
            super(R.layout.item_statistical_platform_year, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, StatisticalPlatformListData.ItemsBean itemsBean) {
            // Row label is the month part of the item's yyyyMM sumDate followed by 月, so "202007"
            // shows as 07月. The three amounts below are formatted the same way as the header
            // totals.
            baseViewHolder.setText(R.id.tv_item_statistical_platform_year_name, itemsBean.getSumDate().substring(4) + "月");
            baseViewHolder.setText(R.id.tv_item_statistical_platform_year_principal,
                    NumberFormatUtil.formatCountWithUnit(itemsBean.getPrincipal()));
            baseViewHolder.setText(R.id.tv_item_statistical_platform_year_commission,
                    NumberFormatUtil.formatCountWithUnit(itemsBean.getCommission()));
            baseViewHolder.setText(R.id.tv_item_statistical_platform_year_withdraw,
                    NumberFormatUtil.formatCountWithUnit(itemsBean.getWithdraw()));
        }
    }
}
