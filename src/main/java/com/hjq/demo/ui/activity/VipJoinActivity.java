/*
 * Screen for buying a VIP package. It shows the cached user's avatar and name and the membership
 * state, lists packages in a three-column grid, and pays for the chosen package by Alipay or
 * WeChat. initData starts three independent requests: membership info, payment switches and
 * packages. Confirming creates a server order, keeps its orderNo and hands its bizContent to the
 * chosen payment path. A successful payment leads to queryOrderStatus, which polls the order and
 * ends in a success, processing or error dialog. Success also refreshes membership info and posts
 * VipUpdateEvent.
 */
package com.hjq.demo.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.SystemKeyValueData;
import com.hjq.demo.entity.User;
import com.hjq.demo.entity.VipCardInfoData;
import com.hjq.demo.entity.VipOrderData;
import com.hjq.demo.entity.VipPackageInfo;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.ApiConstants;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.VipModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.VipOrderParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.VipUpdateEvent;
import com.hjq.demo.other.pay.AlipayResult;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.ui.dialog.VipJoinSuccessDialogs;
import com.hjq.umeng.PayResultEvent;
import com.hjq.umeng.UmengAnalytics;

import com.hjq.demo.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class VipJoinActivity extends MyActivity {
    @BindView(R.id.iv_vip_join_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_vip_join_name)
    TextView mTvName;
    @BindView(R.id.tv_vip_join_desc)
    TextView mTvDesc;

    @BindView(R.id.rv_vip_join)
    RecyclerView mRv;
    @BindView(R.id.tv_vip_join_confirm)
    TextView mTvConfirm;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    @BindView(R.id.iv_vip_join_alipay)
    ImageView mIvAlipay;
    @BindView(R.id.iv_vip_join_wechat)
    ImageView mIvWechat;

    @BindView(R.id.ll_vip_join_alipay)
    LinearLayout mLlAliPay;
    @BindView(R.id.ll_vip_join_wechat)
    LinearLayout mLlWechatPay;

    /**
     * The adapter renders packageList itself, so the list is changed in place and then
     * notifyDataSetChanged is called.
     */
    private VipPackageAdapter adapter;
    private ArrayList<VipPackageInfo> packageList = new ArrayList<>();
    /**
     * Null until the server flags a default package or the user taps one; submitOrder reads its
     * price and code.
     */
    private VipPackageInfo selectedPackage;

    /**
     * Pay-way codes sent to the server in VipOrderParams. payWay starts as Alipay and changes
     * through the method rows or loadPaymentSwitches.
     */
    public static final int PAY_WAY_ALIPAY = 2;
    public static final int PAY_WAY_WECHAT = 3;

    private int payWay = PAY_WAY_ALIPAY;

    /**
     * Set from the create-order response and reused by every queryOrderStatus poll for that
     * payment.
     */
    private String orderNo;

    /**
     * PayTask.payV2 blocks until the payment flow returns, so it runs on a new thread. The result
     * map is then posted to payHandler to be handled on the main thread.
     */
    private void startAlipayPay(String orderInfo) {
        // 异步处理
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(VipJoinActivity.this);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                Message message = new Message();
                message.obj = result;
                payHandler.sendMessage(message);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
            payResult.parse();
            // Only result status 9000 goes on to server verification. Any other status ends the
            // loading state and shows a toast, and the order is not polled.
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                queryOrderStatus();
            } else {
                showComplete();
                toast("\u652f\u4ed8\u5931\u8d25");
            }
        }
    };

    /**
     * Counts re-polls for the current payment; a poll that returns a final answer resets it to 0.
     */
    private int queryCount;

    private void queryOrderStatus() {
        VipModel.getVipOrder(orderNo)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new ApiSingleObserver<VipOrderData>() {
                @Override
                public void onFailure(String e) {
                    showComplete();
                    toast(e);
                }

                @Override
                public void onSuccess(VipOrderData result) {
                    if (1 == result.getPayStatus()) {
                        // While the status is 1, the next query is scheduled 500 ms later, at most
                        // three times. With queryCount at 0, 1 and 2 another query is scheduled.
                        // If the fourth response still has status 1 (queryCount 3), the count
                        // resets and the processing dialog shows, about 1.5 s after the first
                        // response.
                        if (queryCount < 3) {
                            queryCount++;
                            postDelayed(() -> queryOrderStatus(), 500);
                        } else {
                            queryCount = 0;
                            showOrderProcessingDialog();
                        }
                    } else if (3 == result.getPayStatus()) {
                        // Status 3 shows the error dialog; every other status value is handled as
                        // paid.
                        queryCount = 0;
                        showOrderErrorDialog();
                    } else {
                        queryCount = 0;
                        refreshMemberInfo();
                        // Other EventBus subscribers learn of the new VIP state; the success
                        // dialog's confirm then closes this screen.
                        EventBus.getDefault().post(new VipUpdateEvent());
                        showPaySuccessDialog();
                    }
                }
            });
    }

    private void submitOrder() {
        // Only the Alipay path shows loading here; on the WeChat path nothing is shown until the
        // result event arrives.
        if (PAY_WAY_ALIPAY == payWay) {
            showLoading();
        }

        VipOrderParams params = new VipOrderParams();
        params.setPrice(selectedPackage.getPackagePrice());
        params.setPackageCode(selectedPackage.getPackageCode());
        params.setPayWay(payWay);
        VipModel.createVipOrder(params)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new ApiSingleObserver<VipOrderData>() {
                @Override
                public void onFailure(String e) {
                    showComplete();
                    toast(e);
                }

                @Override
                public void onSuccess(VipOrderData result) {
                    orderNo = result.getOrderNo();
                    // A payWay other than the two constants still creates the order but starts no
                    // payment.
                    if (PAY_WAY_ALIPAY == payWay) {
                        startAlipayPay(result.getBizContent());
                    } else if (PAY_WAY_WECHAT == payWay) {
                        startWeChatPay(result.getBizContent());
                    }
                }
            });
    }

    private void refreshMemberInfo() {
        VipModel.getVipCardInfo()
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new ApiSingleObserver<VipCardInfoData>() {
                @Override
                public void onFailure(String e) {
                    showComplete();
                }

                @Override
                public void onSuccess(VipCardInfoData result) {
                    showComplete();
                    if (result != null) {
                        String desc = "";
                        // Status 1 and status 2 each give a fixed message. Statuses 3 and 4 share
                        // one message formatted with the expire time. Any other value leaves desc
                        // empty, which clears the text.
                        switch (result.getExpireStatus()) {
                            case 1:
                                desc = "\u60a8\u5f53\u524d\u672a\u52a0\u5165\u4f1a\u5458";
                                break;
                            case 2:
                                desc = "\u60a8\u7684\u4f1a\u5458\u5df2\u8fc7\u671f";
                                break;
                            case 3:
                            case 4:
                                desc = String.format("\u4f1a\u5458\u6709\u6548\u671f\u81f3\uff1a%s", result.getExpireTime());
                                break;
                        }
                        mTvDesc.setText(desc);
                    }
                }
            });
    }

    private void loadPaymentSwitches() {
        ArrayList<String> keys = new ArrayList<>();
        // Both switches are fetched in one request, and each comes back as an int where 1 enables
        // that method.
        keys.add("alipayEnable");
        keys.add("weChatPayEnable");
        MiscApi.fetchSystemKeyValues(keys)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new ApiSingleObserver<SystemKeyValueData>() {
                @Override
                public void onSuccess(SystemKeyValueData data) {
                    if (data != null) {
                        mLlAliPay.setVisibility(1 == data.getAlipayEnable() ? View.VISIBLE : View.GONE);
                        mLlWechatPay.setVisibility(1 == data.getWeChatPayEnable() ? View.VISIBLE : View.GONE);
                        // Alipay wins when both are enabled, matching the default payWay. If only
                        // WeChat is on, payWay follows it and its icon gets the selected image
                        // (OnClick uses icon_xz1 for the chosen row). If neither is on, the whole
                        // payment bar is hidden.
                        if (1 == data.getAlipayEnable()) {
                            payWay = PAY_WAY_ALIPAY;
                        } else if (1 == data.getWeChatPayEnable()) {
                            payWay = PAY_WAY_WECHAT;
                            mIvWechat.setImageResource(R.drawable.icon_xz1);
                        } else {
                            mLlBottom.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(String e) {
                }
            });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_join;
    }

    @Override
    protected void initView() {
        // Avatar and name come from the cached user; with no cached user they keep their layout
        // defaults.
        User user = CashbookUserCache.getInstance().getUser();
        if (user != null) {
            ImageLoader.with(this)
                .placeholder(getResources().getDrawable(R.drawable.txmr))
                .error(getResources().getDrawable(R.drawable.txmr))
                .load(user.getAvatar())
                .into(mIvIcon);
            mTvName.setText(user.getNickName());
        }

        mRv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new VipPackageAdapter(packageList);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes packageList because that list is the adapter's own data.
                selectedPackage = packageList.get(position);
                VipJoinActivity.this.adapter.setSelectedCode(selectedPackage.getPackageCode());
                VipJoinActivity.this.adapter.notifyDataSetChanged();
                // The confirm text is rebuilt with the formatted package price, and the button is
                // enabled once something is selected.
                mTvConfirm.setText(String.format("\u7acb\u5373\u652f\u4ed8%s\u5143", NumberFormatUtil.formatCountWithUnit(selectedPackage.getPackagePrice())));
                mTvConfirm.setEnabled(true);
            }
        });
    }

    @Override
    protected void initData() {
        refreshMemberInfo();
        loadPaymentSwitches();

        VipModel.getVipPackages()
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new ApiSingleObserver<List<VipPackageInfo>>() {
                @Override
                public void onSuccess(List<VipPackageInfo> data) {
                    // Cleared before refilling so a repeated load does not duplicate entries; a
                    // null or empty response leaves the grid empty.
                    packageList.clear();

                    if (data != null && !data.isEmpty()) {
                        for (VipPackageInfo item : data) {
                            // Each item with defaultPackage 1 becomes the selection, so if several
                            // are flagged the last one wins.
                            if (1 == item.getDefaultPackage()) {
                                selectedPackage = item;
                                mTvConfirm.setText(String.format("\u7acb\u5373\u652f\u4ed8%s\u5143", NumberFormatUtil.formatCountWithUnit(selectedPackage.getPackagePrice())));
                                adapter.setSelectedCode(selectedPackage.getPackageCode());
                                mTvConfirm.setEnabled(true);
                            }
                            packageList.add(item);
                        }
                    }

                    // One notify after the loop draws the new items and the highlight set by
                    // setSelectedCode.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String e) {
                }
            });
    }

    @OnClick({
        R.id.ll_vip_join_alipay,
        R.id.ll_vip_join_wechat,
        R.id.tv_vip_join_confirm,
        R.id.sb_vip_join_protocol,
        R.id.sb_vip_join_qa,
    })
    public void OnClick(View view) {
        // A payment row swaps the two selector icons and sets payWay. Confirm places the order,
        // and the two web entries open help and protocol pages.
        switch (view.getId()) {
            case R.id.ll_vip_join_alipay:
                mIvAlipay.setImageResource(R.drawable.icon_xz1);
                mIvWechat.setImageResource(R.drawable.icon_xz2);
                payWay = PAY_WAY_ALIPAY;
                break;
            case R.id.ll_vip_join_wechat:
                mIvWechat.setImageResource(R.drawable.icon_xz1);
                mIvAlipay.setImageResource(R.drawable.icon_xz2);
                payWay = PAY_WAY_WECHAT;
                break;
            case R.id.sb_vip_join_qa:
                H5Activity.start(this, ApiConstants.WebUrls.vipHelpCenter);
                break;
            case R.id.sb_vip_join_protocol:
                H5Activity.start(this, ApiConstants.WebUrls.vipProtocol);
                break;
            case R.id.tv_vip_join_confirm:
                submitOrder();
                break;
        }
    }

    /**
     * Closing the success dialog finishes the activity.
     */
    private void finishOnDialogClose(BaseDialog dialog) {
        finish();
    }

    private void showOrderErrorDialog() {
        // Each result dialog calls showComplete first so the loading state ends before it appears.
        showComplete();
        new MessageDialogs.MessageDialog(this)
            .setTitle("\u652f\u4ed8\u63d0\u793a")
            .setMessage("\u60a8\u7684VIP\u5145\u503c\u8ba2\u5355\u51fa\u73b0\u4e86\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\u5904\u7406")
            .setCancelable(false)
            .setConfirmText("\u6211\u77e5\u9053\u4e86")
            .setCancelText(null)
            .show();
    }

    private void showOrderProcessingDialog() {
        showComplete();
        new MessageDialogs.MessageDialog(this)
            .setTitle("\u652f\u4ed8\u63d0\u793a")
            .setMessage("\u60a8\u7684VIP\u5145\u503c\u8ba2\u5355\u6b63\u5728\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u5019\u67e5\u770b")
            .setCancelable(false)
            .setConfirmText("\u6211\u77e5\u9053\u4e86")
            .setCancelText(null)
            .show();
    }

    private void showPaySuccessDialog() {
        showComplete();
        new VipJoinSuccessDialogs.VipJoinSuccessDialogBuilder(this)
            .setOnConfirmListener(dialog -> finishOnDialogClose(dialog))
            .show();
    }

    private void startWeChatPay(String params) {
        // This call only starts the payment; the outcome arrives later as a PayResultEvent in
        // onWeChatPayEvent.
        UmengAnalytics.launchWeChatPay(this, params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayEvent(PayResultEvent event) {
        if (event.success) {
            queryOrderStatus();
        } else {
            toast("\u652f\u4ed8\u5931\u8d25");
        }
    }

    /**
     * Draws each package card and highlights the one whose code matches selectedCode, which the
     * activity sets before notifying.
     */
    static class VipPackageAdapter extends BaseQuickAdapter<VipPackageInfo, BaseViewHolder> {

        private String selectedCode;

        VipPackageAdapter(@Nullable List<VipPackageInfo> data) {
            super(R.layout.item_vip_package, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, VipPackageInfo item) {
            // Concession packages show the status label and draw their introduction struck through
            // over its whole length.
            if (1 == item.getConcessionsPackage()) {
                holder.setVisible(R.id.tv_item_vip_package_status, true);
                SpannableString spannableString = new SpannableString(item.getPackageIntroduction());
                spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tv_item_vip_package_desc, spannableString);
            } else {
                holder.setVisible(R.id.tv_item_vip_package_status, false);
                holder.setText(R.id.tv_item_vip_package_desc, item.getPackageIntroduction());
            }

            // getPackageCode() is the receiver, so when nothing is selected (selectedCode null)
            // equals returns false and every card gets the plain background.
            if (item.getPackageCode().equals(selectedCode)) {
               holder.setBackgroundRes(R.id.ll_item_vip_join, R.drawable.bg_rectangle_ffae3b_radius8);
            } else {
                holder.setBackgroundRes(R.id.ll_item_vip_join, R.drawable.bg_rectangle_d0d3d9_radius8);
            }
            holder.setText(R.id.tv_item_vip_package_name, item.getPackageName());
            holder.setText(R.id.tv_item_vip_package_amount, NumberFormatUtil.formatCountWithUnit(item.getPackagePrice()));
        }

        void setSelectedCode(String code) {
            this.selectedCode = code;
        }
    }
}
