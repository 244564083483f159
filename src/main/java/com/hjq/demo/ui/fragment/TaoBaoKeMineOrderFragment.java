/*
 * Shows one tab of the user's commission orders as a paged, pull-to-refresh list, with the order
 * status taken from the fragment arguments. Each request combines that status with the platform
 * and status filters read from the attached activity at request time. The loadingMore flag,
 * pageIndex and the shared orders list together decide whether a response replaces or extends the
 * list. Refresh, load-more and a filter-update event all go through loadOrders. A tap on an order
 * opens its goods detail, and the copy button copies its trade id.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.AppPresenter;
import com.hjq.demo.entity.PageBean;
import com.hjq.demo.entity.TaoBaoKeMineOrderInfo;
import com.hjq.demo.enums.SettlementStatusEnum;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.helper.ThirdAppHelper;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.TaoBaoKeMineOrderParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.EventBusHelper;
import com.hjq.demo.other.event.RefreshOrderEvent;
import com.hjq.demo.ui.activity.TaoBaoKeGoodDetailActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineOrderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 我的：我的订单
 */
public final class TaoBaoKeMineOrderFragment extends AppPresenter<TaoBaoKeMineOrderActivity> {
    /**
     * These values are passed to newInstance, stored under the "type" argument and sent unchanged
     * as the order status of every request; STATUS_ALL is also the fallback when the argument is
     * missing.
     */
    public static final String STATUS_ALL = "all";
    public static final String STATUS_NO_HANDLE = "no_handle";
    public static final String STATUS_FINISH = "finish";
    public static final String STATUS_CANCEL = "cancel";

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Set only in initData from the arguments; while it is null or empty, loadOrders sends no
     * request.
     */
    private String orderStatus;

    private MineOrderAdapter adapter;

    /**
     * Chooses both the page sent (pageIndex or 1) and whether a successful response appends to or
     * replaces orders.
     */
    private boolean loadingMore; // 是否正在加载更多
    /**
     * This same list object is the adapter's data, so click positions index straight into it and
     * changes show after notifyDataSetChanged.
     */
    private ArrayList<TaoBaoKeMineOrderInfo.ListBean> orders = new ArrayList<>(); // 订单数据
    /**
     * Advanced before a load-more request is sent, stepped back if that request fails, and reset
     * to 1 by a refresh success or a filter event.
     */
    private int pageIndex = 1; // 页码
    private int pageSize = 20; // 分页大小尺寸


