/*
 * Shows the user's red envelopes in a list and sends the user on to a shopping screen when an
 * unused one is tapped. initView builds the list around the redEnvelopes array, which the adapter
 * holds as its data, so loadRedEnvelopes only has to refill that array and call
 * notifyDataSetChanged. onResume runs after initView in the activity lifecycle and reloads the
 * list on every return to the screen. The tap handler reads the same array by position, so rows
 * and entries line up.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeMineRedEnvelopeInfo;
import com.hjq.demo.helper.ThirdAppHelper;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

public final class TaoBaoKeMineRedEnvelopeActivity extends MyActivity {
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter as its data list, so its contents are replaced in place; assigning a
     * new list to the field would leave the adapter showing the old one.
     */
    private ArrayList<TaoBaoKeMineRedEnvelopeInfo> redEnvelopes=new ArrayList<>();
    private RedEnvelopeAdapter adapter;

    /**
     * Binds one envelope per row: an icon chosen by order type, the text fields, and an action
     * button whose background and label follow the status code.
     */
    static class RedEnvelopeAdapter extends BaseQuickAdapter<TaoBaoKeMineRedEnvelopeInfo, BaseViewHolder> {
        public RedEnvelopeAdapter(@Nullable List<TaoBaoKeMineRedEnvelopeInfo> data) {
            super(R.layout.item_taobaoke_mine_red_envelope,data);

        }
    @Override
        protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeMineRedEnvelopeInfo redEnvelopeInfo) {
    // The first ThirdAppHelper check that matches the order type code picks the icon; if none
    // matches, the row keeps the icon from the layout or from an earlier bind of a recycled row.
    if(ThirdAppHelper.isTianMao(redEnvelopeInfo.getOrderTypeCode())){
        helper.setImageResource(R.id.iv_icon,R.drawable.tianmaocai);
    }else if(ThirdAppHelper.isTaoBao(redEnvelopeInfo.getOrderTypeCode())){
        helper.setImageResource(R.id.iv_icon,R.drawable.taobaocai);
    }else if(ThirdAppHelper.isJingDong(redEnvelopeInfo.getOrderTypeCode())){
        helper.setImageResource(R.id.iv_icon,R.drawable.jingdongcai);
    }else if(ThirdAppHelper.isPinDuoDuo(redEnvelopeInfo.getOrderTypeCode())){
        helper.setImageResource(R.id.iv_icon,R.drawable.pingduoduocai);
    }else if(ThirdAppHelper.isDouYin(redEnvelopeInfo.getOrderTypeCode())){
        helper.setImageResource(R.id.iv_icon,R.drawable.douyin);
    }
    helper.setText(R.id.tv_name,redEnvelopeInfo.getTitle());
    helper.setText(R.id.tv_amount,redEnvelopeInfo.getAmount());
    // endTime is read as epoch milliseconds and shown to the minute, after a prefix meaning "valid
    // until".
    helper.setText(R.id.tv_date,
            "有效期至："+ TimeUtils.millis2String(redEnvelopeInfo.getEndTime(),"yyyy-MM-dd HH:mm"));
    helper.setText(R.id.tv_limit,redEnvelopeInfo.getLimitInfo());
    helper.setText(R.id.tv_remark,redEnvelopeInfo.getRemark());
    // Status 0 is unused and gets the highlighted "go use" button; 1 (used) and -1 (expired) both
    // get the grey background; any other code matches no case and leaves the button as it was.
    switch (redEnvelopeInfo.getStatusCode()){
        case 0:
            helper.setBackgroundRes(R.id.tv_go,R.drawable.bg_rectangle_ff6632_fill_radius20);
            helper.setText(R.id.tv_go,"去使用");
            break;
        case 1:
            helper.setBackgroundRes(R.id.tv_go,R.drawable.bg_rectangle_d0d3d9_fill_radius20);
            helper.setText(R.id.tv_go,"已使用");
            break;
        case -1:
            helper.setBackgroundRes(R.id.tv_go,R.drawable.bg_rectangle_d0d3d9_fill_radius20);
            helper.setText(R.id.tv_go,"已过期");
            break;
    }
        // Registers the button with the child-click listener set in initView; the rest of the row
        // has no click handling.
        helper.addOnClickListener(R.id.tv_go);
    }
    }

    private void loadRedEnvelopes(){
        TaoBaoKeRepository.getRedEnvelopes().as(RxLifecycleUtils.bindUntilDestroy(TaoBaoKeMineRedEnvelopeActivity.this)).subscribe(
                new ApiSingleObserver<List<TaoBaoKeMineRedEnvelopeInfo>>() {
                    @Override
                    public void onSuccess(List<TaoBaoKeMineRedEnvelopeInfo> data) {
                        // A null body leaves the current list untouched; an empty list clears it,
                        // and the adapter's empty view then shows.
                        if(data!=null){
                            redEnvelopes.clear();
                            redEnvelopes.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String code) {

                    }
                }
        );
    }

    @Override
    protected void initView() {
        recyclerView=findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new RedEnvelopeAdapter(redEnvelopes);
        // The adapter shows this view in place of rows while redEnvelopes is empty, which includes
        // the time before the first load returns.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty_taobaoke_mine_red_envelope,null));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TaoBaoKeMineRedEnvelopeInfo redEnvelopeInfo=redEnvelopes.get(position);
                // Only status 0 (unused) leads anywhere; taps on used or expired buttons do
                // nothing.
                if(redEnvelopeInfo.getStatusCode()!=0)return;
                Intent intent;
                // Two order types open TaoBaoKeMainSecondActivity with platform and title extras;
                // every other type, including unrecognised ones, opens TaoBaoKeMainActivity with
                // no extras.
                if(ThirdAppHelper.isJingDong(redEnvelopeInfo.getOrderTypeCode())){
                    intent=new Intent(TaoBaoKeMineRedEnvelopeActivity.this,TaoBaoKeMainSecondActivity.class);
                    intent.putExtra("platform","jd");
                    intent.putExtra("title","京东");
                }else if(ThirdAppHelper.isPinDuoDuo(redEnvelopeInfo.getOrderTypeCode())){
                    intent=new Intent(TaoBaoKeMineRedEnvelopeActivity.this,TaoBaoKeMainSecondActivity.class);
                    intent.putExtra("platform","pdd");
                    intent.putExtra("title","拼多多");
                }else{
                    intent=new Intent(TaoBaoKeMineRedEnvelopeActivity.this, TaoBaoKeMainActivity.class);
                }
               startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_mine_red_envelope;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the list each time the screen comes back,
        // for example after the user returns from the screen a tap opened.
        loadRedEnvelopes();
    }
}
