package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.LinkData;
import com.hjq.demo.entity.MessageUnreadData;
import com.hjq.demo.entity.User;
import com.hjq.demo.entity.UserSummary;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.model.ApiConstants;
import com.hjq.demo.model.api.MessageApi;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.UserService;
import com.hjq.demo.model.api.VipModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.AssertRecordUpdateEvent;
import com.hjq.demo.other.event.AssetEditEvent;
import com.hjq.demo.other.event.AssetUpdateEvent;
import com.hjq.demo.other.event.MessageChangedEvent;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.other.event.UserInfoChangedEvent;
import com.hjq.demo.other.event.VipUpdateEvent;
import com.hjq.demo.ui.activity.AssetControlActivity;
import com.hjq.demo.ui.activity.BatchActivity;
import com.hjq.demo.ui.activity.CashbookBalanceActivity;
import com.hjq.demo.ui.activity.CommonFunctionActivity;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.InviteActivity;
import com.hjq.demo.ui.activity.MessageCenterActivity;
import com.hjq.demo.ui.activity.MonthBudgetActivity;
import com.hjq.demo.ui.activity.PersonalDataActivity;
import com.hjq.demo.ui.activity.RecycleBinActivity;
import com.hjq.demo.ui.activity.ServiceActivity;
import com.hjq.demo.ui.activity.SettingActivity;
import com.hjq.demo.ui.activity.SettingPlatformAccountActivity;
import com.hjq.demo.ui.activity.SettingRemindControlActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMainActivity;
import com.hjq.demo.ui.activity.VipActivity;
import com.hjq.demo.ui.activity.WalletActivity;
import com.hjq.demo.ui.activity.WebActivity;
import com.hjq.demo.ui.dialog.AssetDialog;
import com.hjq.demo.widget.CompletedView;
import com.hjq.demo.widget.ObservableScrollView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "mine" tab: profile and VIP state, unread messages, the month's figures (balance, spending,
 * income, budget) and assets from the user summary, and the entries to the user's other screens.
 */
public final class MineFragment extends TitleBarFragment<HomeActivity> {