    /**
     * The adapter reports child clicks only for tv_order_copy, which convert registers, so the id
     * check filters out any other child view. The toast appears only when the helper reports a
     * successful copy.
     */
    private void onOrderCopyClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_order_copy) {
            if (ClipboardHelper.copyText(orders.get(position).getTradeId())) {
                toast("复制成功");
            }
        }
    }

    /**
     * Orders whose openClickEvent is 0 stop here with a toast. Otherwise the detail screen gets
     * the tao id and platform code, plus the item URL for platforms that need it.
     */
    private void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
        TaoBaoKeMineOrderInfo.ListBean item = orders.get(position);
        if (item.getOpenClickEvent() == 0) {
            toast("该订单不支持跳转商品详情");
            return;
        }
        Intent intent = new Intent(getActivity(), TaoBaoKeGoodDetailActivity.class);
        if (ThirdAppHelper.needItemUrl(item.getOrderTypeCode())) {
            intent.putExtra("itemUrl", item.getItemUrl());
        }
        intent.putExtra("id", item.getTaoId());
        intent.putExtra("platType", item.getOrderTypeCode());
        startActivity(intent);
    }

    /**
     * The status is stored under the "type" key, which initData reads back.
     */
    public static TaoBaoKeMineOrderFragment newInstance(String orderStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("type", orderStatus);
        TaoBaoKeMineOrderFragment fragment = new TaoBaoKeMineOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs the attached activity, because the filters are read from it on every call. Only
     * filters that are set are added: -1 means no status filter and an empty string means no
     * platform filter.
     */
    private void loadOrders() {
        if (TextUtils.isEmpty(orderStatus)) {
            return;
        }
        TaoBaoKeMineOrderParams params = new TaoBaoKeMineOrderParams();
        params.setOrderStatus(orderStatus);
        if (getAttachActivity().getFilterStatus() != -1) {
            params.setWq(getAttachActivity().getFilterStatus());
        }
        if (!TextUtils.isEmpty(getAttachActivity().getFilterOrderType())) {
            params.setPlatformType(getAttachActivity().getFilterOrderType());
        }
        PageBean page = new PageBean();
        // A refresh or filter reload always asks for page 1, whatever pageIndex holds. After two
        // load-mores, pageIndex is 3, so page 3 of size 20 is requested.
        page.setPageIndex(loadingMore ? pageIndex : 1);
        page.setPageSize(pageSize);
        params.setPage(page);
        TaoBaoKeRepository.queryMineOrder(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<TaoBaoKeMineOrderInfo>() {
            @Override
            public void onFailure(String msg) {
                // On failure a load-more page index is rolled back and the refresh and load-more
                // indicators are stopped. Orders already shown stay on screen.
                if (loadingMore && pageIndex > 1) {
                    pageIndex--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(TaoBaoKeMineOrderInfo taoBaoKeMineOrderInfo) {
                if (taoBaoKeMineOrderInfo != null) {
                    // Refresh and the filter event clear loadingMore, so their first page replaces
                    // the list and paging restarts. Load-more keeps the flag set, so its page is
                    // appended.
                    if (!loadingMore) {
                        pageIndex = 1;
                        orders.clear();
                    }
                    orders.addAll(taoBaoKeMineOrderInfo.getList());
                }
                // Runs even when the response body is null, so the list is redrawn and the
                // indicators below are still stopped.
                adapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    // The no-more-data flag is set when the pages fetched so far cover more than
                    // the total. For example, pageNum 3, pageSize 20 and total 50 give 60 > 50, so
                    // load-more is disabled. With total 60, 60 > 60 is false, so one more
                    // load-more is allowed, and it returns an empty page.
                    refreshLayout.setNoMoreData(taoBaoKeMineOrderInfo != null
                            && taoBaoKeMineOrderInfo.getPageNum() * taoBaoKeMineOrderInfo.getPageSize() > taoBaoKeMineOrderInfo.getTotal());
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString falls back to STATUS_ALL only when the key is absent or null. With
            // no arguments at all, orderStatus stays null and nothing is loaded.
            orderStatus = bundle.getString("type", STATUS_ALL);
        }
        // The first load runs with loadingMore false, so it asks for page 1. Its success handler
        // uses adapter and refreshLayout, which initView creates.
        loadOrders();
    }

    @Override
    protected void initView() {
        // Registers for RefreshOrderEvent; onDestroy unregisters it.
        EventBusHelper.register(this);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        // The adapter is built around the orders field itself rather than a copy, so the loaders
        // only need to change orders and notify.
        adapter = new MineOrderAdapter(orders);
        recyclerView.setAdapter(adapter);
        // BaseQuickAdapter shows this view while the data list is empty, for example when the
        // first response has no orders.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty_taobaoke_mine_order, null));

        // Clicks on the copy button and clicks on the whole row are routed to the two private
        // handlers, which look up the order by position in orders.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onOrderCopyClick(adapter, view, position));
        adapter.setOnItemClickListener((adapter, view, position) -> onOrderItemClick(adapter, view, position));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The flag is set and the page advanced before the request, so loadOrders asks for
                // the next page and onSuccess appends it.
                loadingMore = true;
                pageIndex++;
                loadOrders();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the flag makes loadOrders ask for page 1. pageIndex itself is reset
                // only when the response succeeds.
                loadingMore = false;
                loadOrders();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * 淘宝客订单筛选条件更新event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaoBaoKeOrderFilterUpdateEvent(RefreshOrderEvent event) {
        // The filters have already changed on the activity, and loadOrders reads them again.
        // Resetting both fields makes the filtered first page replace the old list.
        loadingMore = false;
        pageIndex = 1;
        loadOrders();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobaoke_mine_order;
    }


    class MineOrderAdapter extends BaseQuickAdapter<TaoBaoKeMineOrderInfo.ListBean, BaseViewHolder> {

        public MineOrderAdapter(@Nullable List<TaoBaoKeMineOrderInfo.ListBean> data) {
            super(R.layout.item_taobaoke_mine_order, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeMineOrderInfo.ListBean item) {
            // The platform badge is chosen by matching the Chinese platform name exactly. Both
            // Douyin entries share one icon, and a name not listed here sets no image.
            if ("淘宝".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.taobaobiaoti);
            } else if ("天猫".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.tianmaobiaoti);
            } else if ("拼多多".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.pinduoduobiaoti);
            } else if ("京东".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.jingdongbiaoti);
            } else if ("饿了么".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.elemebiaoti);
            } else if ("飞猪".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.feizhubiaoti);
            } else if ("聚划算".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.juhuasuanbiaoti);
            } else if ("口碑".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.koubeibiaoti);
            } else if ("如意淘".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.ruyitaobiaoti);
            } else if ("天猫国际".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.tianmaoguojibiaoti);
            } else if ("航旅".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.hanglvbiaoti);
            } else if ("美团外卖".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.meituanwaimaibiaoti);
            } else if ("美团闪购".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.meituanshengxianbiaoti);
            } else if ("美团优选".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.meituanyouxuanbiaoti);
            } else if ("唯品会".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.weipinhuibiaoti);
            } else if ("抖音".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.douyinbiaoti);
            } else if ("抖音直播".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.douyinbiaoti);
            }
            ImageLoader.with(getAttachActivity()).load(item.getItemImg().startsWith("http") ? item.getItemImg() : "http:" + item.getItemImg()).into((ImageView) helper.getView(R.id.iv_icon));
            helper.setText(R.id.tv_date, item.getCreateTime());
            helper.setText(R.id.tv_name, item.getItemTitle());
            // The status label and its colour come from the settlement code matched against
            // SettlementStatusEnum codes. A code that matches none of the five leaves tv_status
            // unset by this method.
            if (SettlementStatusEnum.NOHANDLE.getCode().equals(item.getSettlementStatus())) {
                helper.setText(R.id.tv_status, "即将到账");
                helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.color_FF6632));
            } else if (SettlementStatusEnum.FINISH.getCode().equals(item.getSettlementStatus())) {
                helper.setText(R.id.tv_status, "已到账");
                helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.colorPrimary));

            } else if (SettlementStatusEnum.CANCEL.getCode().equals(item.getSettlementStatus())) {
                helper.setText(R.id.tv_status, "已失效");
                helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.textColorGrayLittle));

            } else if (SettlementStatusEnum.VIOLATION.getCode().equals(item.getSettlementStatus())) {
                helper.setText(R.id.tv_status, "违规单");
                helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.color_FFAE3B));
            } else if (SettlementStatusEnum.INRIGHTSPROTECTION.getCode().equals(item.getSettlementStatus())) {
                helper.setText(R.id.tv_status, "维权中");
                helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.color_FFAE3B));
            }
            helper.setText(R.id.tv_order_num, String.format("订单号：%s", item.getTradeId()));
            // This registration is what makes the adapter deliver tv_order_copy clicks to
            // onOrderCopyClick.
            helper.addOnClickListener(R.id.tv_order_copy);
            helper.setText(R.id.tv_amount, String.format("¥%s", item.getPayPrice()));
            helper.setText(R.id.tv_tk_status, item.getTkStatus());
            helper.setText(R.id.tv_profit, String.format("¥%s", item.getReturnFee()));
            // Only one badge is shown, and the violation tag wins over the order label. Label 1
            // and label 2 pick different badges, and any other case hides the badge view.
            if (item.getViolationTag() == 1) {
                helper.setVisible(R.id.iv_dan_status, true);
                helper.setImageResource(R.id.iv_dan_status, R.drawable.weiguidan);
            } else if (item.getOrderLabel() == 1) {
                helper.setVisible(R.id.iv_dan_status, true);
                helper.setImageResource(R.id.iv_dan_status, R.drawable.bijiadan);
            } else if (item.getOrderLabel() == 2) {
                helper.setVisible(R.id.iv_dan_status, true);
                helper.setImageResource(R.id.iv_dan_status, R.drawable.weiquanidan);
            } else {
                helper.setVisible(R.id.iv_dan_status, false);
            }
            // In BaseQuickAdapter, setGone with false hides the view and true shows it. So the
            // remark row is hidden when the remark is null or empty.
            if (TextUtils.isEmpty(item.getRemark())) {
                helper.setGone(R.id.ll_remark, false);
            } else {
                helper.setGone(R.id.ll_remark, true);
                helper.setText(R.id.tv_remark, item.getRemark());

            }
        }
    }

}
