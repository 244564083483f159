/*
 * Shows a list of BindMobileInfo entries, each row giving its platform phone, cashbook name and
 * count. It opens CommonBrushBindOperationActivity either to add an entry or for a tapped row. The
 * list is loaded in onResume rather than initData, so it is fetched again every time the screen
 * comes back to the front. Row taps, the right action and loading each check
 * NetworkUtils.isConnected first, and show a toast or the error state when it is false.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.BindMobileInfo;
import com.hjq.demo.model.api.UserService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public final class CommonBrushBindActivity extends MyActivity {

    @BindView(R.id.rv_common_brush_bind)
    RecyclerView mRv;

    /**
     * The count line is built from the cashbook name and count. For example, name A with count 3
     * becomes 绑定至A  3个平台, with two spaces before the number.
     */
    class CommonBrushBindAdapter extends BaseQuickAdapter<BindMobileInfo, BaseViewHolder> {

        public CommonBrushBindAdapter(@Nullable List<BindMobileInfo> data) {
            super(R.layout.item_common_brush_bind, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, BindMobileInfo item) {
            helper.setText(R.id.tv_item_common_brush_bind_name, item.getPlatformPhone());
            helper.setText(R.id.tv_item_common_brush_bind_count, "绑定至" + item.getCashbookName() + "  " + item.getCount() + "个平台");

        }
    }

    private CommonBrushBindAdapter adapter;

    /**
     * The adapter holds this same instance, so loadBindMobiles refills it in place.
     */
    private ArrayList<BindMobileInfo> bindMobiles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_brush_bind;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider));
        adapter = new CommonBrushBindAdapter(bindMobiles);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When NetworkUtils.isConnected() is false, no screen opens and only the toast is shown.
                if (NetworkUtils.isConnected()) {
                    Intent intent = new Intent(CommonBrushBindActivity.this, CommonBrushBindOperationActivity.class);
                    // For a tapped row the extras are isAdd false plus that row's cashbook id and
                    // platform phone. The add path in onRightClick sends only isAdd true.
                    intent.putExtra("isAdd", false);
                    intent.putExtra("oldCashbookId", bindMobiles.get(position).getCashbookId());
                    intent.putExtra("platformPhone", bindMobiles.get(position).getPlatformPhone());
                    startActivity(intent);
                } else {
                    toast(R.string.network_unavailable);
                }
            }
        });
    }

    /**
     * Left empty because loading happens in onResume, which also runs when the screen is first
     * shown.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the list reflect the server again after returning from
        // another screen.
        loadBindMobiles();
    }

    @Override
    public void onRightClick(View view) {
        // Opens the operation screen in add mode, but only while connected.
        if (NetworkUtils.isConnected()) {
            Intent intent = new Intent(this, CommonBrushBindOperationActivity.class);
            intent.putExtra("isAdd", true);
            startActivity(intent);
        } else {
            toast(R.string.network_unavailable);
        }
    }

    private void loadBindMobiles() {
        // When NetworkUtils.isConnected() is false, the error state is shown and no request is made.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        // On failure nothing changes on screen, so the rows from an earlier load stay visible.
        UserService.fetchBindMobileInfos().as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<BindMobileInfo>>() {
                    @Override
                    public void onFailure(String s) {
                    }

                    @Override
                    public void onSuccess(List<BindMobileInfo> bindMobileInfos) {
                        // A null reply is treated like an empty one: the list is cleared and the
                        // empty branch below runs.
                        bindMobiles.clear();
                        if (bindMobileInfos != null) {
                            bindMobiles.addAll(bindMobileInfos);
                        }
                        // An empty list notifies the adapter, shows the empty state and returns.
                        if (bindMobiles.size() == 0) {
                            adapter.notifyDataSetChanged();
                            showEmpty();
                            return;
                        }
                        adapter.notifyDataSetChanged();
                        showComplete();
                    }
                });
    }
}
