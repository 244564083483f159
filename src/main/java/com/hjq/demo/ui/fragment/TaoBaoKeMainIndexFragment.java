/*
 * Builds the shopping home tab: a header with a paged icon grid and its page indicator, an image
 * banner and a list of plate blocks, placed above a two-column goods grid that pages from the
 * server. The index data arrives as a serializable argument set by newInstance; initData reads it,
 * fills the header and then calls loadGoodList for the first page. Pull-to-refresh and the
 * adapter's load-more callback both go through loadGoodList and share pageIndex, minId and the
 * isLoadingMore flag, which tells the response handler whether to replace or append goods. Page
 * changes in the icon grid reach this fragment through onPageSelected, which moves the indicator.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.AppPresenter;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.entity.TaoBaoKeGoodTotalInfo;
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.entity.TaoBaoKePlateTypeMultipleItem;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.TaoBaoKeMainListIndexParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.TaoBaoKeChildCategoryListActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMainActivity;
import com.hjq.demo.ui.adapter.TaoBaoKeGoodListAdapter;
import com.hjq.demo.ui.adapter.TaoBaoKeIndexIconListAdapter;
import com.hjq.demo.ui.adapter.TaoBaoKePlatTypeAdapter;
import com.hjq.demo.widget.IndicatorView;
import com.hjq.demo.widget.MyRecyclerView;
import com.hjq.demo.widget.pager_layout_manager.PagerGridLayoutManager;
import com.hjq.demo.widget.pager_layout_manager.PagerGridSnapHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;

/**
 * 淘宝客首页：图标、banner、板块与商品列表
 */
