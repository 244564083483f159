/*
 * Shows one category of debit records in a DebitAssetActivity: a header with the total amount and
 * a list of entries, each of which opens a detail screen when tapped. onCreate reads the
 * arguments, initView binds the views and an adapter over dataList, and initData fetches through
 * DebitModel, refilling dataList and the amount text. The category code sets the header title and
 * how each row is labelled, signed and coloured. A RecordUpdateEvent on the event bus reruns the
 * fetch while the fragment is registered, from initView until onDestroy.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.AppPresenter;
import com.hjq.demo.entity.DebitAssetListInfo;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.DebitModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.DebitListParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.EventBusHelper;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.activity.DebitAssetActivity;
import com.hjq.demo.ui.activity.DebitListActivity;
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DebitAssetFragment extends AppPresenter<DebitAssetActivity> {
    /**
     * Category filter from the arguments; "DEBITIN_INCOME" selects the borrowed-in wording and any
     * other value selects the lent-out wording.
     */
    private String categoryCode;
    /**
     * Status filter from the arguments, sent with each request; a value of 1 hides the amount
     * header.
     */
    private Integer debitStatus;
    private DebitAssetAdapter adapter;
    /**
     * The adapter's data; it is cleared and refilled in place on each successful load, and row
     * clicks index into it.
     */
    private ArrayList<DebitAssetListInfo.DetailDataBean> dataList = new ArrayList<>();

    private TextView amountText;

    public static DebitAssetFragment newInstance(String code, Integer status) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putInt("status", status);
        DebitAssetFragment fragment = new DebitAssetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_debit;
    }

    @Override
    protected void initData() {
        DebitListParams params = new DebitListParams();
        params.setCategoryCode(categoryCode);
        params.setDebitStatus(debitStatus);
        // The request is bound to this fragment's destroy. It writes to amountText and adapter, so
        // it depends on initView having set them.
        DebitModel.getDebitList(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<DebitAssetListInfo>() {
            @Override
            public void onSuccess(DebitAssetListInfo data) {
                // A null reply changes nothing; a reply without detail rows still updates the
                // amount but keeps the previous rows.
                if (data != null) {
                    amountText.setText(NumberFormatUtil.formatCountWithUnit(data.getAmount()));
                    if (data.getDetailData() != null) {
                        dataList.clear();
                        dataList.addAll(data.getDetailData());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String e) {
            }
        });
    }

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy; while registered, onRecordUpdateEvent can trigger
        // reloads.
        EventBusHelper.register(this);
        LinearLayout headerLayout = findViewById(R.id.ll_header);
        TextView titleText = findViewById(R.id.tv_title);
        amountText = findViewById(R.id.tv_amount);
        RecyclerView recyclerView = findViewById(R.id.rv);

        // Borrowed-in records show the amount still to be repaid, and all others show the amount
        // still to be received.
        if ("DEBITIN_INCOME".equals(categoryCode)) {
            titleText.setText("还需还款");
        } else {
            titleText.setText("还应收款");
        }

        headerLayout.setVisibility(1 == debitStatus.intValue() ? View.GONE : View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getAttachActivity(), 0, R.drawable.rv_divider));
        // The adapter is built over dataList, and initData refreshes it only by mutating that list
        // and notifying.
        recyclerView.setAdapter(adapter = new DebitAssetAdapter(dataList));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
    }

    /**
     * The position comes from the adapter over dataList, so it selects the tapped record's
     * cashRecordId for DebitListActivity.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getAttachActivity(), DebitListActivity.class);
        intent.putExtra("cashRecordId", dataList.get(position).getCashRecordId());
        startActivity(intent);
    }

    class DebitAssetAdapter extends BaseQuickAdapter<DebitAssetListInfo.DetailDataBean, BaseViewHolder> {
        public DebitAssetAdapter(@Nullable List<DebitAssetListInfo.DetailDataBean> data) {
            super(R.layout.item_debit_asset, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, DebitAssetListInfo.DetailDataBean item) {
            String dateStr = TimeUtils.millis2String(item.getDebitPredictTime(), "yyyy.MM.dd HH:mm") + "  ";
            if ("DEBITIN_INCOME".equals(categoryCode)) {
                holder.setText(R.id.tv_name, "借入");
                holder.setText(R.id.tv_date, dateStr + "向" + item.getDebitName() + "借入");
                holder.setImageResource(R.id.iv_icon, R.drawable.debitinincome);
                holder.setText(R.id.tv_received, "已还：" + NumberFormatUtil.formatCountWithUnit(item.getDebitAmount()));
                holder.setText(R.id.tv_amount, "+" + NumberFormatUtil.formatCountWithUnit(item.getAmount()));
                holder.setText(R.id.tv_amount_sign, "收");
                holder.setTextColor(R.id.tv_amount_sign, getResources().getColor(R.color.colorPrimary));
                holder.setBackgroundRes(R.id.tv_amount_sign, R.drawable.bg_circle_primary);
            } else {
                holder.setText(R.id.tv_name, "借出");
                holder.setText(R.id.tv_date, dateStr + "借出给" + item.getDebitName());
                holder.setImageResource(R.id.iv_icon, R.drawable.debitoutpay);
                holder.setText(R.id.tv_received, "已收：" + NumberFormatUtil.formatCountWithUnit(item.getDebitAmount()));
                holder.setText(R.id.tv_amount, "-" + NumberFormatUtil.formatCountWithUnit(item.getAmount()));
                holder.setText(R.id.tv_amount_sign, "支");
                holder.setTextColor(R.id.tv_amount_sign, getResources().getColor(R.color.color_FF6632));
                holder.setBackgroundRes(R.id.tv_amount_sign, R.drawable.bg_circle_ff6632);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null; with arguments, a missing status falls back to
        // 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryCode = bundle.getString("code");
            debitStatus = bundle.getInt("status", 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Delivered on the main thread so the reload can touch views; it repeats the full fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        initData();
    }
}
