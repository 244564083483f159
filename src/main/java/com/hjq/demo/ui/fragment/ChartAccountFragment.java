/*
 * Shows, for one task type fixed when the fragment is created, the first five accounts of that
 * type from a ReportEntity as rows that hold a name, a count and a progress bar. newInstance
 * stores the type under the "type" argument, onCreate reads it back, and setReport stores a report
 * and rebuilds the rows from it. Each bar is scaled against the task type's total, so it shows
 * that account's share. setReport needs the views to be bound, since the rebuild writes to
 * mTvCover and mLlAccount. A click on the view_click area opens ChartDetailNumActivity with the
 * date range and cashbook choice taken from the host activity.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.ChartAccountItem;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.ui.activity.ChartDetailNumActivity;
import com.hjq.demo.ui.activity.RecordDetailChartActivity;

import java.util.ArrayList;

public final class ChartAccountFragment extends TitleBarFragment<RecordDetailChartActivity> {

    /**
     * Colour backgrounds for the bars, chosen by row index; the loop below reaches only indices 0
     * to 4.
     */
    public static final int[] progressDrawables = new int[]{R.drawable.progress_bg_1, R.drawable.progress_bg_2, R.drawable.progress_bg_3, R.drawable.progress_bg_4, R.drawable.progress_bg_5, R.drawable.progress_bg_6, R.drawable.progress_bg_6,};

    @BindView(R.id.tv_cover)
    TextView mTvCover;
    @BindView(R.id.ll_chart_account)
    LinearLayout mLlAccount;

    /**
     * Rows built by the last rebuild; it is cleared at the start of each one.
     */
    private ArrayList<ChartAccountItem> items = new ArrayList<>();
    private String taskType;
    private ReportEntity report;
    private ArrayList<ReportEntity.taskOrderNum.ItemVosBean.AccountNumItemVosBean> accountNumItems = new ArrayList<>();


    /**
     * The task type travels in the arguments bundle, so it is read again in onCreate.
     */
    public static ChartAccountFragment newInstance(String taskType) {
        Bundle args = new Bundle();
        args.putString("type", taskType);
        ChartAccountFragment chartAccountFragment = new ChartAccountFragment();
        chartAccountFragment.setArguments(args);
        return chartAccountFragment;
    }

    private void populateAccounts() {
        // With no report or no task-order data the method returns before touching anything, so the
        // rows from the previous report stay on screen.
        if (report == null || report.getTaskOrderNum() == null) return;
        items.clear();
        accountNumItems.clear();
        // If no entry has a code equal to taskType, the cover and the rows are both left
        // unchanged.
        for (ReportEntity.taskOrderNum.ItemVosBean item : report.getTaskOrderNum().getItemVos()) {
            if (item.getTaskTypeCode().equals(taskType)) {
                // show at most the first five accounts
                for (int i = 0; i < item.getAccountNumItemVos().size(); i++) {
                    // Entries past index 4 are skipped, so a type with eight accounts shows only
                    // its first five.
                    if (i < 5) {
                        ReportEntity.taskOrderNum.ItemVosBean.AccountNumItemVosBean accountNumItem = item.getAccountNumItemVos().get(i);
                        ChartAccountItem accountItem = new ChartAccountItem();
                        accountItem.setName(accountNumItem.getAccountCode());
                        // The maximum is the type's total and the progress is the account's own
                        // count: a total of 20 with an account count of 5 fills a quarter of the
                        // bar.
                        accountItem.setProgressMax(item.getNum());
                        accountItem.setNum(accountNumItem.getNum());
                        accountItem.setDrawable(progressDrawables[i]);
                        items.add(accountItem);
                    }
                }
                // The cover shows only when the matching type has no accounts at all.
                if (items.size() == 0) mTvCover.setVisibility(View.VISIBLE);
                else mTvCover.setVisibility(View.GONE);
                // Old rows are removed before the new ones are added, so repeated setReport calls
                // do not stack rows.
                mLlAccount.removeAllViews();
                for (ChartAccountItem account : items) {
                    // Inflating with a null parent ignores the layout_ attributes on the row's
                    // root, and addView then gives the row the container's default layout params.
                    View holder = getLayoutInflater().inflate(R.layout.item_fragment_chart_account, null);
                    TextView name = (TextView) holder.findViewById(R.id.tv_item_fragment_chart_account_name);
                    ProgressBar pb = (ProgressBar) holder.findViewById(R.id.pb_item_fragment_chart_account);
                    TextView num = (TextView) holder.findViewById(R.id.tv_item_fragment_chart_account_num);
                    name.setText(account.getName());
                    num.setText(String.valueOf(account.getNum()));
                    pb.setProgressDrawable(getResources().getDrawable(account.getDrawable()));
                    pb.setMax(account.getProgressMax());
                    pb.setProgress(account.getNum());
                    mLlAccount.addView(holder);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_account;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            taskType = bundle.getString("type");
        }
    }

    /**
     * The binding forwards clicks from both tv_cover and view_click, but only view_click has a
     * case, so taps on the cover do nothing.
     */
    @OnClick({R.id.tv_cover, R.id.view_click})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.view_click:
                // The extras carry the date type, date label, begin and end dates and cashbook
                // selection, all read from the host activity at the moment of the click.
                Intent intent = new Intent(getAttachActivity(), ChartDetailNumActivity.class);
                intent.putExtra("type", "taskOrderNum");
                intent.putExtra("accountType", taskType);
                intent.putExtra("isAccount", true);
                intent.putExtra("dateType", getAttachActivity().getDateType());
                intent.putExtra("name", getAttachActivity().getDateName());
                intent.putExtra("first", getAttachActivity().getBeginDate());
                intent.putExtra("second", getAttachActivity().getEndDate());
                intent.putExtra("cashbook", ((RecordDetailChartActivity) getAttachActivity()).getCashbookIds());
                intent.putExtra("isAllCashbook", getAttachActivity().isAllCashbook());
                startActivity(intent);
                break;
        }
    }

    /**
     * Public entry point for new data: it replaces the stored report and redraws at once.
     */
    public void setReport(ReportEntity report) {
        this.report = report;
        populateAccounts();
    }
}
