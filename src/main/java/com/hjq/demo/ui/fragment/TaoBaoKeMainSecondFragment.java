/*
 * Shows one category's goods in a two-column grid with pull-to-refresh, load-more and a
 * back-to-top button. The index data comes in through the newInstance arguments, and initData
 * triggers the first request. After that, the refresh and load-more gestures of the refresh layout
 * call loadGoodList, sharing pageIndex and the isLoadMore flag. Goods are requested for the first
 * bar entry's cid on the platform of the host activity, and the loading view is hidden after the
 * first response, whether it succeeds or fails.
 */
package com.hjq.demo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.AppPresenter;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.entity.TaoBaoKeGoodTotalInfo;
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.entity.TaoBaoKePlateTypeMultipleItem;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.TaoBaoKeMainListOtherSecondParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.activity.TaoBaoKeMainSecondActivity;
import com.hjq.demo.ui.adapter.TaoBaoKeGoodListAdapter;
import com.hjq.demo.ui.adapter.TaoBaoKeIndexIconListAdapter;
import com.hjq.demo.ui.adapter.TaoBaoKePlatTypeAdapter;
import com.hjq.demo.widget.pager_layout_manager.PagerGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 淘宝客分类商品列表
 */
public final class TaoBaoKeMainSecondFragment extends AppPresenter<TaoBaoKeMainSecondActivity> {

    /**
     * 下拉刷新
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * 主体滚动RecyclerView
     */
    private RecyclerView goodRecyclerView;

    /**
     * 加载动画
     */
    private LinearLayout loadingView;

    TaoBaoKeIndexIconListAdapter iconAdapter;

    private PagerGridLayoutManager layoutManager;

    TaoBaoKePlatTypeAdapter plateTypeAdapter;

    TaoBaoKeGoodListAdapter goodAdapter;

    private ArrayList<TaoBaoKeMainIndexInfo.IconVoListBean> iconList = new ArrayList<>();

    private ArrayList<TaoBaoKePlateTypeMultipleItem> plateTypeList = new ArrayList<>();

    private ArrayList<TaoBaoKeGoodInfo> goodList = new ArrayList<>();

    /**
     * 首页信息数据
     */
    private TaoBaoKeMainIndexInfo indexInfo;

    /**
     * True while the pending request came from a load-more gesture; loadGoodList then sends
     * pageIndex instead of 1, and a success appends rather than replaces.
     */
    private boolean isLoadMore;

    /**
     * Last page asked for by load-more; it is raised before the request and lowered again if the
     * request fails.
     */
    private int pageIndex = 1;

    private int pageSize = 20;

    /**
     * RecyclerView已滚动距离
     */
    private int scrolledDistance;

    /**
     * Packs the index data under "info", the key initData reads it from.
     */
    public static TaoBaoKeMainSecondFragment newInstance(TaoBaoKeMainIndexInfo indexInfo) {
        Bundle args = new Bundle();
        args.putSerializable("info", indexInfo);
        TaoBaoKeMainSecondFragment fragment = new TaoBaoKeMainSecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobaoke_main_list_index;
    }

    @Override
    protected void initView() {

        refreshLayout = findViewById(R.id.srl);
        goodRecyclerView = findViewById(R.id.rv_list);
        // Loading view, hidden after any response.
        loadingView = findViewById(R.id.ll_loading_view);

        final View toTopView = findViewById(R.id.iv_to_top);
        toTopView.setOnClickListener((view) -> {
            scrollToTopAndHide(toTopView, view);
        });


        goodRecyclerView.setLayoutManager(new GridLayoutManager(getAttachActivity(), 2));
        goodAdapter = new TaoBaoKeGoodListAdapter(getAttachActivity(), goodList);

        goodRecyclerView.setAdapter(goodAdapter);

        goodRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The net downward scroll is summed, and the back-to-top button shows only while
                // it exceeds one screen height.
                scrolledDistance += dy;
                if (scrolledDistance > ScreenUtils.getScreenHeight()) {
                    // 超过显示一个页面，则显示
                    toTopView.setVisibility(View.VISIBLE);
                } else {
                    toTopView.setVisibility(View.GONE);
                }
            }
        });

        // Both gestures come from the refresh layout. Load-more raises pageIndex before
        // requesting; refresh asks for page 1, and pageIndex is reset only after a success.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                pageIndex++;
                loadGoodList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = false;
                loadGoodList();
            }
        });
    }

    private void scrollToTopAndHide(View toTopView, View view) {
        // Jumps to the first item without animation and hides the button.
        goodRecyclerView.scrollToPosition(0);
        toTopView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            indexInfo = (TaoBaoKeMainIndexInfo) arguments.getSerializable("info");
        }

        // The first page is requested right after the index is read; indexInfo must be non-null
        // here, since loadGoodList reads its bar list.
        loadGoodList();
    }

    /**
     * 加载商品列表
     */
    private void loadGoodList() {
        TaoBaoKeMainListOtherSecondParams params = new TaoBaoKeMainListOtherSecondParams();
        // Goods are requested for the cid of the first bar entry, with the platform taken from the
        // host activity. An index without bars sends no cid.
        if (indexInfo.getBarList() != null && !indexInfo.getBarList().isEmpty()) {
            params.setCid(indexInfo.getBarList().get(0).getCid());
        }

        TaoBaoKeMainListOtherSecondParams.PageBean page = new TaoBaoKeMainListOtherSecondParams.PageBean();
        // A refresh always asks for page 1; only load-more sends the raised pageIndex.
        page.setPageIndex(isLoadMore ? pageIndex : 1);
        page.setPageSize(pageSize);
        params.setPage(page);

        TaoBaoKeRepository.queryOtherSecondGoods(params, getAttachActivity().getPlatform())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<TaoBaoKeGoodTotalInfo>() {
                    @Override
                    public void onFailure(String msg) {
                        if (isLoadMore) {
                            // Undoes the raise from onLoadMore so that a retry asks for the same
                            // page.
                            pageIndex--;
                        }
                        // Ends both indicators, since either gesture may have started the request.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(TaoBaoKeGoodTotalInfo totalInfo) {
                        if (totalInfo != null) {
                            // A refresh replaces the list and resets the counter, while a
                            // load-more appends. A null response leaves the list as it was, but
                            // the indicators are still ended below.
                            if (!isLoadMore) {
                                pageIndex = 1;
                                goodList.clear();
                            }
                            goodList.addAll(totalInfo.getList());
                        }

                        goodAdapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            if (totalInfo != null) {
                                // No more data is reported once the pages fetched so far cover the
                                // total. For page 3 of size 20 with a total of 50, 60 > 50, so
                                // loading stops; with a total of 60 the check is false, and
                                // another load-more stays possible.
                                refreshLayout.setNoMoreData(totalInfo.getPageNum() * totalInfo.getPageSize() > totalInfo.getTotal());
                            }
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }

                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                });
    }

}
