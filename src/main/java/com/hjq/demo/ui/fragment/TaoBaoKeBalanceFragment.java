/*
 * Shows one date-range income summary: a total order count, a total paid income and a per-channel
 * list whose rows open a per-platform detail screen. newInstance stores the range type in the
 * arguments, onCreate reads it back into type, initView builds the views and an adapter over the
 * shared channelIncomes list, and initData requests the summary for that type and refills that
 * list in place. onSuccess writes to the text views and adapter, so it relies on initView having
 * set them up.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.AppPresenter;
import com.hjq.demo.entity.TaoBaoKeBalanceByDateTypeInfo;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.activity.TaoBaoKeBalanceActivity;
import com.hjq.demo.ui.activity.TaoBaoKeBalanceByPlatformActivity;

import java.util.ArrayList;
import java.util.List;

public final class TaoBaoKeBalanceFragment extends AppPresenter<TaoBaoKeBalanceActivity> {
    /**
     * Stays 0 when the fragment has no arguments bundle; TYPE_1 is only the fallback when a bundle
     * exists but lacks the "type" key.
     */
    private int type;

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    private TextView totalOrderText,totalIncomeText;
    private RecyclerView recyclerView;
    /**
     * The adapter is built over this same list, so it is only cleared and refilled, never
     * reassigned; a new list would leave the adapter showing stale rows.
     */
    private ArrayList<TaoBaoKeBalanceByDateTypeInfo.ChannelIncomesBean> channelIncomes = new ArrayList<>();
    private BalanceAdapter adapter;

    public static TaoBaoKeBalanceFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        TaoBaoKeBalanceFragment fragment = new TaoBaoKeBalanceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData() {
        TaoBaoKeRepository.getBalanceByDateType(this.type).as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity())).subscribe(new ApiSingleObserver<TaoBaoKeBalanceByDateTypeInfo>() {
            @Override
            public void onSuccess(TaoBaoKeBalanceByDateTypeInfo data) {
                // Cleared before the null check, so a null response leaves an empty list rather
                // than the previous rows.
                channelIncomes.clear();
                if(data != null){
                    totalOrderText.setText(data.getTotalOrderNum());
                    totalIncomeText.setText(data.getTotalPaidIncome());
                    if(data.getChannelIncomes() != null){
                        channelIncomes.addAll(data.getChannelIncomes());
                    }
                }
                // Called on every success, including a null response, so the list view always
                // matches channelIncomes after a reply.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String displayMessage) {

            }
        });
    }

    @Override
    protected void initView() {
        totalOrderText = findViewById(R.id.tv_count);
        totalIncomeText = findViewById(R.id.tv_balance1);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        adapter = new BalanceAdapter(channelIncomes);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> openPlatformPage(adapter,view,position));
    }

    private void openPlatformPage(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data is channelIncomes itself, so the clicked position indexes it
        // directly.
        TaoBaoKeBalanceByDateTypeInfo.ChannelIncomesBean incomesBean = channelIncomes.get(position);
        Intent intent = new Intent(getAttachActivity(), TaoBaoKeBalanceByPlatformActivity.class);
        intent.putExtra("platType",incomesBean.getPlatformType());
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            // Read in onCreate so type is set before initData sends it to getBalanceByDateType.
            this.type = arguments.getInt("type",TYPE_1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobaoke_balance;
    }

    class BalanceAdapter extends BaseQuickAdapter<TaoBaoKeBalanceByDateTypeInfo.ChannelIncomesBean,BaseViewHolder>{

        public BalanceAdapter(@Nullable List<TaoBaoKeBalanceByDateTypeInfo.ChannelIncomesBean> data) {
            super(R.layout.item_taobaoke_balance,data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TaoBaoKeBalanceByDateTypeInfo.ChannelIncomesBean item) {
            holder.setText(R.id.tv_item_channel,item.getPlatformName());
            holder.setText(R.id.tv_item_count,item.getTotalOrderNum());
            holder.setText(R.id.tv_item_paid,item.getTotalPaidIncome());
            // 奇偶行交替背景色
            if(holder.getAdapterPosition() % 2 == 0){
                holder.itemView.setBackgroundColor(getAttachActivity().getResources().getColor(R.color.white));
            }else{
                holder.itemView.setBackgroundColor(getAttachActivity().getResources().getColor(R.color.color_F2F4F7));
            }
        }
    }
}
