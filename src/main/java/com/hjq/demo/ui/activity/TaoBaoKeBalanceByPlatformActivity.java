/*
 * Lists balance summaries for one platform type. initView attaches an adapter to the shared infos
 * list, and initData requests rows for the "platType" extra and replaces the list contents on
 * success. The adapter reads the same list instance, so changing infos and calling
 * notifyDataSetChanged is all a refresh needs. Each row shows a platform icon, a period label, an
 * order count and an income figure.
 */
package com.hjq.demo.ui.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeBalanceByPlatformInfo;
import com.hjq.demo.helper.ThirdAppHelper;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝客-余额信息-分平台
 */
public final class TaoBaoKeBalanceByPlatformActivity extends MyActivity {
    private RecyclerView recyclerView;
    private PlatformAdapter adapter;
    /**
     * Shared with PlatformAdapter by reference; replace its contents rather than reassigning the
     * field, or the adapter keeps showing the old list.
     */
    private ArrayList<TaoBaoKeBalanceByPlatformInfo> infos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_balance_by_platform;
    }

    @Override
    protected void initData() {
        // The subscription is bound to the activity's destroy event, so a late response is dropped
        // instead of touching views after the screen is gone.
        TaoBaoKeRepository.getBalanceByPlatform(getIntent().getStringExtra("platType"))
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new ApiSingleObserver<List<TaoBaoKeBalanceByPlatformInfo>>() {
                @Override
                public void onSuccess(List<TaoBaoKeBalanceByPlatformInfo> beans) {
                    // Because the list is cleared before the null check, a null response empties
                    // the list. A failure runs the empty onFailure and leaves the previous rows in
                    // place.
                    infos.clear();
                    if (beans != null) {
                        infos.addAll(beans);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String code) {

                }
            });
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlatformAdapter(infos);
        recyclerView.setAdapter(adapter);
    }

    class PlatformAdapter extends BaseQuickAdapter<TaoBaoKeBalanceByPlatformInfo, BaseViewHolder> {

        public PlatformAdapter(@Nullable List<TaoBaoKeBalanceByPlatformInfo> data) {
            super(R.layout.item_taobaoke_balance_by_platform, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TaoBaoKeBalanceByPlatformInfo info) {
            // The platform type is tested against each helper check in turn. The first match picks
            // the icon, and any type none of them recognises falls back to taobaobiaoti.
            if (ThirdAppHelper.isJingDong(info.getPlatformType())) {
                holder.setImageResource(R.id.iv_icon, R.drawable.jingdongbiaoti);
            } else if (ThirdAppHelper.isPinDuoDuo(info.getPlatformType())) {
                holder.setImageResource(R.id.iv_icon, R.drawable.pinduoduobiaoti);
            } else if (ThirdAppHelper.isTianMao(info.getPlatformType())) {
                holder.setImageResource(R.id.iv_icon, R.drawable.tianmaobiaoti);
            } else if (ThirdAppHelper.isWeiPinHui(info.getPlatformType())) {
                holder.setImageResource(R.id.iv_icon, R.drawable.weipinhuibiaoti);
            } else if (ThirdAppHelper.isDouYin(info.getPlatformType())) {
                holder.setImageResource(R.id.iv_icon, R.drawable.douyinbiaoti);
            } else {
                holder.setImageResource(R.id.iv_icon, R.drawable.taobaobiaoti);
            }

            // Query types 1 to 4 map to today, yesterday, this month and last month, the same
            // numbering the balance tabs pass to their fragments. Type 0 and any other value leave
            // tv_name unchanged.
            switch (info.getQueryType()) {
                default:
                case 0:
                    break;
                case 1:
                    holder.setText(R.id.tv_name, "今日概况");
                    break;
                case 2:
                    holder.setText(R.id.tv_name, "昨日概况");
                    break;
                case 3:
                    holder.setText(R.id.tv_name, "本月概况");
                    break;
                case 4:
                    holder.setText(R.id.tv_name, "上月概况");
                    break;
            }
            holder.setText(R.id.tv_count, info.getTotalOrderNum());
            holder.setText(R.id.tv_balance1, info.getTotalPaidIncome());
        }
    }

}
