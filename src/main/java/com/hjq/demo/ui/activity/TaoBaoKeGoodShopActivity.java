/*
 * Lists the goods of one seller, given by the "sellerId" extra, in a pull-to-refresh list with
 * load-more and an empty view. initData fires the first goods request and, separately, a request
 * for the seller's shop link; a non-empty link shows a right-title button that opens it. loadGoods
 * builds the page request from pageIndex and loadingMore, which the refresh and load-more
 * callbacks set just before calling it. The response then either replaces or extends goods.
 * Tapping a good opens TaoBaoKeGoodDetailActivity.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.entity.TaoBaoKeGoodTotalInfo;
import com.hjq.demo.helper.ThirdAppHelper;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.TaoBaoKeGoodShopParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.adapter.TaoBaoKeHorizontalGoodListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public final class TaoBaoKeGoodShopActivity extends MyActivity {

    private TitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private TaoBaoKeHorizontalGoodListAdapter adapter;
    /**
     * Shared with the adapter by reference; only a successful refresh response clears it.
     */
    private ArrayList<TaoBaoKeGoodInfo> goods = new ArrayList<>();

    /**
     * Pages start at 1. A refresh's result resets the index to 1, and load-more increments it
     * before sending the request.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Tells the in-flight request whether its result is a next page to append or a first page that
     * replaces the list; it is set before each request and read again in the callback.
     */
    private boolean loadingMore;

    /**
     * Holds whatever the shop-link request returned, possibly empty; null until that request
     * succeeds.
     */
    private String shopUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_good_shop;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_bar);
        refreshLayout = findViewById(R.id.srl);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaoBaoKeHorizontalGoodListAdapter(this, goods);
        // The adapter shows this while goods is empty, including before the first response
        // arrives.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty_taobaoke_shop, null));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                TaoBaoKeGoodInfo goodInfo = goods.get(position);

                Intent intent = new Intent(TaoBaoKeGoodShopActivity.this, TaoBaoKeGoodDetailActivity.class);
                // itemUrl is added only when ThirdAppHelper.needItemUrl returns true for the user type. id
                // and platType are always passed.
                if (ThirdAppHelper.needItemUrl(goodInfo.getUserType())) {
                    intent.putExtra("itemUrl", goodInfo.getItemUrl());
                }
                intent.putExtra("id", goodInfo.getTaoId());
                intent.putExtra("platType", goodInfo.getUserType());
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 loaded, pageIndex is 2; this raises it to 3 and
                // loadGoods requests page 3.
                loadingMore = true;
                pageIndex++;
                loadGoods();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh leaves pageIndex alone, since loadGoods asks for page 1 whenever
                // loadingMore is false; the index is reset only when the response arrives.
                loadingMore = false;
                loadGoods();
            }
        });
    }

    @Override
    protected void initData() {
        // loadingMore starts false, so this first load is handled as a refresh.
        loadGoods();
        loadShopInfo();
    }

    private void loadShopInfo() {
        TaoBaoKeRepository.fetchStringByKey(getIntent().getStringExtra("sellerId")).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onSuccess(String content) {
                // An empty link clears the right title, leaving nothing to tap.
                if (TextUtils.isEmpty(content)) {
                    titleBar.setRightTitle(null);
                } else {
                    titleBar.setRightTitle("去淘宝店铺");
                }
                shopUrl = content;
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    private void loadGoods() {
        TaoBaoKeGoodShopParams params = new TaoBaoKeGoodShopParams();
        params.setSellerId(getIntent().getStringExtra("sellerId"));
        TaoBaoKeGoodShopParams.PageBean pageBean = new TaoBaoKeGoodShopParams.PageBean();
        pageBean.setPageIndex(loadingMore ? pageIndex : 1);
        pageBean.setPageSize(pageSize);
        params.setPage(pageBean);

        TaoBaoKeRepository.getShopGoods(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<TaoBaoKeGoodTotalInfo>() {
                    @Override
                    public void onFailure(String errorMessage) {
                        // Takes back the increment from onLoadMore so the same page is asked for
                        // next time; a failed page 3 leaves pageIndex at 2.
                        if (loadingMore) {
                            pageIndex--;
                        }
                        if (refreshLayout != null) {
                            // Both finish calls run whichever kind of request started, so refresh
                            // and load-more share one closing path.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(TaoBaoKeGoodTotalInfo totalInfo) {
                        if (totalInfo != null) {
                            if (!loadingMore) {
                                pageIndex = 1;
                                goods.clear();
                            }
                            if (totalInfo.getList() != null) {
                                goods.addAll(totalInfo.getList());
                            }
                            adapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                // A null isEnd leaves the no-more-data state unchanged; 1 turns
                                // load-more off, and any other value turns it back on, for example
                                // after a refresh.
                                if (totalInfo.getIsEnd() != null) {
                                    refreshLayout.setNoMoreData(totalInfo.getIsEnd() == 1);
                                }
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        } else if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onRightClick(View view) {
        // Passes shopUrl as stored, which is null until the shop-link request succeeds.
        ThirdAppHelper.openUrl(this, shopUrl);
    }
}
