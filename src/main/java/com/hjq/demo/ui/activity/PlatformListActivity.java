/*
 * Shows the categories of the "other" type for the brush cash book as a grid, and routes a tapped
 * category to a record screen or back to the caller. A cached flag picks the layout: a 5-column
 * icon grid or a 4-column text grid. Search text is debounced through messageHandler and filters
 * allCategories into displayCategories, which the adapter renders. Dragging rewrites the sort
 * order and sends it to the server. A banner or native ad loads into mExpressContainer from the
 * cached ad configuration, with at most one backup attempt. Once the ad is laid out, its height
 * becomes expressOffset, which shifts the account pop window's mask.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.entity.SettingBrushEntity;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.AdStatusHelper;
import com.hjq.demo.helper.DisplayHelper;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.api.AccountService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.model.params.CategorySortParams;
import com.hjq.demo.other.AdEventType;
import com.hjq.demo.other.AdSdkManager;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.CategoryAddEvent;
import com.hjq.demo.other.event.CategoryChangedEvent2;
import com.hjq.demo.ui.adapter.CategoryListAdapter;
import com.hjq.demo.ui.adapter.CategoryTextListAdapter;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.hjq.demo.widget.popwindow.PlatformAccountPopWindow;
import com.hjq.widget.view.ClearEditText;
import com.bravonor.adsdk.Interface.BannerAdListener;
import com.bravonor.adsdk.Tools.Banner;
import com.bravonor.adsdk.bean.DrawSlot;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：点击图标进行记账的界面
 */
