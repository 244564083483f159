/*
 * Shows one year's commission totals for the current cashbook, lists its detail rows, and lets the
 * user switch the year or open a row's month. The year field is first read from the intent in
 * initView. It drives the title label, the picker's starting value, every request in initData and
 * the extra passed to StatisticalCommissionMonthActivity. Picking a year overwrites the field,
 * updates the label, shows the loading state and calls initData again. Each response clears items
 * and rewrites the labels before notifying YearAdapter.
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

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.StatisticalCommissionListData;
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

public final class StatisticalCommissionYearActivity extends MyActivity {

    @BindView(R.id.tv_statistical_commission_year_title_year)
    TextView mTvTitleRight;

    @BindView(R.id.tv_statistical_commission_year_amount)
    TextView mTvAmount;

    @BindView(R.id.tv_statistical_commission_year_platform_count)
    TextView mTvPlatformCount;

    @BindView(R.id.tv_statistical_commission_year_order_count)
    TextView mTvOrderCount;

    @BindView(R.id.tv_task_amount)
    TextView mTvTaskAmount;

    @BindView(R.id.tv_rebate_amount)
    TextView mTvRebateAmount;

    @BindView(R.id.tv_redpacket_amount)
    TextView mTvRedPacketAmount;

    @BindView(R.id.rv_statistical_commission_year)
    RecyclerView mRv;

    private YearAdapter adapter;

    /**
     * Year as a string, set from the intent and later by the picker's "yyyy" format. It must parse
     * as an int when the picker opens.
     */
    private String year;
    private ArrayList<StatisticalCommissionListData.DetailsVoListBean> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_commission_year;
    }

    /**
     * Bound to the year row at the top of the screen; any click there opens the year picker.
     */
    @OnClick({R.id.ll_statistical_commission_year_title_year})
    public void OnClick(View view) {
        showDatePicker();
    }

    /**
     * Builds and shows a picker with only the year column, since only the first flag passed to
     * setType is true. It starts at the current year and is bounded by startDate and endDate, so
     * it must run after initView has set year.
     */
    private void showDatePicker() {

        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so this preselects January 1 of the current year. The
        // other fields keep the current time, which a year-only picker ignores.
        selectedDate.set(Integer.parseInt(year), 0, 1);

        Calendar startDate = Calendar.getInstance();
        // These two calendars bound the picker, so years outside the 2000 to 2050 span cannot be
        // chosen.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 0, 1);

        // Year-only picker
        new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the year part of the chosen date is kept, as four digits.
                year = TimeUtils.date2String(date, "yyyy");
                mTvTitleRight.setText(String.format("%s年", year));
                showLoading();
                // initData reads the updated year field, so the new request is for the chosen
                // year. The old rows stay on screen until the response replaces or clears them.
                initData();
            }
        }).setType(new boolean[]{true, false, false, false, false, false}).setDate(selectedDate).setLineSpacingMultiplier(2.0F).setContentTextSize(18).setItemVisibleCount(5).setRangDate(startDate, endDate).build()
                .show(false);
    }

    @Override
    protected void initData() {
        StatisticalParams params = new StatisticalParams();
        ArrayList<Integer> cashbookIdList = new ArrayList<>();
        // Only the current cashbook's id goes into the list, so the totals cover that one
        // cashbook.
        cashbookIdList.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        params.setCashbookIdList(cashbookIdList);
        params.setDateType("year");
        // With dateType "year", sumDate is the bare year string, unlike the yyyyMM form used by
        // the month screen.
        params.setSumDate(year);
        StatisticalRequests.getCommissionList(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<StatisticalCommissionListData>() {

            @Override
            public void onFailure(String message) {
                // A failure reports the error and clears the totals and rows, so nothing from a
                // previously shown year remains under the current title.
                toast(message);
                items.clear();
                mTvAmount.setText("");
                mTvTaskAmount.setText("");
                mTvRebateAmount.setText("");
                mTvRedPacketAmount.setText("");
                mTvPlatformCount.setText("");
                mTvOrderCount.setText("");
                adapter.notifyDataSetChanged();
                showComplete();
            }

            @Override
            public void onSuccess(StatisticalCommissionListData data) {
                // The list is cleared before the null check, so a null body empties the rows but
                // leaves the summary labels as they were.
                items.clear();
                if (data != null) {
                    mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getTotalAmount()));
                    mTvTaskAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getCommission()));
                    mTvRebateAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getRebate()));
                    mTvRedPacketAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getRedPacket()));
                    mTvPlatformCount.setText(data.getPlatformCount());
                    mTvOrderCount.setText(data.getOrderCount());
                    if (data.getDetailsVoList() != null && !data.getDetailsVoList().isEmpty()) {
                        items.addAll(data.getDetailsVoList());
                    }

                }
                // This runs for null data too, so the emptied list is redrawn. The adapter must
                // already exist from initView.
                adapter.notifyDataSetChanged();
                showComplete();
            }
        });
    }

    @Override
    protected void initView() {
        // initData and the picker both use this field, so it must be set before any request is
        // made or the picker opens.
        year = getIntent().getStringExtra("year");
        mTvTitleRight.setText(String.format("%s年", year));

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider_normal));
        // The adapter gets the same items list that initData clears and refills and that the click
        // listener below indexes into.
        adapter = new YearAdapter(items);
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String title = items.get(position).getName();
                Intent intent = new Intent(StatisticalCommissionYearActivity.this, StatisticalCommissionMonthActivity.class);
                // This is the year field as it is now, so after a new year is picked, rows open
                // months of that year.
                intent.putExtra("year", year);
                // Item name is the month followed by a one-character suffix
                intent.putExtra("month", title.substring(0, title.length() - 1));
                startActivity(intent);
            }
        });

    }

    @Override
    public void onRightClick(View view) {

        showShareDialog();

    }

    /**
     * The screenshot is taken when the dialog is built, so the shared image shows the currently
     * selected year and its rows.
     */
    private void showShareDialog() {
        new ShareCopyDialogs.ShareCopyDialogBuilder(this)
                .setBitmap(ScreenshotHelper.addHeaderFooter(this, ScreenUtils.screenShot(this, true)))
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
                })
                .show();
    }


    /**
     * Unlike the monthly list, each row also shows a rebate amount. All amounts go through
     * formatCountWithUnit, while the two counts are set directly.
     */
    static class YearAdapter extends BaseQuickAdapter<StatisticalCommissionListData.DetailsVoListBean, BaseViewHolder> {

        YearAdapter(@Nullable List<StatisticalCommissionListData.DetailsVoListBean> data) {
            super(R.layout.item_statistical_commission_year, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, StatisticalCommissionListData.DetailsVoListBean item) {
            helper.setText(R.id.tv_item_statistical_commission_year_name, item.getName());
            helper.setText(R.id.tv_item_statistical_commission_year_platform_count, item.getPlatformCount());
            helper.setText(R.id.tv_item_statistical_commission_year_order_count, item.getOrderCount());
            helper.setText(R.id.tv_item_statistical_commission_year_task_amount, NumberFormatUtil.formatCountWithUnit(item.getCommission()));
            helper.setText(R.id.tv_item_statistical_commission_year_rebate_amount, NumberFormatUtil.formatCountWithUnit(item.getRebate()));
            helper.setText(R.id.tv_item_statistical_commission_year_redpacket_amount, NumberFormatUtil.formatCountWithUnit(item.getRedPacket()));
        }
    }

}
