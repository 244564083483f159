/*
 * Shows a centred "red envelope received" dialog with a title, icon, amount text and a confirm
 * button, and optionally places a banner ad in a container below them. At construction it reads
 * the cached ad configuration. If red-envelope ads are enabled, it takes the first entry for the
 * redPacketComplete position and loads either a ByteDance express banner or a Tencent banner for
 * it. A failed load reports the failure and falls back, once, to the backup company and code from
 * the same entry. dismiss() destroys whichever ad exists and nulls the container, and the ad
 * callbacks check that null so work arriving after close touches no views.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.helper.AdStatusHelper;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.other.AdEventType;
import com.hjq.demo.other.AdSdkManager;
import com.hjq.demo.other.CashbookUserCache;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 *    desc   : 获得红包提示对话框
 */
public final class RedEnvelopeSuccessDialog {

    /**
     * 确认监听
     */
    public interface ConfirmListener {
        void onConfirm(BaseDialog dialog);
    }

    /**
     * Builder for the reward dialog. The setters only change views, so they can be chained in any
     * order before show, except that setIconRes hides the amount row.
     */
    public static final class Builder extends AppDialog.Builder<Builder> implements View.OnClickListener {

        private TTAdNative adNative;

        private FragmentActivity activity;

        private ImageView iconView;

        /**
         * 标题
         */
        private TextView titleView;
        /**
         * 得奖金额
         */
        private LinearLayout amountLayout;
        private TextView amountView;
        /**
         * 继续点击提示
         */
        private TextView clickAgainButton;

        /**
         * 再得子金额
         */
        private TextView subAmountView;

        /** 确认按钮 */
        private TextView confirmButton;

        /**
         * 确认监听
         */
        private ConfirmListener confirmListener;

        /** 广告容器 */
        private FrameLayout adContainer;

        /** 广告模版渲染模板 */
        private TTNativeExpressAd expressAd;
        /** 广告位信息 */
        private AdStrategy.AdPositionVoListBean adPosition;
        /**
         * Holds the ad code currently in use. Every status report reads this field, so once a
         * fallback switches it to the backup code, later events are reported under the backup
         * code.
         */
        private String adCode;
        /** 腾讯广告位 */
        private UnifiedBannerView bannerView;
        /** 并发控制：确保只触发一次备份广告请求 */
        private volatile boolean backupRequested;
        private volatile boolean loading;

        public Builder(FragmentActivity context) {
            super(context);
            this.activity = context;
            setContentView(R.layout.dialog_red_envelope_get_success);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);

            adContainer = findViewById(R.id.fl_container);

            iconView = findViewById(R.id.iv_dialog_red_envelope_get_success);
            titleView = findViewById(R.id.tv_dialog_red_envelope_get_success_title);
            clickAgainButton = findViewById(R.id.tv_dialog_red_envelope_get_success_need_click);

            amountLayout = findViewById(R.id.ll_dialog_red_envelope_get_success_amount);
            amountView = findViewById(R.id.tv_dialog_red_envelope_get_success_amount);
            subAmountView = findViewById(R.id.tv_dialog_red_envelope_get_success_sub_amount);

            confirmButton = findViewById(R.id.tv_confirm);

            confirmButton.setOnClickListener(this);

            // The ad loader is created from the application context.
            adNative = AdSdkManager.getAdManager().createAdNative(getActivity().getApplicationContext());

