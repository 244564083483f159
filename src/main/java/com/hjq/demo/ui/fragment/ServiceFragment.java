/*
 * Builds a services screen that shows a grid of links, an image banner, up to six red-envelope
 * tasks, a short task list and two native ad slots. initData binds each adapter to a field list
 * and starts four independent network loads; each load's callback refills its list and shows or
 * hides its section. EventBus update events rerun the task and red-envelope loads. Tapping a red
 * envelope either claims its reward or gets a task order id and plays a reward video from the
 * provider named on the item, with one fallback to a second provider; closing the video submits
 * whether the ad was clicked. Tapping a task checks for an ongoing one, may cancel it, claims the
 * new task and opens its detail screen.
 */
package com.hjq.demo.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.common.LazyFragment;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.DqbhTaskData;
import com.hjq.demo.entity.DqbhTaskListData2;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.entity.Game2Data;
import com.hjq.demo.entity.LinkData;
import com.hjq.demo.entity.RedEnvelopeData;
import com.hjq.demo.entity.RedEnvelopeSubSubmitData;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.ActivityChecker;
import com.hjq.demo.helper.AdStatusHelper;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.helper.StatusBarUtil;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.RedEnvelopeRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.DqbhTaskCancelParams;
import com.hjq.demo.model.params.DqbhTaskGetParams;
import com.hjq.demo.model.params.DqbhTaskListParams;
import com.hjq.demo.model.params.RedEnvelopeSubmitParams;
import com.hjq.demo.model.params.RedEnvelopeTaskGetParams;
import com.hjq.demo.other.AdEventType;
import com.hjq.demo.other.AdSdkManager;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.other.event.RedEnvelopeUpdateEvent;
import com.hjq.demo.ui.activity.DqbhTaskDetailActivity;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.RedEnvelopeActivity;
import com.hjq.demo.ui.activity.WalletActivity;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.ui.dialog.OngoingTaskDialog;
import com.hjq.demo.ui.dialog.RedEnvelopeSuccessDialog;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import com.hjq.demo.widget.DividerItemDecoration;
import com.hjq.umeng.UmengAnalytics;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener so the two section header layouts can share this fragment as their
 * click handler; onClick tells them apart by view identity.
 */
public final class ServiceFragment extends LazyFragment implements View.OnClickListener {

    /**
     * Takes no arguments and puts nothing in a Bundle; all content is fetched after the view is
     * created.
     */
    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    /**
     * Native ad containers: the first and second ad returned by whichever provider loads are
     * placed in these. Error paths hide them.
     */
    private FrameLayout firstAdContainer, secondAdContainer;
    private RecyclerView linkRecyclerView;
    private Banner bannerView;
    private LinearLayout redEnvelopeLayout;
    private RecyclerView redEnvelopeRecyclerView;
    private LinearLayout taskLayout;
    private RecyclerView taskRecyclerView;

    /**
     * Type 0 links shown in the five-column grid. linkAdapter is built on this same list instance,
     * so loadLinks clears and refills it in place and then calls notifyDataSetChanged.
     */
    private ArrayList<LinkData> linkList = new ArrayList<>();
    /**
     * Type 1 links shown in the image banner; a new banner adapter is built on this list each time
     * loadLinks succeeds.
     */
    private ArrayList<LinkData> bannerLinkList = new ArrayList<>();
    /**
     * At most six red-envelope items, shared with redEnvelopeAdapter; click positions index
     * straight into it.
     */
    private ArrayList<RedEnvelopeData> redEnvelopeList = new ArrayList<>();
    /**
     * Merged task items, at most six when the primary task list is non-empty, shared with
     * taskAdapter.
     */
    private ArrayList<DqbhTaskData> taskList = new ArrayList<>();

    private LinkAdapter linkAdapter;
    private RedEnvelopeAdapter redEnvelopeAdapter;
    private TaskAdapter taskAdapter;

    /**
     * Task ad client created by loadToutiaoNativeAd from the application context;
     * loadToutiaoRewardVideo loads its reward videos through the same field.
     */
    private TTAdNative ttAdNative;
    /**
     * Reward video handed over by onRewardVideoAdLoad; the cached callback shows it and then sets
     * the field back to null, so each loaded video is shown once.
     */
    private TTRewardVideoAd rewardVideoAd;
    private boolean rewardVideoCached = false;
    /**
     * When true, reward-video slots also ask for a 500 by 500 express view size; otherwise only
     * the code id is set.
     */
    private boolean useExpressSize = false;
    private NativeExpressAD nativeExpressAd;
    private NativeExpressADView firstNativeAdView;
    private NativeExpressADView secondNativeAdView;
    private RewardVideoAD tencentRewardVideoAd;
    private RewardVideoAd baiduRewardVideoAd;

    /**
     * Express ads from the last native load, kept so onDestroyView can destroy them.
     */
    private TTNativeExpressAd firstExpressAd;
    private TTNativeExpressAd secondExpressAd;
    /**
     * Order id the server returns when a red-envelope round starts; submitRedEnvelopeClick sends
     * it back with the result of that round.
     */
    private int taskOrderId;

    /**
     * The red envelope last tapped. Video callbacks read it later to submit the result and to find
     * the second provider, so it must be set before any reward video is loaded.
     */
    private RedEnvelopeData currentRedEnvelope;
    /**
     * Reward-video slot code used in status reports. It starts as the item's primary code and
     * loadSecondAd replaces it with the second code.
     */
    private String adSpaceCode;
    /**
     * The "serviceModule" entry from the ad strategy; loadBackupAd reads the backup company and
     * code from it.
     */
    private AdStrategy.AdPositionVoListBean adPositionBean;
    /**
     * Native ad code attached to every native status report; loadBackupAd switches it to the
     * backup code.
     */
    private String currentAdCode;
    /**
     * Set once a backup native load has been tried. loadServiceAd clears it, so each page load
     * allows one switch to the backup provider.
     */
    private volatile boolean adRequested;
    /**
     * 第二个广告位是否已请求，避免重复请求
     */
    private volatile boolean secondAdAttempted;

