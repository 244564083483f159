/*
 * Shows the user's purchase records in a vertical list. initView gives the RecyclerView an adapter
 * whose data is the records list, and initData starts one fetch through VipModel that fills that
 * same list. Because the adapter holds records by reference, loadRecords changes the list in place
 * and then calls notifyDataSetChanged. The screen ends in the empty state when the list holds no
 * records, and in the completed state otherwise or when the request fails.
 */
package com.hjq.demo.ui.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.VipRecordData;
import com.hjq.demo.model.api.VipModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Vip购买记录Activity
 */
public final class VipRecordActivity extends MyActivity {

    @BindView(R.id.rv_vip_record)
    RecyclerView mRv;

    private int page = 1;
    private int pageSize = 100;
    private boolean refreshing;
    private VipRecordAdapter adapter;
    /**
     * Passed to the adapter as its data, so it must be changed in place and never replaced with a
     * new list.
     */
    private ArrayList<VipRecordData> records = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_record;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipRecordAdapter(records);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadRecords();
    }

    private void loadRecords() {
        // The request is wrapped with RxLifecycleUtils.bindUntilDestroy for this activity before
        // the observer subscribes.
        VipModel.getVipRecords()
                .as(RxLifecycleUtils.bindUntilDestroy(VipRecordActivity.this))
                .subscribe(new ApiSingleObserver<List<VipRecordData>>() {
                    @Override
                    public void onFailure(String msg) {
                        showComplete();
                    }

                    @Override
                    public void onSuccess(List<VipRecordData> recordDataList) {
                        // When refreshing is true the old rows are dropped first; otherwise the
                        // response is appended to whatever the list already holds.
                        if (refreshing) {
                            records.clear();
                        }
                        // A null or empty response adds nothing, so a list that was empty stays
                        // empty and the empty state follows.
                        if (recordDataList != null && !recordDataList.isEmpty()) {
                            records.addAll(recordDataList);
                        }
                        adapter.notifyDataSetChanged();
                        if (records.isEmpty()) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }
                });
    }

    /**
     * Static, so a row adapter holds no reference to the activity; each row is inflated from
     * item_vip_record.
     */
    static class VipRecordAdapter extends BaseQuickAdapter<VipRecordData, BaseViewHolder> {

        VipRecordAdapter(@Nullable List<VipRecordData> data) {
            super(R.layout.item_vip_record, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, VipRecordData data) {
            holder.setText(R.id.tv_item_vip_record_title, data.getTitle());
            // The range joins the two effective-time values with a dash, e.g. begin A and end B
            // give 有效期：A-B.
            holder.setText(R.id.tv_item_vip_record_range
                    , "有效期：" + data.getEffectiveTimeBegin() + "-" + data.getEffectiveTimeEnd());
            holder.setText(R.id.tv_item_vip_record_date, data.getCreateTime());
            holder.setText(R.id.tv_item_vip_record_desc, data.getPriceDescription());
        }
    }
}
