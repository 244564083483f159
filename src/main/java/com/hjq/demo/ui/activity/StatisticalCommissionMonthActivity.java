/*
 * Shows one month's commission totals for the current cashbook and lists its detail rows, with a
 * title built from the year and month extras. initView sets the title and attaches MonthAdapter to
 * items. initData sends a yyyyMM request for that single cashbook; on success it refills items and
 * the summary labels, then notifies the adapter. The title bar's right action takes a screenshot,
 * adds a header and footer, and opens a share dialog that shows a toast for each outcome.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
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
import java.util.List;

public final class StatisticalCommissionMonthActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.tv_statistical_commission_month_amount)
    TextView mTvAmount;

    @BindView(R.id.tv_statistical_commission_month_platform_count)
    TextView mTvPlatformCount;

    @BindView(R.id.tv_statistical_commission_month_order_count)
    TextView mTvOrderCount;

    @BindView(R.id.tv_task_amount)
    TextView mTvTaskAmount;

    @BindView(R.id.tv_rebate_amount)
    TextView mTvRebateAmount;

    @BindView(R.id.tv_redpacket_amount)
    TextView mTvRedPacketAmount;

    @BindView(R.id.rv_statistical_commission_month)
    RecyclerView mRv;

    private MonthAdapter adapter;
    /**
     * This list is handed to the adapter in initView. onSuccess clears and refills it, so after a
     * successful response it holds only that response's rows.
     */
    private ArrayList<StatisticalCommissionListData.DetailsVoListBean> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_commission_month;
    }

    @Override
    protected void initData() {
        String year = getIntent().getStringExtra("year");
        // The month extra must be a numeric string. A missing or non-numeric value makes parseInt
        // throw before any request is sent.
        int month = Integer.parseInt(getIntent().getStringExtra("month"));
        // Sum date in yyyyMM form, month padded to two digits
        String sumDate;
        // For example, month 3 gives the year followed by "03", and month 11 gives the year
        // followed by "11". With a four-digit year, both results are six characters long.
        if (month < 10) {
            sumDate = year + "0" + month;
        } else {
            sumDate = year + month;
        }

        StatisticalParams params = new StatisticalParams();
        ArrayList<Integer> cashbookIdList = new ArrayList<>();
        // Only the currently selected cashbook is queried, so every total covers that one
        // cashbook.
        cashbookIdList.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        params.setCashbookIdList(cashbookIdList);
        params.setDateType("month");
        params.setSumDate(sumDate);
        StatisticalRequests.getCommissionList(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<StatisticalCommissionListData>() {

                    // A failure only ends the loading state; the labels and rows keep whatever
                    // they showed before.
                    @Override
                    public void onFailure(String e) {
                        showComplete();
                    }

                    @Override
                    public void onSuccess(StatisticalCommissionListData data) {
                        // The list is cleared before the null check, so a null body empties the
                        // rows but leaves the summary labels unchanged.
                        items.clear();
                        if (data != null) {
                            mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getTotalAmount()));
                            mTvTaskAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getCommission()));
                            mTvRebateAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getRebate()));

                            mTvRedPacketAmount.setText(NumberFormatUtil.formatCountWithUnit(data.getRedPacket()));

                            mTvPlatformCount.setText(data.getPlatformCount());
                            mTvOrderCount.setText(data.getOrderCount());

                            // A null or empty detail list leaves items empty, and the adapter then
                            // shows no rows.
                            if (data.getDetailsVoList() != null && !data.getDetailsVoList().isEmpty()) {
                                items.addAll(data.getDetailsVoList());
                            }
                        }
                        // This runs for null data too, so the cleared list is redrawn. It needs
                        // the adapter created in initView to exist before the response arrives.
                        adapter.notifyDataSetChanged();
                        showComplete();
                    }
                });
    }

    @Override
    protected void initView() {
        // The title uses the raw extras, so the month appears as passed, unpadded, unlike the
        // sumDate in the request.
        mTitleBar.setTitle(getIntent().getStringExtra("year") + "年" + getIntent().getStringExtra("month") + "月");

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider_normal));
        adapter = new MonthAdapter(items);
        mRv.setAdapter(adapter);
    }

    @Override
    public void onRightClick(View view) {

        showShareDialog();

    }


    /**
     * The bitmap is taken from the screen when the dialog is built, so it captures whatever totals
     * and rows are visible at that moment.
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
     * Each row shows the name, the two counts as given, and the commission and red-packet amounts
     * through formatCountWithUnit. Unlike the yearly list, no rebate amount is shown per row.
     */
    static class MonthAdapter extends BaseQuickAdapter<StatisticalCommissionListData.DetailsVoListBean, BaseViewHolder> {

        MonthAdapter(@Nullable List<StatisticalCommissionListData.DetailsVoListBean> data) {
            super(R.layout.item_statistical_commission_month, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, StatisticalCommissionListData.DetailsVoListBean item) {
            helper.setText(R.id.tv_item_statistical_commission_month_name, item.getName());
            helper.setText(R.id.tv_item_statistical_commission_month_platform_count, item.getPlatformCount());
            helper.setText(R.id.tv_item_statistical_commission_month_order_count, item.getOrderCount());
            helper.setText(R.id.tv_item_statistical_commission_month_task_amount, NumberFormatUtil.formatCountWithUnit(item.getCommission()));
            helper.setText(R.id.tv_item_statistical_commission_month_redpacket_amount, NumberFormatUtil.formatCountWithUnit(item.getRedPacket()));
        }
    }

}
