/*
 * Shows one year's income totals with a row per entry, and lets the user pick another year or open
 * a row's monthly detail. The year string, read from the "year" extra in initView, is shared by
 * the header text, the picker's preselection, the request's sumDate and the intent sent to
 * StatisticalTaskMonthActivity. initData requests balance details with date type "year" and
 * refills detailList, the adapter's list, in place. Picking a year in the date picker stores it,
 * updates the header and calls initData again, so the page reloads without being recreated.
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @Description: 按年统计详情页
 */
public final class StatisticalTaskYearActivity extends MyActivity {
    @BindView(R.id.tv_statistical_task_year_title_year)
    TextView mTvTitleRight;
    @BindView(R.id.tv_statistical_task_year_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_statistical_task_year_level1_amount)
    TextView mTvLevel1Amount;
    @BindView(R.id.tv_statistical_task_year_level2_amount)
    TextView mTvLevel2Amount;
    @BindView(R.id.rv_statistical_task_year)
    RecyclerView mRv;
    private YearAdapter adapter;
    private ArrayList<StatisticalTaskListData.DetailsVoListBean> detailList = new ArrayList<>();
    /**
     * Four-digit year text; it must parse as an integer for showDatePicker to work.
     */
    private String year;

    private void showShareDialog() {
        // Screenshots the page, adds ScreenshotHelper's header and footer, and shares it,
        // reporting success, failure or cancel as a toast.
        new ShareCopyDialogs.ShareCopyDialogBuilder(this)
                .setBitmap(ScreenshotHelper.addHeaderFooter(StatisticalTaskYearActivity.this, ScreenUtils.screenShot(StatisticalTaskYearActivity.this, true)))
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

    /**
     * The picker shows only the year column, starts on the current year and allows years from 2000
     * through 2050.
     */
    private void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January; only the year of this date matters
        // because the other columns are hidden.
        selectedDate.set(Integer.parseInt(year), 0, 1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 0, 1);
        new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is reduced to "yyyy" so it matches the format read from the
                // intent, e.g. "2024".
                year = TimeUtils.date2String(date, "yyyy");
                mTvTitleRight.setText(String.format("%s年",year));
                showLoading();
                // Reusing initData reloads the totals and rows for the new year; showLoading comes
                // first, and both observer callbacks end it with showComplete.
                initData();
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false} /* 是否显示年月日时分秒 */)
                .setDate(selectedDate)    // 初始化选中时间
                .setLineSpacingMultiplier(2f)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setRangDate(startDate, endDate)      // 设置有效日期
                .build()
                .show(false);
    }

    /**
     * Wired up by the view binding through a debounced click listener on the year header.
     */
    @OnClick(R.id.ll_statistical_task_year_title_year)
    public void OnClick(View v) {
        showDatePicker();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_task_year;
    }

    @Override
    protected void initView() {
        year = getIntent().getStringExtra("year");
        mTvTitleRight.setText(String.format("%s年", year));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider_normal));
        adapter = new YearAdapter(detailList);
        mRv.setAdapter(adapter);
        // Tapping a row opens that entry's monthly detail page for the currently shown year.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row name is expected to end in a one-character suffix that is removed here;
                // for "5月" the extra becomes "5", which the month page pads to "202405". An empty
                // name gives end index -1 and substring throws.
                String month = detailList.get(position).getName();
                int monthEndIndex = month.length() - 1;
                Intent intent = new Intent(StatisticalTaskYearActivity.this, StatisticalTaskMonthActivity.class);
                intent.putExtra("year", year);
                intent.putExtra("month", month.substring(0, monthEndIndex));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The year request sends the bare year as sumDate, for example "2024", whereas the month
        // page sends yyyyMM.
        StatisticalParams params = new StatisticalParams();
        params.setDateType("year");
        params.setSumDate(year);
        StatisticalRequests.getBalanceDetails(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<StatisticalTaskListData>() {
                    @Override
                    public void onFailure(String msg) {
                        // On failure the previous year's totals and rows stay visible, even if the
                        // header already shows a newly picked year.
                        showComplete();
                    }

                    @Override
                    public void onSuccess(StatisticalTaskListData data) {
                        // Clears before refilling so that a null or empty detail list leaves no
                        // rows from an earlier year.
                        detailList.clear();
                        if (data != null) {
                            mTvAmount.setText(com.hjq.demo.helper.NumberFormatUtil.formatCountWithUnit(data.getTotalIncome()));
                            mTvLevel1Amount.setText(com.hjq.demo.helper.NumberFormatUtil.formatCountWithUnit(data.getTotalPrimaryIncome()));
                            mTvLevel2Amount.setText(com.hjq.demo.helper.NumberFormatUtil.formatCountWithUnit(data.getTotalSecondaryIncome()));
                            if (data.getDetailsVoList() != null && !data.getDetailsVoList().isEmpty()) {
                                detailList.addAll(data.getDetailsVoList());
                            }
                        }
                        // Called in every success case so the view matches detailList, which the
                        // adapter reads.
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
     * Binds each row's name and its three incomes, each formatted by
     * NumberFormatUtil.formatCountWithUnit.
     */
    static class YearAdapter extends BaseQuickAdapter<StatisticalTaskListData.DetailsVoListBean, BaseViewHolder> {

        YearAdapter(@Nullable List<StatisticalTaskListData.DetailsVoListBean> data) {
            super(R.layout.item_statistical_task_year, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder viewHolder, StatisticalTaskListData.DetailsVoListBean resp) {
            viewHolder.setText(R.id.tv_item_statistical_task_year_month, resp.getName());
            viewHolder.setText(R.id.tv_item_statistical_task_year_self, com.hjq.demo.helper.NumberFormatUtil.formatCountWithUnit(resp.getTotalIncome()));
            viewHolder.setText(R.id.tv_item_statistical_task_year_level1, com.hjq.demo.helper.NumberFormatUtil.formatCountWithUnit(resp.getTotalPrimaryIncome()));
            viewHolder.setText(R.id.tv_item_statistical_task_year_level2, com.hjq.demo.helper.NumberFormatUtil.formatCountWithUnit(resp.getTotalSecondaryIncome()));
        }
    }
}
