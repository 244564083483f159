/*
 * Shows one period's order count, forecast earning and per-platform rows. initView reads type,
 * time and title from the intent and builds the list. initData then requests the detail for that
 * type and time, so initView must run first or the request goes out with type 0 and a null time.
 * In monthly mode, the right title button reopens the history screen in day mode for the same
 * month.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeBalanceHistoryDetailInfo;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

public final class TaoBaoKeBalanceHistoryDetailActivity extends MyActivity {
    private TitleBar titleBar;
    private TextView orderCountView;
    private TextView forecastEarningView;
    private RecyclerView recyclerView;
    private DetailAdapter adapter;
    /**
     * Shared by reference with DetailAdapter; a refresh replaces its contents and then notifies
     * the adapter.
     */
    private ArrayList<TaoBaoKeBalanceHistoryDetailInfo.PlatformListBean> platforms = new ArrayList<>();
    private int type;
    private String time;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_balance_history_detail;
    }

    @Override
    protected void initData() {
        TaoBaoKeRepository.getBalanceHistoryDetail(type, time).as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new ApiSingleObserver<TaoBaoKeBalanceHistoryDetailInfo>() {
                @Override
                public void onSuccess(TaoBaoKeBalanceHistoryDetailInfo info) {
                    // A null response leaves the summary views unchanged. A null platform list
                    // keeps the previous rows while the summary still updates.
                    if (info != null) {
                        orderCountView.setText(info.getOrderNum());
                        forecastEarningView.setText(NumberFormatUtil.formatCountWithUnit(info.getPubShareFee()));
                        if (info.getPlatformList() != null) {
                            platforms.clear();
                            platforms.addAll(info.getPlatformList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(String code) {
                }
            });
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_bar);
        orderCountView = findViewById(R.id.tv_count);
        forecastEarningView = findViewById(R.id.tv_forecast_earning);
        recyclerView = findViewById(R.id.rv);

        type = getIntent().getIntExtra("type", TaoBaoKeBalanceHistoryActivity.TYPE_MONTH);
        time = getIntent().getStringExtra("time");
        title = getIntent().getStringExtra("title");
        titleBar.setTitle(title);
        // Only monthly mode gets the "日明细" right title; other modes pass null.
        titleBar.setRightTitle(type == TaoBaoKeBalanceHistoryActivity.TYPE_MONTH ? "日明细" : null);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DetailAdapter(platforms);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRightClick(View v) {
        // Opens the history list in TYPE_DAY with this screen's time and title. In monthly mode
        // that time is the yyyyMM month key.
        Intent intent = new Intent(this, TaoBaoKeBalanceHistoryActivity.class);
        intent.putExtra("type", TaoBaoKeBalanceHistoryActivity.TYPE_DAY);
        intent.putExtra("time", time);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    class DetailAdapter extends BaseQuickAdapter<TaoBaoKeBalanceHistoryDetailInfo.PlatformListBean, BaseViewHolder> {

        public DetailAdapter(@Nullable List<TaoBaoKeBalanceHistoryDetailInfo.PlatformListBean> data) {
            super(R.layout.item_taobaoke_balance_history_detail, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TaoBaoKeBalanceHistoryDetailInfo.PlatformListBean bean) {
            holder.setText(R.id.tv_item_channel, bean.getPlatformName());
            holder.setText(R.id.tv_item_count, bean.getOrderNum());
            holder.setText(R.id.tv_item_forecast_earning, NumberFormatUtil.formatCountWithUnit(bean.getPubShareFee()));

            // Rows alternate by adapter position: even positions (0, 2, ...) are white and odd
            // ones use color_F2F4F7. No header is added to this adapter, so position 0 is the
            // first platform.
            if (holder.getAdapterPosition() % 2 == 0) {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.color_F2F4F7));
            }
        }
    }
}
