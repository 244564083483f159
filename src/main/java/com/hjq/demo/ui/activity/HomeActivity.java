/*
 * Hosts the app's home screen. It is a four-page ViewPager whose first two pages depend on whether
 * the current account book is a normal or a brush book, plus a bottom bar that switches pages,
 * opens entry, login and service screens, and starts voice entry. initView sets up network
 * monitoring, the pager adapter and the notification helper, then sends one-off server requests.
 * initData picks or fetches the current book and fills the shared fragments list that
 * HomePagerAdapter reads. EventBus subscribers react to logout, book changes, VIP updates, splash,
 * guides and WeChat pay results, and many responses are stored in CashbookUserCache or SPUtils for
 * later reads. onDestroy releases the adapter, receiver, network callback and any ad objects.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.CheckVersionInfo;
import com.hjq.demo.entity.DialogFindData;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.ActivityStack;
import com.hjq.demo.helper.PlayNotificationHelper;
import com.hjq.demo.helper.RapidClickGuard;
import com.hjq.demo.model.api.CashbookModel;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.VersionService;
import com.hjq.demo.model.api.VipModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.AccountBookChangedEvent;
import com.hjq.demo.other.event.LogoutEvent;
import com.hjq.demo.other.event.NetworkConnectEvent;
import com.hjq.demo.other.event.ShowGuideEvent;
import com.hjq.demo.other.event.SplashEvent;
import com.hjq.demo.other.event.VipUpdateEvent;
import com.hjq.demo.ui.dialog.FindDialogs;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.ui.dialog.ShareDialog;
import com.hjq.demo.ui.dialog.UpdateDialog;
import com.hjq.demo.ui.fragment.CopyFragment;
import com.hjq.demo.ui.fragment.MainFragment;
import com.hjq.demo.ui.fragment.MainWzFragment;
import com.hjq.demo.ui.fragment.MineFragment;
import com.hjq.demo.ui.fragment.StatisticalBrushFragment;
import com.hjq.demo.ui.fragment.StatisticalNormalFragment;
import com.hjq.demo.widget.guideview.GuideBuilder;
import com.hjq.demo.widget.guideview.component.AddGuideItem;
import com.hjq.demo.widget.guideview.component.AddNormalGuideItem;
import com.hjq.demo.widget.popwindow.IatPopWindow;
import com.hjq.demo.worker.CycTaskWorker;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.umeng.PayResultEvent;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.umeng.UmengShare;
import com.bravonor.adsdk.Tools.KjInterstitialFullScreenVideoAd;
import com.yj.zbsdk.SDKManager;

import app.appeal.VipApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeActivity extends MyActivity implements OnPermissionCallback {

    /**
     * Page indices into fragments. loadFragments adds pages in this order, so setCurrentItem and
     * updateTabIcons rely on 0 for main, 1 for statistics, 2 for the shared side page and 3 for
     * mine.
     */
    private static final int TAB_MAIN = 0;
    private static final int TAB_STATISTICAL = 1;
    private static final int TAB_SERVICE = 2;
    private static final int TAB_MINE = 3;

    /**
     * Holds the result of MiscApi.checkOpenTask, set by updateTabVisibility. The service tab click
     * opens the task SDK screen when it is 1 and CommonFunctionActivity otherwise. It stays 1
     * until a response says otherwise, including when there is no network or the request fails.
     */
    private Integer statisticalType = 1;

    /**
     * Shows the pages from fragments through pagerAdapter; its page index follows the TAB_
     * constants.
     */
    @BindView(R.id.vp_home_pager)
    ViewPager mViewPager;

    @BindView(R.id.iv_main_bottom_main)
    ImageView mIvMain;

    @BindView(R.id.iv_main_bottom_statistical)
    ImageView mIvStatistical;

    @BindView(R.id.iv_main_bottom_taobaoke)
    ImageView mIvService;

    @BindView(R.id.iv_main_bottom_taobaoke_text)
    TextView mIvServiceText;

    @BindView(R.id.iv_main_bottom_statistical_text)
    TextView mIvStatisticalText;

    @BindView(R.id.iv_main_bottom_mine)
    ImageView mIvMine;

    @BindView(R.id.rl_main_bottom_mine)
    RelativeLayout mRlMine;
    @BindView(R.id.rl_main_bottom_taobaoke)
    RelativeLayout mRlTaoBaoKe;
    /**
     * The center add button: a tap opens entry, a long press starts voice input, lifting the
     * finger stops voice, and both guides highlight it.
     */
    @BindView(R.id.rl_main_bottom_center)
    RelativeLayout mRlCenter;

    @BindView(R.id.ll_main_bottom)
    LinearLayout mLlBottom;

    /**
     * Created once in initData and added at index 2 each time loadFragments rebuilds the list, so
     * the same instance is reused across book switches.
     */
    CopyFragment sideFragment;

    /**
     * Reads the fragments list directly. It must exist before loadFragments runs, because
     * loadFragments calls notifyDataSetChanged on it.
     */
    HomePagerAdapter pagerAdapter;

    /**
     * 首页各页面Fragment集合
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * 语音识别结果弹窗
     */
    IatPopWindow voicePopWindow;

    /**
     * 插屏广告
     */
    private KjInterstitialFullScreenVideoAd interstitialAd;
    /**
     * 全屏广告
     */
    private GMFullVideoAd fullVideoAd;
    /**
     * Created and registered in initView and unregistered in onDestroy. updateTabVisibility also
     * tells it which kind of book is active.
     */
    private PlayNotificationHelper playNotificationHelper;
    private String lastUrl;
    /** Set once the task SDK hands a VIP order to WeChat pay. */
    private boolean zbOrderPaying;
    /**
     * Kept so onDestroy can unregister it. It stays null below API 24, where no callback is
     * registered.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Y of the last ACTION_DOWN on the center button, compared on ACTION_UP to detect an upward
     * swipe.
     */
    private float centerDownY;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // 判断当前API版本号是否大于等于24
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // Both connect and loss go to refreshOnNetworkChange, which throttles the resulting
            // NetworkConnectEvent.
            connectivityManager.requestNetwork(
                    new NetworkRequest.Builder()
                            .build(),
                    networkCallback = new ConnectivityManager.NetworkCallback() {

                        // 监听网络连接
                        @Override
                        public void onAvailable(Network network) {
                            super.onAvailable(network);
                            refreshOnNetworkChange();
                        }


                        // 监听网络断开
                        @Override
                        public void onLost(@NonNull Network network) {
                            super.onLost(network);
                            refreshOnNetworkChange();
                        }
                    });
        }

        if (mRlCenter != null) {
            // The touch listener only watches for the finger lifting, to stop or cancel voice
            // recognition. It returns false so the ButterKnife click and long-click handlers still
            // receive the gesture.
            mRlCenter.setOnTouchListener((view, event) -> onCenterTouch(view, event));
        }

        // The adapter starts with an empty list; pages appear once loadFragments fills fragments
        // and notifies it.
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // loadFragments reaches this helper through updateTabVisibility, so it has to exist before
        // any pages are built.
        playNotificationHelper = new PlayNotificationHelper(this);
        playNotificationHelper.registerReceiver();


            // These requests are sent once per creation, and only when NetworkUtils.isConnected() is true at
            // this moment.
            if (NetworkUtils.isConnected()) {
                //对话框
                loadHomeDialog();

                // Runs regardless of login, unlike the dialog and VIP requests, which check
                // hasLogin themselves.
                checkVersion();

                //上传数据
                uploadPendingData();

                //获取会员信息
                syncVipStatus();

            }
        System.out.println("====" + CashbookUserCache.getInstance().getRegistrationId());
        if (CashbookUserCache.getInstance().getUser() != null) {
            System.out.println("====" + "alias：cb_alias_" + CashbookUserCache.getInstance().getUser().getId());
            // The push alias is the user id prefixed with cb_alias_; for example, user id 42 gives
            // cb_alias_42. The 1 is the request sequence number passed to JPush.
            JPushInterface.setAlias(this, 1, "cb_alias_" + CashbookUserCache.getInstance().getUser().getId());
        }
        // A one-time CycTaskWorker job is enqueued each time this screen is created, and
        // WorkManager runs it apart from this activity.
        WorkRequest updateWorkRequest = new OneTimeWorkRequest.Builder(CycTaskWorker.class)
                .build();
        WorkManager.getInstance(this).enqueue(updateWorkRequest);


        // Both keys are rewritten on each creation from the current version code; for example,
        // code 25 stores lastVersion 24 and thisVersion 25.
        SPUtils.getInstance().put("lastVersion", AppConfig.getVersionCode() - 1);
        SPUtils.getInstance().put("thisVersion", AppConfig.getVersionCode());
    }

    @Override
    protected void initData() {
        sideFragment = CopyFragment.newInstance();

        // Without a cached current book, the book list is fetched first and the pages are built in
        // its callback; otherwise they are built right away.
        if (CashbookUserCache.getInstance().getCurrentCashbook() == null) {
            loadAccountBook();
        } else {
            loadFragments();
        }
        // The size is read at this moment. After the direct path it is 4, so every page stays
        // alive; on the fetch path the list is still empty here.
        mViewPager.setOffscreenPageLimit(fragments.size());

        // Handles a push or link target that launched the activity; later ones arrive through
        // onNewIntent.
        handleJumpUrl(getIntent());
    }

    /**
     * Rebuilds the four pages for the current book type. Callers must make sure getCurrentCashbook
     * is non-null, since its type id is read without a check.
     */
    private void loadFragments() {
        // Clearing first keeps the list at four entries when AccountBookChangedEvent triggers
        // repeated rebuilds.
        fragments.clear();
        //当前账本为普通账本时
        if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
            fragments.add(MainFragment.newInstance());
            fragments.add(StatisticalNormalFragment.newInstance());
            updateTabVisibility(true);
        } else {
            //当前账本为刷子账本时
            fragments.add(MainWzFragment.newInstance());
            fragments.add(StatisticalBrushFragment.newInstance());
            updateTabVisibility(false);
        }
        //分享
        fragments.add(sideFragment);
        //我的
        fragments.add(MineFragment.newInstance());
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop and recreate
        // every page instead of keeping the old book's fragments.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 同步vip状态
     */
    private void syncVipStatus() {
        // Logged-out users skip the request, and the cached VIP flag is left as it is.
        if (CashbookUserCache.getInstance().hasLogin()) {
            VipModel.getVipOrderCount()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            // Only a count of exactly 1 marks the user as VIP: 1 gives true, while
                            // 0 or 2 give false.
                            CashbookUserCache.getInstance().setVip(integer == 1);
                        }

                        // A failure leaves the cached VIP flag unchanged.
                        @Override
                        public void onFailure(String msg) {

                        }
                    });
        }
    }

    /**
     * 检测新版本APP
     */
    private void checkVersion() {
        VersionService.fetchCheckVersion()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<CheckVersionInfo>() {
                    @Override
                    public void onSuccess(CheckVersionInfo versionInfo) {
                        if (versionInfo != null) {
                            // Only a server version number above the local version code counts;
                            // for example, 31 against 30 passes, while equal numbers show nothing.
                            if (versionInfo.getVersionNum() > AppConfig.getVersionCode()) {
                                int isNeed = versionInfo.getIsNeed();
                                int isNotice = versionInfo.getIsNotice();
                                // A required update is shown every time. An optional one needs
                                // isNotice 1 and a flag stored under the version name, which
                                // defaults to true and becomes false when the user closes that
                                // version's dialog.
                                if (isNeed == 1) {
                                    showUpdateDialog(versionInfo);
                                } else if (isNotice == 1) {
                                    if (SPUtils.getInstance().getBoolean(versionInfo.getVersion(), true))
                                        showUpdateDialog(versionInfo);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }


    private void uploadPendingData() {
        // Reports once per channel. The key is upload plus the channel name, true by default and
        // set to false only after a successful response, so a failure is retried on a later
        // creation with network.
        if (SPUtils.getInstance().getBoolean("upload" + AppConfig.getChannel(), true)) {
            VersionService.reportVersionUpdated()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onSuccess(String test) {
                            SPUtils.getInstance().put("upload" + AppConfig.getChannel(), false);
                        }

                        @Override
                        public void onFailure(String msg) {
                        }
                    });
        }
    }

    //页面跳转，适用于推送
    private void handleJumpUrl(Intent intent) {
        if (intent == null) {
            return;
        }
        // The plain url extra and the JSON payload below are checked independently, so one intent
        // can trigger navigation from both.
        String url = intent.getStringExtra("url");
        //跳转会员中心 vipRecord
        if ("vipRecord".equals(url)) {
            startActivity(VipRecordActivity.class);
            //跳转淘宝客（我的）订单 tbkOrder
        } else if ("tbkOrder".equals(url)) {
            startActivity(TaoBaoKeMineOrderActivity.class);
            //跳转钱包 wallet
        } else if ("wallet".equals(url)) {
            startActivity(WalletActivity.class);
            //跳转淘宝客（推广） tbk
        } else if ("tbk".equals(url)) {
            startActivity(TaoBaoKeMainActivity.class);
        }
        // The JSON text comes from the intent's data URI when present, otherwise from the
        // JMessageExtra extra.
        String json = "";
        if (intent.getData() != null) {
            json = intent.getData().toString();
        }
        if (TextUtils.isEmpty(json)) {
            if (intent.getExtras() != null) {
                json = intent.getExtras().getString("JMessageExtra");
            }
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // n_extras is read as text and parsed again to get its url. For example,
        // {"n_extras":{"url":"wallet"}} opens WalletActivity. A missing key yields an empty string
        // whose parse throws, and that exception, like any malformed text, is caught with no
        // navigation.
        try {
            String extra = new JSONObject(json).optString("n_extras");
            String eUrl = new JSONObject(extra).optString("url");
            if ("vipRecord".equals(eUrl)) {
                startActivity(VipRecordActivity.class);
                //跳转淘宝客（我的）订单 tbkOrder
            } else if ("tbkOrder".equals(eUrl)) {
                startActivity(TaoBaoKeMineOrderActivity.class);
                //跳转钱包 wallet
            } else if ("wallet".equals(eUrl)) {
                startActivity(WalletActivity.class);
                //跳转淘宝客（推广） tbk
            } else if ("tbk".equals(eUrl)) {
                startActivity(TaoBaoKeMainActivity.class);
            }
        } catch (JSONException e) {
        }
    }

    private void loadHomeDialog() {
        if (CashbookUserCache.getInstance().hasLogin()) {
            // Asks for the dialog configured for the home placement, only for logged-in users, and
            // shows it only when the response has show equal to 1.
            MiscApi.fetchDialogFindData("home")
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<DialogFindData>() {
                        @Override
                        public void onSuccess(DialogFindData dialogFindData) {
                            if (dialogFindData != null && dialogFindData.getShow() == 1) {
                                showHomeDialog(dialogFindData);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
        }
    }

    /**
     * 默认账本
     */
    private void loadAccountBook() {
        CashbookModel.getAccountBookList()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<AccountBookList>() {
                    @Override
                    public void onSuccess(AccountBookList accountBookList) {
                        // The first book of the returned list becomes the current one, and the
                        // pages are then built for its type.
                        CashbookUserCache.getInstance().setCurrentCashbook(accountBookList.getAppersList().get(0));

                        loadFragments();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the message is toasted and fragments stays as it was, so the
                        // pager keeps its current pages.
                        toast(msg);
                    }
                });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // 两秒内按返回键两次
        if (RapidClickGuard.isDoubleClick()) {
            // 移至后台
            moveTaskToBack(false);
            // On the second press the task is moved to the background first, and the activity
            // stack is finished 300 ms later.
            postDelayed(() -> {
                // 销毁所有的 Activity
                ActivityStack.getInstance().finishAll();
            }, 300);
        } else {
            // A single press inside the guard window only shows this hint.
            toast(R.string.home_exit_hint);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //页面跳转，适用于推送
        handleJumpUrl(intent);
    }

    @Override
    protected void onDestroy() {
        // setAdapter(null) makes the pager destroy its current items before the activity is torn
        // down.
        mViewPager.setAdapter(null);
        // Pairs with registerReceiver in initView.
        playNotificationHelper.unregisterReceiver();
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        }
        // Ad objects are released only when they were created.
        if (fullVideoAd != null) {
            fullVideoAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rl_main_bottom_center, R.id.rl_main_bottom_main, R.id.rl_main_bottom_mine, R.id.rl_main_bottom_statistical, R.id.rl_main_bottom_taobaoke})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_main_bottom_center:
                // With no current book, this tap only starts loading the book list; the entry
                // screen opens on a later tap once the book exists.
                if (CashbookUserCache.getInstance().getCurrentCashbook() == null) {
                    loadAccountBook();
                    break;
                }


                //添加账目统计
                UmengAnalytics.onEvent(HomeActivity.this, "10000");

                Intent intent = new Intent();
                intent.putExtra("isAdd", true);
                //刷子账本
                if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()) {
                    intent.setClass(HomeActivity.this, PlatformListActivity.class);
                    //登录
                    if (MyApplication.isLogin()) {
                        intent.putExtra("recordType", 1);
                    } else {
                        intent.putExtra("recordType", 3);
                    }
                } else {
                    //普通账本
                    intent.setClass(HomeActivity.this, CategoryListActivity.class);
                }
                HomeActivity.this.startActivity(intent);
                break;

            case R.id.rl_main_bottom_main:

                UmengAnalytics.onEvent(HomeActivity.this, "10012");

                mViewPager.setCurrentItem(TAB_MAIN);
                updateTabIcons(TAB_MAIN);
                break;
            case R.id.rl_main_bottom_statistical:
                // Statistics needs a login; otherwise the login screen opens and the pager stays
                // on its page.
                if (CashbookUserCache.getInstance().hasLogin()) {

                    mViewPager.setCurrentItem(TAB_STATISTICAL);
                    updateTabIcons(TAB_STATISTICAL);
                } else {
                    startActivity(LoginActivity.class);
                }

                break;
            case R.id.rl_main_bottom_taobaoke:
                // No branch of this tab changes the pager page. With statisticalType 1, a
                // logged-in user gets the task SDK initialised with user and device ids and
                // Service2Activity opened after 500 ms. Any other value opens
                // CommonFunctionActivity.
                if (statisticalType == 1){
                    if (CashbookUserCache.getInstance().hasLogin()) {
                        //淘宝客初始化
                        SDKManager.get().apiInit(CashbookUserCache.getInstance().getUser().getId() + "", CashbookUserCache.getInstance().getDeviceId());
                        // The SDK's VIP trial is shared and its VIP orders are paid through the app's own share and WeChat pay.
                        SDKManager.get().onShareTryVipListener = this::shareForZbTrial;
                        // Marks a pending SDK order before launching WeChat pay from the top
                        // activity of the stack, so onWeChatPayEvent handles only the results of
                        // orders started here.
                        SDKManager.get().onCreatOrderListener = order -> {
                            zbOrderPaying = true;
                            UmengAnalytics.launchWeChatPay(ActivityStack.getInstance().getTopActivity(), order.order_no);
                        };
                        // Both SDK listeners are assigned before this delayed start, so
                        // Service2Activity opens with them in place.
                        getActivity().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(Service2Activity.class);
                            }
                        }, 500);
                    } else {

                        startActivity(LoginActivity.class);
                    }
                } else {
                    startActivity(CommonFunctionActivity.class);
                }
                break;
            case R.id.rl_main_bottom_mine:


                // Analytics is sent before the login check, so logged-out taps are counted too.
                UmengAnalytics.onEvent(HomeActivity.this, "10013");

                if (CashbookUserCache.getInstance().hasLogin()) {

                    mViewPager.setCurrentItem(TAB_MINE);
                    updateTabIcons(TAB_MINE);
                } else {
                    startActivity(LoginActivity.class);
                }

                break;
        }


    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {

    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // Only a permanent denial shows the settings dialog. A one-time denial does nothing, so
        // the next long press explains and asks again. The dialog is posted so it runs after this
        // callback returns.
        if (never) {
            post(this::showVoicePermissionDialog);
        }
    }

    @OnLongClick({R.id.rl_main_bottom_center})
    public void onLongClick(View v) {
        // Voice entry works only for non-normal books, a logged-in user, NetworkUtils.isConnected() being
        // true, and a granted RECORD_AUDIO permission. If the permission is missing, the
        // explanation dialog asks for it first.
        if (CashbookUserCache.getInstance().getCurrentCashbook() != null
                && CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() != CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
            //未登录不允许录音
            if (CashbookUserCache.getInstance().hasLogin()) {
                //网络不可用不允许录音
                if (NetworkUtils.isConnected()) {
                    if (XXPermissions.isGranted(HomeActivity.this, "android.permission.RECORD_AUDIO")) {
                        showVoicePopWindow();
                    } else {
                        showRecordPermissionDialog();
                    }
                }
            }
        }
    }

    /**
     * 网络变化时通知刷新页面，5秒内只通知一次
     */
    private void refreshOnNetworkChange() {
        // The last post time is stored under timeStamp, so the five-second window also spans
        // restarts. For example, with the last post at 10000 ms, a change at 14000 ms is 4000
        // apart and dropped, while one at 15001 ms posts and updates the stamp. The default of 0
        // lets the first change post.
        if (System.currentTimeMillis() - SPUtils.getInstance().getLong("timeStamp", 0L) > 5000) {
            EventBus.getDefault().post(new NetworkConnectEvent());
            SPUtils.getInstance().put("timeStamp", System.currentTimeMillis());
        }
    }

    /**
     * 识别语音授权弹窗
     */
    private void showVoicePermissionDialog() {
        // Confirm opens the system permission settings page through XXPermissions; cancel does
        // nothing.
        new MessageDialogs.MessageDialog(this)
                .setMessage("系统语音权限未开启，是否前往开启")
                .setConfirmText("去开启")
                .setCancelText("取消")
                .setListener(new MessageDialogs.MessageDialogListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        XXPermissions.startPermissionActivity(HomeActivity.this);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    private void showBrushGuide() {
        // Highlights the center add button under an overlay with alpha 150 and target padding 20,
        // with auto-dismiss on. It stores isShowGuideBrush true when the guide closes.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mRlCenter)
                .setAutoDismiss(true)
                .setAlpha(150)
                .setHighTargetPadding(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                SPUtils.getInstance().put("isShowGuideBrush", true);

            }
        });
        builder.addComponent(new AddGuideItem());
        builder.createGuide().show(this);
    }

    private void showNormalGuide() {
        // Same highlight as the brush guide, but with the normal-book guide item, and it stores
        // isShowGuideNormal true when it closes.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mRlCenter)
                .setAutoDismiss(true)
                .setAlpha(150)
                .setHighTargetPadding(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.VisibilityListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                SPUtils.getInstance().put("isShowGuideNormal", true);

            }
        });
        builder.addComponent(new AddNormalGuideItem());
        builder.createGuide().show(this);
    }


    /**
     * 松开中间按钮时停止语音识别
     */
    private boolean onCenterTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            centerDownY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Acts only for a logged-in user and only after a long press has created the voice
            // window.
            if (CashbookUserCache.getInstance().hasLogin()) {
                if (voicePopWindow != null) {
                    // A lift more than 100 px above the press point cancels recognition before
                    // stopping it. For example, down at 400 and up at 250 is 150 and cancels,
                    // while up at 350 is 50 and only stops.
                    if (centerDownY - event.getY() > 100) {
                        voicePopWindow.cancelListening();
                    }
                    voicePopWindow.stopListening();
                }
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Statistics and mine open only for logged-in users, so logout moves the pager and icons
        // back to the first page.
        mViewPager.setCurrentItem(TAB_MAIN);
        updateTabIcons(TAB_MAIN);
    }

    private void shareForZbTrial() {
        // Builds the share dialog on the top activity of the stack, cast to FragmentActivity. A
        // successful share posts the SDK's trial refresh key on the SDK's own event bus, and a
        // failure shows a toast.
        new ShareDialog.Builder((FragmentActivity) ActivityStack.getInstance().getTopActivity())
                .setShareTitle("快来一起记账吧！")
                .setShareListener(new UmengShare.ShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {
                        com.yj.zbsdk.core.utils.EventBus.get().post("ZB_SHARE_TRY_VIP_REFRESH_KEY", "");
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {
                        toast("分享失败");
                    }
                })
                .show();
    }

    /** WeChat's answer for the SDK's VIP order: the SDK's VIP screen refreshes once the SDK's server has the user VIP. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayEvent(PayResultEvent event) {
        // Pay results for orders not started through the SDK listener are ignored.
        if (!zbOrderPaying) {
            return;
        }
        // A failed payment leaves the flag set, so the result of a retried order is still handled.
        if (!event.success) {
            toast("支付失败");
            return;
        }
        // The flag is cleared before the async VIP lookup. The SDK screen is refreshed when is_vip
        // is any value other than the string 0, such as 1.
        zbOrderPaying = false;
        new VipApi(this).loadVipInfo(data -> {
            if (!"0".equals(data.is_vip)) {
                com.yj.zbsdk.core.utils.EventBus.get().post("ZB_PAY_REFRESH_KEY", "");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSplashEvent(SplashEvent event) {
        // A splash event is the only path that passes true, which may open AdActivity.
        loadAdStrategy(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipUpdateEvent(VipUpdateEvent event) {
        // Refreshes the VIP flag and the ad settings without showing the launch ad.
        syncVipStatus();
        loadAdStrategy(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashbookDefaultEvent(AccountBookChangedEvent event) {

        // Rebuilds all pages for the newly selected book's type.
        loadFragments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGuideEvent(ShowGuideEvent event) {
        // event.type is compared with the brush code, and any other value shows the normal guide.
        // type must be non-null, because equals is called on it.
        if (event.type.equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
            showBrushGuide();
        } else {
            showNormalGuide();
        }
    }

    /**
     * Copies the server's ad settings into CashbookUserCache for other screens, only when logged
     * in and connected.
     */
    private void loadAdStrategy(boolean isFirst) {
        //已登录并连接网络
        if (CashbookUserCache.getInstance().hasLogin() && NetworkUtils.isConnected()) {
            MiscApi.fetchAdStrategy()
                    .as(RxLifecycleUtils.bindUntilDestroy(HomeActivity.this))
                    .subscribe(new ApiSingleObserver<AdStrategy>() {
                        @Override
                        public void onSuccess(AdStrategy adStrategy) {
                            if (adStrategy != null) {
                                CashbookUserCache.getInstance().setAdCustomOpen(adStrategy.getIsEnableCustom() == 1);
                                // The stored interval depends on isEnable. With isEnable 1,
                                // adTimeInterval 30 and indexPopupWindowInterval 60, it stores 30;
                                // with isEnable 0, it stores 60.
                                CashbookUserCache.getInstance().setAdStrategyTime(adStrategy.getIsEnable() == 1 ? adStrategy.getAdTimeInterval() : adStrategy.getIndexPopupWindowInterval());
                                CashbookUserCache.getInstance().setPlatformDelay(adStrategy.getPlatformDelay());
                                CashbookUserCache.getInstance().setTaskAccountDelay(adStrategy.getTaskAccountDelay());
                                CashbookUserCache.getInstance().setAdIndexPopupWindowOpen(adStrategy.getEnableIndexPopupWindow() == 1);
                                CashbookUserCache.getInstance().setAdPlatformListOpen(adStrategy.getEnableAdSelectCategory() == 1);
                                CashbookUserCache.getInstance().setAdDqbhOpen(adStrategy.getEnableAdSwitchTask() == 1);
                                CashbookUserCache.getInstance().setAdSelectTaskTypeOpen(adStrategy.getEnableAdSelectTaskType() == 1);
                                CashbookUserCache.getInstance().setAdSelectTaskAccountOpen(adStrategy.getEnableAdSelectTaskAccount() == 1);
                                CashbookUserCache.getInstance().setAdSelectPlatformAccountOpen(adStrategy.getEnableAdSelectPlatformAccount() == 1);
                                CashbookUserCache.getInstance().setAdSelectAssetsAccountOpen(adStrategy.getEnableAdSelectAssetsAccount() == 1);
                                CashbookUserCache.getInstance().setAdServiceModuleOpen(adStrategy.getEnableAdServiceModule() == 1);
                                CashbookUserCache.getInstance().setAdRedEnvelopeGetDialogOpen(adStrategy.getEnableAdRedPacketComplete() == 1);
                                CashbookUserCache.getInstance().setAdRedEnvelopeListOpen(adStrategy.getEnableAdRedPacketList() == 1);
                                CashbookUserCache.getInstance().setAdVipOpen(adStrategy.getEnableAdVip() == 1);
                                CashbookUserCache.getInstance().setAdCodeList(adStrategy.getAdPositionVoList());
                                CashbookUserCache.getInstance().setAdCustomCodeList(adStrategy.getCustomAdPositionVoList());
                                //仅启动时弹出广告
                                if (isFirst) {
                                    // AdActivity opens only on the launch path and only when ads
                                    // are enabled; VIP updates refresh the settings silently.
                                    if (adStrategy.getIsEnable() == 1) {
                                        startActivity(AdActivity.class);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
        }
    }

    /**
     * 获取淘宝客类型
     */
    private void updateTabVisibility(boolean isNormal) {
        // Tells the notification helper which kind of book is active, then, with network, fetches
        // the task switch for this version name. Type 1 makes the statistics and service items
        // visible, and any other value relabels the service text. Without network or on failure,
        // the views and statisticalType keep their current state.
        playNotificationHelper.updateNotification(isNormal);
        //网络可用获取淘宝客开关
        if (NetworkUtils.isConnected()) {
            MiscApi.checkOpenTask(AppConfig.getVersionName())
                    .as(RxLifecycleUtils.bindUntilDestroy(HomeActivity.this))
                    .subscribe(new ApiSingleObserver<Integer>() {
                        @Override
                        public void onSuccess(Integer type) {
                            statisticalType = type;
                            if (type == 1) {
                                mIvStatistical.setVisibility(View.VISIBLE);
                                mIvStatisticalText.setVisibility(View.VISIBLE);
                                mRlTaoBaoKe.setVisibility(View.VISIBLE);
                                mIvService.setVisibility(View.VISIBLE);
                            } else {
                                mIvServiceText.setText("常用");
                            }
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
        }
    }

    /**
     * 识别语音权限弹窗
     */
    private void showRecordPermissionDialog() {
        // Confirm starts the RECORD_AUDIO request, whose result comes back to onGranted or
        // onDenied.
        new MessageDialogs.MessageDialog(this)
                .setTitle("权限获取说明")
                .setMessage("小账本需要获取您的录音权限，以便为您解析语音内容，并完成记账")
                .setConfirmText("允许")
                .setCancelText("取消")
                .setListener(new MessageDialogs.MessageDialogListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // 申请录音权限
                        requestPermission();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();

    }

    /**
     * 首页弹窗提示
     */
    private void showHomeDialog(DialogFindData dialogFindData) {
        // The dialog cannot be closed by touching outside it.
        new FindDialogs.FindDialogBuilder(this, dialogFindData.getShowText()).bindData(dialogFindData)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 版本更新弹窗提示
     */
    private void showUpdateDialog(CheckVersionInfo versionInfo) {
        // Cancel is disabled and force mode follows isNeed. Closing stores false under the version
        // name, which checkVersion reads to skip that optional update later. The download URL is
        // trimmed of surrounding whitespace.
        new UpdateDialog.Builder(this)
                // 版本名
                .setName(versionInfo.getVersion())
                .setCancelable(false)
                .setForceUpdate(versionInfo.getIsNeed() == 1)
                // 更新内容
                .setContent(versionInfo.getDescription())
                // 下载 url
                .setUrl(versionInfo.getUrl().trim())
                .setCloseListener(dialog -> SPUtils.getInstance().put(versionInfo.getVersion(), false))
                .show();
    }

    /**
     * 语音弹窗
     */
    private void showVoicePopWindow() {
        // The window is created once and reused. Each call shows it and starts listening, and
        // onCenterTouch stops or cancels it when the finger lifts.
        if (voicePopWindow == null) {
            voicePopWindow = new IatPopWindow(this, this);
            voicePopWindow.setPopupGravity(Gravity.BOTTOM).showPopupWindow();
        }
        if (voicePopWindow != null) {
            voicePopWindow.showPopupWindow();
            voicePopWindow.startListening();
        }
    }

    /**
     * 申请录音权限
     */
    private void requestPermission() {
        // Results go to this activity's OnPermissionCallback methods.
        XXPermissions.with(this)
                .permission("android.permission.RECORD_AUDIO")
                .request(this);
    }


    /**
     * An inner class so it can read the activity's fragments list; the page count and each page
     * follow that list.
     */
    class HomePagerAdapter extends FragmentStatePagerAdapter {

        public HomePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(Object object) {
            //刷新时重建所有页面
            return POSITION_NONE;
        }
    }

    /**
     * 刷新tab图标
     */
    private void updateTabIcons(int position) {
        // Only the icon for the given tab takes its variant ending in 2, and the other three take
        // the variant ending in 1. An unknown position changes nothing.
        switch (position) {
            case TAB_STATISTICAL:
                mIvMain.setImageResource(R.drawable.icon_mx1);

                mIvStatistical.setImageResource(R.drawable.icon_tongji2);

                mIvService.setImageResource(R.drawable.icon_fx1);

                mIvMine.setImageResource(R.drawable.icon_wd1);

                break;
            case TAB_MAIN:
                mIvMain.setImageResource(R.drawable.icon_mx2);

                mIvStatistical.setImageResource(R.drawable.icon_tongji1);

                mIvService.setImageResource(R.drawable.icon_fx1);

                mIvMine.setImageResource(R.drawable.icon_wd1);

                break;
            case TAB_SERVICE:
                mIvMain.setImageResource(R.drawable.icon_mx1);

                mIvStatistical.setImageResource(R.drawable.icon_tongji1);

                mIvService.setImageResource(R.drawable.icon_fx2);

                mIvMine.setImageResource(R.drawable.icon_wd1);

                break;
            case TAB_MINE:
                mIvMain.setImageResource(R.drawable.icon_mx1);

                mIvStatistical.setImageResource(R.drawable.icon_tongji1);

                mIvService.setImageResource(R.drawable.icon_fx1);

                mIvMine.setImageResource(R.drawable.icon_wd2);

                break;
            default:
        }
    }

}
