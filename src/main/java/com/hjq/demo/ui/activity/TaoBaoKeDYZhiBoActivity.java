/*
 * Shows a two-column grid of TaoBaoKeDYZhiBoData.DataBean items, paged through
 * TaoBaoKeRepository.getDouyinZhiBoData, and opens TaoBaoKeDYZhiBoDetailActivity with the tapped
 * item passed as the "data" extra. Pull-to-refresh and load-more both re-run initData, with the
 * refreshing flag choosing between page 1 (replace) and pageIndex (append). Load-more advances
 * pageIndex before the request and a failure steps it back. The inner ZhiBoAdapter turns each item
 * into a picture, a summary line, a name and a commission-rate line.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeDYZhiBoData;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class TaoBaoKeDYZhiBoActivity extends MyActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ZhiBoAdapter adapter;
    /**
     * Starts false, so the first initData call, made before any gesture, requests pageIndex 1 and
     * appends it to the empty list.
     */
    private boolean refreshing;
    private int pageIndex = 1;
    private int pageSize = 20;
    private ArrayList<TaoBaoKeDYZhiBoData.DataBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_dy_zhibo;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.srl);
        recyclerView = findViewById(R.id.rv);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ZhiBoAdapter(dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TaoBaoKeDYZhiBoActivity.this, TaoBaoKeDYZhiBoDetailActivity.class);
                // The cast succeeds only if DataBean implements Serializable; otherwise this
                // throws ClassCastException.
                intent.putExtra("data", (Serializable) dataList.get(position));
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is advanced before the request; onFailure steps it back so the same
                // page is retried.
                refreshing = false;
                pageIndex++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshing = true;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        TaoBaoKeRepository.getDouyinZhiBoData(refreshing ? 1 : pageIndex, pageSize).subscribe(new ApiSingleObserver<TaoBaoKeDYZhiBoData>() {
            @Override
            public void onFailure(String message) {
                if (!refreshing) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(TaoBaoKeDYZhiBoData data) {
                // A null response only stops the indicators, leaving dataList and pageIndex
                // unchanged.
                if (data == null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                if (refreshing) {
                    pageIndex = 1;
                    dataList.clear();
                }
                dataList.addAll(data.getData());
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Uses the local counters: e.g. with total 55, page 2 gives 40 < 55 so more can
                // load, and page 3 gives 60 >= 55 so load-more is disabled.
                refreshLayout.setNoMoreData(pageIndex * pageSize >= data.getTotal());
            }
        });
    }

    class ZhiBoAdapter extends BaseQuickAdapter<TaoBaoKeDYZhiBoData.DataBean, BaseViewHolder> {

        ZhiBoAdapter(@Nullable List<TaoBaoKeDYZhiBoData.DataBean> data) {
            super(R.layout.item_dy_zhibo, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeDYZhiBoData.DataBean item) {
            ImageLoader.with(TaoBaoKeDYZhiBoActivity.this).load(item.getAuthorPic()).into((ImageView) helper.getView(R.id.iv_item_dy_zhibo_icon));
            // The summary is the formatted fan count plus "粉丝|", followed by the first product
            // category; each part is skipped when empty, so the text can be "" or end with "|".
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(item.getFansNum())) {
                stringBuilder.append(NumberFormatUtil.formatCountNumber(item.getFansNum()));
                stringBuilder.append("粉丝");
                stringBuilder.append("|");
            }
            if (item.getProductCategory() != null && !item.getProductCategory().isEmpty()
                    && !TextUtils.isEmpty(item.getProductCategory().get(0))) {
                stringBuilder.append(item.getProductCategory().get(0));
            }
            helper.setText(R.id.tv_item_dy_zhibo_content, stringBuilder.toString());
            helper.setText(R.id.tv_item_dy_zhibo_name, item.getAuthorName() + "的直播间");
            // The average commission rate is shown as returned, with "%" appended.
            helper.setText(R.id.tv_item_dy_zhibo_rate, "平均佣金率：" + item.getAverageCommissionRate() + "%");
        }
    }
}
