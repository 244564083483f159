/*
 * Shows the personal centre: earnings figures, a link banner and a grid of entries that each open
 * another screen. Balance figures are fetched again every time the fragment becomes visible, while
 * the banner list is fetched once from initData. The banner keeps only links of type 3, and a tap
 * on one is routed by the link's prefix to a web page, a message dialog, a keyed request or a
 * system view intent. onClick maps each bound layout to its target activity, and the balance entry
 * passes on the last fetched balance.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.bar.TitleBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.demo.R;
import com.hjq.demo.common.AppPresenter;
import com.hjq.demo.entity.LinkData;
import com.hjq.demo.entity.TaoBaoKeBalanceInfo;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.StatusBarUtil;
import com.hjq.demo.helper.UserManager;
import com.hjq.demo.model.ApiConstants;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.InviteActivity;
import com.hjq.demo.ui.activity.TaoBaoKeBalanceActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMainActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineBatchChainActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineFavoritesActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineFootprintActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineOrderActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineOrderBackActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineRedEnvelopeActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineRelationListActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineWeChatActivity;
import com.hjq.demo.ui.activity.WalletActivity;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝客个人中心
 */
public final class TaoBaoKeMineFragment extends AppPresenter<TaoBaoKeMainActivity>
        implements View.OnClickListener {

    private LinearLayout amountLayout;
    private TextView totalAmountText, todayAmountText, monthAmountText, lastMonthAmountText, walletText;
    private Banner banner;
    private LinearLayout orderLayout, envelopeLayout, collectLayout, footprintLayout, orderBackLayout, batchChainLayout,
            relationListLayout, inviteLayout, wechatLayout, questionLayout;
    /**
     * Holds the last successful balance result and stays null until one arrives, so a tap on the
     * amount area before that passes a null "data" extra.
     */
    private TaoBaoKeBalanceInfo balanceInfo;

    public static TaoBaoKeMineFragment newInstance() {
        return new TaoBaoKeMineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobaoke_mine;
    }

    /**
     * Refetches on every visible transition, cached or not, so the figures refresh when the user
     * returns to this screen.
     */
    @Override
    protected void onVisible(boolean isCache) {
        super.onVisible(isCache);
        loadBalance();
    }

    @Override
    protected void initView() {
        // Lets the content draw under the status bar, then pads the top view by the status bar
        // height so it is not covered.
        StatusBarUtil.setDefaultStatusBarAlpha(getAttachActivity());
        StatusBarUtil.addStatusBarHeightAndPadding(getAttachActivity(), findViewById(R.id.top_view));

        amountLayout = findViewById(R.id.ll_amount);
        totalAmountText = findViewById(R.id.tv_total_amount);
        monthAmountText = findViewById(R.id.tv_month_amount);
        todayAmountText = findViewById(R.id.tv_today_amount);
        lastMonthAmountText = findViewById(R.id.tv_last_month_amount);
        walletText = findViewById(R.id.tv_wallet);
        banner = findViewById(R.id.banner);
        orderLayout = findViewById(R.id.ll_mine_order);
        envelopeLayout = findViewById(R.id.ll_mine_envelope);
        collectLayout = findViewById(R.id.ll_mine_collect);
        footprintLayout = findViewById(R.id.ll_mine_footprint);
        orderBackLayout = findViewById(R.id.ll_mine_order_back);
        batchChainLayout = findViewById(R.id.ll_mine_batch_chain);
        relationListLayout = findViewById(R.id.ll_mine_relation_list);
        inviteLayout = findViewById(R.id.ll_mine_invite);
        wechatLayout = findViewById(R.id.ll_mine_wechat);
        questionLayout = findViewById(R.id.ll_mine_question);

        walletText.setOnClickListener(this);
        amountLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        envelopeLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        footprintLayout.setOnClickListener(this);
        orderBackLayout.setOnClickListener(this);
        batchChainLayout.setOnClickListener(this);
        relationListLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);

        TitleBar titleBar = findViewById(R.id.title_bar);
        // In app mode 1 the right title text is cleared; the right-click listener below still
        // finishes the host activity.
        if (UserManager.getInstance().getAppMode() == 1) {
            titleBar.setRightTitle(null);
        }
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
                getAttachActivity().finish();
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
    }

    /**
     * The banner loads once here, unlike the balance, which reloads through onVisible.
     */
    @Override
    protected void initData() {
        loadBanners();
    }

    /**
     * A failed request leaves the shown figures and balanceInfo as they were.
     */
    private void loadBalance() {
        TaoBaoKeRepository.getBalance().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<TaoBaoKeBalanceInfo>() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onSuccess(TaoBaoKeBalanceInfo data) {
                // A null body is ignored, so both the text views and balanceInfo keep their
                // earlier values.
                if (data != null) {
                    balanceInfo = data;
                    totalAmountText.setText(NumberFormatUtil.formatCountWithUnit(data.getTotal()));
                    monthAmountText.setText(NumberFormatUtil.formatCountWithUnit(data.getMonthIncome()));
                    todayAmountText.setText(NumberFormatUtil.formatCountWithUnit(data.getTodayIncome()));
                    lastMonthAmountText.setText(NumberFormatUtil.formatCountWithUnit(data.getLastMonthIncome()));
                }
            }
        });
    }

    private void loadBanners() {
        MiscApi.fetchLinkList()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<LinkData>>() {
                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    public void onSuccess(List<LinkData> list) {
                        ArrayList<LinkData> targetBannerList = new ArrayList<>();
                        // Only links with type 3 are kept, in their original order; any other type
                        // is dropped before the adapter sees the list.
                        for (LinkData item : list) {
                            if (item.getType() == 3) {
                                targetBannerList.add(item);
                            }
                        }
                        // Hides the banner when no type-3 links remain, so an empty list leaves no
                        // blank slot.
                        if (targetBannerList.isEmpty()) {
                            banner.setVisibility(View.GONE);
                        } else {
                            banner.setVisibility(View.VISIBLE);
                            banner.setAdapter(new BannerImageAdapter<LinkData>(targetBannerList) {
                                        @Override
                                        public void onBindView(BannerImageHolder holder, LinkData item, int position, int size) {
                                            // Skips binding the image when ActivityUtils.isActivityAlive returns false for
                                            // the host activity.
                                            if (!ActivityUtils.isActivityAlive(getAttachActivity())) {
                                                return;
                                            }
                                            // The image comes from the link's icon URL, and the
                                            // click target is set up on each bind.
                                            ImageLoader.with(holder.itemView).load(item.getIconUrl()).into(holder.imageView);
                                            holder.imageView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The checks run in order and the first matching
                                                    // prefix wins; "http" also matches "https" links,
                                                    // which open in H5Activity.
                                                    if (item.getUrl().startsWith("http")) {
                                                        H5Activity.start(getAttachActivity(), item.getUrl());
                                                    } else if (item.getUrl().startsWith("text")) {
                                                        new MessageDialogs.MessageDialog(getActivity())
                                                                .setConfirmText("我知道了")
                                                                .setCancelText(null)
                                                                .setTitle("提示")
                                                                .setMessage(item.getUrl().substring(7))
                                                                .show();
                                                    } else if (item.getUrl().startsWith("req")) {
                                                        MiscApi.fetchStringByKey(item.getUrl().substring(6))
                                                                .as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                                                                .subscribe(new ApiSingleObserver<String>() {
                                                                    @Override
                                                                    public void onFailure(String message) {
                                                                    }

                                                                    @Override
                                                                    public void onSuccess(String data) {
                                                                    }
                                                                });
                                                    } else {
                                                        // Any other link goes to the system as a view intent
                                                        // for the parsed URI, which needs some installed app
                                                        // to handle that scheme.
                                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
                                                        startActivity(intent);
                                                    }
                                                }
                                            });
                                        }
                                    })
                                    .setIndicator(new CircleIndicator(getAttachActivity()));
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The amount area sends balanceInfo under "data", the invite entry sends type 2, and the
        // help entry opens the fixed help-centre URL in H5Activity.
        if (v == amountLayout) {
            Intent intent = new Intent(getAttachActivity(), TaoBaoKeBalanceActivity.class);
            intent.putExtra("data", balanceInfo);
            startActivity(intent);
        } else if (v == orderLayout) {
            startActivity(TaoBaoKeMineOrderActivity.class);
        } else if (v == collectLayout) {
            startActivity(TaoBaoKeMineFavoritesActivity.class);
        } else if (v == footprintLayout) {
            startActivity(TaoBaoKeMineFootprintActivity.class);
        } else if (v == orderBackLayout) {
            startActivity(TaoBaoKeMineOrderBackActivity.class);
        } else if (v == batchChainLayout) {
            startActivity(TaoBaoKeMineBatchChainActivity.class);
        } else if (v == relationListLayout) {
            startActivity(TaoBaoKeMineRelationListActivity.class);
        } else if (v == inviteLayout) {
            Intent intent = new Intent(getAttachActivity(), InviteActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        } else if (v == wechatLayout) {
            startActivity(TaoBaoKeMineWeChatActivity.class);
        } else if (v == questionLayout) {
            H5Activity.start(getAttachActivity(), ApiConstants.WebUrls.tbkHelpCenter);
        } else if (v == envelopeLayout) {
            startActivity(TaoBaoKeMineRedEnvelopeActivity.class);
        } else if (v == walletText) {
            startActivity(WalletActivity.class);
        }
    }
}