public final class PlatformListActivity extends MyActivity
    implements BaseQuickAdapter.OnItemClickListener, Handler.Callback,
    OnItemDragListener, UnifiedBannerADListener {

  /**
   * Each text change here restarts the debounce timer in setupSearch; handleMessage reads this
   * text once the delay has passed.
   */
  @BindView(R.id.et_platform_list)
  ClearEditText mEtSearch;
  /**
   * Hosts whichever ad view loads, and its measured height feeds expressOffset. onDestroy sets it
   * to null, which is why callbacks check it before use.
   */
  @BindView(R.id.fl_container)
  FrameLayout mExpressContainer;
  /**
   * Gets one of the two adapters below, with a GridLayoutManager whose column count depends on the
   * icon-display flag.
   */
  @BindView(R.id.rv_platform_list)
  RecyclerView mRv;

  /**
   * Only one of this and categoryTextAdapter is created in initView, chosen by isPlatformIconShow.
   * Every later branch on that flag assumes the flag still reads the same value.
   */
  private CategoryListAdapter categoryListAdapter;
  /**
   * Text-grid counterpart of categoryListAdapter, used when isPlatformIconShow is false; it stays
   * null otherwise.
   */
  private CategoryTextListAdapter categoryTextAdapter;
  /**
   * Attached to mRv once in initView; handleMessage hands it back to the adapter when the search
   * box is emptied.
   */
  private ItemTouchHelper dragHelper;
  /**
   * Read from the "isAdd" extra, defaulting to true. When true, a chosen category opens a record
   * screen for a result; when false, the category goes back to the caller with result code 10003
   * and this screen finishes.
   */
  private boolean isAddMode;
  /**
   * Read from the "recordType" extra, defaulting to 1. Value 1 leads to KeepAccountBrushActivity
   * and 3 to KeepAccountTxActivity; any other value leaves the Intent without a target class.
   */
  private int recordType;
  /**
   * Created on the first showAccountPopWindow call and then reused, so mask offsets set by ad
   * callbacks apply to the same window.
   */
  private PlatformAccountPopWindow accountPopWindow;

  // 广告组件
  private TTAdNative ttAdNative;
  /**
   * The ad objects below are kept so that onResume and onDestroy can resume or release whichever
   * of them was created.
   */
  private TTNativeExpressAd ttExpressAd;
  private UnifiedBannerView tencentBannerView;
  private GMBannerAd gmBannerAd;
  private Banner bravonorBanner;
  private GMUnifiedNativeAd gmUnifiedAd;
  private GMNativeAd gmNativeAd;

  // 弹窗广告偏移量
  private int expressOffset;
  // 搜索防抖
  private ActivityHandler messageHandler = new ActivityHandler(this);
  // 展示列表
  private ArrayList<CategoryItem> displayCategories = new ArrayList<>();
  // 用于存放所有列表 主要用于搜索
  private ArrayList<CategoryItem> allCategories = new ArrayList<>();

  // 广告排重
  private volatile boolean adRequested;

  /**
   * First entry in the cached ad list whose position is "selectCategoryTask". It also carries the
   * backup company and code that loadAdFallback reads.
   */
  private AdStrategy.AdPositionVoListBean adPosition;
  // 广告ID
  private String adCode;

  /**
   * Layout inflated by the base activity; it holds the search box, ad container and list bound
   * above.
   */
  @Override
  protected int getLayoutId() {
    return R.layout.activity_platform_list;
  }

  @Override
  protected void initView() {
    // The watcher is registered before the adapters exist, so a debounced search assumes initView
    // has completed by the time it fires 300 ms later.
    setupSearch();
    isAddMode = getIntent().getBooleanExtra("isAdd", true);
    recordType = getIntent().getIntExtra("recordType", 1);
    // 初始化列表 || 初始化表格
    if (CashbookUserCache.getInstance().isPlatformIconShow()) {
      // Icon mode uses five columns; the text branch below uses four.
      mRv.setLayoutManager(new GridLayoutManager(this, 5));
      categoryListAdapter = new CategoryListAdapter(this, displayCategories);
      categoryListAdapter.setEmptyView(
          getLayoutInflater().inflate(R.layout.view_empty_platform_list, null));
      // Drag support is wired to the adapter, but the handle is only enabled for logged-in users,
      // because onItemDragEnd sends the new order to the server.
      ItemDragAndSwipeCallback dragCallback = new ItemDragAndSwipeCallback(categoryListAdapter);
      dragHelper = new ItemTouchHelper(dragCallback);
      dragHelper.attachToRecyclerView(mRv);
      if (CashbookUserCache.getInstance().hasLogin()) {
        categoryListAdapter.enableDragItem(dragHelper, R.id.ll_platform_list, true);
      }
      categoryListAdapter.setOnItemDragListener(this);
      mRv.setAdapter(categoryListAdapter);
      categoryListAdapter.setOnItemClickListener(this);
    } else {
      // Text mode mirrors the icon branch with four columns and a different drag-handle view id.
      mRv.setLayoutManager(new GridLayoutManager(this, 4));
      categoryTextAdapter = new CategoryTextListAdapter(this, displayCategories);
      categoryTextAdapter.setEmptyView(
          getLayoutInflater().inflate(R.layout.view_empty_platform_list, null));
      ItemDragAndSwipeCallback dragCallback = new ItemDragAndSwipeCallback(categoryTextAdapter);
      dragHelper = new ItemTouchHelper(dragCallback);
      dragHelper.attachToRecyclerView(mRv);
      if (CashbookUserCache.getInstance().hasLogin()) {
        categoryTextAdapter.enableDragItem(dragHelper, R.id.ll_item_keep_accounts_platform, true);
      }
      categoryTextAdapter.setOnItemDragListener(this);
      mRv.setAdapter(categoryTextAdapter);
      categoryTextAdapter.setOnItemClickListener(this);
    }
    // Ads load only when the user is logged in, the ad switch is on and the cached ad list is
    // non-empty; if any check fails, the container keeps its layout visibility.
    if (!CashbookUserCache.getInstance().hasLogin()
        || !CashbookUserCache.getInstance().isAdPlatformListOpen()
        || CashbookUserCache.getInstance().getAdCodeList().isEmpty()) {
      // 不加载广告
      return;
    }
    // 广告配置从缓存里拿
    List<AdStrategy.AdPositionVoListBean> adPositionVoList =
        CashbookUserCache.getInstance().getAdCodeList();
    // Stops at the first entry with the matching position string; later duplicates are ignored.
    for (AdStrategy.AdPositionVoListBean adPositionVoListBean : adPositionVoList) {
      if ("selectCategoryTask".equals(adPositionVoListBean.getAdPosition())) {
        adPosition = adPositionVoListBean;
        break;
      }
    }
    // With no matching entry, the container is hidden and no loader runs.
    if (adPosition == null) {
      // 广告配置不存在
      mExpressContainer.setVisibility(View.GONE);
      return;
    }
    // Aggregated mode: adType 102 loads a banner and 103 a native ad, and other values load
    // nothing. This branch returns before the company switch, so its failures never reach
    // loadAdFallback.
    if (adPosition.getIsAggAd() == 1) {
      // 第三方聚合模式
      if (adPosition.getAdType() == 102) {
        // A fixed default code string is used whenever the configured aggregate code is empty or
        // null.
        adCode = TextUtils.isEmpty(adPosition.getAggAdCode()) ? "YOUR_GROMORE_BANNER_CODE"
            : adPosition.getAggAdCode();
        loadGromoreBanner();
      } else if (adPosition.getAdType() == 103) {
        adCode = TextUtils.isEmpty(adPosition.getAggAdCode()) ? "YOUR_GROMORE_NATIVE_CODE"
            : adPosition.getAggAdCode();
        loadGmNativeAd();
      }
      return;
    }
    // SDK模式
    adCode = adPosition.getAdCode();
    // The company string picks the SDK loader, and an unmatched string loads nothing. For the
    // banner view, loadAD starts the request, and results arrive through this activity's
    // UnifiedBannerADListener methods.
    if ("TENCENT".equals(adPosition.getAdCompany())) {
      loadTencentBanner().loadAD();
    } else if ("BRAVONOR".equals(adPosition.getAdCompany())) {
      loadBravonorBanner();
    } else if ("BYTE_DANCE".equals(adPosition.getAdCompany())) {
      initByteDanceAd();
    }
  }

  /**
   * Also called by both EventBus handlers, so a category added or changed elsewhere reloads the
   * list from scratch.
   */
  @Override
  protected void initData() {
    loadCategories();
  }

  @OnClick({R.id.tv_platform_all, R.id.ll_platform_list_control})
  public void OnClick(View view) {
    // Either click target leads away from this screen: one starts adding a category, the other
    // opens the brush settings or login.
    switch (view.getId()) {
      case R.id.tv_platform_all:
        startAddCategory();
        break;
      case R.id.ll_platform_list_control:
        // 判断登录
        if (CashbookUserCache.getInstance().hasLogin()) {
          // Logged-out users are sent to login instead, since the settings screen is only opened
          // when hasLogin is true.
          startActivity(SettingCategoryBrushActivity.class);
        } else {
          startActivity(LoginActivity.class);
        }
        break;
      default:
        break;
    }
  }

  /**
   * 编辑结束记得设置排序
   */
  @Override
  public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
    // displayCategories is the list handed to the adapter, which the drag has just reordered, so
    // each item's sort becomes its new index. For example, dragging the third of three items to
    // the top gives sorts 0, 1, 2 in the new order.
    for (int i = 0; i < displayCategories.size(); i++) {
      CategoryItem bean = displayCategories.get(i);
      bean.setSort(i);
    }
    // allCategories is replaced so that clearing a search later shows the new order. This is only
    // correct because dragging is disabled while a search filter is active.
    allCategories.clear();
    allCategories.addAll(displayCategories);
    saveCategorySort();
  }

  /**
   * 编辑拖动
   */
  @Override
  public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
  }

  /**
   * 编辑拖动
   */
  @Override
  public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
  }

  /**
   * 保存分类排序字段
   */
  private void saveCategorySort() {
    // The request names the brush cash book type and the "other" category type, and sends the
    // whole reordered list.
    CategorySortParams params = new CategorySortParams();
    params.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
    params.setCashbookTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
    params.setType("other");
    params.setSubCategoryList(displayCategories);
    // The server is updated first, and the local database gets the same order only on success. On
    // failure a toast is shown, and the screen keeps the new order while the database keeps the
    // old one.
    CategoryApi.sortCategories(params)
        .as(RxLifecycleUtils.bindUntilDestroy(this))
        .subscribe(new ApiSingleObserver<String>() {
          @Override
          public void onFailure(String msg) {
            toast(msg);
          }

          @Override
          public void onSuccess(String data) {
            RecordDbHelper.updateCategorySort(displayCategories, "other");
          }
        });
  }

  /**
   * 跳转做添加分类
   */
  private void startAddCategory() {
    // Opens the category editor in add mode with the same book type, "other" type and recordType
    // this screen uses.
    Intent intent = new Intent(this, CategoryControlActivity.class);
    intent.putExtra("isAdd", true);
    intent.putExtra("type", "other");
    intent.putExtra("recordType", recordType);
    intent.putExtra("cashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
    intent.putExtra("cashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
    startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
      @Override
      public void onActivityResult(int resultCode, @Nullable Intent data) {
        // A null result (for example, leaving the editor without saving) does nothing. Otherwise
        // the returned category is forwarded the same way goToRecordPage does, without an account.
        if (data != null) {
          Intent intent = new Intent();
          intent.putExtra("category", (CategoryItem)
              data.getParcelableExtra("category"));
          if (isAddMode) {
            if (recordType == 1) {
              intent.setClass(PlatformListActivity.this, KeepAccountBrushActivity.class);
            } else if (recordType == 3) {
              intent.setClass(PlatformListActivity.this, KeepAccountTxActivity.class);
            }
            PlatformListActivity.this.startActivityForResult(intent, 0);
          } else {
            PlatformListActivity.this.setResult(10003, intent);
            PlatformListActivity.this.finish();
          }
        }
      }
    });
  }

  /**
   * 初始化分类列表数据
   */
  private void loadCategories() {
    // Local data is used when offline or logged out. A logged-in user who is offline gets their
    // own stored categories; a logged-out user gets the system ones.
    if (!NetworkUtils.isConnected() || !CashbookUserCache.getInstance().hasLogin()) {
      // 加载本地数据
      applyCategories(
          CashbookUserCache.getInstance().hasLogin()
              ? RecordDbHelper.getCommonCategoryGroup(
              CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode(), "other")
              : RecordDbHelper.getSystemCommonCategoryGroup(
                  CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode(), "other"));
      return;
    }
    // 网络请求
    CategoryApi.getCategoryInfo(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode(),
            CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId(), "other")
        .as(RxLifecycleUtils.bindUntilDestroy(this))
        .subscribe(new ApiSingleObserver<CategoryItem>() {
          @Override
          public void onFailure(String msg) {
            toast(msg);
          }

          @Override
          public void onSuccess(CategoryItem data) {
            applyCategories(data);
          }
        });
  }

  /**
   * Both lists are cleared and refilled from the same sub-category list, so the search baseline
   * matches what is shown. A null sub-list leaves both empty.
   */
  private void applyCategories(CategoryItem data) {
    displayCategories.clear();
    allCategories.clear();
    if (data != null) {
      if (data.getSubCategoryList() != null) {
        displayCategories.addAll(data.getSubCategoryList());
        allCategories.addAll(data.getSubCategoryList());
      }
      // 通知更新
      if (CashbookUserCache.getInstance().isPlatformIconShow()) {
        categoryListAdapter.notifyDataSetChanged();
      } else {
        categoryTextAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The position indexes displayCategories, which is the filtered list while a search is active,
    // so the tapped item matches what is on screen.
    CategoryItem item = displayCategories.get(position);
    // Offline or logged-out users skip the account lookup, because fetching accounts needs the
    // server.
    if (!NetworkUtils.isConnected() || !CashbookUserCache.getInstance().hasLogin()) {
      goToRecordPage(item, null);
    } else if (recordType == 1) {
      // For recordType 1, the first cached setting coded "platform_account" decides: if common,
      // accounts are fetched; otherwise the record page opens directly. The loop stops at that
      // first match.
      List<SettingBrushEntity> settingBrushEntityList = CashbookUserCache.getInstance().getSettingList();
      for (SettingBrushEntity settingBrushEntity : settingBrushEntityList) {
        if (settingBrushEntity.getCode().equals("platform_account")) {
          if (settingBrushEntity.isCommon()) {
            // 加载平台账户供选择
            loadPlatformAccounts(item);
          } else {
            goToRecordPage(item, null);
          }
          break;
        }
      }
    } else if (recordType == 3) {
      // recordType 3 always looks up platform accounts first.
      loadPlatformAccounts(item);
    }
  }

  /**
   * Shared end point for every route to a record screen; isAddMode decides between opening the
   * screen for a result and returning the category with result code 10003.
   */
  private void goToRecordPage(CategoryItem item, PlatformAccountItem account) {
    Intent intent = new Intent();
    if (recordType == 1) {
      intent.setClass(this, KeepAccountBrushActivity.class);
    } else if (recordType == 3) {
      intent.setClass(this, KeepAccountTxActivity.class);
    }
    // The account extra is only added when the user picked one in the pop window.
    if (account != null) {
      intent.putExtra("platformAccount", account);
    }
    intent.putExtra("category", item);
    if (isAddMode) {
      startActivityForResult(intent, 0);
    } else {
      setResult(10003, intent);
      finish();
    }
  }

  /**
   * 加载平台账户
   */
  private void loadPlatformAccounts(CategoryItem item) {
    // Accounts are looked up by the category's code. An empty or null list skips the pop window
    // and goes straight to the record page; a failure does nothing.
    AccountService.fetchPlatformAccounts(item.getCode())
        .as(RxLifecycleUtils.bindUntilDestroy(this))
        .subscribe(new ApiSingleObserver<List<PlatformAccountItem>>() {
          @Override
          public void onSuccess(List<PlatformAccountItem> data) {
            if (data == null || data.isEmpty()) {
              goToRecordPage(item, null);
            } else {
              showAccountPopWindow(item, data);
            }
          }

          @Override
          public void onFailure(String msg) {
          }
        });
  }

  private void showAccountPopWindow(CategoryItem item, List<PlatformAccountItem> data) {
    // The window is built once and refilled on each tap with the new title, accounts and listener.
    if (accountPopWindow == null) {
      accountPopWindow = new PlatformAccountPopWindow(this);
    }
    accountPopWindow.setTitle(item.getName());
    accountPopWindow.setOutSideTouchable(true);
    accountPopWindow.setAccounts(data);
    // A non-zero expressOffset means an ad has already been laid out, so the mask is moved up by
    // that many pixels (a negative Y offset).
    if (expressOffset != 0) {
      accountPopWindow.setMaskOffsetY(-expressOffset);
    }
    // Both listener paths end in goToRecordPage; only onAccountSelected passes an account.
    accountPopWindow.setListener(new PlatformAccountPopWindow.AccountSelectListener() {
      @Override
      public void onAccountSelected(PlatformAccountItem account) {
        goToRecordPage(item, account);
      }

      @Override
      public void onConfirm() {
        goToRecordPage(item, null);
      }
    });
    accountPopWindow.showPopupWindow();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A record screen opened from here can return result 8888 to close this list as well.
    if (resultCode == 8888) {
      finish();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCategoryAddEvent(CategoryAddEvent event) {
    // Runs on the main thread, which is required because it clears the lists and notifies
    // adapters.
    initData();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCategoryUpdateEvent(CategoryChangedEvent2 event) {
    initData();
  }

  /**
   * 设置搜索
   */
  private void setupSearch() {
    // Each edit removes any pending 1002 message and posts a new one 300 ms later. For example,
    // three keystrokes 100 ms apart trigger a single search 300 ms after the last one.
    mEtSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        // 防抖
        if (messageHandler.hasMessages(1002)) {
          messageHandler.removeMessages(1002);
        }
        messageHandler.sendEmptyMessageDelayed(1002, 300);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    });
  }

  @Override
  public boolean handleMessage(@NonNull Message msg) {
    // Reached through ActivityHandler, which forwards only while the activity is still reachable.
    // A null search field is treated as nothing to do.
    if (msg.what == 1002) {
      if (mEtSearch == null) {
        return false;
      }
      String key = mEtSearch.getText().toString();
      // A non-empty key disables drag. displayCategories then holds a subset, and onItemDragEnd
      // would copy that subset over allCategories and drop the hidden items.
      if (!TextUtils.isEmpty(key)) {
        // 搜索时禁止拖动排序
        if (CashbookUserCache.getInstance().isPlatformIconShow()) {
          categoryListAdapter.disableDragItem();
        } else {
          categoryTextAdapter.disableDragItem();
        }
        filterCategories(key);
      } else {
        // 搜索关键字为空时，展示全部分类
        displayCategories.clear();
        // With an empty key the full list is restored. Drag is re-enabled only for logged-in
        // users, matching the condition in initView.
        displayCategories.addAll(allCategories);
        if (CashbookUserCache.getInstance().isPlatformIconShow()) {
          if (CashbookUserCache.getInstance().hasLogin()) {
            categoryListAdapter.enableDragItem(dragHelper, R.id.ll_platform_list, true);
          }
          categoryListAdapter.notifyDataSetChanged();
        } else {
          if (CashbookUserCache.getInstance().hasLogin()) {
            categoryTextAdapter.enableDragItem(dragHelper, R.id.ll_item_keep_accounts_platform, true);
          }
          categoryTextAdapter.notifyDataSetChanged();
        }
      }
    }
    return false;
  }

  /**
   * 通过搜索关键字过滤分类数据
   */
  private void filterCategories(String q) {
    // Matching is a case-sensitive substring test via String.contains, and items with empty names
    // never match. For example, the key "ab" matches "xaby" but not "AB".
    displayCategories.clear();
    for (CategoryItem item : allCategories) {
      if (!TextUtils.isEmpty(item.getName()) && item.getName().contains(q)) {
        displayCategories.add(item);
      }
    }
    // 通知更新
    if (CashbookUserCache.getInstance().isPlatformIconShow()) {
      categoryListAdapter.notifyDataSetChanged();
    } else {
      categoryTextAdapter.notifyDataSetChanged();
    }
  }

  /**
   * 腾讯Banner2的布局参数，高度为宽度的1/6.4
   */
  private FrameLayout.LayoutParams createBannerLayoutParams() {
    // For example, if ScreenUtils.getScreenWidth() returns 1080, the height is Math.round(1080 / 6.4f) = 169.
    return new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(),
        Math.round(ScreenUtils.getScreenWidth() / 6.4f));
  }

  /**
   * Banner2广告加载成功回调
   */
  @Override
  public void onADReceive() {
    // Loading success for the banner view: the container becomes visible and the load is reported
    // under the current adCode.
    if (mExpressContainer != null) {
      mExpressContainer.setVisibility(View.VISIBLE);
    }
    AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode, AdEventType.LOAD_SUCCESS);
  }

  /**
   * Banner2广告展示时回调：此时调整弹窗偏移量
   */
  @Override
  public void onADExposure() {
    if (mExpressContainer != null) {
      // The offset is computed in a later main-thread message, so the container height is read
      // after the newly shown view has been laid out.
      post(() -> adjustPopWindowOffset());
    }
    AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode, AdEventType.SHOW);
  }

  /**
   * Banner2广告点击时回调
   */
  @Override
  public void onADClicked() {
    AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode, AdEventType.CLICK);
  }

  /**
   * Banner2广告关闭时回调：此时重置弹窗偏移量
   */
  @Override
  public void onADClosed() {
    // Closing hides the container and resets the pop window mask to zero in a posted message.
    if (mExpressContainer != null) {
      mExpressContainer.setVisibility(View.GONE);
      post(() -> resetPopWindowOffset());
    }
  }

  /**
   * Banner2广告加载失败时回调
   */
  @Override
  public void onNoAD(com.qq.e.comm.util.AdError adError) {
    // 上报加载失败后加载备用广告
    AdStatusHelper.requestAdStatusForActivity(this, adCode, AdEventType.LOAD_FAIL,
        adError.getErrorCode(), adError.getErrorMsg());
    // The failure is reported with the SDK's code and message, then one attempt is made with the
    // backup company.
    if (mExpressContainer != null) {
      mExpressContainer.setVisibility(View.GONE);
    }
    loadAdFallback();
  }

  /**
   * Banner2广告离开应用时回调
   */
  @Override
  public void onADLeftApplication() {
  }

  /**
   * 广告回退方案：只加载一次备用广告
   */
  private void loadAdFallback() {
    // The flag limits fallback to one attempt per activity. For example, if the primary ad fails,
    // the backup loads; if the backup then fails too, this returns immediately.
    if (adRequested) {
      return;
    }
    adRequested = true;
    if (adPosition != null) {
      // adCode is switched to the backup code before loading, so all later status reports name the
      // backup code. An unmatched backup company loads nothing.
      adCode = adPosition.getAdCodeBackup();
      // 按照备用广告商加载
      if ("TENCENT".equals(adPosition.getAdCompanyBackup())) {
        loadTencentBanner().loadAD();
      } else if ("BRAVONOR".equals(adPosition.getAdCompanyBackup())) {
        loadBravonorBanner();
      } else if ("BYTE_DANCE".equals(adPosition.getAdCompanyBackup())) {
        initByteDanceAd();
      }
    } else {
      // 隐藏布局
      mExpressContainer.setVisibility(View.GONE);
    }
  }

  /**
   * 初始化字节Banner2
   */
  private void initByteDanceAd() {
    // The loader comes from the app-wide ad manager and is bound to this activity; it is set to
    // null in onDestroy.
    ttAdNative = AdSdkManager.getAdManager().createAdNative(this);
    loadByteDanceExpressAd();
  }

  /**
   * 加载字节Banner2广告
   */
  private void loadByteDanceExpressAd() {
    // Any earlier ad view is cleared before the request. The requested width is the screen width
    // and the height is passed as 0.
    mExpressContainer.removeAllViews();
    AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(adCode)
        .setAdCount(1)
        .setExpressViewAcceptedSize(
            ScreenUtils.getScreenWidth(), 0.0F)
        .build();
    ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(int code, String message) {
        if (mExpressContainer != null) {
          mExpressContainer.removeAllViews();
          mExpressContainer.setVisibility(View.GONE);
        }
        AdStatusHelper.requestAdStatusForActivity(PlatformListActivity.this,
            adCode, AdEventType.LOAD_FAIL, code, message);
        loadAdFallback();
      }

      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
          return;
        }
        // Only the first ad is used. Its view is added only when render() leads to onRenderSuccess
        // in bindExpressAdListener.
        ttExpressAd = ads.get(0);
        bindExpressAdListener(ttExpressAd);
        ttExpressAd.render();
        AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode,
            AdEventType.LOAD_SUCCESS);
      }
    });
  }

  /**
   * 绑定字节Banner广告监听器
   */
  private void bindExpressAdListener(TTNativeExpressAd ad) {
    // Status events here are reported under whatever adCode holds at callback time, which is the
    // backup code once a fallback has run.
    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
      @Override
      public void onAdClicked(View view, int type) {
        AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode,
            AdEventType.CLICK);
      }

      @Override
      public void onAdShow(View view, int type) {
        AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode,
            AdEventType.SHOW);
      }

      @Override
      public void onRenderFail(View view, String msg, int code) {
        AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode,
            AdEventType.RENDER_FAIL);
        // A render failure also triggers the one-time fallback.
        loadAdFallback();
      }

      @Override
      public void onRenderSuccess(View view, float width, float height) {
        AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode,
            AdEventType.RENDER_SUCCESS);
        // The container's contents are replaced with the rendered view, then the pop window offset
        // is recomputed after layout.
        if (mExpressContainer != null) {
          mExpressContainer.removeAllViews();
          mExpressContainer.addView(view);
          mExpressContainer.setVisibility(View.VISIBLE);
          post(() -> updatePopWindowOffset());
        }
      }
    });
    // Passing false selects the SDK's own dislike callback rather than the custom DislikeDialog.
    setupDislike(ad, false);
  }

  /**
   * 更新弹窗偏移量
   */
  private void updatePopWindowOffset() {
    // Same formula as adjustPopWindowOffset and the nested GroMore helpers. The value is stored
    // even when no pop window exists yet, so showAccountPopWindow can apply it later.
    if (BarUtils.isNavBarVisible(PlatformListActivity.this)) {
      // The offset is the container height plus ConvertUtils.dp2px(4), plus BarUtils.getNavBarHeight() when BarUtils.isNavBarVisible(...) is true. For
      // example, a height of 169 and ConvertUtils.dp2px(4) of 12 give 181, and the pop window is shifted by -181.
      expressOffset = mExpressContainer.getHeight() + BarUtils.getNavBarHeight()
          + ConvertUtils.dp2px(4);
    } else {
      expressOffset = mExpressContainer.getHeight() + ConvertUtils.dp2px(4);
    }
    // An open window is updated in place so its mask moves without reopening it.
    if (accountPopWindow != null) {
      accountPopWindow.setMaskOffsetY(-expressOffset);
      accountPopWindow.update();
    }
  }

  /**
   * 设置广告不喜欢按钮
   */
  private void setupDislike(TTNativeExpressAd ad, boolean isNative) {
    // The native branch installs a custom dialog only when the ad offers filter words; otherwise
    // nothing is set.
    if (isNative) {
      DislikeInfo dislikeInfo = ad.getDislikeInfo();
      if (dislikeInfo == null || dislikeInfo.getFilterWords() == null
          || dislikeInfo.getFilterWords().isEmpty()) {
        // 没有设置不喜欢
        return;
      }
      DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
      dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener() {
        @Override
        public void onFilterWordSelected(FilterWord filterWord) {
          // 当选择原因后，移除广告展示
          if (mExpressContainer != null) {
            // Choosing a reason removes the ad view and hides the container.
            mExpressContainer.removeAllViews();
            mExpressContainer.setVisibility(View.GONE);
          }
        }
      });
      ad.setDislikeDialog(dislikeDialog);
    } else {
      // The dislike callback is bound to this activity. Picking a reason hides the ad and posts a
      // reset of the mask offset.
      ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
        @Override
        public void onSelected(int position, String value, boolean enforce) {
          // 用户选择不喜欢原因后，移除广告展示
          if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();
            mExpressContainer.setVisibility(View.GONE);
            post(() -> restorePopWindow());
          }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onShow() {
        }
      });
    }
  }

  /**
   * 恢复弹窗状态
   */
  private void restorePopWindow() {
    // Sets the mask back to zero but leaves expressOffset unchanged; showAccountPopWindow still
    // reads that stored value.
    if (accountPopWindow != null) {
      accountPopWindow.setMaskOffsetY(0);
      accountPopWindow.update();
    }
  }

  /**
   * 加载 Gromore Banner广告
   */
  private void loadGromoreBanner() {
    // Thin wrapper: the GroMore banner is built and requested in loadGmBannerAd.
    loadGmBannerAd();
  }

  /**
   * 加载Gromore Banner广告
   */
  private void loadGmBannerAd() {
    // 创建 GMBannerAd 实例
    gmBannerAd = new GMBannerAd(this, adCode);
    // 设置广告回调监听
    gmBannerAd.setAdBannerListener(new GMBannerAdListener() {
      @Override
      public void onAdOpened() {
      }

      @Override
      public void onAdLeftApplication() {
      }

      @Override
      public void onAdClosed() {
        // Hiding happens before the posted mask reset; the restorePopWindow called here is the one
        // declared in this listener.
        if (mExpressContainer != null) {
          mExpressContainer.setVisibility(View.GONE);
          post(() -> restorePopWindow());
        }
      }

      private void restorePopWindow() {
        if (accountPopWindow != null) {
          accountPopWindow.setMaskOffsetY(0);
          accountPopWindow.update();
        }
      }

      @Override
      public void onAdShowFail(@NonNull AdError adError) {
        AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode,
            AdEventType.SHOW_FAIL);
      }

      @Override
      public void onAdShow() {
        AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode,
            AdEventType.SHOW);
        // The offset is recomputed after layout, once the banner has been reported as shown.
        post(() -> updateBannerPopWindowOffset());
      }

      /**
       * 更新Banner弹窗偏移量
       */
      private void updateBannerPopWindowOffset() {
        // Without a container, the previous expressOffset is reused for the update below.
        if (mExpressContainer != null) {
          if (BarUtils.isNavBarVisible(PlatformListActivity.this)) {
            expressOffset = mExpressContainer.getHeight() + BarUtils.getNavBarHeight()
                + ConvertUtils.dp2px(4);
          } else {
            expressOffset = mExpressContainer.getHeight() + ConvertUtils.dp2px(4);
          }
        }
        if (accountPopWindow != null) {
          accountPopWindow.setMaskOffsetY(-expressOffset);
          accountPopWindow.update();
        }
      }

      @Override
      public void onAdClicked() {
        AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode,
            AdEventType.CLICK);
      }
    });
    // Banner size 6, an image size of screen width by 120, a 30 refresh interval, download type 1
    // and a close button are passed to the SDK as they stand.
    GMAdSlotBanner adSlotBanner = new GMAdSlotBanner.Builder()
        .setBannerSize(6)
        .setImageAdSize(ScreenUtils.getScreenWidth(),
            120)
        .setRefreshTime(30)
        .setDownloadType(1)
        .setAllowShowCloseBtn(true)// 展示关闭按钮
        .build();
    // On load, the view from getBannerView replaces the container contents; a null view leaves the
    // container empty.
    gmBannerAd.loadAd(adSlotBanner, new GMBannerAdLoadCallback() {
      @Override
      public void onAdLoaded() {
        AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode,
            AdEventType.LOAD_SUCCESS);
        if (mExpressContainer != null) {
          mExpressContainer.removeAllViews();
          // 获取BannerView，渲染成功后获取
          if (gmBannerAd != null) {
            View bannerView = gmBannerAd.getBannerView();
            if (bannerView != null) {
              mExpressContainer.addView(bannerView);
              mExpressContainer.setVisibility(View.VISIBLE);
            }
          }
        }
      }

      @Override
      public void onAdFailedToLoad(@NonNull AdError adError) {
        // Failure is reported and the container cleared. Aggregated mode has no backup attempt.
        AdStatusHelper.requestAdStatusForActivity(PlatformListActivity.this, adCode,
            AdEventType.LOAD_FAIL, adError.code, adError.message);
        if (mExpressContainer != null) {
          mExpressContainer.removeAllViews();
        }
      }
    });
  }

  /**
   * 加载Gromore原生广告
   */
  private void loadGmNativeAd() {
    // The GDT option places the ad logo in a 40 by 13 dp box at the top-right corner.
    gmUnifiedAd = new GMUnifiedNativeAd(this, adCode);
    FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(
        ConvertUtils.dp2px(40), ConvertUtils.dp2px(13), Gravity.TOP | Gravity.RIGHT);
    GMAdSlotGDTOption.Builder gdtOptionBuilder = GMAdOptionUtil.getGMAdSlotGDTOption()
        .setNativeAdLogoParams(logoLayoutParams);
    // One native ad is requested at screen width, with height 0, style type 5 and download type 1.
    GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
        .setGMAdSlotBaiduOption(
            GMAdOptionUtil.getGMAdSlotBaiduOption().build()) // 百度AdSlot
        .setGMAdSlotGDTOption(gdtOptionBuilder.build()) // 优量汇AdSlot
        .setAdStyleType(5)
        .setDownloadType(1)
        .setImageAdSize(
            DisplayHelper.getScreenWidth(getApplicationContext()), 0)
        .setAdCount(1)
        .build();
    gmUnifiedAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
      @Override
      public void onAdLoaded(List<GMNativeAd> list) {
        AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode,
            AdEventType.LOAD_SUCCESS);
        if (mExpressContainer != null) {
          mExpressContainer.removeAllViews();
          // An empty result clears the container and returns before any view or listener is set.
          if (list == null || list.isEmpty()) {
            return;
          }
          gmNativeAd = list.get(0);
          // The dislike callback is only attached when the ad reports that it supports dislike.
          if (gmNativeAd.hasDislike()) {
            gmNativeAd.setDislikeCallback(PlatformListActivity.this,
                new GMDislikeCallback() {
                  @Override
                  public void onSelected(int position, @Nullable String value) {
                    if (mExpressContainer != null) {
                      mExpressContainer.removeAllViews();
                      mExpressContainer.setVisibility(View.GONE);
                      post(() -> restorePopWindow());
                    }
                  }

                  @Override
                  public void onCancel() {
                  }

                  @Override
                  public void onRefuse() {

                  }

                  @Override
                  public void onShow() {
                  }

                  private void restorePopWindow() {
                    if (accountPopWindow != null) {
                      accountPopWindow.setMaskOffsetY(0);
                      accountPopWindow.update();
                    }
                  }
                });

          }
          // The listener must be set before render() at the end, so that render results reach it.
          gmNativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onAdShow() {
              AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode,
                  AdEventType.SHOW);
            }

            @Override
            public void onAdClick() {
              AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode,
                  AdEventType.CLICK);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
              AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode,
                  AdEventType.RENDER_FAIL);
            }

            /**
             * 广告渲染成功，在该回调中展示广告。
             */
            @Override
            public void onRenderSuccess(float width, float height) {
              // The express view is added at full width with wrapped height, replacing any earlier
              // view, then the offset is recomputed after layout.
              AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode,
                  AdEventType.RENDER_SUCCESS);
              if (mExpressContainer != null) {
                final FrameLayout.LayoutParams mTempParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(gmNativeAd.getExpressView(), mTempParams);
                mExpressContainer.setVisibility(View.VISIBLE);
                // 调整弹窗偏移量
                post(() -> updateNativePopWindowOffset());
              }
            }

            /**
             * 更新Native弹窗偏移量
             */
            private void updateNativePopWindowOffset() {
              if (BarUtils.isNavBarVisible(PlatformListActivity.this)) {
                expressOffset = mExpressContainer.getHeight() + BarUtils.getNavBarHeight()
                    + ConvertUtils.dp2px(4);
              } else {
                expressOffset = mExpressContainer.getHeight() + ConvertUtils.dp2px(4);
              }
              if (accountPopWindow != null) {
                accountPopWindow.setMaskOffsetY(-expressOffset);
                accountPopWindow.update();
              }
            }
          });
          // Rendering starts only after both listeners are attached.
          gmNativeAd.render();
        }
      }

      @Override
      public void onAdLoadedFail(@NonNull AdError adError) {
        // Failure hides the container; like the banner path, it does not fall back.
        AdStatusHelper.requestAdStatusForActivity(PlatformListActivity.this, adCode,
            AdEventType.LOAD_FAIL, adError.code, adError.message);
        if (mExpressContainer != null) {
          mExpressContainer.removeAllViews();
          mExpressContainer.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * 加载Kaijia Banner广告
   */
  private void loadBravonorBanner() {
    // The zone id is the current adCode, which is the backup code when called from loadAdFallback.
    DrawSlot drawSlot = new DrawSlot.Builder()
        .setAdZoneId(adCode)
        .build();
    // The view is not added in AdView here; onAdReady only makes the container visible.
    bravonorBanner = new Banner(this, drawSlot, new BannerAdListener() {
      @Override
      public void AdView(View view) {

      }

      @Override
      public void onAdReady() {
        if (mExpressContainer != null) {
          mExpressContainer.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAdShow() {
        AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode,
            AdEventType.SHOW);
      }

      @Override
      public void onAdClose() {
        // Closing destroys the banner and empties the container.
        if (bravonorBanner != null) {
          bravonorBanner.destroy();
        }
        if (mExpressContainer != null) {
          mExpressContainer.removeAllViews();
          mExpressContainer.setVisibility(View.GONE);
        }
      }

      @Override
      public void onAdClick() {
        AdStatusHelper.postAdStatusForActivity(PlatformListActivity.this, adCode,
            AdEventType.CLICK);
      }

      @Override
      public void onFailed(String s) {
        // No error code is available here, so null is reported with the message before falling
        // back once.
        AdStatusHelper.requestAdStatusForActivity(PlatformListActivity.this, adCode,
            AdEventType.LOAD_FAIL, null, s);
        loadAdFallback();
      }
    });
    // The request starts only after the listener has been registered through the constructor.
    bravonorBanner.loadAd();
  }

  /**
   * 加载Tencent Banner2
   */
  private UnifiedBannerView loadTencentBanner() {
    // A view from an earlier attempt is removed and destroyed first, so a fallback to the same
    // company never stacks two banners.
    if (tencentBannerView != null) {
      mExpressContainer.removeView(tencentBannerView);
      tencentBannerView.destroy();
    }
    // This activity is the listener, so results arrive in onADReceive, onNoAD and the other
    // callbacks above.
    tencentBannerView = new UnifiedBannerView(this, adCode, this);
    // A refresh of 0 turns off automatic rotation.
    tencentBannerView.setRefresh(0); // 不刷新广告
    if (mExpressContainer != null) {
      // Added with the 6.4:1 layout params. The caller must still call loadAD on the returned
      // view.
      mExpressContainer.addView(tencentBannerView, createBannerLayoutParams());
    }
    return tencentBannerView;
  }

  /**
   * 重置弹窗偏移量
   */
  private void resetPopWindowOffset() {
    // Used after the banner view closes; like restorePopWindow, it leaves expressOffset unchanged.
    if (accountPopWindow != null) {
      accountPopWindow.setMaskOffsetY(0);
      accountPopWindow.update();
    }
  }

  /**
   * 调整弹窗偏移量
   */
  private void adjustPopWindowOffset() {
    // expressOffset is the container height plus 4 dp, plus the navigation bar height when that
    // bar is visible.
    if (BarUtils.isNavBarVisible(PlatformListActivity.this)) {
      expressOffset = mExpressContainer.getHeight() + BarUtils.getNavBarHeight()
          + ConvertUtils.dp2px(4);
    } else {
      expressOffset = mExpressContainer.getHeight() + ConvertUtils.dp2px(4);
    }
    if (accountPopWindow != null) {
      accountPopWindow.setMaskOffsetY(-expressOffset);
      accountPopWindow.update();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Only the native GroMore ad is resumed here; the other ad types get no resume call.
    if (gmNativeAd != null) {
      gmNativeAd.resume();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Each ad object that was created is destroyed, and loaders without a destroy call are only
    // dropped.
    if (ttExpressAd != null) {
      ttExpressAd.destroy();
    }
    if (ttAdNative != null) {
      ttAdNative = null;
    }
    if (tencentBannerView != null) {
      tencentBannerView.destroy();
    }
    if (gmBannerAd != null) {
      gmBannerAd.destroy();
    }
    if (gmNativeAd != null) {
      gmNativeAd.destroy();
    }
    if (gmUnifiedAd != null) {
      gmUnifiedAd = null;
    }
    // The container is emptied and set to null, so late ad callbacks skip UI work through their
    // null checks.
    if (mExpressContainer != null) {
      mExpressContainer.removeAllViews();
      mExpressContainer = null;
    }
  }

  // 防止内存泄漏
  private static class ActivityHandler extends Handler {

    /**
     * A weak reference lets a pending debounce message outlive the activity without keeping it
     * alive.
     */
    WeakReference<PlatformListActivity> activityRef;

    /**
     * Built during field initialization, so the handler binds to the looper of the thread that
     * constructs the activity.
     */
    ActivityHandler(PlatformListActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      // If the activity has been collected, the message is dropped silently.
      PlatformListActivity activity = activityRef.get();
      if (activity != null) {
        activity.handleMessage(msg);
      }
    }
  }
}
