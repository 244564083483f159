/*
 * Shows the VIP page: a card whose texts follow the membership status, a joined-member count, up
 * to three offer sections (task, invite and buy), and a title-bar dot that swings while there is
 * unread content. initView builds the dot's swing animation. initData loads the card once, while
 * onResume reloads the sections every time the page comes to the front. A VipUpdateEvent reloads
 * only the card. Both requests are bound to the activity's lifetime, and a failure leaves the
 * views as they were. Clicks open the record, join or invite screens.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.VipBecomeData;
import com.hjq.demo.entity.VipCardInfoData;
import com.hjq.demo.model.api.VipModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.VipUpdateEvent;
import com.hjq.demo.widget.MemberCountView;

import com.hjq.demo.glide.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class VipActivity extends MyActivity {
    @BindView(R.id.iv_vip_card_icon) CircleImageView mIvIcon;
    @BindView(R.id.tv_vip_card_title) TextView mTvCardTitle;
    @BindView(R.id.tv_vip_card_content) TextView mTvCardContent;
    @BindView(R.id.tv_vip_card_button) TextView mTvCardButton;
    @BindView(R.id.tv_vip_card_corner) TextView mTvCorner;
    @BindView(R.id.mcv_vip_count) MemberCountView mMemberCountView;
    @BindView(R.id.tv_vip_count) TextView mTvCount;
    @BindView(R.id.tv_vip_task_title) TextView mTvVipTaskTitle;
    @BindView(R.id.tv_vip_task_date) TextView mTvVipTaskDate;
    @BindView(R.id.tv_vip_task_desc) TextView mTvVipTaskDesc;
    @BindView(R.id.tv_vip_invite_title) TextView mTvVipInviteTitle;
    @BindView(R.id.tv_vip_invite_date) TextView mTvVipInviteDate;
    @BindView(R.id.tv_vip_invite_desc) TextView mTvVipInviteDesc;
    @BindView(R.id.tv_vip_join_title) TextView mTvVipJoinTitle;
    @BindView(R.id.tv_vip_join_date) TextView mTvVipJoinDate;
    @BindView(R.id.tv_vip_join_desc) TextView mTvVipJoinDesc;
    @BindView(R.id.tv_vip_join_go) TextView mTvVipJoinGo;
    @BindView(R.id.tv_vip_join_status) TextView mTvVipJoinStatus;
    @BindView(R.id.ll_vip_task) LinearLayout mLlVipTask;
    @BindView(R.id.ll_vip_invite) LinearLayout mLlVipInvite;
    @BindView(R.id.ll_vip_join) LinearLayout mLlVipJoin;
    @BindView(R.id.iv_vip_title_right_point) ImageView mIvPoint;

    /**
     * Started and cancelled by loadVipSections according to the unread flag, and cancelled and
     * nulled in onDestroy.
     */
    private RotateAnimation pointAnimation;
    /**
     * Status line chosen by loadCardInfo for the current membership state.
     */
    private String expireText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        mMemberCountView.setRandomItemCount(12);
        // Rotates from 0 to 15 degrees around a pivot at the horizontal centre of the view's top
        // edge, so the dot swings from its top like a pendulum.
        pointAnimation = new RotateAnimation(0, 15, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f);
        // 设置插值器
        pointAnimation.setInterpolator(new CycleInterpolator(1));
        // CycleInterpolator(1) maps progress through one sine cycle, so in each 800 ms pass the
        // angle goes 0, +15, 0, -15, 0.
        pointAnimation.setDuration(800);
        // Repeats until cancelled, which happens when there is nothing unread or in onDestroy.
        pointAnimation.setRepeatCount(Animation.INFINITE);
        mIvPoint.setAnimation(pointAnimation);
    }

    @Override
    protected void initData() {
        loadCardInfo();
    }

    private void loadCardInfo() {
        // Binding to the activity's lifetime keeps the callbacks from updating views after
        // destruction.
        VipModel.getVipCardInfo().as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<VipCardInfoData>() {
                    @Override
                    public void onSuccess(VipCardInfoData data) {
                        if (data != null) {
                            // For example, a joined count of 1200 is shown as "1200人已加入VIP".
                            mTvCount.setText(String.format("%s人已加入VIP", data.getJoinedNum()));

                            int expireStatus = data.getExpireStatus();

                            // Status 1 means not joined, 2 means expired, 3 shows the "即将到期"
                            // corner and 4 shows no corner; any other value leaves the card as it
                            // was.
                            switch (expireStatus) {
                                // 未加入
                                case 1:
                                    // A concessions flag of 1 on the default package shows the
                                    // limited-time-price corner; any other value hides it.
                                    if (data.getDefaultPackageInfo()
                                            .getConcessionsPackage() == 1) {
                                        // 优惠包
                                        mTvCorner.setVisibility(View.VISIBLE);
                                        mTvCorner.setText("限时特价");
                                    } else {
                                        mTvCorner.setVisibility(View.GONE);
                                    }
                                    mTvCardContent.setText(data.getDefaultPackageInfo()
                                            .getPackageIntroductionForCard());
                                    // No avatar is shown for a user who has not joined.
                                    mIvIcon.setVisibility(View.GONE);
                                    mTvCardTitle.setText("示例VIP");
                                    mTvCardButton.setText("立即加入");
                                    mTvVipJoinGo.setText("加入VIP");
                                    expireText = "您当前未加入会员";
                                    break;
                                // 已过期
                                case 2:
                                    mTvCorner.setVisibility(View.VISIBLE);
                                    mTvCorner.setText("会员到期");
                                    mIvIcon.setVisibility(View.VISIBLE);
                                    // With no cached user, the avatar and title keep their earlier
                                    // content; txmr is both the placeholder and the error image.
                                    if (CashbookUserCache.getInstance().getUser() != null) {
                                        ImageLoader.with(VipActivity.this)
                                                .placeholder(getResources().getDrawable(R.drawable.txmr))
                                                .error(getResources().getDrawable(R.drawable.txmr))
                                                .load(CashbookUserCache.getInstance().getUser().getAvatar())
                                                .into(mIvIcon);
                                        mTvCardTitle.setText(CashbookUserCache.getInstance().getUser().getNickName());
                                    }
                                    mTvCardContent.setText("续费后继续享受会员特权");
                                    mTvCardButton.setText("立即续费");
                                    mTvVipJoinGo.setText("续费VIP");
                                    expireText = "您的会员已过期";
                                    break;
                                case 3:
                                    mTvCorner.setVisibility(View.VISIBLE);
                                    mTvCorner.setText("即将到期");
                                    mIvIcon.setVisibility(View.VISIBLE);
                                    if (CashbookUserCache.getInstance().getUser() != null) {
                                        ImageLoader.with(VipActivity.this)
                                                .placeholder(getResources().getDrawable(R.drawable.txmr))
                                                .error(getResources().getDrawable(R.drawable.txmr))
                                                .load(CashbookUserCache.getInstance().getUser().getAvatar())
                                                .into(mIvIcon);
                                        mTvCardTitle.setText(CashbookUserCache.getInstance().getUser().getNickName());
                                    }
                                    // Cases 3 and 4 set the same texts and differ only in the
                                    // corner label, so the expiry date fills the card content.
                                    expireText = String.format("会员有效期至：%s", data.getExpireTime());
                                    mTvCardContent.setText(expireText);
                                    mTvCardButton.setText("立即续费");
                                    mTvVipJoinGo.setText("续费VIP");
                                    break;
                                case 4:
                                    mTvCorner.setVisibility(View.GONE);
                                    mIvIcon.setVisibility(View.VISIBLE);
                                    if (CashbookUserCache.getInstance().getUser() != null) {
                                        ImageLoader.with(VipActivity.this)
                                                .placeholder(getResources().getDrawable(R.drawable.txmr))
                                                .error(getResources().getDrawable(R.drawable.txmr))
                                                .load(CashbookUserCache.getInstance().getUser().getAvatar())
                                                .into(mIvIcon);
                                        mTvCardTitle.setText(CashbookUserCache.getInstance().getUser().getNickName());
                                    }
                                    expireText = String.format("会员有效期至：%s", data.getExpireTime());
                                    mTvCardContent.setText(expireText);
                                    mTvCardButton.setText("立即续费");
                                    mTvVipJoinGo.setText("续费VIP");
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // Errors are ignored, so the card keeps its layout defaults or its last
                    // values.
                    @Override
                    public void onFailure(String errorMessage) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, including the first start, so the sections and
        // unread dot are refreshed each time while the card is not.
        loadVipSections();
    }

    private void loadVipSections() {
        VipModel.getVipBecomeInfo().as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<VipBecomeData>() {
                    @Override
                    public void onSuccess(VipBecomeData data) {
                        if (data != null) {
                            // Each section is visible only when its open flag is exactly 1; any
                            // other value hides it.
                            if (data.getTask().getOpen() == 1) {
                                mLlVipTask.setVisibility(View.VISIBLE);
                                mTvVipTaskTitle.setText(data.getTask().getTitle());
                                mTvVipTaskDate.setText(String.format("有效期至：%s", data.getTask()
                                        .getExpireTimeDescription()));
                                mTvVipTaskDesc.setText(data.getTask().getDescription());
                            } else {
                                mLlVipTask.setVisibility(View.GONE);
                            }

                            if (data.getInvite().getOpen() == 1) {
                                mLlVipInvite.setVisibility(View.VISIBLE);
                                mTvVipInviteTitle.setText(data.getInvite().getTitle());
                                mTvVipInviteDate.setText(String.format("有效期至：%s", data.getInvite()
                                        .getExpireTimeDescription()));
                                mTvVipInviteDesc.setText(data.getInvite().getDescription());
                            } else {
                                mLlVipInvite.setVisibility(View.GONE);
                            }

                            if (data.getBuy().getOpen() == 1) {
                                mLlVipJoin.setVisibility(View.VISIBLE);
                                // A concessions flag of 1 shows the limited-time badge on the buy
                                // section.
                                if (data.getBuy().getConcessionsPackage() == 1) {
                                    // 限时特价
                                    mTvVipJoinStatus.setVisibility(View.VISIBLE);
                                } else {
                                    mTvVipJoinStatus.setVisibility(View.GONE);
                                }
                                mTvVipJoinTitle.setText(data.getBuy().getTitle());
                                mTvVipJoinDate.setText(String.format("有效期至：%s", data.getBuy()
                                        .getExpireTimeDescription()));
                                mTvVipJoinDesc.setText(data.getBuy().getDescription());
                            } else {
                                mLlVipJoin.setVisibility(View.GONE);
                            }

                            // An unread flag of 1 shows the dot and starts the swing; any other
                            // value hides the dot and cancels it.
                            if (data.getHasUnread() == 1) {
                                // 有小红点提示
                                mIvPoint.setVisibility(View.VISIBLE);
                                // The null check covers a response arriving after onDestroy has
                                // nulled the animation.
                                if (pointAnimation != null) {
                                    pointAnimation.start();
                                }
                            } else {
                                mIvPoint.setVisibility(View.GONE);
                                if (pointAnimation != null) {
                                    pointAnimation.cancel();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the infinite repeat before the reference is dropped.
        if (pointAnimation != null) {
            pointAnimation.cancel();
            pointAnimation = null;
        }
    }

    @OnClick({
            R.id.ll_vip_title_right,
            R.id.tv_vip_card_button,
            R.id.tv_vip_join_go,
            R.id.tv_vip_invite_go,
            R.id.tv_vip_task_go
    })
    public void OnClick(View view) {
        // Dispatches on the clicked view's id among the ids bound in the annotation; ids with no
        // case do nothing.
        switch (view.getId()) {
            case R.id.ll_vip_title_right:
                startActivity(VipRecordActivity.class);
                break;
            // 加入,续费VIP
            case R.id.tv_vip_card_button:
            // The card button and the join button both open the same join screen, whether the user
            // is joining or renewing.
            case R.id.tv_vip_join_go:
                startActivity(VipJoinActivity.class);
                break;
            case R.id.tv_vip_invite_go:
                startActivity(InviteActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so loadCardInfo can start from here; only the card is
     * reloaded, not the sections.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipUpdateEvent(VipUpdateEvent event) {
        // 更新VIP信息
        loadCardInfo();
    }
}
