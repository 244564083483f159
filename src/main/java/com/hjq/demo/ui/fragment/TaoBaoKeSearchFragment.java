/*
 * Searches goods for one platform type inside TaoBaoKeSearchActivity and shows paged results with
 * sort and coupon filters. A search starts from refreshSearch (run when the fragment becomes
 * visible or a TaoBaoKeSearchEvent arrives) or from a filter tap; each reads the keyword from the
 * host activity and calls loadGoods. loadGoods records the keyword in the stored search history,
 * queries TaoBaoKeRepository with the keyword, coupon flag, page and filterType, and then replaces
 * or extends goodList. Pull-to-refresh restarts at page 1 while load-more asks for the next page,
 * and the refreshing flag tells the reply handler which of the two happened.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.demo.R;
import com.hjq.demo.common.AppPresenter;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.entity.TaoBaoKeGoodTotalInfo;
import com.hjq.demo.helper.ThirdAppHelper;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.TaoBaoKeSearchParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.EventBusHelper;
import com.hjq.demo.other.event.TaoBaoKeSearchEvent;
import com.hjq.demo.ui.activity.TaoBaoKeGoodDetailActivity;
import com.hjq.demo.ui.activity.TaoBaoKeSearchActivity;
import com.hjq.demo.ui.adapter.TaoBaoKeHorizontalGoodListAdapter;
import com.hjq.widget.view.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class TaoBaoKeSearchFragment extends AppPresenter<TaoBaoKeSearchActivity> implements View.OnClickListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Back-to-top button, shown once the list has been scrolled more than one screen height.
     */
    private View toTopView;
    private TaoBaoKeHorizontalGoodListAdapter goodListAdapter;
    private LinearLayout totalFilter;
    private TextView totalText;
    private ImageView totalIcon;
    private LinearLayout couponFilter;
    private TextView couponText;
    private ImageView couponUpIcon;
    private ImageView couponDownIcon;
    private LinearLayout volumeFilter;
    private TextView volumeText;
    private ImageView volumeUpIcon;
    private ImageView volumeDownIcon;
    private LinearLayout hasCouponFilter;
    private SwitchButton hasCouponSwitch;

    /**
     * The adapter's data; a first-page load replaces it, load-more appends to it, and item clicks
     * index into it.
     */
    private ArrayList<TaoBaoKeGoodInfo> goodList = new ArrayList<>();
    /**
     * True only for a load-more: loadGoods then sends pageIndex and the reply is appended. When
     * false, page 1 is sent and the reply replaces the list.
     */
    private boolean refreshing;
    /**
     * Set when the fragment becomes visible and cleared in onStop; refreshSearch does nothing
     * while it is false.
     */
    private boolean visible;
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Platform type from the arguments, "0" when absent. It picks the coupon label, the coupon
     * sort codes and whether the has-coupon filter is shown.
     */
    private String platType = "0";
    private String keyword = "";
    /**
     * Running sum of vertical scroll deltas, compared with the screen height to toggle toTopView.
     */
    private int scrollDistance;
    /**
     * Sort mode sent with each search: 0 is overall, 1 and 2 are the coupon column (5 and 6 on
     * rebate platforms), and 3 and 4 are volume. In updateFilterViews the odd codes light the down
     * arrow and the even codes light the up arrow.
     */
    private int filterType;
    private boolean hasCoupon;

    /**
     * Highlights the active column in the primary colour and greys the others; a code outside 0 to
     * 6 leaves the views untouched.
     */
    private void updateFilterViews() {
        switch (filterType) {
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
                if (filterType == 1 || filterType == 5) {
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
                if (filterType == 3) {
                    volumeUpIcon.setImageResource(R.drawable.icon_sjhui2);
                    volumeDownIcon.setImageResource(R.drawable.icon_sjhong);
                } else {
                    volumeUpIcon.setImageResource(R.drawable.icon_sjhong2);
                    volumeDownIcon.setImageResource(R.drawable.icon_sjhui);
                }
                break;
            default:
                break;
        }
    }

    /**
     * History is stored in SPUtils under search_history as a JSON string list; an empty or missing
     * value gives a new empty list.
     */
    private List<String> loadSearchHistory() {
        List<String> historyList = new ArrayList<>();
        String history = SPUtils.getInstance().getString("search_history");
        if (!TextUtils.isEmpty(history)) {
            historyList = new Gson().fromJson(history, new TypeToken<List<String>>() {
            }.getType());
        }
        return historyList;
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        goodListAdapter = new TaoBaoKeHorizontalGoodListAdapter(getAttachActivity(), goodList);
        recyclerView.setAdapter(goodListAdapter);
        goodListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
        goodListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getAttachActivity(), TaoBaoKeGoodDetailActivity.class);
                // The item URL is passed only for user types that ThirdAppHelper says need it; id
                // and platType are always passed.
                if (ThirdAppHelper.needItemUrl(goodList.get(position).getUserType())) {
                    intent.putExtra("itemUrl", goodList.get(position).getItemUrl());
                }
                intent.putExtra("id", goodList.get(position).getTaoId());
                intent.putExtra("platType", goodList.get(position).getUserType());
                startActivity(intent);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling back up, so the sum falls and the button hides
                // again below one screen height.
                scrollDistance += dy;
                if (scrollDistance > ScreenUtils.getScreenHeight()) {
                    toTopView.setVisibility(View.VISIBLE);
                } else {
                    toTopView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down restarts the current search from page 1 and replaces the list.
                refreshing = false;
                loadGoods();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is advanced before the call, and onFailure steps it back.
                refreshing = true;
                pageIndex++;
                loadGoods();
            }
        });
    }

    private void refreshSearch() {
        if (visible) {
            String newKeyword = getAttachActivity().getKeyword();
            // Skips the reload when the new keyword is empty or unchanged, but only if results are
            // already shown; with an empty list the same keyword is searched again. Example: if
            // "a" is shown and the activity still holds "a", nothing happens; if the activity now
            // holds "b", "b" is searched from page 1.
            if ((TextUtils.isEmpty(newKeyword) || keyword.equals(newKeyword)) && !goodList.isEmpty()) {
                return;
            }
            keyword = newKeyword;
            refreshing = false;
            pageIndex = 1;
            loadGoods();
        }
    }

    public static TaoBaoKeSearchFragment newInstance(String platType) {
        Bundle args = new Bundle();
        args.putString("platType", platType);
        TaoBaoKeSearchFragment fragment = new TaoBaoKeSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing for an empty keyword, so no dialog is shown and no request is sent. Every call,
     * including load-more, records the keyword in history first.
     */
    private void loadGoods() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        showDialog();
        saveKeyword(keyword);
        TaoBaoKeSearchParams params = new TaoBaoKeSearchParams();
        params.setQ(keyword);
        // The coupon filter is sent as 1 when on and null when off.
        params.setYouquan(hasCoupon ? 1 : null);
        TaoBaoKeSearchParams.PageBean page = new TaoBaoKeSearchParams.PageBean();
        // Example: after two load-mores pageIndex is 3 and page 3 is requested; a refresh or a
        // filter change requests page 1.
        page.setPageIndex(refreshing ? pageIndex : 1);
        page.setPageSize(pageSize);
        params.setPage(page);
        TaoBaoKeRepository.searchGoods(params, platType, filterType).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<TaoBaoKeGoodTotalInfo>() {
            @Override
            public void onSuccess(TaoBaoKeGoodTotalInfo data) {
                if (data != null) {
                    // The replacing path resets pageIndex, so a later load-more continues from
                    // page 2.
                    if (!refreshing) {
                        pageIndex = 1;
                        goodList.clear();
                    }
                    goodList.addAll(data.getList());
                }
                goodListAdapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    if (data != null) {
                        // No more data is reported once the pages served exceed the total: page 3
                        // of size 20 against a total of 50 gives 60 > 50, so load-more is switched
                        // off.
                        refreshLayout.setNoMoreData(data.getPageNum() * data.getPageSize() > data.getTotal());
                    }
                    // Both finishes are called because the reply handler does not track which
                    // gesture started the load.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                hideDialog();
            }

            @Override
            public void onFailure(String e) {
                // On failure the list stays as it was and a load-more returns its page number, so
                // the next load-more asks for the same page; the spinners and the dialog are closed.
                if (refreshing && pageIndex > 1) {
                    pageIndex--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                hideDialog();
            }
        });
    }

    /**
     * A new keyword goes to the front and an existing one keeps its place. The list is then saved
     * and pushed to the host activity's history view.
     */
    private void saveKeyword(String keyword) {
        List<String> historyList = loadSearchHistory();
        if (!historyList.contains(keyword)) {
            historyList.add(0, keyword);
        }
        saveSearchHistory(historyList);
        getAttachActivity().updateHistoryView(historyList);
    }

    @Override
    protected void onVisible(boolean visible) {
        super.onVisible(visible);
        this.visible = true;
        refreshSearch();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobaoke_search;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            platType = bundle.getString("platType", "0");
        }

        if (ThirdAppHelper.isRebatePlatform(platType)) {
            couponText.setText("返利比例");
        } else {
            couponText.setText("券后价");
        }
        hasCouponFilter.setVisibility(ThirdAppHelper.isCouponFilterHidden(platType) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy; while registered, onTaoBaoKeSearchEvent can start
        // searches.
        EventBusHelper.register(this);
        refreshLayout = findViewById(com.hjq.demo.R.id.srl);
        recyclerView = findViewById(com.hjq.demo.R.id.rv);
        toTopView = findViewById(com.hjq.demo.R.id.iv_to_top);

        totalFilter = findViewById(com.hjq.demo.R.id.ll_filter_total);
        totalText = findViewById(com.hjq.demo.R.id.tv_filter_total);
        totalIcon = findViewById(com.hjq.demo.R.id.iv_filter_total);
        couponFilter = findViewById(com.hjq.demo.R.id.ll_filter_coupon);
        couponText = findViewById(com.hjq.demo.R.id.tv_filter_coupon);
        couponUpIcon = findViewById(com.hjq.demo.R.id.iv_filter_coupon_up);
        couponDownIcon = findViewById(com.hjq.demo.R.id.iv_filter_coupon_down);
        volumeFilter = findViewById(com.hjq.demo.R.id.ll_filter_volume);
        volumeText = findViewById(com.hjq.demo.R.id.tv_filter_volume);
        volumeUpIcon = findViewById(com.hjq.demo.R.id.iv_filter_volume_up);
        volumeDownIcon = findViewById(com.hjq.demo.R.id.iv_filter_volume_down);
        hasCouponFilter = findViewById(com.hjq.demo.R.id.ll_filter_has_coupon);
        hasCouponSwitch = findViewById(com.hjq.demo.R.id.sw_filter_has_coupon);

        toTopView.setOnClickListener(this);
        totalFilter.setOnClickListener(this);
        couponFilter.setOnClickListener(this);
        volumeFilter.setOnClickListener(this);
        hasCouponFilter.setOnClickListener(this);

        initRecyclerView();
    }

    @Override
    public void onClick(View v) {
        keyword = getAttachActivity().getKeyword();
        if (v == totalFilter) {
            filterType = 0;
            updateFilterViews();
            refreshing = false;
            pageIndex = 1;
            loadGoods();
        } else if (v == couponFilter) {
            if (ThirdAppHelper.isRebatePlatform(platType)) {
                // Tapping the coupon column toggles between its two codes and starts at the down
                // code when coming from another column: 0 → 1 → 2 → 1, or 0 → 5 → 6 → 5 on rebate
                // platforms.
                filterType = filterType == 5 ? 6 : 5;
            } else {
                filterType = filterType == 1 ? 2 : 1;
            }
            updateFilterViews();
            refreshing = false;
            pageIndex = 1;
            loadGoods();
        } else if (v == volumeFilter) {
            // The same toggle for volume: 0 → 3 → 4 → 3.
            filterType = filterType == 3 ? 4 : 3;
            updateFilterViews();
            refreshing = false;
            pageIndex = 1;
            loadGoods();
        } else if (v == toTopView) {
            // The button is hidden at once; later scroll callbacks show or hide it from
            // scrollDistance.
            recyclerView.scrollToPosition(0);
            toTopView.setVisibility(View.GONE);
        } else if (v == hasCouponFilter) {
            hasCoupon = !hasCoupon;
            hasCouponSwitch.setChecked(hasCoupon);
            refreshing = false;
            pageIndex = 1;
            loadGoods();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onStop() {
        // Clearing visible stops refreshSearch from searching while stopped, including searches
        // started by events.
        super.onStop();
        visible = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaoBaoKeSearchEvent(TaoBaoKeSearchEvent event) {
        refreshSearch();
    }

    /**
     * A null list stores an empty string, which loadSearchHistory reads back as no history. Only
     * one entry is dropped, the last one, so a list of 11 after saveKeyword's insert is cut back
     * to 10.
     */
    public void saveSearchHistory(List<String> historyList) {
        if (historyList == null) {
            SPUtils.getInstance().put("search_history", "");
            return;
        }
        if (historyList.size() > 10) {
            historyList.remove(historyList.size() - 1);
        }
        String history = new Gson().toJson(historyList);
        SPUtils.getInstance().put("search_history", history);
    }
}