            if (CashbookUserCache.getInstance().isAdRedEnvelopeGetDialogOpen() && !CashbookUserCache.getInstance().getAdCodeList().isEmpty()) {
                for (AdStrategy.AdPositionVoListBean listBean : CashbookUserCache.getInstance().getAdCodeList()) {
                    // Only the first configuration entry whose position is redPacketComplete is
                    // used; the break ignores any later duplicates.
                    if ("redPacketComplete".equals(listBean.getAdPosition())) {
                        adPosition = listBean;
                        adCode = adPosition.getAdCode();
                        if ("BYTE_DANCE".equals(adPosition.getAdCompany())) {
                            loadExpressBanner(adPosition.getAdCode());
                        } else if ("TENCENT".equals(adPosition.getAdCompany())) {
                            loadTencentBanner(adPosition.getAdCode());
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (confirmListener != null) {
                confirmListener.onConfirm(getDialog());
            }
            // The confirm listener runs before dismiss, while the dialog and its ads are still
            // alive.
            dismiss();
        }

        /**
         * An empty or null amount leaves every view unchanged. With needSubAmount true the
         * formatted amount goes into the large amount row and that row is shown. Otherwise the
         * amount is placed in the subtitle sentence and the amount row is hidden.
         */
        public Builder setAmount(String amount, boolean needSubAmount) {
            if (!TextUtils.isEmpty(amount)) {
                if (needSubAmount) {
                    amountView.setText(NumberFormatUtil.formatCountWithUnit(amount));
                    amountLayout.setVisibility(View.VISIBLE);
                } else {
                    subAmountView.setText(String.format("即可获得%s元奖励", NumberFormatUtil.formatCountWithUnit(amount)));
                    amountLayout.setVisibility(View.GONE);
                }
            }
            return this;
        }

        public Builder setIconRes(int iconRes) {
            iconView.setImageResource(iconRes);
            // Setting an icon hides the amount row, so a later setAmount(amount, true) is needed
            // to show it again.
            amountLayout.setVisibility(View.GONE);
            return this;
        }

        public Builder setConfirmListener(ConfirmListener listener) {
            confirmListener = listener;
            return this;
        }

        public Builder setNeedClickVisible(boolean need) {
            if (need) {
                clickAgainButton.setVisibility(View.VISIBLE);
            } else {
                clickAgainButton.setVisibility(View.GONE);
            }
            return this;
        }

        public Builder setTitleText(String text) {
            if (!TextUtils.isEmpty(text)) {
                titleView.setText(text);
            }
            return this;
        }

        public Builder setTitleColor(int color) {
            // Expects a color resource id, not a color value, because the id is resolved through
            // the resources here.
            titleView.setTextColor(getResources().getColor(color));
            return this;
        }

        /**
         * The dialog is closed first and the ad objects are then released. Setting adContainer to
         * null is what makes fallbackToBackupAd and the Tencent callbacks skip UI work for loads
         * that finish after closing.
         */
        @Override
        public void dismiss() {
            super.dismiss();
            if (expressAd != null) {
                expressAd.destroy();
                expressAd = null;
            }
            if (bannerView != null) {
                bannerView.destroy();
                bannerView = null;
            }
            if (adNative != null) {
                adNative = null;
            }
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer = null;
            }
        }

        /**
         * Runs at most once per builder and does nothing after dismiss. It switches adCode to the
         * backup code and loads through the backup company. An unrecognised backup company loads
         * nothing, and the container stays as the failed load left it.
         */
        private void fallbackToBackupAd() {
            if (backupRequested || adContainer == null) {
                return;
            }
            backupRequested = true;
            if (adPosition != null) {
                adCode = adPosition.getAdCodeBackup();
                if ("TENCENT".equals(adPosition.getAdCompanyBackup())) {
                    loadTencentBanner(adCode);
                } else if ("BYTE_DANCE".equals(adPosition.getAdCompanyBackup())) {
                    loadExpressBanner(adCode);
                }
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }

        /**
         * 加载广告
         */
        private void loadExpressBanner(String adCodeStr) {
            //获取屏幕显示参数
            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // Converts the 284-unit dimension from pixels to dp, because the express ad size is
            // given in dp. For example, 852 px at density 3.0 gives 284 dp. The cast to int
            // truncates any fraction.
            float expressViewWidth = getResources().getDimensionPixelSize(R.dimen.qb_px_284)/ metrics.density;
            int width = (int) expressViewWidth;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adCodeStr) //广告代码位ID
                    .setSupportDeepLink(true)
                    .setAdCount(1) //请求广告数量 //模板广告需要设置期望个性化模板广告大小,单位dp
                    .setExpressViewAcceptedSize(width, 0)
                    .build();
            adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // The container is hidden on error so an empty gap does not show while the
                    // backup ad loads.
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                        adContainer.setVisibility(View.GONE);
                    }
                    AdStatusHelper.requestAdStatus(activity, adCode, AdEventType.LOAD_FAIL, code, message);
                    fallbackToBackupAd();
                }
                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // Only one ad is requested, so only the first returned ad is kept. It is bound
                    // before render() so the render callbacks are already in place.
                    expressAd = ads.get(0);
                    bindExpressAd(expressAd, adContainer);
                    expressAd.render();
                    AdStatusHelper.postAdStatus(activity, adCode, AdEventType.LOAD_SUCCESS);
                }
            });
        }

        /**
         * 绑定广告事件
         */
        private void bindExpressAd(TTNativeExpressAd ad, FrameLayout container) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    AdStatusHelper.postAdStatus(activity, adCode, AdEventType.CLICK);
                }
                @Override
                public void onAdShow(View view, int type) {
                    AdStatusHelper.postAdStatus(activity, adCode, AdEventType.SHOW);
                }
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    AdStatusHelper.postAdStatus(activity, adCode, AdEventType.RENDER_FAIL);
                }
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // The container is filled and shown only after a successful render, and any
                    // earlier child view is cleared first. After dismiss this is skipped because
                    // the captured container has been emptied, although the reference itself is
                    // not null.
                    if (container != null) {
                        container.removeAllViews();
                        container.addView(view);
                        container.setVisibility(View.VISIBLE);
                        AdStatusHelper.postAdStatus(activity, adCode, AdEventType.RENDER_SUCCESS);
                    }
                }
            });
            // Passing false selects the SDK's default dislike callback rather than the custom
            // DislikeDialog branch.
            setupDislike(ad, container, false);
        }

        /**
         * 设置广告的不喜欢回调
         * @param needTTDislikeDialog 为true表示使用自定义的dislike弹窗，false表示使用默认的dislike回调
         */
        private void setupDislike(TTNativeExpressAd ad, FrameLayout container, boolean needTTDislikeDialog) {
            if (needTTDislikeDialog) {
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                // The custom dislike dialog is only attached when the ad supplies at least one
                // filter word. Otherwise the ad gets no dislike handling at all.
                if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                    return;
                }
                final DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), dislikeInfo);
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
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Choosing any dislike reason removes the ad and collapses its container.
                    if (container != null) {
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onCancel() {
                }
            });
        }

        /** 腾讯广告 */
        private void loadTencentBanner(String adCodeStr) {
            // On a fallback, a previous banner is taken out of the container and destroyed before
            // the new one replaces it.
            if (bannerView != null) {
                adContainer.removeView(bannerView);
                bannerView.destroy();
            }
            bannerView = new UnifiedBannerView(getActivity(), adCodeStr, new UnifiedBannerADListener() {
                @Override
                public void onADReceive() {
                    AdStatusHelper.postAdStatus(activity, adCode, AdEventType.LOAD_SUCCESS);
                    if (adContainer != null) {
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onNoAD(AdError adError) {
                    AdStatusHelper.requestAdStatus(activity, adCode, AdEventType.LOAD_FAIL, adError.getErrorCode(), adError.getErrorMsg());
                    fallbackToBackupAd();
                }
                @Override
                public void onADExposure() {
                    AdStatusHelper.postAdStatus(activity, adCode, AdEventType.SHOW);
                }
                @Override
                public void onADClicked() {
                    AdStatusHelper.postAdStatus(activity, adCode, AdEventType.CLICK);
                }

                @Override
                public void onADLeftApplication() {
                }
                @Override
                public void onADClosed() {
                    // INVISIBLE keeps the container's space when the user closes the banner.
                    if (adContainer != null) {
                        adContainer.setVisibility(View.INVISIBLE);
                    }
                }
            });
            bannerView.setRefresh(0);
            if (adContainer != null) {
                // The banner is attached before loadAD is called, so the view is already in the
                // layout when onADReceive shows the container.
                adContainer.addView(bannerView, createBannerLayoutParams());
            }
            bannerView.loadAD();
        }

        /**
         * Height is the fixed width divided by 6.4, rounded. For example, a width of 852 px gives
         * 852 / 6.4 = 133.125, so the height is 133 px.
         */
        private FrameLayout.LayoutParams createBannerLayoutParams() {
            int width = getResources().getDimensionPixelSize(R.dimen.qb_px_284);
            int height =  Math.round(width / 6.4F);
            return new FrameLayout.LayoutParams(width, height);
        }
    }
}
