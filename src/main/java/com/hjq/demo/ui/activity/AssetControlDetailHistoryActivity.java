/*
 * Shows the change history of one asset account as a list. initView sets the title from the
 * "title" extra plus a fixed suffix. It also wires a RecyclerView to HistoryAdapter over
 * historyList. initData then requests the history for the "id" extra and, on a non-null response,
 * replaces historyList's contents and refreshes the adapter. The callback uses adapter, so
 * initView must have run before a response arrives.
 */
package com.hjq.demo.ui.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssetModifyHistoryInfo;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.AssetModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AssetControlDetailHistoryActivity
        extends MyActivity {

    private TitleBar titleBar;
    private RecyclerView recyclerView;

    private AssetControlDetailHistoryActivity.HistoryAdapter adapter;
    /**
     * Shared with the adapter: this is the list handed to HistoryAdapter in initView, so onSuccess
     * fills it in place instead of assigning a new list.
     */
    private ArrayList<AssetModifyHistoryInfo> historyList = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_control_detail_history;
    }

    @Override
    protected void initData() {
        HashMap<String, Object> record = new HashMap<>();
        // A missing "id" extra becomes 0, and that 0 is still sent as the account id.
        record.put("assetAccountId", this.getIntent().getIntExtra("id", 0));
        AssetModel.getAssetModifyHistory(record)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<AssetModifyHistoryInfo>>() {
                    @Override
                    public void onSuccess(List<AssetModifyHistoryInfo> response) {
                        // A null response keeps the current rows, and a failure is ignored as
                        // well, so a screen that never loads keeps showing the empty view set in
                        // initView.
                        if (response != null) {
                            historyList.clear();
                            historyList.addAll(response);
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    @Override
    protected void initView() {
    titleBar = (TitleBar) this.findViewById(R.id.title_bar);
    recyclerView = (RecyclerView) this.findViewById(R.id.rv);

        String key = this.getIntent().getStringExtra("title");
        // Java string concatenation turns a missing "title" extra into the text "null" ahead of
        // the suffix.
        this.titleBar.setTitle(key + "变更记录");
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider));
        this.adapter = new AssetControlDetailHistoryActivity.HistoryAdapter(this.historyList);
        // The adapter shows this empty view while the list has no rows, which also covers the wait
        // before the request returns.
        this.adapter.setEmptyView(this.getLayoutInflater().inflate(R.layout.view_empty, null));
        this.recyclerView.setAdapter(this.adapter);

    }

    static class HistoryAdapter extends BaseQuickAdapter<AssetModifyHistoryInfo, BaseViewHolder> {
        public HistoryAdapter(@Nullable List<AssetModifyHistoryInfo> data) {
            super(R.layout.item_asset_modify_history, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, AssetModifyHistoryInfo item) {
            // Each row shows the action description and time as given. The balances go through
            // NumberFormatUtil.formatCountWithUnit, with tv_after getting the current balance and
            // tv_before the old one.
            helper.setText(R.id.tv_name, item.getActionTypeDescribe());
            helper.setText(R.id.tv_date, item.getTime());
            helper.setText(R.id.tv_after, NumberFormatUtil.formatCountWithUnit(item.getBalance()));
            helper.setText(R.id.tv_before, NumberFormatUtil.formatCountWithUnit(item.getOldBalance()));
        }
    }
}