    @BindView(R.id.sv_mine)
    ObservableScrollView mSv;
    @BindView(R.id.tv_mine_vip_title)
    TextView mTvVipTitle;
    @BindView(R.id.tv_mine_vip_content)
    TextView mTvVipContent;
    @BindView(R.id.iv_mine_message)
    ImageView mIvMessage;
    @BindView(R.id.tv_mine_message_unread)
    TextView mTvMessageUnread;
    @BindView(R.id.banner_mine)
    Banner mBanner;
    @BindView(R.id.iv_mine_icon)
    CircleImageView mIvIcon;
    @BindView(R.id.iv_mine_vip_status)
    ImageView mIvVipStatus;
    @BindView(R.id.tv_mine_name)
    TextView mTvName;
    @BindView(R.id.tv_mine_login_type)
    TextView mTvLoginType;
    @BindView(R.id.tv_mine_keep_day)
    TextView mTvKeepDay;
    @BindView(R.id.tv_mine_keep_count)
    TextView mTvKeepCount;
    @BindView(R.id.ll_mine_net_asset)
    LinearLayout mLlTotalAsset;
    @BindView(R.id.tv_mine_net_asset)
    TextView mTvNetAsset;
    @BindView(R.id.ll_mine_vip)
    LinearLayout mLlMineVip;
    @BindView(R.id.ll_mine_first_line)
    LinearLayout mLlSettingFirstLine;
    @BindView(R.id.iv_mine_setting_taobaoke)
    ImageView mIvTaoBaoKe;
    @BindView(R.id.iv_mine_setting_novel)
    ImageView mIvNovel;
    @BindView(R.id.ll_mine_setting_invite)
    LinearLayout mLlSettingInvite;
    @BindView(R.id.ll_mine_setting_common)
    LinearLayout mLlSettingCommon;
    @BindView(R.id.tv_mine_balance_month)
    TextView mTvMonth;
    @BindView(R.id.tv_mine_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_mine_pay)
    TextView mTvPay;
    @BindView(R.id.tv_mine_income)
    TextView mTvIncome;
    @BindView(R.id.cv_mine)
    CompletedView mCv;
    @BindView(R.id.tv_mine_budget_balance)
    TextView mTvBudgetBalance;
    @BindView(R.id.tv_mine_budget_use)
    TextView mTvBudgetUse;
    @BindView(R.id.tv_mine_budget_total)
    TextView mTvBudgetTotal;
    @BindView(R.id.tv_mine_asset_balance)
    TextView mTvAssetBalance;
    @BindView(R.id.tv_mine_asset_total)
    TextView mTvAssetTotal;
    @BindView(R.id.tv_mine_asset_debt)
    TextView mTvAssetDebt;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        mTvMonth.setText(String.format("%d月结余", java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1));
        mBanner.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        showUser();
        loadSummary();
        loadUnread();
        loadBanner();
    }

    private void showUser() {
        User user = CashbookUserCache.getInstance().getUser();
        if (user == null) {
            return;
        }
        ImageLoader.with(this).load(user.getAvatar()).placeholder(R.drawable.txmr).error(R.drawable.txmr).into(mIvIcon);
        mTvName.setText(user.getNickName());
        int type = CashbookUserCache.getInstance().getLastLoginType();
        mTvLoginType.setText(type == 1 ? "微信登录" : type == 2 ? "手机号登录" : "账号登录");
        boolean vip = CashbookUserCache.getInstance().isVip();
        mIvVipStatus.setVisibility(vip ? View.VISIBLE : View.GONE);
        mTvVipContent.setText(vip ? "已开通" : "未开通");
    }

    private void loadSummary() {
        UserService.fetchUserSummary().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<UserSummary>() {
            @Override
            public void onSuccess(UserSummary summary) {
                CashbookUserCache.getInstance().setUserSummary(summary);
                showSummary(summary);
            }

            @Override
            public void onFailure(String message) {
                UserSummary cached = CashbookUserCache.getInstance().getUserSummary();
                if (cached != null) {
                    showSummary(cached);
                }
            }
        });
    }

    private void showSummary(UserSummary summary) {
        mTvKeepDay.setText(String.valueOf(summary.getRecordDays()));
        mTvKeepCount.setText(String.valueOf(summary.getRecordNumber()));
        mTvNetAsset.setText(summary.getNetAssets());
        mTvBalance.setText(summary.getTotalBalance());
        mTvPay.setText(summary.getTotalPay());
        mTvIncome.setText(summary.getTotalIncome());
        String used = BigDecimalUtils.subtractStrings(summary.getBudget(), summary.getBudgetBalance());
        mTvBudgetTotal.setText(summary.getBudget());
        mTvBudgetBalance.setText(summary.getBudgetBalance());
        mTvBudgetUse.setText(used);
        mCv.setProgress(BigDecimalUtils.compareStrings(summary.getBudget(), "0") > 0
                ? Math.min(100f, Float.parseFloat(BigDecimalUtils.divideStrings(used, summary.getBudget())) * 100) : 0);
        mTvAssetBalance.setText(summary.getNetAssets());
        mTvAssetTotal.setText(summary.getTotalAssets());
        mTvAssetDebt.setText(summary.getDebt());
    }

    private void loadUnread() {
        MessageApi.getUnreadMessages().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<MessageUnreadData>() {
            @Override
            public void onSuccess(MessageUnreadData data) {
                int count = data.getPrivateCount() + data.getSystemCount();
                mTvMessageUnread.setText(count > 99 ? "99+" : String.valueOf(count));
                mTvMessageUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String message) {
                mTvMessageUnread.setVisibility(View.GONE);
            }
        });
    }

    /** Links of type 2 (0 and 1 are the service page's, 3 the rebate page's). */
    private void loadBanner() {
        MiscApi.fetchLinkList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<List<LinkData>>() {
            @Override
            public void onSuccess(List<LinkData> links) {
                List<LinkData> list = new ArrayList<>();
                for (LinkData link : links) {
                    if (link.getType() == 2) {
                        list.add(link);
                    }
                }
                mBanner.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                mBanner.setAdapter(new BannerImageAdapter<LinkData>(list) {
                    @Override
                    public void onBindView(BannerImageHolder holder, LinkData item, int position, int size) {
                        ImageLoader.with(holder.itemView).load(item.getIconUrl()).into(holder.imageView);
                        holder.imageView.setOnClickListener(v -> H5Activity.start(getAttachActivity(), item.getUrl()));
                    }
                });
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @OnClick({R.id.iv_mine_message, R.id.iv_mine_icon, R.id.ll_mine_net_asset, R.id.ll_mine_vip, R.id.ll_mine_setting_invite,
            R.id.ll_mine_setting_common, R.id.iv_mine_net_asset_ps, R.id.ll_mine_setting_taobaoke, R.id.ll_mine_setting_batch,
            R.id.ll_mine_setting_feedback, R.id.ll_mine_setting_wallet, R.id.ll_mine_setting_remind_control,
            R.id.ll_mine_setting_platform_control, R.id.ll_mine_setting_service, R.id.ll_mine_setting_recycle,
            R.id.iv_mine_setting, R.id.ll_mine_cashbook, R.id.ll_mine_budget, R.id.ll_mine_asset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_message:
                startActivity(MessageCenterActivity.class);
                break;
            case R.id.iv_mine_icon:
                startActivity(PersonalDataActivity.class);
                break;
            case R.id.ll_mine_net_asset:
            case R.id.ll_mine_asset:
                startActivity(AssetControlActivity.class);
                break;
            case R.id.iv_mine_net_asset_ps:
                new AssetDialog.Builder(getAttachActivity()).show();
                break;
            case R.id.ll_mine_vip:
                startActivity(VipActivity.class);
                break;
            case R.id.ll_mine_setting_invite:
                startActivity(InviteActivity.class);
                break;
            case R.id.ll_mine_setting_common:
                startActivity(CommonFunctionActivity.class);
                break;
            case R.id.ll_mine_setting_taobaoke:
                startActivity(TaoBaoKeMainActivity.class);
                break;
            case R.id.ll_mine_setting_batch:
                startActivity(BatchActivity.class);
                break;
            case R.id.ll_mine_setting_feedback:
                Intent intent = new Intent(getAttachActivity(), WebActivity.class);
                intent.putExtra("url", ApiConstants.WebUrls.helpCenter);
                intent.putExtra("isHelp", true);
                startActivity(intent);
                break;
            case R.id.ll_mine_setting_wallet:
                startActivity(WalletActivity.class);
                break;
            case R.id.ll_mine_setting_remind_control:
                startActivity(SettingRemindControlActivity.class);
                break;
            case R.id.ll_mine_setting_platform_control:
                startActivity(SettingPlatformAccountActivity.class);
                break;
            case R.id.ll_mine_setting_service:
                startActivity(ServiceActivity.class);
                break;
            case R.id.ll_mine_setting_recycle:
                startActivity(RecycleBinActivity.class);
                break;
            case R.id.iv_mine_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.ll_mine_cashbook:
                startActivity(CashbookBalanceActivity.class);
                break;
            case R.id.ll_mine_budget:
                startActivity(MonthBudgetActivity.class);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        loadSummary();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoChangedEvent event) {
        showUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssertRecordUpdateEvent(AssertRecordUpdateEvent event) {
        loadSummary();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetUpdateEvent(AssetUpdateEvent event) {
        loadSummary();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetEditEvent(AssetEditEvent event) {
        loadSummary();
    }

    /** VIP bought or renewed: the server's VIP state, then the user's card. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipUpdateEvent(VipUpdateEvent event) {
        VipModel.getVipOrderCount().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<Integer>() {
            @Override
            public void onSuccess(Integer status) {
                CashbookUserCache.getInstance().setVip(status == 1);
                showUser();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageUpdateEvent(MessageChangedEvent event) {
        loadUnread();
    }
}
