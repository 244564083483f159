/*
 * Shows one month's income, expense and balance totals for the current cashbook, with a row per
 * detail entry, and lets the user share a screenshot of the screen. initView reads the year and
 * month from the launching intent, sets the title and attaches the adapter to the items list.
 * initData then builds a yyyyMM key and requests the statistics. On success it refills items,
 * updates the three totals and picks the empty or content state. The title-bar right click
 * captures the screen and opens the share dialog.
 */
package com.hjq.demo.ui.activity;

import android.graphics.Bitmap;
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
import java.util.List;

/**
 * 月份分类
 */
public final class StatisticalNormalMonthActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.tv_statistical_normal_month_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_statistical_normal_month_pay)
    TextView mTvPayAmount;
    @BindView(R.id.tv_statistical_normal_month_income)
    TextView mTvIncomeAmount;

    @BindView(R.id.rv_statistical_normal_month)
    RecyclerView mRv;

    /**
     * Backing rows for the list. onSuccess clears and refills this same instance, then calls
     * notifyDataSetChanged on the adapter that initView built from it, so the field must not be
     * replaced by another list.
     */
    private ArrayList<StatisticalNormalListData.DetailsVoListBean> items = new ArrayList<>();
    private MonthAdapter adapter;

    /**
     * Kept as raw intent strings. initData needs month to be a decimal integer string.
     */
    private String year;
    private String month;


    /**
     * Captures the screen when called, so the shared image shows whatever totals and rows are on
     * screen at that moment. Each share outcome only shows a short toast.
     */
    private void showMonthShareDialog() {

        ShareCopyDialogs.ShareCopyDialogBuilder builder = new ShareCopyDialogs.ShareCopyDialogBuilder(this);
        Bitmap bitmap = ScreenUtils.screenShot(this, true);
        Bitmap viewBitmap = ScreenshotHelper.addHeaderFooter(this, bitmap);
        builder.setBitmap(viewBitmap)
                .setShareListener(new UmengShare.ShareListener() {
            @Override
            public void onSucceed(Platform platform) {
                StatisticalNormalMonthActivity.this.toast("分享成功");
            }

            @Override
            public void onError(Platform platform, Throwable t) {
                StatisticalNormalMonthActivity.this.toast("分享失败");
            }

            @Override
            public void onCancel(Platform platform) {
                StatisticalNormalMonthActivity.this.toast("分享取消");
            }
        }).show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_normal_month;
    }

    @Override
    protected void initView() {
        // The year screen sends its selected year and a row name with its last character removed.
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");

        // For year "2000" and month "7" the title reads 2000年7月. The month text is used exactly as
        // passed, without padding.
        mTitleBar.setTitle(year + "年" + month + "月");

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this,
                0, R.drawable.rv_divider_normal));

        adapter = new MonthAdapter(items);
        mRv.setAdapter(adapter);
    }

    /**
     * Reads year and month, which initView sets, so it must run after initView.
     */
    @Override
    protected void initData() {
        // sum date as yyyyMM
        int monthNumber = Integer.parseInt(month);
        // Pads single-digit months: year "2000" with month "7" gives "200007", and with "12" gives
        // "200012". Because month is parsed first, "07" also yields "200007". A null or
        // non-numeric month makes parseInt throw before any request is sent.
        String sumDate = monthNumber < 10 ? year + "0" + monthNumber : year + "" + monthNumber;

        StatisticalParams params = new StatisticalParams();

        ArrayList<Integer> cashbookIdList = new ArrayList<>();
        // The query covers only the currently selected cashbook, sent as a one-element list.
        // getCurrentCashbook() must return a cashbook here.
        cashbookIdList.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        params.setCashbookIdList(cashbookIdList);
        params.setDateType("month");
        params.setSumDate(sumDate);

        StatisticalRequests.getNormalList(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<StatisticalNormalListData>() {
                    @Override
                    public void onFailure(String message) {
                        // On failure the list and totals keep what they showed before; only the
                        // loading state ends.
                        showComplete();
                    }

                    @Override
                    public void onSuccess(StatisticalNormalListData data) {
                        // Clearing first means a null response, or a null or empty detail list,
                        // leaves no stale rows. The three totals keep their previous text when
                        // data is null.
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

                        // An empty result, including a null response, switches to the empty state
                        // rather than showing a blank list.
                        if (items.isEmpty()) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }
                });
    }

    @Override
    public void onRightClick(View view) {
        showMonthShareDialog();
    }

    /**
     * Binds each detail entry to one row: its name as given, then income, expense and balance,
     * each passed through NumberFormatUtil.formatCountWithUnit.
     */
    static class MonthAdapter extends BaseQuickAdapter<StatisticalNormalListData.DetailsVoListBean, BaseViewHolder> {

        MonthAdapter(@Nullable List<StatisticalNormalListData.DetailsVoListBean> data) {
            super(R.layout.item_statistical_normal_month, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, StatisticalNormalListData.DetailsVoListBean item) {
            holder.setText(R.id.tv_item_statistical_normal_month_name, item.getName());
            holder.setText(R.id.tv_item_statistical_normal_month_income,
                    NumberFormatUtil.formatCountWithUnit(item.getIncome()));
            holder.setText(R.id.tv_item_statistical_normal_month_pay,
                    NumberFormatUtil.formatCountWithUnit(item.getPay()));
            holder.setText(R.id.tv_item_statistical_normal_month_balance,
                    NumberFormatUtil.formatCountWithUnit(item.getBalance()));
        }
    }
}
