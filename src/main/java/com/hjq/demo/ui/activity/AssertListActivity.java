/*
 * Shows the user's asset accounts grouped under type headers, lets the user pick one to return to
 * the caller, lets the user reorder accounts within a group, and shows one banner ad under the
 * list. initView sets the hints, attaches a drag helper to the RecyclerView and requests the
 * primary ad. initData then fills the shared sections list from the server or the local database,
 * and an asset update event reloads it the same way. An ad load or render failure falls back once
 * to the backup code and network through loadNextAd. Sort mode swaps the row click handler, turns
 * on drag, and saves the new order when sorting ends or on a confirmed back press.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.helper.AdStatusHelper;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.AssetModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.AdEventType;
import com.hjq.demo.other.AdSdkManager;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.AssetUpdateEvent;
import com.hjq.demo.ui.adapter.AssetListAdapter;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.section.AssertSection;
import com.hjq.umeng.UmengAnalytics;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*================
简述:资产列表
================*/
public final class AssertListActivity extends MyActivity implements UnifiedBannerADListener {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.ll_none)
    LinearLayout mLlNone;
    @BindView(R.id.tv_asset_account_sort)
    TextView mTvSort;
    @BindView(R.id.rv_assert_list)
    RecyclerView mRv;
    @BindView(R.id.tv_setting_asset_setting)
    TextView mTvSettingAsset;
    @BindView(R.id.fl_container)
    FrameLayout mExpressContainer;

    /**
     * Flat list of header and account rows in display order. The adapter is built on this same
     * list, so every change here must be followed by a notify call on assetAdapter, and click and
     * drag positions index straight into it.
     */
    private ArrayList<AssertSection> sections = new ArrayList<>();
    private AssetListAdapter assetAdapter;
    /**
     * True while reordering; flipped in OnClick and checked in onBackPressed to decide whether to
     * offer saving.
     */
    private boolean sortMode;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Set by the first loadNextAd call so the backup ad is requested at most once; later failures
     * return early.
     */
    private volatile boolean adRequested;
    /**
     * Ad settings for this screen, picked in initView; it stays null when no entry matches, and
     * then the banner stays hidden.
     */
    private AdStrategy.AdPositionVoListBean adPosition;
    /**
     * Code of the ad currently requested: the primary code at first, replaced by the backup code
     * in loadNextAd, and sent with every status report.
     */
    private String adCode;
    private TTAdNative adNative;
    private TTNativeExpressAd expressAd;

    private UnifiedBannerView bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assert_list;
    }

    /**
     * Reports clicks, exposures and render results for a loaded ByteDance ad. The rendered view is
     * put into the container only on render success, while a render failure moves on to the backup
     * ad.
     */
    private void setupExpressAd(TTNativeExpressAd expressAd) {
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type){
                AdStatusHelper.postAdStatusForActivity(AssertListActivity.this, adCode, AdEventType.CLICK);
            }

            @Override
            public void onAdShow(View view, int type) {
                AdStatusHelper.postAdStatusForActivity(AssertListActivity.this, adCode, AdEventType.EXPOSURE);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdStatusHelper.postAdStatusForActivity(AssertListActivity.this, adCode, AdEventType.RENDER_FAIL);
                loadNextAd();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdStatusHelper.postAdStatusForActivity(AssertListActivity.this, adCode, AdEventType.RENDER_SUCCESS);
                // The container is set to null in onDestroy, so callbacks that arrive after that
                // skip the view work.
                if(null != mExpressContainer){
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                    mExpressContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        setupDislike(expressAd, false);
    }

    /**
     * With isAppExit true, a custom DislikeDialog is used only when the ad offers filter words;
     * otherwise no dislike handling is set. With false, the SDK's own dislike callback is used.
     * Both paths remove and hide the ad once the user picks a reason.
     */
    private void setupDislike(TTNativeExpressAd expressAd, boolean isAppExit){
        if(isAppExit){
            DislikeInfo dislikeInfo = expressAd.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return ;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(AssertListActivity.this, dislikeInfo);
            dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener() {
                @Override
                public void onFilterWordSelected(FilterWord selectedWord) {
                    if(null != mExpressContainer){
                        mExpressContainer.removeAllViews();
                        mExpressContainer.setVisibility(View.GONE);
                    }
                }
            });
            expressAd.setDislikeDialog(dislikeDialog);
        }else{
            expressAd.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() { }
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    if(null != mExpressContainer){
                        mExpressContainer.removeAllViews();
                        mExpressContainer.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onCancel() {}
            });
        }
    }

    /**
     * Numbers the account rows in their current display order, skipping headers, and uploads the
     * whole list. For sections [header, A, B, header, C] the sorts become A=0, B=1, C=2, so the
     * count runs across groups rather than restarting at each header.
     */
    private void saveSortOrder(boolean isExit){
        ArrayList<AssertAccountItem> data = new ArrayList<>();
        for (int i = 0, j = 0; i < sections.size(); i++) {
            AssertSection section = sections.get(i);
            if(!section.isHeader){
                section.t.setSort(j);
                data.add(section.t);
                j ++;
            }
        }
        AssetModel.submitAssetAccounts(data)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String bean) {
                       toast("排序成功");
                       // When called from the back-press dialog, the screen closes only after the
                       // server accepts the order; on failure the toast shows and the screen stays
                       // open.
                       if(isExit){
                           finish();
                       }
                    }

                    @Override
                    public void onFailure(String data) {
                        toast(data);
                    }
                });
    }

    /**
     * Row click handler for normal mode. While sorting it is replaced by the no-op listener from
     * createEmptyClickListener, so tapping a row does not return an account.
     */
    private BaseQuickAdapter.OnItemClickListener createItemClickListener(){
        return (adapter, view, position) -> {
           onSectionClicked(adapter, view, position);
        };
    }

    private BaseQuickAdapter.OnItemClickListener createEmptyClickListener(){
        return (adapter, view, position) -> {};
    }

    /**
     * Sizes the Tencent banner to the full screen width, with a height of width / 6.4 rounded; a
     * 1080 px wide screen gives 1080 / 6.4 = 168.75, so 169 px.
     */
    private FrameLayout.LayoutParams createBannerParams() {
        Point point = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;
        int height = Math.round((float)width / 6.4F);
        return new FrameLayout.LayoutParams(width, height);
    }

    /**
     * A header row does nothing. An account row is returned to the caller as the "data" extra with
     * result code 10001, and the screen closes; the cast requires the account item to be
     * Parcelable.
     */
    private void onSectionClicked(BaseQuickAdapter adapter, View view, int position){
        AssertSection section = sections.get(position);
        if(section.isHeader){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", (Parcelable) section.t);
        setResult(10001, intent);
        finish();
    }

    /**
     * Switches to the backup ad after a load or render failure. The flag lets this run only once,
     * so a failing backup ends the chain, and a backup company other than TENCENT or BYTE_DANCE
     * loads nothing.
     */
    private void loadNextAd(){
        if(adRequested || mExpressContainer == null){
            return;
        }
        adRequested = true;
        if(null == adPosition){
            mExpressContainer.setVisibility(View.GONE);
        }else{
            adCode =adPosition.getAdCodeBackup();
            if("TENCENT".equals(adPosition.getAdCompanyBackup())){
                loadTencentBanner().loadAD();
            }else if("BYTE_DANCE".equals(adPosition.getAdCompanyBackup())){
                loadByteDanceAd();
            }
        }


    }

    /**
     * A new TTAdNative is taken from the SDK manager on each ByteDance attempt, whether primary or
     * backup.
     */
    private void loadByteDanceAd() {
        adNative = AdSdkManager.getInstance().createAdNative(this);
        loadExpressAd();
    }

    /**
     * Requests a single banner express ad sized to the screen width for the current adCode. Its
     * error path hides the container and tries the backup.
     */
    private void loadExpressAd(){
        mExpressContainer.removeAllViews();
        Point point = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                if(mExpressContainer!=null){
                    mExpressContainer.removeAllViews();
                    mExpressContainer.setVisibility(View.GONE);
                }
                AdStatusHelper.requestAdStatusForActivity(AssertListActivity.this, adCode, AdEventType.LOAD_ERROR, code, msg);
                loadNextAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result neither shows an ad nor triggers the backup request.
                if (list == null || list.size() == 0) {
                    return;
                }
                expressAd = list.get(0);
                setupExpressAd(expressAd);
                expressAd.render();
                AdStatusHelper.postAdStatusForActivity(AssertListActivity.this, adCode, AdEventType.LOAD_SUCCESS);
            }

        });
    }

    /**
     * Removes and destroys any earlier banner before building a new one for the current adCode, so
     * a backup request replaces the primary view rather than adding a second one. The container
     * stays hidden until onADReceive.
     */
    private UnifiedBannerView loadTencentBanner() {
        if(null != bannerView){
            mExpressContainer.removeView(bannerView);
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(this, adCode, this);
        bannerView.setRefresh(0);
        if(mExpressContainer!=null){
            mExpressContainer.addView(bannerView, createBannerParams());
        }
        return bannerView;
    }

    @Override
    public void onRightClick(View view) {
        startActivity(AssetAddActivity.class);
    }

    /**
     * Handles the three views wired in the view binding. The no-account row, visible only when
     * opened from settings, returns RESULT_OK with no data.
     */
    @OnClick({R.id.ll_none, R.id.tv_asset_account_sort, R.id.tv_setting_asset_setting})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.ll_none:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_asset_account_sort:
                // Leaving sort mode restores the row click listener and the add icon and uploads
                // the order; entering it blocks row clicks and removes the add icon. The flag
                // flips only after this branch, so the branch sees the old mode, and drag is then
                // set to match the new mode.
                if(sortMode){
                    mTvSort.setText("排序");
                    assetAdapter.setOnItemClickListener(createItemClickListener());
                    mTitleBar.setRightIcon(R.drawable.icon_tjhei);
                    saveSortOrder(false);
                }else{
                    mTvSort.setText("完成");
                    assetAdapter.setOnItemClickListener(createEmptyClickListener());
                    mTitleBar.setRightIcon(null);
                }
                sortMode = !sortMode;
                assetAdapter.setDragEnabled(sortMode);
                break;
            case R.id.tv_setting_asset_setting:
                startActivity(AssetSettingActivity.class);
                break;
        }
    }

    @Override
    protected void initView() {
        UmengAnalytics.onEvent(this,"70005");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        assetAdapter = new AssetListAdapter(sections, this);
        mLlNone.setVisibility(getIntent().getBooleanExtra("isFromSetting", false)? View.VISIBLE: View.GONE);     //从设置界面进入
        mTvSettingAsset.setVisibility(getIntent().getBooleanExtra("isFromKeepBrushIncome", false)?View.VISIBLE:View.GONE);  //资产设置入口
        if(getIntent().getBooleanExtra("isFromKeepBrushPay", false)){  //从记账界面支出选择资产进入
            mTvHint.setText("本金支出资产账户：记录本金是从那个资产账户支出，会更新资产金额");
        }
        // Both hints can apply, and this check runs second, so the income text wins when both
        // flags are set.
        if(getIntent().getBooleanExtra("isFromKeepBrushIncome", false)){  //从记账界面平台返款选择资产进入
            mTvHint.setText("1、平台返款资产账户：记录本金/佣金返款收入对应的资产账户，会更新资产金额；\n" +
                    "2、可设置平台/平台账号默认返款资产账户，无需每笔记账手动调整；");
        }
        // Drag-only helper: no swipe directions are given and long-press drag is off, so a drag
        // begins only through an explicit startDrag call on the helper, which is handed to the
        // adapter below.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlags = 0;
                // A grid would allow moves in four directions; the linear layout set above allows
                // only up and down.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                boolean ret = false;
                AssertSection src = sections.get(source.getAdapterPosition());
                AssertSection trg = sections.get(target.getAdapterPosition());
                if(src.isHeader || trg.isHeader){
                    return false;
                }
                // 只允许在同一资产类型内拖动排序
                if(src.t.getParentTypeCode().equals(trg.t.getParentTypeCode())){
                    // The list is swapped before notifyItemMoved so the adapter already sees the
                    // data in the new order.
                    Collections.swap(sections,source.getAdapterPosition(), target.getAdapterPosition());
                    assetAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                    ret = true;
                }
                return ret;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        });
        itemTouchHelper.attachToRecyclerView(mRv);
        assetAdapter.setItemTouchHelper(itemTouchHelper);
        mRv.setAdapter(assetAdapter);
        assetAdapter.setOnItemClickListener(createItemClickListener());
        // Ads are shown only for a logged-in user with this ad switch on and a non-empty ad list.
        // The first entry whose position is selectAssetsAccount is used, starting with its primary
        // company and code.
        if(CashbookUserCache.getInstance().hasLogin() && CashbookUserCache.getInstance().isAdSelectAssetsAccountOpen()
                && !CashbookUserCache.getInstance().getAdCodeList().isEmpty()){
            for (int i = 0; i < CashbookUserCache.getInstance().getAdCodeList().size(); i++) {
                AdStrategy.AdPositionVoListBean itemBean = CashbookUserCache.getInstance().getAdCodeList().get(i);
                if("selectAssetsAccount".equals(itemBean.getAdPosition())){
                    adPosition = itemBean;
                    break;
                }
            }
            // When no entry is found, the container is hidden and no ad is requested.
            if(null == adPosition){
                mExpressContainer.setVisibility(View.GONE);
            }else{
                adCode = adPosition.getAdCode();
                if("TENCENT".equals(adPosition.getAdCompany())){
                    loadTencentBanner().loadAD();
                }else if("BYTE_DANCE".equals(adPosition.getAdCompany())){
                    loadByteDanceAd();
                }
            }
        }
        // Offline and logged out there is no data source, so the empty view is shown, and initData
        // loads nothing.
        if(!NetworkUtils.isConnected() && !CashbookUserCache.getInstance().hasLogin()){
            showEmpty();
        }

    }

    @Override
    protected void initData() {
        if(NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()){
            AssetModel.getAssetAccountInfo().as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<AssertListItem>() {
                        @Override
                        public void onSuccess(AssertListItem bean) {
                            // Each account type becomes a header followed by its accounts, in
                            // server order. Each account is tagged with its type code so that
                            // onMove keeps drags inside a group.
                            sections.clear();
                            for (AssertListItem.AccountsBean accountsBean : bean.getAccounts()) {
                                sections.add(new AssertSection(true, accountsBean.getName(), accountsBean.getAccountList()));
                                for (AssertAccountItem itemBean : accountsBean.getAccountList()) {
                                    itemBean.setParentTypeCode(accountsBean.getCode());
                                    sections.add(new AssertSection(itemBean));
                                }
                            }
                            assetAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String data) {

                        }
                    });
        }else{
            if(CashbookUserCache.getInstance().hasLogin()){
                List<AssertAccountItem> assertAccountItems = RecordDbHelper.listAssetAccounts();
                // Offline rows are grouped by parent type name. HashMap iteration order decides
                // the group order, and these items get no parent type code here.
                Map<String, List<AssertAccountItem>> map = new HashMap<>();
                for (AssertAccountItem accountItem : assertAccountItems) {
                    if(map.containsKey(accountItem.getParentTypeName())){
                        map.get(accountItem.getParentTypeName()).add(accountItem);
                    }else{
                        List<AssertAccountItem> accountList = new ArrayList<>();
                        accountList.add(accountItem);
                        map.put(accountItem.getParentTypeName(), accountList);
                    }
                }
                sections.clear();
                for(Map.Entry<String, List<AssertAccountItem>> entry:map.entrySet()) {
                    sections.add(new AssertSection(true, entry.getKey(), entry.getValue()));
                    for (AssertAccountItem itemBean : entry.getValue()) {
                        sections.add(new AssertSection(itemBean));
                    }
                }
                assetAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onADReceive() {
        // 如果加载到广告，再展示Banner条
        AdStatusHelper.postAdStatusForActivity(AssertListActivity.this, adCode, AdEventType.LOAD_SUCCESS);
        if(null != mExpressContainer){
            mExpressContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        AdStatusHelper.requestAdStatusForActivity(AssertListActivity.this, adCode, AdEventType.LOAD_ERROR, adError.getErrorCode(), adError.getErrorMsg());
        if(null != mExpressContainer){
            mExpressContainer.setVisibility(View.GONE);
        }
        loadNextAd();
    }

    @Override
    public void onADClosed() {
        if(null != mExpressContainer){
            mExpressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADClicked() {
        AdStatusHelper.postAdStatusForActivity(AssertListActivity.this, adCode, AdEventType.CLICK);
    }

    @Override
    public void onADExposure() {
        AdStatusHelper.postAdStatusForActivity(AssertListActivity.this, adCode, AdEventType.EXPOSURE);
    }

    @Override
    public void onBackPressed() {
        if(sortMode){
            new MessageDialogs.MessageDialog(this)
                    .setTitle("提示")
                    .setMessage("是否保存资产账户排序修改")
                    .setConfirmText("保存")
                    .setCancelText("取消")
                    .setListener(new MessageDialogs.MessageDialogListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            saveSortOrder(true);
                        }
                        @Override
                        public void onCancel(BaseDialog dialog) {
                            finish();
                        }
                    })
                    .show();
        }else{
            finish();
        }
    }

    @Override
    public void onADLeftApplication() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetUpdateEvent(AssetUpdateEvent event){
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != expressAd){
            expressAd.destroy();
        }
        if(null != adNative){
            adNative = null;
        }
        if(null != bannerView){
            bannerView.destroy();
        }
        if(null != mExpressContainer){
            mExpressContainer.removeAllViews();
            mExpressContainer = null;
        }
    }
}