    @Override
    protected int getLayoutId() {
        // Inflates the shared service layout that holds the title bar, link grid, banner, both
        // lists and both ad containers.
        return R.layout.activity_service;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TitleBar titleBar = (TitleBar) getView().findViewById(R.id.title_bar);
        // Status bar setup runs before the title bar listener is set; both take the host activity,
        // so the fragment must be attached at this point.
        StatusBarUtil.setDefaultStatusBarAlpha(getActivity());
        StatusBarUtil.addStatusBarHeightAndPadding(getActivity(), titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View titleBar) {
                getActivity().finish();
            }

            @Override
            public void onTitleClick(View titleBar) {

            }

            @Override
            public void onRightClick(View titleBar) {
                Intent intent = new Intent(getActivity(), WalletActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Reports a page analytics event before any view lookup.
        UmengAnalytics.onEvent(getActivity(), "100006");
        firstAdContainer = getView().findViewById(R.id.fl_service);
        secondAdContainer = getView().findViewById(R.id.fl_service2);
        linkRecyclerView = getView().findViewById(R.id.rv_service_link);
        bannerView = getView().findViewById(R.id.banner_service);
        redEnvelopeLayout = getView().findViewById(R.id.ll_service_red_envelope_rv);
        redEnvelopeRecyclerView = getView().findViewById(R.id.rv_service_red_envelope);
        taskLayout = getView().findViewById(R.id.ll_service_dqbh_rv);
        taskRecyclerView = getView().findViewById(R.id.rv_service_task);

        // Both section headers send clicks to onClick, which acts on the view it is given.
        redEnvelopeLayout.setOnClickListener(this);
        taskLayout.setOnClickListener(this);

        // Five columns, so 7 type 0 links fill one full row and 2 cells of a second row.
        linkRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        linkAdapter = new LinkAdapter(linkList);
        linkRecyclerView.setAdapter(linkAdapter);
        // The click position indexes linkList directly; this holds because linkAdapter is backed
        // by that same list.
        linkAdapter.setOnItemClickListener((adapter, view, position) -> onLinkItemClick(adapter, view, position));

        redEnvelopeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Orientation 0 with the normal divider drawable goes between red-envelope rows.
        redEnvelopeRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0, R.drawable.rv_divider_normal));
        redEnvelopeAdapter = new RedEnvelopeAdapter(redEnvelopeList);
        redEnvelopeRecyclerView.setAdapter(redEnvelopeAdapter);
        // This is a child click, not a row click: RedEnvelopeAdapter.convert registers only the
        // status text view, so taps elsewhere on a row do nothing.
        redEnvelopeAdapter.setOnItemChildClickListener((adapter, view, position) -> onRedEnvelopeChildClick(adapter, view, position));

        taskRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        taskAdapter = new TaskAdapter(taskList);
        taskRecyclerView.setAdapter(taskAdapter);
        // Tapping any task row starts the ongoing-task check for that row's task.
        taskAdapter.setOnItemClickListener((adapter, view, position) -> onTaskItemClick(adapter, view, position));

        UmengAnalytics.onEvent(getActivity(), "10015");
        // The four loads run at the same time and may finish in any order; each callback touches
        // only its own list, adapter and views.
        loadLinks();
        loadRedEnvelopes();
        loadTasks();
        loadServiceAd();
    }

    /**
     * Opens the tapped link's URL in the in-app web screen.
     */
    private void onLinkItemClick(BaseQuickAdapter adapter, View view, int position) {
        H5Activity.start(getActivity(), linkList.get(position).getUrl());
    }