public final class TaoBaoKeMainIndexFragment extends AppPresenter<TaoBaoKeMainActivity>
        implements PagerGridLayoutManager.OnPageChangeListener {

    /**
     * 下拉刷新
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * 主体滚动RecyclerView
     */
    private RecyclerView goodRecyclerView;

    /**
     * 顶部导航icon
     */
    private MyRecyclerView iconRecyclerView;

    /**
     * 自定义指示器
     */
    private IndicatorView indicatorView;

    /**
     * 顶部banner
     */
    private Banner banner;

    /**
     * 板块类型RecyclerView
     */
    private RecyclerView plateTypeRecyclerView;

    /**
     * Pages the icons in iconList; it is bound to that same list instance, so icons added to
     * iconList show after notifyDataSetChanged.
     */
    TaoBaoKeIndexIconListAdapter iconAdapter;

    /**
     * Icon grid layout manager; its total page count sizes the indicator, and it reports page
     * changes to this fragment.
     */
    private PagerGridLayoutManager layoutManager;

    /**
     * Renders plateTypeList, whose items carry a view type of 1, 2 or 3 chosen in initData.
     */
    TaoBaoKePlatTypeAdapter plateTypeAdapter;

    /**
     * Goods grid adapter; it also holds the header view and drives load-more.
     */
    TaoBaoKeGoodListAdapter goodAdapter;

    private ArrayList<TaoBaoKeMainIndexInfo.IconVoListBean> iconList = new ArrayList<>();

    private ArrayList<TaoBaoKePlateTypeMultipleItem> plateTypeList = new ArrayList<>();

    /**
     * Goods shown in the grid; a successful refresh clears it first, and a successful load-more
     * appends to it.
     */
    private ArrayList<TaoBaoKeGoodInfo> goodList = new ArrayList<>();

    /**
     * 首页信息数据
     */
    private TaoBaoKeMainIndexInfo indexInfo;

    /**
     * True while the pending request came from load-more; loadGoodList then sends pageIndex
     * instead of 1, and onSuccess appends instead of replacing.
     */
    private boolean isLoadingMore;

    /**
     * Last page asked for by load-more; it is raised before the request and lowered again on
     * failure, so a failed page 3 leaves it at 2 for the next try.
     */
    private int pageIndex = 1;

    private int pageSize = 20;

    /**
     * Sent with every goods request; it starts at 1 and is replaced by the minId of each
     * successful response.
     */
    private int minId = 1;

    /**
     * RecyclerView已滚动距离
     */
    private int scrolledDistance;

    /**
     * Packs the index data into the arguments under "info", the key initData reads it back from.
     */
    public static TaoBaoKeMainIndexFragment newInstance(TaoBaoKeMainIndexInfo indexInfo) {
        Bundle args = new Bundle();
        args.putSerializable("info", indexInfo);
        TaoBaoKeMainIndexFragment fragment = new TaoBaoKeMainIndexFragment();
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

        final View toTopView = findViewById(R.id.iv_to_top);
        toTopView.setOnClickListener((view) -> {
            scrollToTopAndHide(toTopView, view);
        });

        // 顶部导航icon
        View headerView = getLayoutInflater().inflate(R.layout.layout_taobaoke_main_index_header, null);

        // The header is inflated with no parent and later set as the goods adapter's header, so
        // the icons, banner and plate blocks scroll together with the goods.
        iconRecyclerView = headerView.findViewById(R.id.rv_icon);
        indicatorView = headerView.findViewById(R.id.indicator);

        // 初始化
        banner = headerView.findViewById(R.id.banner);
        plateTypeRecyclerView = headerView.findViewById(R.id.rv_plate_type);

        layoutManager = new PagerGridLayoutManager(2, 5, 1);
        // Page changes go to onPageSelected, which moves the indicator.
        layoutManager.setOnPageChangeListener(this);

        iconRecyclerView.setLayoutManager(layoutManager);
        // The snap helper makes a swipe settle on a whole page of icons rather than stopping
        // between two pages.
        new PagerGridSnapHelper().attachToRecyclerView(iconRecyclerView);
        iconAdapter = new TaoBaoKeIndexIconListAdapter(getAttachActivity(), iconList);
        iconRecyclerView.setAdapter(iconAdapter);

        plateTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        plateTypeAdapter = new TaoBaoKePlatTypeAdapter(getAttachActivity(), plateTypeList);
        plateTypeRecyclerView.setAdapter(plateTypeAdapter);

        goodRecyclerView.setLayoutManager(new GridLayoutManager(getAttachActivity(), 2));
        goodAdapter = new TaoBaoKeGoodListAdapter(getAttachActivity(), goodList);
        goodAdapter.setHeaderView(headerView);
        // Asks the adapter to start load-more 10 items before the end of the list, so the next
        // page is requested before the user reaches the last item.
        goodAdapter.setPreLoadNumber(10);
        // Load-more is driven by the adapter, not by the refresh layout, whose own auto load-more
        // is switched off below.
        goodAdapter.setOnLoadMoreListener(() -> {
            loadMore();
        }, goodRecyclerView);
        goodRecyclerView.setAdapter(goodAdapter);

        goodRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks the net offset; on a screen 2000 px high, the button appears once the
                // list has moved more than 2000 px down.
                scrolledDistance += dy;
                if (scrolledDistance > ScreenUtils.getScreenHeight()) {
                    // 超过显示一个页面，则显示
                    toTopView.setVisibility(View.VISIBLE);
                } else {
                    toTopView.setVisibility(View.GONE);
                }
            }
        });

        // The refresh layout handles only pull-to-refresh; further pages come through the adapter
        // callback set above.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData(refreshLayout);
        });

    }

    private void scrollToTopAndHide(View toTopView, View view) {
        // Jumps straight to the first row, which is the header, without animation, and hides the
        // button at once.
        goodRecyclerView.scrollToPosition(0);
        toTopView.setVisibility(View.GONE);
    }

    private void loadMore() {
        // The flag and page number must be set before loadGoodList, which reads both to pick the
        // page to request.
        isLoadingMore = true;
        pageIndex++;
        loadGoodList();
    }

    private void refreshData(RefreshLayout refreshLayout) {
        // A refresh requests page 1; pageIndex is reset to 1 only when the response succeeds.
        isLoadingMore = false;
        loadGoodList();
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Reads the index data stored by newInstance.
            indexInfo = (TaoBaoKeMainIndexInfo) arguments.getSerializable("info");
        }

        if (indexInfo != null && indexInfo.getIconVoList() != null) {
            iconList.addAll(indexInfo.getIconVoList());
        }
        // Notified even when the list stays empty, so the adapter stays in step with iconList.
        iconAdapter.notifyDataSetChanged();
        if (!iconList.isEmpty()) {
            indicatorView.setVisibility(View.VISIBLE);
            // The indicator is sized from the layout manager's page count, and it is hidden when
            // there are no icons.
            indicatorView.setIndicatorCount(layoutManager.getTotalPageCount());
        } else {
            indicatorView.setVisibility(View.GONE);
        }

        // 顶部banner
        if (indexInfo != null && indexInfo.getBannerVoList() != null && !indexInfo.getBannerVoList().isEmpty()) {
            // Shown only when the index holds at least one banner; otherwise it is hidden, so the
            // header takes no banner space.
            banner.setVisibility(View.VISIBLE);
            banner.setAdapter(new BannerImageAdapter<TaoBaoKeMainIndexInfo.BannerVoListBean>(indexInfo.getBannerVoList()) {

                @Override
                public void onBindView(BannerImageHolder holder, TaoBaoKeMainIndexInfo.BannerVoListBean bannerVo, int position, int size) {
                    // Binding stops here when ActivityUtils.isActivityAlive returns false for the host activity, which
                    // leaves the image and click handler unset for this slide.
                    if (!ActivityUtils.isActivityAlive(getAttachActivity())) {
                        return;
                    }

                    ImageLoader.with(holder.itemView)
                            .load(bannerVo.getBannerPic())
                            .placeholder(R.drawable.white)
                            .error(R.drawable.white)
                            .into(holder.imageView);

                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Banners that are not clickable ignore taps. The types "custom" and
                            // "ahref" open H5Activity with the banner title and use the value as
                            // the url. "jump" does the same and also sets isJumpApp. Any other
                            // type opens TaoBaoKeChildCategoryListActivity with the banner's id,
                            // type, value, title and platform code, and marks it as coming from a
                            // banner.
                            if (bannerVo.isClickable()) {
                                String bannerType = bannerVo.getBannerType();
                                String bannerTypeValue = bannerVo.getBannerTypeValue();
                                Intent intent = null;
                                if ("custom".equals(bannerType) || "ahref".equals(bannerType)) {
                                    intent = new Intent(getAttachActivity(), H5Activity.class);
                                    intent.putExtra("title", bannerVo.getBannerTitle());
                                    intent.putExtra("url", bannerTypeValue);
                                } else if ("jump".equals(bannerType)) {
                                    intent = new Intent(getAttachActivity(), H5Activity.class);
                                    intent.putExtra("title", bannerVo.getBannerTitle());
                                    intent.putExtra("url", bannerTypeValue);
                                    intent.putExtra("isJumpApp", true);
                                } else {
                                    intent = new Intent(getAttachActivity(), TaoBaoKeChildCategoryListActivity.class);
                                    intent.putExtra("id", bannerVo.getId());
                                    intent.putExtra("type", bannerType);
                                    intent.putExtra("typeValue", bannerTypeValue);
                                    intent.putExtra("title", bannerVo.getBannerTitle());
                                    intent.putExtra("platformCode", bannerVo.getPlatformCode());
                                    intent.putExtra("fromType", "banner");
                                }
                                startActivity(intent);
                            }
                        }
                    });
                }
            }).setIndicator(new CircleIndicator(getAttachActivity()));
        } else {
            banner.setVisibility(View.GONE);
        }

        // 板块类型
        if (indexInfo != null && indexInfo.getFormatDemoVoList() != null) {
            // Null blocks and blocks without specials are skipped. A block is kept only when its
            // demo id and the size of its special list match one of three pairs, and that size
            // becomes the item type. For example, id "200008" with 2 specials becomes type 2,
            // while the same id with 3 specials is dropped.
            for (TaoBaoKeMainIndexInfo.FormatDemoVoListBean demoVoList : indexInfo.getFormatDemoVoList()) {
                if (demoVoList == null || demoVoList.getSpecialVoList() == null || demoVoList.getSpecialVoList().isEmpty()) {
                    continue;
                }
                if (demoVoList.getDemoId().equals("2000011") && demoVoList.getSpecialVoList().size() == 3) {
                    plateTypeList.add(new TaoBaoKePlateTypeMultipleItem(3, demoVoList));
                }

                if (demoVoList.getDemoId().equals("200008") && demoVoList.getSpecialVoList().size() == 2) {
                    plateTypeList.add(new TaoBaoKePlateTypeMultipleItem(2, demoVoList));
                }

                if (demoVoList.getDemoId().equals("200005") && demoVoList.getSpecialVoList().size() == 1) {
                    plateTypeList.add(new TaoBaoKePlateTypeMultipleItem(1, demoVoList));
                }
            }

        }
        
        // Hidden when no block matched, so an index with only unmatched blocks shows no empty
        // plate area.
        if (!plateTypeList.isEmpty()) {
            plateTypeAdapter.notifyDataSetChanged();
            plateTypeRecyclerView.setVisibility(View.VISIBLE);
        } else {
            plateTypeRecyclerView.setVisibility(View.GONE);
        }

        // The first goods page is requested only after the header is filled.
        loadGoodList();
    }

    /**
     * 加载商品列表
     */
    private void loadGoodList() {
        // Without floors there is no id to query, so the user is asked to go back and reload
        // instead of a request being sent.
        if (indexInfo == null || indexInfo.getFloorVoList() == null) {
            toast("当前页面数据错误，请返回刷新页面重试");
            return;
        }
        TaoBaoKeMainListIndexParams params = new TaoBaoKeMainListIndexParams();
        // The goods belong to the first floor of the index, so the list must hold at least one
        // floor.
        params.setId(indexInfo.getFloorVoList().get(0).getId());
        params.setMinId(minId);
        TaoBaoKeMainListIndexParams.PageBean page = new TaoBaoKeMainListIndexParams.PageBean();
        // A refresh always asks for page 1; only load-more sends the raised pageIndex.
        page.setPageIndex(isLoadingMore ? pageIndex : 1);
        page.setPageSize(pageSize);
        params.setPage(page);

        TaoBaoKeRepository.queryMainListGoods(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<TaoBaoKeGoodTotalInfo>() {
                    @Override
                    public void onFailure(String msg) {
                        // Undoes the raise from loadMore so that a retry asks for the same page
                        // again; the refresh indicator and the load-more footer are both ended.
                        if (isLoadingMore) {
                            pageIndex--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            goodAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSuccess(TaoBaoKeGoodTotalInfo totalInfo) {
                        if (totalInfo == null) {
                            return;
                        }
                        // A refresh replaces the list and resets the page counter; a load-more
                        // appends to it.
                        if (!isLoadingMore) {
                            pageIndex = 1;
                            goodList.clear();
                        }
                        // Stored for the minId of the next request.
                        minId = totalInfo.getMinId();
                        goodList.addAll(totalInfo.getList());
                        goodAdapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            // An isEnd of 1 marks the last page: the refresh layout is told there
                            // is no more data, and the adapter stops offering load-more. Any other
                            // value enables load-more again, and a null value leaves both as they
                            // were.
                            if (totalInfo.getIsEnd() != null) {
                                refreshLayout.setNoMoreData(totalInfo.getIsEnd().intValue() == 1);
                                goodAdapter.setEnableLoadMore(totalInfo.getIsEnd().intValue() != 1);
                            }
                            refreshLayout.finishRefresh();
                            goodAdapter.loadMoreComplete();
                        }
                    }
                });

    }

    /**
     * 处理页面销毁重建时数据丢失
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The index is saved under "tbk_info", a key separate from the "info" argument;
        // onActivityCreated reads it back.
        super.onSaveInstanceState(outState);
        if (indexInfo != null) {
            outState.putSerializable("tbk_info", indexInfo);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the saved index when the fragment is recreated; initData still replaces it
            // from the arguments whenever those are present.
            indexInfo = (TaoBaoKeMainIndexInfo) savedInstanceState.getSerializable("tbk_info");
        }
    }

    /**
     * Page count changes are not handled; the indicator count is set only in initData.
     */
    @Override
    public void onPageSizeChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        // Moves the indicator to the icon page the user swiped to.
        indicatorView.setCurrentIndicator(i);
    }
}
