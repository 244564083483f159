/*
 * Shows one month's per-platform statistics for the current cashbook. initView builds the title
 * and the list from the "year" and "month" intent extras. initData turns those extras into a
 * yyyyMM key, requests the platform list for that month, and fills the summary counts, totals and
 * rows from the reply. The items list is shared between the response callback and the adapter.
 * Tapping a row opens the per-platform account screen for the same month, and the right click
 * action shares a screenshot.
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

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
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
import java.util.List;

//平台统计 月统计
public final class StatisticalPlatformMonthActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_statistical_platform_month_platform_count)
    TextView mTvPlatformCount;
    @BindView(R.id.tv_statistical_platform_month_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.tv_statistical_platform_month_withdraw_count)
    TextView mTvWithdrawCount;
    @BindView(R.id.tv_statistical_platform_month_principal)
    TextView mTvPrincipal;
    @BindView(R.id.tv_statistical_platform_month_commission)
    TextView mTvCommission;
    @BindView(R.id.tv_statistical_platform_month_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.rv_statistical_platform_month)
    RecyclerView mRv;

    /**
     * Backing list for the adapter. The response callback clears and refills it in place, then
     * calls notifyDataSetChanged, and row clicks index into it by position.
     */
    private ArrayList<StatisticalPlatformListData.ItemsBean> items = new ArrayList<>();
    private StatisticalPlatformMonthAdapter adapter;
    /**
     * Month key in yyyyMM form. It is built in initData and reused when opening a platform's
     * detail, so it is null until initData has run.
     */
    private String sumDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_platform_month;
    }

    @Override
    protected void initData() {
        String year = getIntent().getStringExtra("year");
        String monthStr = getIntent().getStringExtra("month");
        // Integer.parseInt throws NumberFormatException if the extra is missing or not numeric.
        // Parsing also normalises a zero-padded value: the year screen passes "07", which becomes
        // 7 and then "202007" below.
        int month = Integer.parseInt(monthStr);
        // Pads single-digit months so a four-digit year always gives a six-character key. For
        // example, year "2020" with month 7 gives "2020" + "0" + 7 = "202007", and month 12 gives
        // "202012".
        if (month < 10) {
            sumDate = year + "0" + month;
        } else {
            sumDate = year + month;
        }
        StatisticalParams params = new StatisticalParams();
        ArrayList<Integer> cashbooksId = new ArrayList<>();
        // Only the cashbook currently selected in CashbookUserCache is queried.
        cashbooksId.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        params.setCashbookIdList(cashbooksId);
        params.setDateType("month");
        params.setSumDate(sumDate); // yyyyMM 比如202007
        StatisticalRequests.getPlatformList(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<StatisticalPlatformListData>() {
            @Override
            public void onFailure(String msg) {
                // On failure the loading state ends, but the previous totals and rows are left as
                // they were.
                showComplete();
            }

            @Override
            public void onSuccess(StatisticalPlatformListData data) {
                // Cleared before the null check, so a null reply empties the list while the header
                // texts keep their old values.
                items.clear();
                if (data != null) {
                    mTvPlatformCount.setText(data.getPlatformNum());
                    mTvOrderCount.setText(data.getTaskRecordNum());
                    mTvWithdrawCount.setText(data.getWithdrawRecordNum());

                    mTvCommission.setText(NumberFormatUtil.formatCountWithUnit(data.getCommission()));
                    mTvPrincipal.setText(NumberFormatUtil.formatCountWithUnit(data.getPrincipal()));
                    mTvWithdraw.setText(NumberFormatUtil.formatCountWithUnit(data.getWithdraw()));

                    // A null or empty items list leaves the rows empty rather than passing null to
                    // addAll.
                    if (data.getItems() != null && !data.getItems().isEmpty()) {
                        items.addAll(data.getItems());
                    }
                }
                // Uses adapter, which initView creates, so this callback must not run before
                // initView has.
                adapter.notifyDataSetChanged();
                showComplete();
            }
        });
    }

    @Override
    protected void initView() {
        // The title uses the raw extras, so month "07" shows as 2020年07月 even though sumDate is
        // built from the parsed number.
        mTitleBar.setTitle(getIntent().getStringExtra("year") +
                "年" + getIntent().getStringExtra("month") + "月");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider_normal));
        adapter = new StatisticalPlatformMonthAdapter(items);
        mRv.setAdapter(adapter);

        // The lambda's adapter parameter hides the field. The click handler only needs the
        // position.
        adapter.setOnItemClickListener((adapter, view, position) -> openPlatformAccount(adapter,view,position));
    }

    //  item_click事件
    private void openPlatformAccount(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, StatisticalPlatformAccountByPlatformActivity.class);
        intent.putExtra("sumDate", sumDate);
        // position indexes items directly. This matches the displayed rows as long as items is
        // only changed together with notifyDataSetChanged.
        intent.putExtra("platformCode", items.get(position).getPlatformCode());
        intent.putExtra("platformName", items.get(position).getPlatformName());
        startActivity(intent);
    }

    @Override
    public void onRightClick(View v) {
        showShareDialog();
    }

    private void showShareDialog() {
        // Captures the screen, passes the bitmap through ScreenshotHelper.addHeaderFooter, and
        // hands it to the share dialog. The listener only toasts success, failure or cancellation.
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
     * Binds each platform row: the item's name plus its principal, commission and withdraw
     * amounts, each formatted by NumberFormatUtil.formatCountWithUnit.
     */
    static class StatisticalPlatformMonthAdapter extends BaseQuickAdapter<StatisticalPlatformListData.ItemsBean, BaseViewHolder> {

        StatisticalPlatformMonthAdapter(@Nullable List<StatisticalPlatformListData.ItemsBean> data) {
            super(R.layout.item_statistical_platform_month, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, StatisticalPlatformListData.ItemsBean itemsBean) {
            baseViewHolder.setText(R.id.tv_item_statistical_platform_month_name, itemsBean.getPlatformName());
            baseViewHolder.setText(R.id.tv_item_statistical_platform_month_principal,
                    NumberFormatUtil.formatCountWithUnit(itemsBean.getPrincipal()));
            baseViewHolder.setText(R.id.tv_item_statistical_platform_month_commission,
                    NumberFormatUtil.formatCountWithUnit(itemsBean.getCommission()));
            baseViewHolder.setText(R.id.tv_item_statistical_platform_month_withdraw,
                    NumberFormatUtil.formatCountWithUnit(itemsBean.getWithdraw()));
        }
    }
}
