/*
 * Lists the user's linked accounts and lets the user revoke one. initView sets up the list over
 * the relations array. initData fetches the relations, refills that array and shows either the
 * list or an empty layout. Tapping a row's bottom area opens a confirmation dialog.
 * onUnbindConfirmed leads to unbindRelation, and a successful unbind reruns initData so the row
 * shows its new state.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeRelationInfo;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.dialog.MessageNewDialog;

import java.util.ArrayList;
import java.util.List;

public final class TaoBaoKeMineRelationListActivity extends MyActivity {

    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;
    /**
     * Doubles as the adapter's data list, so it is refilled in place rather than replaced.
     */
    private ArrayList<TaoBaoKeRelationInfo> relations=new ArrayList<>();
    private RelationAdapter adapter;

    /**
     * An inner, non-static class, because convert calls the activity's getResources for the status
     * colours.
     */
    class RelationAdapter extends BaseQuickAdapter<TaoBaoKeRelationInfo, BaseViewHolder> {
        public RelationAdapter(@Nullable List<TaoBaoKeRelationInfo> data) {
            super(R.layout.item_taobaoke_mine_relation_list, data);
        }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeRelationInfo relationInfo) {
        // Only the relation type "tb" sets an icon and an account name; rows of other types keep
        // what the layout or a recycled bind left.
        if("tb".equals(relationInfo.getRelationType())){
            helper.setImageResource(R.id.iv_icon,R.drawable.taobaocai);
            helper.setText(R.id.tv_name,"淘宝账号："+relationInfo.getTbAccountName());
        }
        // A delFlag of "F" marks a live authorization, dated by createTime; any other value,
        // including null, is shown as unbound, dated by updateTime.
        if("F".equals(relationInfo.getDelFlag())) {
            helper.setText(R.id.tv_status,"已授权");
            helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.colorPrimary));
            helper.setText(R.id.tv_date,"授权时间："+relationInfo.getCreateTime());
        }else{
            helper.setText(R.id.tv_status,"已解绑");
            helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.color_FF6632));
            helper.setText(R.id.tv_date, "解绑时间："+relationInfo.getUpdateTime());
        }
        // The bottom area is the unbind trigger, and it is visible only when modifyEnable is true.
        helper.setGone(R.id.ll_bottom,relationInfo.getModifyEnable());
        helper.addOnClickListener(R.id.ll_bottom);
    }
    }

    /**
     * Every child click leads to the unbind prompt, because ll_bottom is the only child view
     * registered in convert.
     */
    private void onRelationItemClick(BaseQuickAdapter adapter, View view, int position) {
        showUnbindDialog(relations.get(position));
    }

    /**
     * The dialog argument is not used here.
     */
    private void handleUnbindConfirmed(TaoBaoKeRelationInfo relation, BaseDialog2 dialog) {
        unbindRelation(relation);
    }

    private void showUnbindDialog(TaoBaoKeRelationInfo relation){
        new MessageNewDialog.Builder(this)
                .setTitle("解除授权")
                .setMessage("解绑后，该账号不能重新被绑定，只能绑定其他淘宝账号")
                .setListener(new RelationConfirmListener(this,relation)
                ).show();
    }

    private void unbindRelation(TaoBaoKeRelationInfo relation){
        // Only the relation type is sent, for example "tb" for a row shown as a taobao account.
        TaoBaoKeRepository.removeAuth(relation.getRelationType()).
                as(RxLifecycleUtils.bindUntilDestroy(TaoBaoKeMineRelationListActivity.this))
                .subscribe(
                        new ApiSingleObserver<String>() {
                            @Override
                            public void onSuccess(String id) {
                                toast("解绑成功");
                                // Refetches the whole list so the row switches to its unbound
                                // state, instead of editing the row locally.
                                initData();
                            }

                            @Override
                            public void onFailure(String code) {

                            }
                        }
                );
    }


    /**
     * Public entry point for a confirmed unbind; it only forwards to handleUnbindConfirmed.
     */
    public void onUnbindConfirmed(TaoBaoKeRelationInfo relation, BaseDialog2 dialog) {
        handleUnbindConfirmed(relation, dialog);
    }

    @Override
    protected void initData() {
        TaoBaoKeRepository.getRelations().as(RxLifecycleUtils.bindUntilDestroy(TaoBaoKeMineRelationListActivity.this)).subscribe(
                new ApiSingleObserver<ArrayList<TaoBaoKeRelationInfo>>() {
                    @Override
                    public void onSuccess(ArrayList<TaoBaoKeRelationInfo> relationsData) {
                        relations.clear();
                        // For a non-null body, exactly one of the list and the empty layout ends
                        // up visible: the empty layout when zero relations come back.
                        if(relationsData != null){
                            relations.addAll(relationsData);
                            adapter.notifyDataSetChanged();
                            recyclerView.setVisibility(relations.isEmpty()?View.GONE:View.VISIBLE);
                            emptyLayout.setVisibility(relations.isEmpty()?View.VISIBLE:View.GONE);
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
        emptyLayout=findViewById(R.id.ll_no_relation);
        recyclerView=findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new RelationAdapter(relations);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {

            onRelationItemClick(quickAdapter, view, position);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_mine_relation_list;
    }

}
