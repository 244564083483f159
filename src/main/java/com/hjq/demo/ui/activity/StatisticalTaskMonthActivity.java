/*
 * Shows one month's income breakdown, taking its year and month from the launching intent's "year"
 * and "month" extras. initView sets the title, attaches the adapter to detailList and sets up the
 * list; initData must run after it, because its success callback refills that list and notifies
 * the adapter. initData builds a yyyyMM date, requests balance details with date type "month", and
 * fills three totals plus the per-row list. The title bar's right action shares a screenshot of
 * the page.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.StatisticalTaskListData;
import com.hjq.demo.helper.ScreenshotHelper;
import com.hjq.demo.model.api.StatisticalRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.StatisticalParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.dialog.ShareCopyDialogs;
import com.hjq.demo.widget.DividerItemDecoration;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 按月统计详情页
 */
public final class StatisticalTaskMonthActivity extends MyActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_statistical_task_month_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_statistical_task_month_level1_amount)
    TextView mTvLevel1Amount;
    @BindView(R.id.tv_statistical_task_month_level2_amount)
    TextView mTvLevel2Amount;
    @BindView(R.id.rv_statistical_task_month)
    RecyclerView mRv;
    private MonthAdapter adapter;
    /**
     * The same list that initView hands to MonthAdapter; onSuccess clears and refills it in place
     * and then notifies the adapter.
     */
    private ArrayList<StatisticalTaskListData.DetailsVoListBean> detailList = new ArrayList<>();

    private void showShareDialog() {
        // Captures the current screen, passes it through ScreenshotHelper.addHeaderFooter and
        // gives the result to the share dialog; the listener only reports the outcome of the share
        // as a toast.
        new ShareCopyDialogs.ShareCopyDialogBuilder(this)
                .setBitmap(ScreenshotHelper.addHeaderFooter(StatisticalTaskMonthActivity.this, ScreenUtils.screenShot(StatisticalTaskMonthActivity.this, true)))
                .setShareListener(new UmengShare.ShareListener() {
                    @Override
                    public void onSucceed(Platform share_media) {
                        toast("分享成功");
                    }

                    @Override
                    public void onError(Platform share_media, Throwable throwable) {
                        toast("分享失败");
                    }

                    @Override
                    public void onCancel(Platform share_media) {
                        toast("分享取消");
                    }
                }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_task_month;
    }

    @Override
    protected void initView() {
        // A missing extra is concatenated as the text "null", so the title depends on the caller
        // putting both extras.
        mTitleBar.setTitle(getIntent().getStringExtra("year") + "年" + getIntent().getStringExtra("month") + "月");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider_normal));
        adapter = new MonthAdapter(detailList);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        String year = getIntent().getStringExtra("year");
        String month = getIntent().getStringExtra("month");
        // Only the month is checked; a null or empty month stops the load with a toast, and no
        // request is sent.
        if (TextUtils.isEmpty(month)) {
            toast("当前数据错误，请返回刷新页面后重试");
            return;
        }
        // Non-numeric text makes parseInt throw NumberFormatException; for year "2023" and month
        // "5" the next line builds "202305", while month "11" gives "202311".
        int tempMonth = Integer.parseInt(month);
        // 月份补零，拼成 yyyyMM
        String sumDate = tempMonth < 10 ? year + "0" + tempMonth : year + tempMonth;
        StatisticalParams params = new StatisticalParams();
        params.setDateType("month");
        params.setSumDate(sumDate);
        // Binding to the activity's destroy event disposes the request if the page closes before
        // the response arrives.
        StatisticalRequests.getBalanceDetails(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<StatisticalTaskListData>() {
                    // A failure only ends the loading state, so the previous totals and rows stay
                    // on screen.
                    @Override
                    public void onFailure(String msg) {
                        showComplete();
                    }

                    @Override
                    public void onSuccess(StatisticalTaskListData data) {
                        // Clearing first means an empty or missing detail list shows no rows
                        // rather than stale ones; the totals are only overwritten when data is
                        // non-null.
                        detailList.clear();
                        if (data != null) {
                            mTvAmount.setText(com.hjq.demo.helper.NumberFormatUtil.formatCountWithUnit(data.getTotalIncome()));
                            mTvLevel1Amount.setText(com.hjq.demo.helper.NumberFormatUtil.formatCountWithUnit(data.getTotalPrimaryIncome()));
                            mTvLevel2Amount.setText(com.hjq.demo.helper.NumberFormatUtil.formatCountWithUnit(data.getTotalSecondaryIncome()));
                            if (data.getDetailsVoList() != null && !data.getDetailsVoList().isEmpty()) {
                                detailList.addAll(data.getDetailsVoList());
                            }
                        }
                        // Runs whether or not data was null, so the list view always matches
                        // detailList after a response.
                        adapter.notifyDataSetChanged();
                        showComplete();
                    }
                });
    }

    @Override
    public void onRightClick(View view) {
        showShareDialog();
    }

    /**
     * Binds each detail row: its name plus total, first-level and second-level income, each
     * formatted by NumberFormatUtil.formatCountWithUnit.
     */
    static class MonthAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<StatisticalTaskListData.DetailsVoListBean, com.chad.library.adapter.base.BaseViewHolder> {

        MonthAdapter(@Nullable List<StatisticalTaskListData.DetailsVoListBean> data) {
            super(R.layout.item_statistical_task_month, data);
        }

        @Override
        protected void convert(@NonNull com.chad.library.adapter.base.BaseViewHolder viewHolder, StatisticalTaskListData.DetailsVoListBean resp) {
            viewHolder.setText(R.id.tv_item_statistical_task_month_month, resp.getName());
            viewHolder.setText(R.id.tv_item_statistical_task_month_self, com.hjq.demo.helper.NumberFormatUtil.formatCountWithUnit(resp.getTotalIncome()));
            viewHolder.setText(R.id.tv_item_statistical_task_month_level1, com.hjq.demo.helper.NumberFormatUtil.formatCountWithUnit(resp.getTotalPrimaryIncome()));
            viewHolder.setText(R.id.tv_item_statistical_task_month_level2, com.hjq.demo.helper.NumberFormatUtil.formatCountWithUnit(resp.getTotalSecondaryIncome()));
        }
    }
}
