/*
 * Shows one child category's goods as a paged, sortable list, fetched through one of two
 * repository queries depending on platformCode. initView wires the filter bar, item clicks, the
 * back-to-top button and pull-to-refresh/load-more, and initData reads the intent extras, labels
 * the middle filter and makes the first load. Every fetch goes through loadGoods, whose request is
 * shaped by the shared fields append, pageIndex, minId and sortMode; its callbacks either replace
 * or extend goodList and then notify the adapter. Filter taps reset paging and reload, while
 * load-more advances pageIndex before the request and a failure steps it back.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.entity.TaoBaoKeGoodTotalInfo;
import com.hjq.demo.helper.ThirdAppHelper;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.TaoBaoKeMainListOtherParams;
import com.hjq.demo.model.params.TaoBaoKeMainListOtherSecondParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.adapter.TaoBaoKeHorizontalGoodListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public final class TaoBaoKeChildCategoryListActivity extends MyActivity implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View toTopView;
    private LinearLayout totalFilterLayout;
    private TextView totalText;
    private ImageView totalIcon;
    private LinearLayout couponFilterLayout;
    private TextView couponText;
    private ImageView couponUpIcon;
    private ImageView couponDownIcon;
    private LinearLayout volumeFilterLayout;
    private TextView volumeText;
    private ImageView volumeUpIcon;
    private ImageView volumeDownIcon;

    private TaoBaoKeHorizontalGoodListAdapter adapter;
    private TitleBar titleBar;

    /**
     * True only while a load-more request is in flight, so the response is appended; refreshes and
     * filter taps set it false, which makes loadGoods ask for page 1 and the response replace the
     * list.
     */
    private boolean append;
    /**
     * Paging starts at 1. A refresh or filter change asks for page 1 with minId 1, so the "tb"
     * cursor restarts with the page.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size by both query paths; the non-"tb" path reads the server's own page
     * size back to decide when paging ends.
     */
    private int pageSize = 20;
    /**
     * Handed to the adapter at construction and afterwards only changed in place (clear/addAll)
     * followed by notifyDataSetChanged; item clicks index it by adapter position, so the two must
     * stay in step.
     */
    private ArrayList<TaoBaoKeGoodInfo> goodList = new ArrayList<>();
    /**
     * Cursor taken from each successful "tb" response and sent back only on load-more; every other
     * request sends 1.
     */
    private int minId = 1;

    /**
     * The five fields below are read from the intent in initData and passed into the repository
     * queries in loadGoods.
     */
    private String id;
    private String platformCode;
    private String type;
    private String typeValue;
    private String fromType;
    //点击哪一个筛选 0 综合 1券后价高->低 2券后价低->高 3销量高->低 4销量低->高 5返利比例高->低 6返利比例低->高
    private int sortMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_child_category_list;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_bar);
        refreshLayout = findViewById(R.id.srl);
        recyclerView = findViewById(R.id.rv);
        toTopView = findViewById(R.id.iv_to_top);
        LinearLayout filterRootLayout = findViewById(R.id.ll_filter);
        totalFilterLayout = findViewById(R.id.ll_filter_total);
        totalText = findViewById(R.id.tv_filter_total);
        totalIcon = findViewById(R.id.iv_filter_total);
        couponFilterLayout = findViewById(R.id.ll_filter_coupon);
        couponText = findViewById(R.id.tv_filter_coupon);
        couponUpIcon = findViewById(R.id.iv_filter_coupon_up);
        couponDownIcon = findViewById(R.id.iv_filter_coupon_down);
        volumeFilterLayout = findViewById(R.id.ll_filter_volume);
        volumeText = findViewById(R.id.tv_filter_volume);
        volumeUpIcon = findViewById(R.id.iv_filter_volume_up);
        volumeDownIcon = findViewById(R.id.iv_filter_volume_down);

        // The filter bar is shown unless the caller explicitly passes isShowFilter=false.
        if (!getIntent().getBooleanExtra("isShowFilter", true)) {
            filterRootLayout.setVisibility(View.GONE);
        }

        toTopView.setOnClickListener(this);
        totalFilterLayout.setOnClickListener(this);
        couponFilterLayout.setOnClickListener(this);
        volumeFilterLayout.setOnClickListener(this);

        // 线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new TaoBaoKeHorizontalGoodListAdapter(this, goodList);
        recyclerView.setAdapter(adapter);

        // 设置数据为空的布局
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
        // 设置条目点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TaoBaoKeChildCategoryListActivity.this, TaoBaoKeGoodDetailActivity.class);
                // itemUrl is only added when ThirdAppHelper.needItemUrl accepts this item's user
                // type; id and platType are sent for every item.
                if (ThirdAppHelper.needItemUrl(goodList.get(position).getUserType())) {
                    //传递商品链接
                    intent.putExtra("itemUrl", goodList.get(position).getItemUrl());
                }
                intent.putExtra("id", goodList.get(position).getTaoId());
                intent.putExtra("platType", goodList.get(position).getUserType());
                startActivity(intent);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollDistance sums every dy (positive down, negative up), so it tracks the
                // offset from the top; e.g. on a 1920 px tall screen the button appears after
                // scrolling past 1920 px and hides again once scrolled back under it.
                scrollDistance += dy;
                if (scrollDistance > ScreenUtils.getScreenHeight()) {
                    toTopView.setVisibility(View.VISIBLE);
                } else {
                    toTopView.setVisibility(View.GONE);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is advanced before the request; the failure callbacks undo this so the
                // same page is retried next time.
                append = true;
                pageIndex += 1;
                loadGoods();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh leaves pageIndex and minId alone here, because with append false
                // loadGoods sends page 1 and minId 1, and a successful response resets pageIndex
                // to 1.
                append = false;
                loadGoods();
            }
        });
    }

    @Override
    protected void initData() {
        titleBar.setTitle(getIntent().getStringExtra("title"));
        id = getIntent().getStringExtra("id");
        platformCode = getIntent().getStringExtra("platformCode");
        type = getIntent().getStringExtra("type");
        typeValue = getIntent().getStringExtra("typeValue");
        fromType = getIntent().getStringExtra("fromType");
        // On "jd" the middle filter sorts by rebate ratio (sortMode 5/6) instead of coupon price
        // (1/2); onClick uses the same platform check.
        if ("jd".equals(platformCode)) {
            couponText.setText("返利比例");
        } else {
            couponText.setText("券后价");
        }
        // First load: sortMode is still 0 and append false, so page 1 of the default order is
        // requested.
        loadGoods();
    }

    private int scrollDistance;

    @Override
    public void onClick(View v) {
        // Every filter tap resets pageIndex and minId before reloading, so a later load-more
        // continues from the newly sorted first page rather than from the old position.
        if (v == totalFilterLayout) {
            sortMode = 0;
            updateFilterIcons();
            append = false;
            pageIndex = 1;
            minId = 1;
            loadGoods();
        } else if (v == couponFilterLayout) {
            if ("jd".equals(platformCode)) {
                // Repeated taps toggle descending/ascending; coming from any other mode it always
                // starts descending, e.g. 0 -> 1, 1 -> 2, 2 -> 1 (and 5 <-> 6 on "jd").
                sortMode = sortMode == 5 ? 6 : 5;
            } else {
                sortMode = sortMode == 1 ? 2 : 1;
            }
            updateFilterIcons();
            append = false;
            pageIndex = 1;
            minId = 1;
            loadGoods();
        } else if (v == volumeFilterLayout) {
            // Same toggle for volume: 3 -> 4, 4 -> 3, any other mode -> 3.
            sortMode = sortMode == 3 ? 4 : 3;
            updateFilterIcons();
            append = false;
            pageIndex = 1;
            minId = 1;
            loadGoods();
        } else if (v == toTopView) {
            // Jumps straight to the first item and hides the button at once rather than waiting
            // for the next scroll callback.
            recyclerView.scrollToPosition(0);
            toTopView.setVisibility(View.GONE);
        }
    }

    /**
     * Colors the active filter with colorPrimary and greys the others; for the coupon and volume
     * filters the icon_sjhong drawable goes on the down icon for the descending modes (1, 5, 3)
     * and icon_sjhong2 on the up icon for the ascending ones (2, 6, 4). Any sortMode outside 0..6
     * leaves every icon unchanged, but only those values are ever assigned.
     */
    private void updateFilterIcons() {
        switch (sortMode) {
            case 0:
                totalText.setTextColor(getResources().getColor(R.color.colorPrimary));
                totalIcon.setImageResource(R.drawable.icon_sjhong);

                couponText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                couponUpIcon.setImageResource(R.drawable.icon_sjhui2);
                couponDownIcon.setImageResource(R.drawable.icon_sjhui);

                volumeText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                volumeUpIcon.setImageResource(R.drawable.icon_sjhui2);
                volumeDownIcon.setImageResource(R.drawable.icon_sjhui);
                break;
            case 1:
            case 2:
            case 5:
            case 6:
                totalText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                totalIcon.setImageResource(R.drawable.icon_sjhui);

                couponText.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (sortMode == 1 || sortMode == 5) {
                    couponUpIcon.setImageResource(R.drawable.icon_sjhui2);
                    couponDownIcon.setImageResource(R.drawable.icon_sjhong);
                } else {
                    couponUpIcon.setImageResource(R.drawable.icon_sjhong2);
                    couponDownIcon.setImageResource(R.drawable.icon_sjhui);
                }

                volumeText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                volumeUpIcon.setImageResource(R.drawable.icon_sjhui2);
                volumeDownIcon.setImageResource(R.drawable.icon_sjhui);
                break;
            case 3:
            case 4:
                totalText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                totalIcon.setImageResource(R.drawable.icon_sjhui);

                couponText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                couponUpIcon.setImageResource(R.drawable.icon_sjhui2);
                couponDownIcon.setImageResource(R.drawable.icon_sjhui);

                volumeText.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (sortMode == 3) {
                    volumeUpIcon.setImageResource(R.drawable.icon_sjhui2);
                    volumeDownIcon.setImageResource(R.drawable.icon_sjhong);
                } else {
                    volumeUpIcon.setImageResource(R.drawable.icon_sjhong2);
                    volumeDownIcon.setImageResource(R.drawable.icon_sjhui);
                }
                break;
        }
    }

    private void loadGoods() {
        // The "tb" path pages with a minId cursor plus page index and passes the raw sortMode to
        // the repository; every other platform maps sortMode to a sort-type string and passes
        // platformCode instead.
        if ("tb".equals(platformCode)) {
            TaoBaoKeMainListOtherParams params = new TaoBaoKeMainListOtherParams();
            params.setMinId(append ? minId : 1);
            TaoBaoKeMainListOtherParams.PageBean paramsPage = new TaoBaoKeMainListOtherParams.PageBean();
            paramsPage.setPageIndex(append ? pageIndex : 1);
            paramsPage.setPageSize(pageSize);
            params.setPage(paramsPage);
            TaoBaoKeRepository.queryOtherGoodList(params, id, type, typeValue, fromType, sortMode).as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<TaoBaoKeGoodTotalInfo>() {

                        @Override
                        public void onFailure(String message) {
                            // Rolls back the increment from onLoadMore; both finish calls are made
                            // so whichever indicator is running stops.
                            if (append) {
                                pageIndex -= 1;
                            }
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }

                        @Override
                        public void onSuccess(TaoBaoKeGoodTotalInfo result) {
                            if (result != null) {
                                // A refresh or filter reload discards the old items and realigns
                                // pageIndex with the page just loaded.
                                if (!append) {
                                    pageIndex = 1;
                                    goodList.clear();
                                }
                                // Overwritten on every non-null response, including refreshes, so
                                // the next load-more continues from the latest page's cursor.
                                minId = result.getMinId();
                                if (result.getList() != null) {
                                    goodList.addAll(result.getList());
                                }
                                adapter.notifyDataSetChanged();
                                if (refreshLayout != null) {
                                    // A null isEnd leaves the no-more-data state as it was; 1
                                    // disables further load-more, any other value enables it
                                    // again.
                                    if (result.getIsEnd() != null) {
                                        refreshLayout.setNoMoreData(result.getIsEnd() == 1);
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
        } else {
            TaoBaoKeMainListOtherSecondParams params = new TaoBaoKeMainListOtherSecondParams();
            params.setId(id);
            params.setCidType(type);
            params.setCid(typeValue);
            // Maps sortMode 0..6 to the server's sort keys; any other value would leave the sort
            // type unset.
            if (sortMode == 0) {
                params.setSortType("new");
            } else if (1 == sortMode) {
                params.setSortType("price_desc");
            } else if (2 == sortMode) {
                params.setSortType("price_asc");
            } else if (3 == sortMode) {
                params.setSortType("sale_num_desc");
            } else if (4 == sortMode) {
                params.setSortType("sale_num_asc");
            } else if (5 == sortMode) {
                params.setSortType("commission_rate_desc");
            } else if (6 == sortMode) {
                params.setSortType("commission_rate_asc");
            }
            TaoBaoKeMainListOtherSecondParams.PageBean paramsPage = new TaoBaoKeMainListOtherSecondParams.PageBean();
            paramsPage.setPageIndex(append ? pageIndex : 1);
            paramsPage.setPageSize(pageSize);
            params.setPage(paramsPage);
            TaoBaoKeRepository.queryOtherSecondGoods(params, platformCode).as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<TaoBaoKeGoodTotalInfo>() {

                        @Override
                        public void onFailure(String message) {
                            if (append) {
                                pageIndex -= 1;
                            }
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }

                        @Override
                        public void onSuccess(TaoBaoKeGoodTotalInfo result) {
                            if (result != null) {
                                if (!append) {
                                    pageIndex = 1;
                                    goodList.clear();
                                }
                                if (result.getList() != null) {
                                    goodList.addAll(result.getList());
                                }
                            }
                            // Unlike the "tb" path, the adapter is notified even when the result
                            // is null.
                            adapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                if (result != null) {
                                    // Uses the server's pageNum and pageSize, not the local
                                    // fields: e.g. pageNum 3, pageSize 20, total 50 gives 60 > 50,
                                    // so no more data; with total 60 the comparison is false and
                                    // load-more stays enabled.
                                    refreshLayout.setNoMoreData(result.getPageNum() * result.getPageSize() > result.getTotal());
                                }
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }
                    });
        }
    }

}
