/*
 * Shows one category of a product listing: a five-column grid of sub-categories loaded once, above
 * a two-column goods grid that pages with pull-to-refresh and load-more. initData reads the bar
 * and platform from the arguments, starts the sub-category query and the first goods load. Every
 * goods request goes through loadGoodsList, which reads three shared fields: sortMode, pageIndex
 * and loadingMore. The refresh listener and the filter taps set those fields before calling it.
 * Its result either replaces goodsList or appends to it. updateFilterIcons redraws the three
 * filter headers from the same sortMode.
 */
package com.hjq.demo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.AppPresenter;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.entity.TaoBaoKeGoodTotalInfo;
import com.hjq.demo.entity.TaoBaoKeMainBar;
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.TaoBaoKeMainIndexParams;
import com.hjq.demo.model.params.TaoBaoKeMainListOtherSecondParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.activity.TaoBaoKeMainSecondActivity;
import com.hjq.demo.ui.adapter.TaoBaoKeGoodListAdapter;
import com.hjq.demo.ui.adapter.TaoBaoKeOtherCategoryListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 淘宝客其他分类列表
 */
public final class TaoBaoKeMainListOtherFragment extends AppPresenter<TaoBaoKeMainSecondActivity> implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView categoryRecycler, goodsRecycler;
    private View toTopView;
    /**
     * Running sum of every dy seen by the goods list's scroll listener, so it stands for the
     * distance scrolled from the first time the list was laid out.
     */
    private int scrollY;
    private LinearLayout totalFilterLayout;
    private TextView totalFilterText;
    private ImageView totalFilterIcon;
    private LinearLayout couponFilterLayout;
    private TextView couponFilterText;
    private ImageView couponUpIcon, couponDownIcon;
    private LinearLayout volumeFilterLayout;
    private TextView volumeFilterText;
    private ImageView volumeUpIcon, volumeDownIcon;

    /**
     * Set only in initData from the "info" argument, and read by both requests for its id,
     * positionCode and cid, so the fragment needs to be created through newInstance.
     */
    private TaoBaoKeMainBar mainBar;
    private String platform;

    private TaoBaoKeOtherCategoryListAdapter categoryAdapter;
    /**
     * Backing list shared with categoryAdapter; it is filled in place, so the adapter sees the new
     * items after notifyDataSetChanged.
     */
    private ArrayList<TaoBaoKeMainIndexInfo.OtherBarSortVoListBean> otherBarSortList = new ArrayList<>();
    private TaoBaoKeGoodListAdapter goodsAdapter;
    /**
     * Backing list shared with goodsAdapter: cleared and refilled on a first-page result, appended
     * to on a load-more result.
     */
    private ArrayList<TaoBaoKeGoodInfo> goodsList = new ArrayList<>();
    /**
     * pageIndex is 1-based and goes back to 1 on a filter change or a refresh's result. sortMode
     * starts at 0 ("new") and only takes the values 0 to 6 listed above updateFilterIcons.
     */
    private int pageIndex = 1, pageSize = 20, sortMode;
    /**
     * True while the latest goods request is a load-more; loadGoodsList and both result handlers
     * read it to pick the page number, keep or clear the list, and undo the page step on failure.
     */
    private boolean loadingMore;
    /**
     * Covers the screen until the sub-category query returns; it is hidden after 300 ms on success
     * and at once on failure.
     */
    private LinearLayout loadingView;

    /**
     * Packs the bar as a Serializable under "info" and the platform string under "platform", the
     * two keys initData reads back.
     */
    public static TaoBaoKeMainListOtherFragment newInstance(TaoBaoKeMainBar mainBar, String platform) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", mainBar);
        bundle.putString("platform", platform);
        TaoBaoKeMainListOtherFragment frg = new TaoBaoKeMainListOtherFragment();
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobaoke_main_list_other;
    }

    /**
     * Binds views and wires listeners only; no request starts here, as initData does the loading.
     */
    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.srl);
        categoryRecycler = findViewById(R.id.rv_category);
        goodsRecycler = findViewById(R.id.rv_list);
        toTopView = findViewById(R.id.iv_to_top);
        totalFilterLayout = findViewById(R.id.ll_filter_total);
        totalFilterText = findViewById(R.id.tv_filter_total);
        totalFilterIcon = findViewById(R.id.iv_filter_total);
        couponFilterLayout = findViewById(R.id.ll_filter_coupon);
        couponFilterText = findViewById(R.id.tv_filter_coupon);
        couponUpIcon = findViewById(R.id.iv_filter_coupon_up);
        couponDownIcon = findViewById(R.id.iv_filter_coupon_down);
        volumeFilterLayout = findViewById(R.id.ll_filter_volume);
        volumeFilterText = findViewById(R.id.tv_filter_volume);
        volumeUpIcon = findViewById(R.id.iv_filter_volume_up);
        volumeDownIcon = findViewById(R.id.iv_filter_volume_down);
        loadingView = findViewById(R.id.ll_loading_view);

        toTopView.setOnClickListener(this);
        totalFilterLayout.setOnClickListener(this);
        couponFilterLayout.setOnClickListener(this);
        volumeFilterLayout.setOnClickListener(this);

        // The sub-category grid uses 5 columns and the goods grid uses 2 columns, each adapter
        // holding the shared list field rather than a copy.
        categoryRecycler.setLayoutManager(new GridLayoutManager(getAttachActivity(), 5));
        categoryAdapter = new TaoBaoKeOtherCategoryListAdapter(getAttachActivity(), otherBarSortList);
        categoryRecycler.setAdapter(categoryAdapter);

        goodsRecycler.setLayoutManager(new GridLayoutManager(getAttachActivity(), 2));
        goodsAdapter = new TaoBaoKeGoodListAdapter(getAttachActivity(), goodsList);
        goodsRecycler.setAdapter(goodsAdapter);
        goodsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the back-to-top button once the summed offset passes ScreenUtils.getScreenHeight() and hides it
                // again below that.
                scrollY += dy;
                if (scrollY > ScreenUtils.getScreenHeight()) {
                    toTopView.setVisibility(View.VISIBLE);
                } else {
                    toTopView.setVisibility(View.GONE);
                }
            }
        });
        // Both callbacks go through loadGoodsList, which chooses page 1 or pageIndex from
        // loadingMore, so the flag has to be set before the call.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page and keeps what is already loaded.
                loadingMore = true;
                pageIndex++;
                loadGoodsList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starts over from page 1, so the next result replaces the list.
                loadingMore = false;
                loadGoodsList();
            }
        });
    }

    @Override
    protected void initData() {
        // Missing arguments leave mainBar null, and the next lines dereference it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mainBar = (TaoBaoKeMainBar) bundle.getSerializable("info");
            platform = bundle.getString("platform");
        }
        // Only the exact string "jd" switches the middle filter's label and, in onClick, its sort
        // pair to 5/6; any other value, null included, uses the price pair 1/2.
        if ("jd".equals(platform)) {
            couponFilterText.setText("返利比例");
        } else {
            couponFilterText.setText("券后价");
        }

        TaoBaoKeMainIndexParams params = new TaoBaoKeMainIndexParams();
        params.setId(mainBar.getId());
        params.setPositionCode(mainBar.getPositionCode());
        // The platform sent here and in loadGoodsList comes from the host activity's getPlatform,
        // not from the "platform" argument, which only drives the label and sort choice.
        TaoBaoKeRepository.queryMainIndex(params, getAttachActivity().getPlatform())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<TaoBaoKeMainIndexInfo>() {
                    @Override
                    public void onFailure(String message) {
                        if (loadingView != null) {
                            hideLoadingView();
                        }
                    }

                    @Override
                    public void onSuccess(TaoBaoKeMainIndexInfo data) {
                        // Appends rather than replaces, so the grid grows if this success path
                        // runs more than once; a null body still reaches notifyDataSetChanged and
                        // the visibility check.
                        if (data != null && data.getOtherBarSortVoList() != null) {
                            otherBarSortList.addAll(data.getOtherBarSortVoList());
                        }
                        categoryAdapter.notifyDataSetChanged();
                        if (otherBarSortList.isEmpty()) {
                            categoryRecycler.setVisibility(View.GONE);
                        } else {
                            categoryRecycler.setVisibility(View.VISIBLE);
                        }

                        if (loadingView != null) {
                            loadingView.postDelayed(() -> {
                                hideLoadingView();
                            }, 300);
                        }
                    }

                    private void hideLoadingView() {
                        loadingView.setVisibility(View.GONE);
                    }
                });
        // Runs alongside the sub-category query with sortMode 0 and loadingMore false, so the
        // first goods request asks for page 1 sorted by "new".
        loadGoodsList();
    }

    /**
     * Builds the request from the current sortMode and, for a load-more, pageIndex. Callers set
     * those fields and loadingMore first.
     */
    private void loadGoodsList() {
        TaoBaoKeMainListOtherSecondParams params = new TaoBaoKeMainListOtherSecondParams();
        // The sub-category query sends the bar's id, and this one sends its cid.
        params.setCid(mainBar.getCid());
        // new:最新；price_desc:价格降序；price_asc:价格升序；sale_num_desc:销量降序；sale_num_asc:销量升序；commission_rate_desc:佣金比例降序；commission_rate_asc:佣金比例升序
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
        TaoBaoKeMainListOtherSecondParams.PageBean pageBean = new TaoBaoKeMainListOtherSecondParams.PageBean();
        // A refresh or filter change always asks for page 1 whatever pageIndex holds. For example,
        // after load-more reached page 3, a refresh requests page 1, and pageIndex keeps the value
        // 3 until onSuccess sets it to 1.
        pageBean.setPageIndex(loadingMore ? pageIndex : 1);
        pageBean.setPageSize(pageSize);
        params.setPage(pageBean);
        TaoBaoKeRepository.queryOtherSecondGoods(params, getAttachActivity().getPlatform())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<TaoBaoKeGoodTotalInfo>() {
                    @Override
                    public void onFailure(String message) {
                        // Takes back the increment made in onLoadMore. If page 2 fails, pageIndex
                        // drops to 1, and the next load-more asks for page 2 again.
                        if (loadingMore) {
                            pageIndex--;
                        }
                        // Both the refresh and load-more animations are ended here because the
                        // same failure handler serves both kinds of request.
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(TaoBaoKeGoodTotalInfo data) {
                        if (data != null) {
                            // A first-page result replaces the list, and a load-more result is
                            // added after what is shown; a null body changes nothing but still
                            // ends both animations.
                            if (!loadingMore) {
                                pageIndex = 1;
                                goodsList.clear();
                            }
                            goodsList.addAll(data.getList());
                        }
                        goodsAdapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            // Stops further load-more once the page just returned reaches past the
                            // total. For example, pageNum 3, pageSize 20 and total 50 gives 60 >
                            // 50, so there is no more data. With total 60, 60 > 60 is false and
                            // one more load-more is allowed.
                            refreshLayout.setNoMoreData(data != null && data.getPageNum() * data.getPageSize() > data.getTotal());
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each filter tap sets sortMode, redraws the headers, then forces a first-page load with
        // loadingMore false so the result replaces the list.
        if (v == totalFilterLayout) {
            sortMode = 0;

            updateFilterIcons();

            loadingMore = false;
            pageIndex = 1;
            loadGoodsList();
        } else if (v == couponFilterLayout) {
            // Tapping the same header again toggles within its pair, and a tap from any other mode
            // starts at the pair's first value. For example, with a non-"jd" platform, sortMode 0
            // goes to 1 ("price_desc"), another tap gives 2 and a third gives 1 again.
            if ("jd".equals(platform)) {
                sortMode = sortMode == 5 ? 6 : 5;
            } else {
                sortMode = sortMode == 1 ? 2 : 1;
            }

            updateFilterIcons();

            loadingMore = false;
            pageIndex = 1;
            loadGoodsList();
        } else if (v == volumeFilterLayout) {
            // Toggles between 3 and 4 the same way, entering at 3 from any other mode.
            sortMode = sortMode == 3 ? 4 : 3;

            updateFilterIcons();

            loadingMore = false;
            pageIndex = 1;
            loadGoodsList();
        } else if (v == toTopView) {
            goodsRecycler.scrollToPosition(0);
            toTopView.setVisibility(View.GONE);
        }
    }

    // sortMode:0-new;1-price_desc;2-price_asc;3-sale_num_desc;4-sale_num_asc;5-commission_rate_desc;6-commission_rate_asc
    private void updateFilterIcons() {
        // Highlighting always follows the same rule: the active header text gets colorPrimary and
        // one drawable ending in icon_sjhong, while the other headers get textColorGrayLittle.
        // Cases 1/5 and 2/6 share a branch, so the middle header shows the same state on either
        // platform.
        switch (sortMode) {
            case 0: {
                totalFilterText.setTextColor(getResources().getColor(R.color.colorPrimary));
                totalFilterIcon.setImageResource(R.drawable.icon_sjhong);

                couponFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                couponUpIcon.setImageResource(R.drawable.icon_sjhui2);
                couponDownIcon.setImageResource(R.drawable.icon_sjhui);

                volumeFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                volumeUpIcon.setImageResource(R.drawable.icon_sjhui2);
                volumeDownIcon.setImageResource(R.drawable.icon_sjhui);
                break;
            }
            // Descending orders (1 and 5) put icon_sjhong on the lower coupon icon.
            case 1:
            case 5: {
                totalFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                totalFilterIcon.setImageResource(R.drawable.icon_sjhui);

                couponFilterText.setTextColor(getResources().getColor(R.color.colorPrimary));
                couponUpIcon.setImageResource(R.drawable.icon_sjhui2);
                couponDownIcon.setImageResource(R.drawable.icon_sjhong);

                volumeFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                volumeUpIcon.setImageResource(R.drawable.icon_sjhui2);
                volumeDownIcon.setImageResource(R.drawable.icon_sjhui);
                break;
            }
            // Ascending orders (2 and 6) put icon_sjhong2 on the upper coupon icon instead.
            case 2:
            case 6: {
                totalFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                totalFilterIcon.setImageResource(R.drawable.icon_sjhui);

                couponFilterText.setTextColor(getResources().getColor(R.color.colorPrimary));
                couponUpIcon.setImageResource(R.drawable.icon_sjhong2);
                couponDownIcon.setImageResource(R.drawable.icon_sjhui);

                volumeFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                volumeUpIcon.setImageResource(R.drawable.icon_sjhui2);
                volumeDownIcon.setImageResource(R.drawable.icon_sjhui);
                break;
            }
            case 3: {
                totalFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                totalFilterIcon.setImageResource(R.drawable.icon_sjhui);

                couponFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                couponUpIcon.setImageResource(R.drawable.icon_sjhui2);
                couponDownIcon.setImageResource(R.drawable.icon_sjhui);

                volumeFilterText.setTextColor(getResources().getColor(R.color.colorPrimary));
                volumeUpIcon.setImageResource(R.drawable.icon_sjhui2);
                volumeDownIcon.setImageResource(R.drawable.icon_sjhong);
                break;
            }
            // Ascending sales order puts icon_sjhong2 on the upper volume icon, which mirrors case
            // 2 for the volume header.
            case 4: {
                totalFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                totalFilterIcon.setImageResource(R.drawable.icon_sjhui);

                couponFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                couponUpIcon.setImageResource(R.drawable.icon_sjhui2);
                couponDownIcon.setImageResource(R.drawable.icon_sjhui);

                volumeFilterText.setTextColor(getResources().getColor(R.color.colorPrimary));
                volumeUpIcon.setImageResource(R.drawable.icon_sjhong2);
                volumeDownIcon.setImageResource(R.drawable.icon_sjhui);
                break;
            }
        }
    }
}
