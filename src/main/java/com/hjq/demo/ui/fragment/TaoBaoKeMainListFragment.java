/*
 * Shows one bar's goods as a two-column grid, with a five-column category grid above it, sort
 * filters and a back-to-top button. The bar arrives as a serialized fragment argument; initData
 * reads it, requests the category list and starts the first goods page without waiting for the
 * categories. Pull-to-refresh, load-more and filter clicks all go through loadGoods. The
 * loadingMore, pageIndex and minId fields decide which page is requested, and whether the response
 * replaces the list or is appended to it.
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
import com.hjq.demo.model.params.TaoBaoKeMainListOtherParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.activity.TaoBaoKeMainActivity;
import com.hjq.demo.ui.adapter.TaoBaoKeGoodListAdapter;
import com.hjq.demo.ui.adapter.TaoBaoKeOtherCategoryListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * description: 其他类型
 */
public final class TaoBaoKeMainListFragment extends AppPresenter<TaoBaoKeMainActivity>
    implements View.OnClickListener {

  /**
   * Read from the "info" argument in initData; loadGoods stops with a toast while it is null.
   */
  private TaoBaoKeMainBar bar; //当前列表数据


  /**
   * Created in initView, so loadGoods and its callbacks check it for null before finishing refresh
   * or load-more.
   */
  private SmartRefreshLayout refreshLayout;
  //分类列表
  private RecyclerView categoryRecyclerView;
  /**
   * Shares categoryList with the grid, so appending to the list and calling notifyDataSetChanged
   * is how the grid updates.
   */
  private TaoBaoKeOtherCategoryListAdapter categoryAdapter;
  private ArrayList<TaoBaoKeMainIndexInfo.OtherBarSortVoListBean> categoryList = new ArrayList<>();
  //列表
  private RecyclerView goodsRecyclerView;
  /**
   * Shares goodsList with the grid; loadGoods clears or appends to that list and then notifies
   * this adapter.
   */
  private TaoBaoKeGoodListAdapter goodsAdapter;
  private ArrayList<TaoBaoKeGoodInfo> goodsList = new ArrayList<>();
  //滚动
  private int scrollDistance;
  //滚动回顶部
  private View toTopView;

  //筛选部分
  private LinearLayout filterTotalLayout;
  /**
   * Each filter's text turns colorPrimary when its sort is active and textColorGrayLittle
   * otherwise; updateFilterIcons sets them from filterType.
   */
  private TextView filterTotalText;
  private ImageView filterTotalIcon;

  private LinearLayout filterCouponLayout;
  private TextView filterCouponText;
  private ImageView filterCouponUpIcon;
  private ImageView filterCouponDownIcon;

  private LinearLayout filterVolumeLayout;
  private TextView filterVolumeText;
  private ImageView filterVolumeUpIcon;
  private ImageView filterVolumeDownIcon;
  /**
   * updateFilterIcons also treats 5 and 6 as coupon sorts, but onClick only ever sets 0 to 4; the
   * value is passed as-is to the goods request.
   */
  private int filterType = 0; //筛选类型  0 综合排序 1、2 优惠券价格 3、4 销量

  /**
   * Hidden once the category request finishes, whether it succeeds or fails.
   */
  private LinearLayout loadingView;

  //筛选恢复UI界面样式
  private void updateFilterIcons() {
    // Exactly one group gets the active colour. Within a two-way group, the odd value (1, 5 or 3)
    // sets the up icon to icon_sjhui2 and the down icon to icon_sjhong. The even value (2, 6 or 4)
    // sets the up icon to icon_sjhong2 and the down icon to icon_sjhui.
    switch (filterType) {
      case 0://默认（综合）
        filterTotalText.setTextColor(getResources().getColor(R.color.colorPrimary));
        filterTotalIcon.setImageResource(R.drawable.icon_sjhong);

        filterCouponText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
        filterCouponUpIcon.setImageResource(R.drawable.icon_sjhui2);
        filterCouponDownIcon.setImageResource(R.drawable.icon_sjhui);

        filterVolumeText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
        filterVolumeUpIcon.setImageResource(R.drawable.icon_sjhui2);
        filterVolumeDownIcon.setImageResource(R.drawable.icon_sjhui);
        break;
      case 1: //优惠券价格
      case 2:
      case 5:
      case 6:
        filterTotalText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
        filterTotalIcon.setImageResource(R.drawable.icon_sjhui);

        filterCouponText.setTextColor(getResources().getColor(R.color.colorPrimary));
        if(filterType == 1||filterType == 5){
          filterCouponUpIcon.setImageResource(R.drawable.icon_sjhui2);
          filterCouponDownIcon.setImageResource(R.drawable.icon_sjhong);
        } else {
          filterCouponUpIcon.setImageResource(R.drawable.icon_sjhong2);
          filterCouponDownIcon.setImageResource(R.drawable.icon_sjhui);
        }

        filterVolumeText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
        filterVolumeUpIcon.setImageResource(R.drawable.icon_sjhui2);
        filterVolumeDownIcon.setImageResource(R.drawable.icon_sjhui);
        break;
      case 3://销量
      case 4:
        filterTotalText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
        filterTotalIcon.setImageResource(R.drawable.icon_sjhui);

        filterCouponText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
        filterCouponUpIcon.setImageResource(R.drawable.icon_sjhui2);
        filterCouponDownIcon.setImageResource(R.drawable.icon_sjhui);

        filterVolumeText.setTextColor(getResources().getColor(R.color.colorPrimary));
        if (filterType == 3) {
          filterVolumeUpIcon.setImageResource(R.drawable.icon_sjhui2);
          filterVolumeDownIcon.setImageResource(R.drawable.icon_sjhong);
        } else {
          filterVolumeUpIcon.setImageResource(R.drawable.icon_sjhong2);
          filterVolumeDownIcon.setImageResource(R.drawable.icon_sjhui);
        }
        break;
    }
  }

  //获取fragment实例
  public static TaoBaoKeMainListFragment newInstance(TaoBaoKeMainBar bar) {
    Bundle bundle = new Bundle();
    // The key must match the one initData reads with getSerializable.
    bundle.putSerializable("info", bar);

    TaoBaoKeMainListFragment fragment = new TaoBaoKeMainListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  private int pageSize = 20; //分页（每页数量）
  /**
   * Page numbers start at 1, and 1 is also the value restored by a filter change or a refresh's result.
   */
  private int pageIndex = 1; //分页（页码）
  private int minId = 1;  //接口返回的 minId，用于下一次请求
  /**
   * True only for a load-more. It makes the request send the stored pageIndex and minId instead of
   * 1, and makes a success append to the list instead of replacing it.
   */
  private boolean loadingMore;  //是否为加载更多

  //加载商品接口
  private void loadGoods() {
    if (bar == null) {
      toast("当前页面数据错误，请返回刷新页面重试");
      return;
    }

    TaoBaoKeMainListOtherParams params = new TaoBaoKeMainListOtherParams();
    // A refresh or filter change always restarts from minId 1. Load-more sends the minId saved
    // from the previous response.
    params.setMinId(loadingMore ? minId : 1);
    TaoBaoKeMainListOtherParams.PageBean pageBean = new TaoBaoKeMainListOtherParams.PageBean();
    pageBean.setPageIndex(loadingMore ? pageIndex : 1);
    pageBean.setPageSize(pageSize);
    params.setPage(pageBean);
    // The request carries the bar's id, type and type value, the literal "main" and the current
    // filterType. The binding stops the callbacks once the fragment is destroyed.
    TaoBaoKeRepository.queryOtherGoodList(params, bar.getId(), bar.getBarType(),
        bar.getBarTypeValue(), "main", filterType)
        .as(RxLifecycleUtils.bindUntilDestroy(this))
        .subscribe(new ApiSingleObserver<TaoBaoKeGoodTotalInfo>() {
          @Override
          public void onFailure(String e) {
            if (loadingMore) {
              // Undoes the increment done in onLoadMore, so the next load-more asks for the same
              // page again. For example, 2 fails and returns to 1, and the retry asks for 2 again.
              pageIndex--;
            }
            // Both indicators are finished because the same method serves a refresh and a
            // load-more.
            if (refreshLayout != null) {
              refreshLayout.finishRefresh();
              refreshLayout.finishLoadMore();
            }
          }

          @Override
          public void onSuccess(TaoBaoKeGoodTotalInfo data) {
            if (data != null) {
              if (!loadingMore) {
                // A first-page response resets paging and drops the old items before the new page
                // is added, so the list never shows both sort orders.
                pageIndex = 1;
                goodsList.clear();
              }
              //记录接口返回的 minId
              minId = data.getMinId();
              // Appends in both cases; on a first page the list was just cleared, so this becomes
              // the whole content.
              goodsList.addAll(data.getList());
              goodsAdapter.notifyDataSetChanged();

              if (refreshLayout != null) {
                // isEnd 1 blocks further load-more. Any other number re-enables it, and a null
                // value leaves the previous state in place.
                if(data.getIsEnd()!=null){
                  refreshLayout.setNoMoreData(data.getIsEnd() == 1);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
              }

            }
          }
        });
  }

  @Override
  protected void initData() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      // Nothing else sets bar, so every request in this fragment depends on this argument.
      bar = (TaoBaoKeMainBar) arguments.getSerializable("info");
    }
    TaoBaoKeMainIndexParams indexParams = new TaoBaoKeMainIndexParams();
    indexParams.setId(bar.getId());
    indexParams.setPositionCode(bar.getPositionCode());
    TaoBaoKeRepository.queryMainIndexDetail(indexParams)
        .as(RxLifecycleUtils.bindUntilDestroy(this))
        .subscribe(new ApiSingleObserver<TaoBaoKeMainIndexInfo>() {
          @Override
          public void onSuccess(TaoBaoKeMainIndexInfo data) {
            if (data != null && data.getOtherBarSortVoList() != null) {
              // Appends rather than replaces, so it relies on initData running once for the
              // fragment.
              categoryList.addAll(data.getOtherBarSortVoList());
            }
            categoryAdapter.notifyDataSetChanged();
            // The category grid takes no space when the response has no categories or failed to
            // parse into a list.
            if (categoryList.isEmpty()) {
              categoryRecyclerView.setVisibility(View.GONE);
            } else {
              categoryRecyclerView.setVisibility(View.VISIBLE);
            }

            if (loadingView != null) {
              // On success the loading view stays up 300 ms longer before hiding; on failure it
              // hides at once.
              loadingView.postDelayed(() -> hideLoading(), 300);
            }
          }

          @Override
          public void onFailure(String e) {
            if (loadingView != null) {
              hideLoading();
            }
          }

          private void hideLoading() {
            loadingView.setVisibility(View.GONE);
          }
        });

    // Runs right after the category request is started, so both requests are in flight together.
    loadGoods();
  }

  @Override
  protected void initView() {
    refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl);
    categoryRecyclerView = (RecyclerView) findViewById(R.id.rv_category);
    goodsRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
    toTopView = findViewById(R.id.iv_to_top);
    filterTotalLayout = (LinearLayout) findViewById(R.id.ll_filter_total);
    filterTotalText = (TextView) findViewById(R.id.tv_filter_total);
    filterTotalIcon = (ImageView) findViewById(R.id.iv_filter_total);
    filterCouponLayout = (LinearLayout) findViewById(R.id.ll_filter_coupon);
    filterCouponText = (TextView) findViewById(R.id.tv_filter_coupon);
    filterCouponUpIcon = (ImageView) findViewById(R.id.iv_filter_coupon_up);
    filterCouponDownIcon = (ImageView) findViewById(R.id.iv_filter_coupon_down);
    filterVolumeLayout = (LinearLayout) findViewById(R.id.ll_filter_volume);
    filterVolumeText = (TextView) findViewById(R.id.tv_filter_volume);
    filterVolumeUpIcon = (ImageView) findViewById(R.id.iv_filter_volume_up);
    filterVolumeDownIcon = (ImageView) findViewById(R.id.iv_filter_volume_down);
    loadingView = (LinearLayout) findViewById(R.id.ll_loading_view);

    //添加点击事件
    toTopView.setOnClickListener(this);
    filterTotalLayout.setOnClickListener(this);
    filterCouponLayout.setOnClickListener(this);
    filterVolumeLayout.setOnClickListener(this);

    //分类显示
    categoryRecyclerView.setLayoutManager(new GridLayoutManager(getAttachActivity(), 5));
    // categoryList is handed over by reference; later additions appear only after
    // notifyDataSetChanged.
    categoryAdapter = new TaoBaoKeOtherCategoryListAdapter(getAttachActivity(), categoryList);
    categoryRecyclerView.setAdapter(categoryAdapter);

    //商品列表
    goodsRecyclerView.setLayoutManager(new GridLayoutManager(getAttachActivity(), 2));
    goodsAdapter = new TaoBaoKeGoodListAdapter(getAttachActivity(), goodsList);
    goodsRecyclerView.setAdapter(goodsAdapter);

    //滚动距离超过一屏时显示回到顶部按钮
    goodsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Keeps a running sum of vertical scroll, where dy is positive downward. For example, with
        // a 1920 px screen, scrolling 2000 px shows the button, and scrolling back 100 px makes it
        // 1900 and hides it.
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
    //下拉刷新与加载更多监听
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      // loadGoods sends page 1 and minId 1 for this request; pageIndex itself is reset only when
      // the response succeeds.
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //下拉刷新
        loadingMore = false;
        // Pull-to-refresh asks for the first page; paging restarts and the list is cleared when
        // the response arrives.

        loadGoods();
      }
      // pageIndex is raised before the request and lowered again in onFailure.
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //加载更多
        loadingMore = true;
        pageIndex++;

        loadGoods();
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_taobaoke_main_list_other;
  }

  @Override
  public void onClick(View v) {
    // Each branch resets paging the same way (loadingMore false, pageIndex 1, minId 1), so any
    // filter change reloads from the first page.
    if(v == filterTotalLayout){
      //点击了综合排序
      filterType = 0;
      updateFilterIcons();
      loadingMore = false;
      pageIndex = 1;
      minId = 1;
      loadGoods();
    } else if(v == filterCouponLayout){
      //点击了优惠券价格
      filterType = filterType==1?2:1;
      updateFilterIcons();
      loadingMore = false;
      pageIndex = 1;
      minId = 1;
      loadGoods();
    } else if(v == filterVolumeLayout){
      //点击了销量
      filterType = filterType==3?4:3;
      updateFilterIcons();
      loadingMore = false;
      pageIndex = 1;
      minId = 1;
      loadGoods();
    } else if(v == toTopView){
      // Jumps without animation and hides the button directly; scrollDistance keeps its old sum.
      goodsRecyclerView.scrollToPosition(0);
      toTopView.setVisibility(View.GONE);
    }
  }
}