    /**
     * Ignores repeated taps within FastClickHelper's window. A completed item that is not yet
     * claimed (completeStatus 1, receiveStatus 0) is claimed. An incomplete item (completeStatus
     * 0) starts a video round. Claimed items and any other status value do nothing.
     */
    private void onRedEnvelopeChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(FastClickHelper.isFastClick()){
            return;
        }
        // Stored in a field before any request, because the reward-video callbacks and
        // loadSecondAd read it after this method returns.
        currentRedEnvelope = redEnvelopeList.get(position);
        if (currentRedEnvelope.getCompleteStatus() == 1 && currentRedEnvelope.getReceiveStatus() != 1) {
            receiveRedEnvelopeReward(currentRedEnvelope.getId(), currentRedEnvelope.getCommission());
        } else if (currentRedEnvelope.getCompleteStatus()==0) {
            requestRedEnvelopeTask(currentRedEnvelope);
        }
    }

    /**
     * Asks the server to open a task order for this red envelope. On success it picks the
     * reward-video provider by the item's adCompany string. A company other than the three listed
     * loads nothing, and a failure only shows the server message.
     */
    private void requestRedEnvelopeTask(RedEnvelopeData redEnvelope) {
        RedEnvelopeTaskGetParams params = new RedEnvelopeTaskGetParams();
        params.setTaskId(redEnvelope.getSubId());
        params.setType(redEnvelope.getType());
        RedEnvelopeRequests.getRedEnvelopeTaskStatus(params).subscribe(new ApiSingleObserver<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // Each new round gets one fallback again; loadSecondAd sets this flag after its
                // first switch.
                secondAdAttempted = false;
                taskOrderId = data;
                // Stored before the load starts so every status report from the video listeners
                // carries this item's slot code.
                adSpaceCode = redEnvelope.getAdSpaceCode();
                if ("BYTE_DANCE".equals(redEnvelope.getAdCompany())) {
                    loadToutiaoRewardVideo(adSpaceCode);
                } else if ("TENCENT".equals(redEnvelope.getAdCompany())) {
                    loadTencentRewardVideo(adSpaceCode);
                } else if ("BAIDU".equals(redEnvelope.getAdCompany())) {
                    loadBaiduRewardVideo(adSpaceCode);
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

    private void onTaskItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the task from taskList by position, which matches the adapter rows because
        // taskAdapter shares that list.
        DqbhTaskData taskData = taskList.get(position);
        checkOngoingTask(taskData);
    }

    private void loadLinks() {
        // Splits the server links by type: type 0 goes to the grid, type 1 to the banner, and any
        // other type is dropped. For example, types [0, 1, 0, 2] give two grid cells, one banner
        // image and one dropped item.
        MiscApi.fetchLinkList().subscribe(new ApiSingleObserver<List<LinkData>>() {
            @Override
            public void onSuccess(List<LinkData> data) {
                // Both lists are cleared before refilling, so a null or empty response hides both
                // sections instead of leaving old items.
                linkList.clear();
                bannerLinkList.clear();
                if (data != null && !data.isEmpty()) {
                    for (LinkData item : data) {
                        if (item.getType() == 0) {
                            linkList.add(item);
                        } else if (item.getType() == 1) {
                            bannerLinkList.add(item);
                        }
                    }
                }
                linkAdapter.notifyDataSetChanged();
                // Null checks cover a callback that arrives when the view fields were never set.
                if (linkRecyclerView != null) {
                    if (linkList.isEmpty()) {
                        linkRecyclerView.setVisibility(View.GONE);
                    } else {
                        linkRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
                if (bannerView != null) {
                    if (bannerLinkList.isEmpty()) {
                        bannerView.setVisibility(View.GONE);
                    } else {
                        bannerView.setVisibility(View.VISIBLE);
                        // A new adapter is built on bannerLinkList each time, and the circle
                        // indicator is set again with it.
                        bannerView.setAdapter(new BannerImageAdapter<LinkData>(bannerLinkList) {
                            @Override
                            public void onBindView(BannerImageHolder holder, LinkData data, int position, int size) {
                                // Skips loading the image once ActivityChecker reports the
                                // activity dead, because the image load is bound to getActivity().
                                if (ActivityChecker.isActivityDead(getActivity())) {
                                    return;
                                }
                                ImageLoader.with(getActivity())
                                        .load(data.getIconUrl())
                                        .into(holder.imageView);
                                // Each banner image opens its own link's URL when tapped.
                                holder.imageView.setOnClickListener(view -> {
                                    openLink(data, view);
                                });
                            }

                            private void openLink(LinkData data, View view) {
                                H5Activity.start(getActivity(), data.getUrl());
                            }
                        }).setIndicator(new CircleIndicator(getActivity()));
                    }
                }
            }

            // A failed request leaves both sections as they were.
            @Override
            public void onFailure(String msg) {
            }
        });
    }

    private void loadRedEnvelopes() {
        // Keeps at most six red envelopes in server order. For example, nine items leave the first
        // six, and four items are all kept. Null or empty data hides the section.
        RedEnvelopeRequests.listRedEnvelopes().subscribe(new ApiSingleObserver<List<RedEnvelopeData>>() {
            @Override
            public void onSuccess(List<RedEnvelopeData> data) {
                redEnvelopeList.clear();
                if (data != null && !data.isEmpty()) {
                    // Six or fewer are copied whole; more are cut to the first six by the loop
                    // below.
                    if (data.size() <= 6) {
                        redEnvelopeList.addAll(data);
                    } else {
                        // 获取 data 数组前六个数据添加到 redEnvelopeList中
                        for (int i = 0; i < 6; i++) {
                            redEnvelopeList.add(data.get(i));
                        }
                    }
                }
                // The adapter is refreshed before the section is shown so the rows match the new
                // list.
                redEnvelopeAdapter.notifyDataSetChanged();
                if (redEnvelopeLayout != null) {
                    if (redEnvelopeList.isEmpty()) {
                        redEnvelopeLayout.setVisibility(View.GONE);
                    } else {
                        redEnvelopeLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    private void loadTasks() {
        // Builds the task list request and merges its two result lists into at most six rows.
        DqbhTaskListParams params = new DqbhTaskListParams();
        // 是否显示可取消任务
        params.setShowCancel(1);
        // Type 2 matches the task type that checkOngoingTask and cancelOngoingTask require before
        // a task is started.
        params.setType(2);
        DqbhApi.getTaskListV2(params).subscribe(new ApiSingleObserver<DqbhTaskListData2>() {
            @Override
            public void onSuccess(DqbhTaskListData2 data) {
                // Worked cases: 8 primary tasks give the first 6. 4 primary and 5 other tasks give
                // 4 + 2 = 6. 4 primary and 1 other give 5. 0 primary and 10 other give all 10,
                // since that branch adds every other task with no cap.
                taskList.clear();
                if (data != null) {
                    if (!data.getTaskInfoList().isEmpty()) {
                        // 如果 taskInfoList 数组大于等于6张，则取 taskInfoList 中前 6 张任务；
                        if (data.getTaskInfoList().size() >= 6) {
                            for (int i = 0; i < 6; i++) {
                                taskList.add(data.getTaskInfoList().get(i));
                            }
                        } else {
                            // 如果 taskInfoList 数组小于 6 张，获取 taskInfoList 数组中的所有任务继续从 beeTaskInfoList 数组中取任务，取 6 张为限；
                            taskList.addAll(data.getTaskInfoList());
                            // Always between 1 and 6 here, because this branch runs only when the
                            // primary list has fewer than six items.
                            int remainItemCount = 6 - taskList.size();
                            if (data.getBeeTaskInfoList().size() >= remainItemCount) {
                                for (int i = 0; i < remainItemCount; i++) {
                                    taskList.add(data.getBeeTaskInfoList().get(i));
                                }
                            } else {
                                // 如果 beeTaskInfoList 数组中的任务不足以补满，则目前有多少张显示多少张
                                taskList.addAll(data.getBeeTaskInfoList());
                            }
                        }
                    } else {
                        if (!data.getBeeTaskInfoList().isEmpty()) {
                            // 如果taskInfoList 数组空，则取 beeTaskInfoList 数组中的全部任务。
                            taskList.addAll(data.getBeeTaskInfoList());
                        }
                    }
                }
                // A null response leaves taskList empty, so the section is hidden.
                taskAdapter.notifyDataSetChanged();
                if (taskLayout != null) {
                    if (taskList.isEmpty()) {
                        taskLayout.setVisibility(View.GONE);
                    } else {
                        taskLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the red-envelope header acts here; it opens the full red-envelope screen.
        if (v == redEnvelopeLayout) {
            Intent intent = new Intent(getActivity(), RedEnvelopeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Runs on the main thread whenever a DqbhTaskUpdateEvent is delivered; startTask and the
     * abandon path in confirmCancelTask post one after changing a task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDqbhTaskUpdateEvent(DqbhTaskUpdateEvent event) {
        loadTasks();
    }

    /**
     * Reloads the red envelopes when an update event arrives; the confirm button of
     * showRewardDialog posts this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedEnvelopeUpdateEvent(RedEnvelopeUpdateEvent event) {
        loadRedEnvelopes();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        if (firstExpressAd != null) {
            firstExpressAd.destroy();
            firstExpressAd = null;
        }
        if (secondExpressAd != null) {
            secondExpressAd.destroy();
            secondExpressAd = null;
        }
        if (tencentRewardVideoAd != null) {
            tencentRewardVideoAd = null;
        }
        if (firstNativeAdView != null) {
            firstNativeAdView.destroy();
        }
        if (secondNativeAdView != null) {
            secondNativeAdView.destroy();
        }
    }

    private void loadServiceAd() {
        // Runs only when the service ad module is on and the strategy list is non-empty. It uses
        // the first entry whose position is "serviceModule" and ignores later matches because of
        // the break. A company other than the two listed loads nothing.
        if (CashbookUserCache.getInstance().isAdServiceModuleOpen()) {
            if (CashbookUserCache.getInstance().getAdCodeList().isEmpty()) {
                return;
            }
            // 服务页
            for (AdStrategy.AdPositionVoListBean item : CashbookUserCache.getInstance().getAdCodeList()) {
                if ("serviceModule".equals(item.getAdPosition())) {
                    adPositionBean = item;
                    currentAdCode = item.getAdCode();
                    // Cleared on every page load so one backup attempt is allowed for this load.
                    adRequested = false;
                    if ("BYTE_DANCE".equals(item.getAdCompany())) {
                        loadToutiaoNativeAd(item.getAdCode());
                    } else if ("TENCENT".equals(item.getAdCompany())) {
                        loadTencentNativeAd(item.getAdCode());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Sets up how the user hides an express ad. With useDefault it shows a custom dialog of filter
     * words and returns early if the ad offers none. Otherwise it uses the SDK dislike callback.
     * Both paths empty and hide the container when a choice is made. bindExpressAd passes false,
     * so the SDK callback path is the one used here.
     */
    private void configureDislike(TTNativeExpressAd ad, FrameLayout container, boolean useDefault) {
        if (useDefault) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), dislikeInfo);
            dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener() {
                @Override
                public void onFilterWordSelected(FilterWord filterWord) {
                    if (container != null) {
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (container != null) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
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

    private void loadToutiaoNativeAd(String adCode) {
        // Converts the screen width minus the horizontal margin from pixels to dp for the slot.
        // For example, 1080 px, a 72 px margin and density 3 give (1080 - 72) / 3 = 336 dp.
        ttAdNative = AdSdkManager.getAdManager().createAdNative(getActivity().getApplicationContext());

        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_24);
        int contentWidthDipCompat = (int) ((screenWidth - horizontalMargin) / displayMetrics.density);
        // Asks for two ads, one for each container, with deep links allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(contentWidthDipCompat, 0)
                .build();
        // On a load error, both containers are emptied and hidden, the failure is reported with
        // its code and message, and loadBackupAd tries the backup provider once.
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (firstAdContainer != null) {
                    firstAdContainer.removeAllViews();
                    firstAdContainer.setVisibility(View.GONE);
                }
                if (secondAdContainer != null) {
                    secondAdContainer.removeAllViews();
                    secondAdContainer.setVisibility(View.GONE);
                }
                // 上报广告加载失败事件
                AdStatusHelper.requestAdStatus(getActivity(), currentAdCode, AdEventType.NATIVE_LOAD_FAIL, code, message);

                // 尝试加载备用平台
                loadBackupAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Ads are matched to containers by index. With only one ad, the second container
                // is left as it was. Each ad gets its listener before render so the render result
                // reaches bindExpressAd's callback.
                if (ads.size() >= 1) {
                    firstExpressAd = ads.get(0);
                    bindExpressAd(firstExpressAd, firstAdContainer);
                    firstExpressAd.render();
                }
                if (ads.size() >= 2) {
                    secondExpressAd = ads.get(1);
                    bindExpressAd(secondExpressAd, secondAdContainer);
                    secondExpressAd.render();
                }
                // 上报广告加载成功事件
                AdStatusHelper.postAdStatus(getActivity(), currentAdCode, AdEventType.NATIVE_LOAD_SUCCESS);
            }
        });
    }

    private void bindExpressAd(TTNativeExpressAd ad, FrameLayout container) {
        // Sends clicks, exposures and render failures to status reports. The ad view enters its
        // container only in onRenderSuccess, which also makes the container visible.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // 上报广告点击事件
                AdStatusHelper.postAdStatus(getActivity(), currentAdCode, AdEventType.NATIVE_CLICK);
            }

            @Override
            public void onAdShow(View view, int type) {
                // 上报广告曝光事件
                AdStatusHelper.postAdStatus(getActivity(), currentAdCode, AdEventType.NATIVE_EXPOSURE);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // 上报广告展示失败事件
                AdStatusHelper.postAdStatus(getActivity(), currentAdCode, AdEventType.NATIVE_RENDER_FAIL);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The container's old views are removed first so a reload does not stack two ad
                // views.
                if (container != null) {
                    container.removeAllViews();
                    container.addView(view);
                    container.setVisibility(View.VISIBLE);
                    // 上报广告展示成功事件
                    AdStatusHelper.postAdStatus(getActivity(), currentAdCode, AdEventType.NATIVE_RENDER_SUCCESS);
                }
            }
        });
        // Always takes the SDK dislike callback path of configureDislike.
        configureDislike(ad, container, false);
    }

    /**
     * Loads a reward video for the given slot code. It shows the video when the cached-with-ad
     * callback fires and submits the round when the video is closed. A load error reports the
     * failure and hands over to loadSecondAd.
     */
    private void loadToutiaoRewardVideo(String adCode) {
        // The scene and custom data string are passed to showRewardVideoAd when the cached video
        // is shown.
        TTAdConstant.RitScenes scenes = TTAdConstant.RitScenes.CUSTOMIZE_SCENES;
        String customData = "scenes_test";
        AdSlot adSlot;
        if (useExpressSize) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adCode)
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adCode)
                    .build();
        }
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // 上报广告加载失败事件
                AdStatusHelper.requestAdStatus(getActivity(), adSpaceCode, AdEventType.REWARD_LOAD_FAIL, code, message);
                // 在主线程加载第二个广告位
                loadSecondAd();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                rewardVideoCached = true;
                // Shows the ad stored by onRewardVideoAdLoad, not the callback argument, then
                // clears the field so the same video is not shown twice.
                rewardVideoAd.showRewardVideoAd(getActivity(), scenes, customData);
                rewardVideoAd = null;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoCached = false;
                // Stored here because the show call happens later, in the cached callback.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Each loaded video gets its own listener, so clickType starts at 0 for every
                    // round and becomes 1 once the video bar is clicked.
                    private int clickType = 0;

                    @Override
                    public void onAdShow() {
                        // 上报广告展示成功事件
                        AdStatusHelper.postAdStatus(getActivity(), adSpaceCode, AdEventType.REWARD_SHOW);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        clickType = 1;
                        // 上报广告视频点击事件
                        AdStatusHelper.postAdStatus(getActivity(), adSpaceCode, AdEventType.REWARD_CLICK);
                    }

                    @Override
                    public void onAdClose() {
                        // Closing the video always submits the round, with 1 if the bar was
                        // clicked and 0 if not.
                        submitRedEnvelopeClick(clickType);
                    }

                    @Override
                    public void onVideoComplete() {
                        // 上报广告播放完成事件
                        AdStatusHelper.postAdStatus(getActivity(), adSpaceCode, AdEventType.REWARD_COMPLETE);
                    }

                    @Override
                    public void onVideoError() {
                        // 上报广告展示失败事件
                        AdStatusHelper.postAdStatus(getActivity(), adSpaceCode, AdEventType.REWARD_ERROR);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // 上报广告奖励验证事件
                        AdStatusHelper.postAdStatus(getActivity(), adSpaceCode, AdEventType.REWARD_VERIFY);
                    }

                    @Override
                    public void onSkippedVideo() {
                        // 上报广告跳过事件
                        AdStatusHelper.postAdStatus(getActivity(), adSpaceCode, AdEventType.REWARD_SKIP);
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }
                });
            }

            // This no-argument overload does nothing; showing is done by the overload that
            // receives the ad.
            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    /**
     * Shows a dialog the user cannot cancel. showHand turns on the need-click hint and showAmount
     * controls whether the amount appears. Confirming posts RedEnvelopeUpdateEvent, which reloads
     * the red-envelope list through onRedEnvelopeUpdateEvent.
     */
    private void showRewardDialog(String title, String amount, boolean showHand, boolean showAmount) {
        new RedEnvelopeSuccessDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitleText(title)
                .setNeedClickVisible(showHand)
                .setAmount(amount, showAmount)
                .setConfirmListener(dialog -> EventBus.getDefault().post(new RedEnvelopeUpdateEvent())).show();
    }

    /**
     * Reports a finished video round for currentRedEnvelope with the stored taskOrderId and the
     * click flag. The server reply decides whether to show the completion dialog or the "watch
     * more" dialog.
     */
    private void submitRedEnvelopeClick(int clickType) {
        RedEnvelopeSubmitParams params = new RedEnvelopeSubmitParams();
        params.setTaskId(currentRedEnvelope.getSubId());
        params.setTaskOrderId(taskOrderId);
        params.setClick(clickType);
        RedEnvelopeRequests.submitRedEnvelope(params).subscribe(new ApiSingleObserver<RedEnvelopeSubSubmitData>() {
            @Override
            public void onSuccess(RedEnvelopeSubSubmitData data) {
                if (data != null) {
                    // Videos still needed in this cycle; for example, a cycle of 5 with 3
                    // completed gives "再观看2个视频". It is only shown when the status is not 1.
                    int remainedTimes = data.getCycle() - data.getCompletedTimes();
                    // Status 1 ends the cycle: a completion dialog is shown and the list is
                    // reloaded at once, so the item moves to its claim state.
                    if (data.getStatus() == 1) {
                        // 完成
                        new RedEnvelopeSuccessDialog.Builder(getActivity())
                                .setCancelable(false)
                                .setIconRes(R.drawable.dqbh_liwu)
                                .setTitleText("任务完成，点击领取奖励")
                                .show();
                        loadRedEnvelopes();
                    } else {
                        // The amount is passed but hidden, and the click hint appears only when
                        // the server sets shouldClickNext to 1.
                        showRewardDialog("再观看" + remainedTimes + "个视频", currentRedEnvelope.getCommission(), data.getShouldClickNext() == 1, false);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // The failure message is compared with the text of 410024. A match gets its own
                // dialog the user cannot cancel; any other message is shown as a toast.
                if (String.valueOf(410024).equals(msg)) {
                    new RedEnvelopeSuccessDialog.Builder(getActivity())
                            .setCancelable(false)
                            .setIconRes(R.drawable.dqbh_shipin)
                            .setTitleText("未点击视频中的广告\n需重新观看视频")
                            .setTitleColor(R.color.color_FF6632)
                            .show();
                } else {
                    showToast(msg);
                }

            }
        });
    }

    /**
     * Claims the reward of a completed red envelope by its id. Success shows the "已领取" dialog with
     * the amount visible, and confirming it reloads the list.
     */
    private void receiveRedEnvelopeReward(int id, String amount) {
        RedEnvelopeSubmitParams params = new RedEnvelopeSubmitParams();
        params.setTaskId(id);
        RedEnvelopeRequests.submitReadPacketContents(params).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onSuccess(String data) {
                showRewardDialog("已领取", amount, false, true);
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

    private void checkOngoingTask(DqbhTaskData task) {
        // Asks for the current user's ongoing type 2 tasks. If there are none, the tapped task is
        // started only when it is also type 2. Otherwise a dialog about the first ongoing task is
        // shown, and any other ongoing tasks are not shown.
        DqbhApi.getOngoingTasks(CashbookUserCache.getInstance().getUser().getId(), 2).subscribe(new ApiSingleObserver<List<DqbhTaskOngoingData>>() {
            @Override
            public void onSuccess(List<DqbhTaskOngoingData> ongoingTasks) {
                if (ongoingTasks == null || ongoingTasks.isEmpty()) {
                    if (task.getType() == 2) {
                        startTask(task);
                    }
                } else {
                    showOngoingTaskDialog(task, ongoingTasks.get(0));
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Lets the user choose between the ongoing task and the tapped one. Start cancels the ongoing
     * task and then starts the tapped one. Continue opens the detail screen for the ongoing task.
     */
    private void showOngoingTaskDialog(DqbhTaskData task, DqbhTaskOngoingData ongoingTask) {
        new OngoingTaskDialog.Builder(getActivity())
                .setTaskData(ongoingTask)
                .setOnTaskDialogListener(new OngoingTaskDialog.OnTaskDialogListener() {
                    @Override
                    public void onStart(BaseDialog2 dialog) {
                        cancelOngoingTask(task, ongoingTask);
                    }

                    @Override
                    public void onContinue(BaseDialog2 dialog, DqbhTaskOngoingData task) {
                        // The task parameter here hides the outer task: it is the ongoing task
                        // from the dialog, and the detail screen opens only for type 2.
                        if (task.getType() == 2) {
                            Intent intent = new Intent(getActivity(), DqbhTaskDetailActivity.class);
                            intent.putExtra("data", task);
                            startActivity(intent);
                        }
                    }
                }).show();
    }

    private void cancelOngoingTask(DqbhTaskData task, DqbhTaskOngoingData ongoingTask) {
        // Cancel params come from the ongoing task: its own id, its task info id and its type.
        DqbhTaskCancelParams params = new DqbhTaskCancelParams();
        params.setId(ongoingTask.getId());
        params.setTaskId(ongoingTask.getTaskInfo().getId());
        params.setTaskType(ongoingTask.getType());
        DqbhApi.cancelTask(params).subscribe(new ApiSingleObserver<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // After the ongoing task is cancelled, the tapped task is started only when the
                // cancelled task was type 2.
                if (ongoingTask.getType() == 2) {
                    startTask(task);
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

    private void startTask(DqbhTaskData task) {
        // Claims the task for the current user with their mobile number and id. On success it
        // posts an update event so the task list reloads, then passes the returned id on to
        // confirmCancelTask.
        DqbhTaskGetParams params = new DqbhTaskGetParams();
        params.setPhone(CashbookUserCache.getInstance().getUser().getMobile());
        params.setTaskId(task.getId());
        params.setTaskName(task.getName());
        params.setType(task.getType());
        params.setUserId(CashbookUserCache.getInstance().getUser().getId());
        DqbhApi.receiveTask(params).subscribe(new ApiSingleObserver<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                confirmCancelTask(data, task);
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

    private void confirmCancelTask(Integer id, DqbhTaskData task) {
        // If the task has a note, shows it in a dialog that cannot be cancelled and does not
        // auto-dismiss, so each button dismisses the dialog itself. Continue opens the detail
        // screen and abandon cancels the new claim. With no note, the detail screen opens at once.
        if (!TextUtils.isEmpty(task.getTaskNote())) {
            new MessageDialogs.MessageDialog(getActivity())
                    .setTitle("任务须知")
                    .setMessage(task.getTaskNote())
                    .setConfirmText("继续")
                    .setCancelText("放弃")
                    .setCancelable(false)
                    .setAutoDismiss(false)
                    .setListener(new MessageDialogs.MessageDialogListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            openTaskDetail(task, id);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // Abandon cancels with the id just returned by receiveTask, and the
                            // dialog closes whether the cancel succeeds or fails.
                            DqbhTaskCancelParams params = new DqbhTaskCancelParams();
                            params.setId(id);
                            params.setTaskId(task.getId());
                            params.setTaskType(task.getType());
                            DqbhApi.cancelTask(params).subscribe(new ApiSingleObserver<Integer>() {
                                @Override
                                public void onSuccess(Integer data) {
                                    // The update event makes the task list reload without the
                                    // abandoned claim.
                                    EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                                    dialog.dismiss();
                                }

                                @Override
                                public void onFailure(String msg) {
                                    showToast(msg);
                                    dialog.dismiss();
                                }
                            });
                        }
                    }).show();
        } else {
            openTaskDetail(task, id);
        }
    }

    /**
     * Wraps the tapped task and the claimed id in the same DqbhTaskOngoingData shape that the
     * continue path passes, so the detail screen gets one kind of extra. The duration comes from
     * the task's cancelDuration.
     */
    private void openTaskDetail(DqbhTaskData task, Integer id) {
        DqbhTaskOngoingData data = new DqbhTaskOngoingData();
        data.setTaskInfo(task);
        data.setId(id);
        data.setTaskName(task.getName());
        data.setDuration(task.getCancelDuration());
        Intent intent = new Intent(getActivity(), DqbhTaskDetailActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    private void showToast(String msg) {
        // Shows every server error message as a short toast.
        ToastUtils.showShort(msg);
    }

    /**
     * Loads two native ads sized to the screen width minus the margin, in pixels, with automatic
     * height. onADLoaded stores the views and starts their render. Each render success refills
     * both containers from the stored view fields, so both show whatever views exist at that
     * moment.
     */
    private void loadTencentNativeAd(String adCode) {
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_24);
        int contentWidthDip = (int) (screenWidth - horizontalMargin);
        nativeExpressAd = new NativeExpressAD(getActivity(), new ADSize(contentWidthDip, ADSize.AUTO_HEIGHT), adCode, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                // 上报广告加载失败事件
                AdStatusHelper.requestAdStatus(getActivity(), currentAdCode, AdEventType.NATIVE_LOAD_FAIL, error.getErrorCode(), error.getErrorMsg());
                // 尝试加载备用平台
                loadBackupAd();
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // 上报广告展示失败事件
                AdStatusHelper.postAdStatus(getActivity(), currentAdCode, AdEventType.NATIVE_RENDER_FAIL);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                if (firstAdContainer != null) {
                    // 上报广告展示成功事件
                    AdStatusHelper.postAdStatus(getActivity(), currentAdCode, AdEventType.NATIVE_RENDER_SUCCESS);
                    // Empties the container before adding the stored view, so a second render
                    // callback re-adds the view instead of adding a copy.
                    firstAdContainer.removeAllViews();
                    if (firstNativeAdView != null) {
                        firstAdContainer.addView(firstNativeAdView);
                    }
                }
                if (secondAdContainer != null) {
                    // 上报广告展示成功事件
                    AdStatusHelper.postAdStatus(getActivity(), currentAdCode, AdEventType.NATIVE_RENDER_SUCCESS);
                    secondAdContainer.removeAllViews();
                    if (secondNativeAdView != null) {
                        secondAdContainer.addView(secondNativeAdView);
                    }
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // 上报广告加载成功事件
                AdStatusHelper.postAdStatus(getActivity(), currentAdCode, AdEventType.NATIVE_LOAD_SUCCESS);
                // The first view goes to the first container, and the second view is used only
                // when two or more came back.
                if (list.size() > 0) {
                    if (firstAdContainer != null) {
                        firstAdContainer.removeAllViews();
                        firstNativeAdView = list.get(0);
                        firstNativeAdView.render();
                    }
                    if (secondAdContainer != null && list.size() >= 2) {
                        secondAdContainer.removeAllViews();
                        secondNativeAdView = list.get(1);
                        secondNativeAdView.render();
                    }
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                // 上报广告曝光事件
                AdStatusHelper.postAdStatus(getActivity(), currentAdCode, AdEventType.NATIVE_EXPOSURE);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                // 上报广告点击事件
                AdStatusHelper.postAdStatus(getActivity(), currentAdCode, AdEventType.NATIVE_CLICK);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            }
        });
        // Asks for two ads to match the two containers.
        nativeExpressAd.loadAD(2);
    }

    /**
     * Builds a new reward-video ad for the slot and loads it. It shows the video as soon as it is
     * cached, submits the round on close, and on error reports the code and message and hands over
     * to loadSecondAd.
     */
    private void loadTencentRewardVideo(String adCode) {
        tencentRewardVideoAd = new RewardVideoAD(getActivity(), adCode, new RewardVideoADListener() {
            // Per-ad click flag: 0 until the ad is clicked, then 1, sent by onADClose.
            private int clickType = 0;

            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                // Uses the field set just before loadAD, so the ad shown is the one this listener
                // belongs to.
                tencentRewardVideoAd.showAD(getActivity());
            }

            @Override
            public void onADShow() {
                // 上报广告展示成功事件
                AdStatusHelper.postAdStatus(getActivity(), adSpaceCode, AdEventType.REWARD_SHOW);
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // 上报广告奖励验证事件
                AdStatusHelper.postAdStatus(getActivity(), adSpaceCode, AdEventType.REWARD_VERIFY);
            }

            @Override
            public void onADClick() {
                clickType = 1;
                // 上报广告视频点击事件
                AdStatusHelper.postAdStatus(getActivity(), adSpaceCode, AdEventType.REWARD_CLICK);
            }

            @Override
            public void onVideoComplete() {
                // 上报广告播放完成事件
                AdStatusHelper.postAdStatus(getActivity(), adSpaceCode, AdEventType.REWARD_COMPLETE);
            }

            @Override
            public void onADClose() {
                submitRedEnvelopeClick(clickType);
            }

            @Override
            public void onError(AdError adError) {
                // 上报广告展示失败事件
                AdStatusHelper.requestAdStatus(getActivity(), adSpaceCode, AdEventType.REWARD_ERROR, adError.getErrorCode(), adError.getErrorMsg());
                // 在主线程加载第二个广告位
                loadSecondAd();
            }
        });
        tencentRewardVideoAd.loadAD();
    }

    private void loadSecondAd() {
        // Posted through a view so the fallback always runs on the main thread, whatever thread
        // the SDK's failure callback came from.
        linkRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // 若第二个广告位已请求过，则提示用户稍后重试，避免重复请求
                if (secondAdAttempted) {
                    showToast("视频播放失败，请稍候重试");
                    return;
                }
                secondAdAttempted = true;
                if (currentRedEnvelope != null) {
                    // Overwrites the slot code so later status reports carry the second slot's
                    // code. A company other than the three listed loads nothing.
                    adSpaceCode = currentRedEnvelope.getSecondAdSpaceCode();
                    if ("TENCENT".equals(currentRedEnvelope.getSecondAdCompany())) {
                        loadTencentRewardVideo(adSpaceCode);
                    } else if ("BYTE_DANCE".equals(currentRedEnvelope.getSecondAdCompany())) {
                        loadToutiaoRewardVideo(adSpaceCode);
                    } else if ("BAIDU".equals(currentRedEnvelope.getSecondAdCompany())) {
                        loadBaiduRewardVideo(adSpaceCode);
                    }
                }
            }
        });
    }

    /**
     * Loads a reward video for the slot and shows it once its download finishes. A download
     * failure and a general ad failure both hand over to loadSecondAd, whose flag keeps a round to
     * one switch. Closing submits the click flag.
     */
    private void loadBaiduRewardVideo(String adCode) {
        baiduRewardVideoAd = new RewardVideoAd(getActivity(), adCode, new RewardVideoAd.RewardVideoAdListener() {
            private int clickType = 0;

            @Override
            public void onVideoDownloadSuccess() {
                // Shows the instance stored in the field, which belongs to the most recent load.
                if (baiduRewardVideoAd != null) {
                    baiduRewardVideoAd.show();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                loadSecondAd();
            }

            @Override
            public void onAdShow() {
                // 上报广告展示成功事件
                AdStatusHelper.postAdStatus(getActivity(), adSpaceCode, AdEventType.REWARD_SHOW);
            }

            @Override
            public void onAdClick() {
                clickType = 1;
                // 上报广告视频点击事件
                AdStatusHelper.postAdStatus(getActivity(), adSpaceCode, AdEventType.REWARD_CLICK);
            }

            @Override
            public void onAdFailed(String failreason) {
                // 上报广告展示失败事件
                AdStatusHelper.postAdStatus(getActivity(), adSpaceCode, AdEventType.REWARD_ERROR);
                // 在主线程加载第二个广告位
                loadSecondAd();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onRewardVerify(boolean b) {
            }

            @Override
            public void onAdClose(float playScale) {
                submitRedEnvelopeClick(clickType);
            }

            @Override
            public void playCompletion() {
                // 上报广告播放完成事件
                AdStatusHelper.postAdStatus(getActivity(), adSpaceCode, AdEventType.REWARD_COMPLETE);
            }

            @Override
            public void onAdSkip(float playScale) {
                // 上报广告跳过事件
                AdStatusHelper.postAdStatus(getActivity(), adSpaceCode, AdEventType.REWARD_SKIP);
            }
        }, true);
        baiduRewardVideoAd.load();
    }

    /**
     * 主广告加载失败后，根据后端广告策略加载备用平台的广告
     */
    private void loadBackupAd() {
        // 避免重复加载备用广告
        if (adRequested) return;
        // Set before the backup loads so that if the backup also fails and calls here, the guard
        // returns at once and providers do not keep switching back and forth.
        adRequested = true;
        if (adPositionBean != null) {
            // Report code is switched to the backup so later native status events name the backup
            // slot.
            currentAdCode = adPositionBean.getAdCodeBackup();
            if ("TENCENT".equals(adPositionBean.getAdCompanyBackup())) {
                loadTencentNativeAd(currentAdCode);
            } else if ("BYTE_DANCE".equals(adPositionBean.getAdCompanyBackup())) {
                loadToutiaoNativeAd(currentAdCode);
            }
        } else {
            // With no strategy entry there is nothing to switch to, so both ad containers are
            // hidden.
            firstAdContainer.setVisibility(View.GONE);
            secondAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one task row. It keeps its own reference to the backing list so it can find the last
     * row and hide the divider view there.
     */
    class TaskAdapter extends BaseQuickAdapter<DqbhTaskData, BaseViewHolder> {

        private List<DqbhTaskData> taskItems;

        TaskAdapter(@Nullable List<DqbhTaskData> data) {
            super(R.layout.item_dqbh_task_list_task, data);
            taskItems = data;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, DqbhTaskData item) {
            // Loads the task head image with Glide directly, into the row's icon view.
            com.bumptech.glide.Glide.with(getActivity())
                    .load(item.getHeadImgUrl())
                    .into((ImageView) helper.getView(R.id.iv_item_dqbh_task_list_task_icon));
            helper.setText(R.id.tv_item_dqbh_task_list_task_name, item.getName());
            // The task's remaining count is shown as plain text.
            helper.setText(R.id.tv_item_dqbh_task_list_task_remain, String.valueOf(item.getNum()));
            helper.setText(R.id.tv_item_dqbh_task_list_task_amount, item.getCommision());
            helper.setText(R.id.tv_item_dqbh_task_list_task_difficulty, "难度：" + item.getDifficultyLevel());
            // Compares the holder position with the list size; for a list of 6, only position 5
            // hides the divider view.
            if (helper.getAdapterPosition() == taskItems.size() - 1) {
                helper.setGone(R.id.view, false);
            } else {
                helper.setGone(R.id.view, true);
            }
        }
    }

    /**
     * Binds one grid cell from a link's icon and name; clicks are handled by the listener set in
     * initData.
     */
    class LinkAdapter extends BaseQuickAdapter<LinkData, BaseViewHolder> {

        LinkAdapter(@Nullable List<LinkData> list) {
            super(R.layout.item_service_link, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, LinkData item) {
            ImageLoader.with(getActivity())
                    .load(item.getIconUrl())
                    .into((ImageView) helper.getView(R.id.iv_item_service_link));
            helper.setText(R.id.tv_item_service_link, item.getName());
        }
    }

    /**
     * Sets the status button by state. Completed and claimed shows "已领取" and disables the button.
     * Completed but unclaimed shows "领取红包". Incomplete shows progress, for example "立即领取（3/5）" for
     * 3 of 5 done.
     */
    static class RedEnvelopeAdapter extends BaseQuickAdapter<RedEnvelopeData, BaseViewHolder> {

        RedEnvelopeAdapter(@Nullable List<RedEnvelopeData> list) {
            super(R.layout.item_service_red_envelope, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, RedEnvelopeData item) {
            helper.setText(R.id.tv_item_service_red_envelope_title, item.getName());
            helper.setText(R.id.tv_item_service_red_envelope_description, item.getDescription());
            if (item.getCompleteStatus() == 1) {
                if (item.getReceiveStatus() == 1) {
                    helper.setText(R.id.tv_item_service_red_envelope_status, "已领取");
                    helper.setEnabled(R.id.tv_item_service_red_envelope_status, false);
                } else {
                    helper.setText(R.id.tv_item_service_red_envelope_status, "领取红包");
                    helper.setEnabled(R.id.tv_item_service_red_envelope_status, true);
                }
            } else if (item.getCompleteStatus() == 0) {
                helper.setText(R.id.tv_item_service_red_envelope_status, "立即领取（" + item.getCompletedTimes() + "/" + item.getCycle() + "）");
                helper.setEnabled(R.id.tv_item_service_red_envelope_status, true);
            }
            // Registers the status view for child clicks, which reach onRedEnvelopeChildClick; a
            // disabled, already claimed button gets no taps.
            helper.addOnClickListener(R.id.tv_item_service_red_envelope_status);
        }
    }

    /**
     * Binds a game entry's icon, name and subtitle, and registers its status view for child
     * clicks.
     */
    class GameAdapter extends BaseQuickAdapter<Game2Data.ListBean, BaseViewHolder> {

        GameAdapter(@Nullable List<Game2Data.ListBean> list) {
            super(R.layout.item_service_game, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Game2Data.ListBean item) {
            com.bumptech.glide.Glide.with(getActivity())
                    .load(item.getIcon())
                    .into((ImageView) helper.getView(R.id.iv_item_service_game_icon));
            helper.setText(R.id.tv_item_service_game_title, item.getName());
            helper.setText(R.id.tv_item_service_game_description, item.getSub());
            helper.addOnClickListener(R.id.tv_item_service_game_status);
        }
    }
}
