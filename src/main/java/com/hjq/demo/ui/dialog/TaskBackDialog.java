/*
 * Builds the centered dialog shown when leaving a task detail, with buttons to go back to the
 * list, cancel the task or close, plus an optional banner ad. The constructor looks up the
 * "removeTask" ad position from the cached user settings and, only when the user is logged in and
 * ad platforms are enabled, loads an ad from the configured primary company into the container (a
 * Tencent unified banner or a ByteDance express banner). A load error, no-ad result or render
 * failure switches once to the backup company and code; a later failure hides the container. Every
 * ad event is reported through AdStatusHelper under the current adCode, and dismiss releases the
 * ad objects and drops the container.
 */
package com.hjq.demo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.AppDialog;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.helper.AdStatusHelper;
import com.hjq.demo.other.AdEventType;
import com.hjq.demo.other.AdSdkManager;
import com.hjq.demo.other.CashbookUserCache;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * desc   : 任务详情返回提示对话框
 */
public final class TaskBackDialog {

    /**
     * Acts as the click listener for all three buttons and as the Tencent banner listener, so the
     * onAD* callbacks below arrive directly on this builder.
     */
    public static final class Builder
            extends AppDialog.Builder<Builder>
            implements View.OnClickListener, UnifiedBannerADListener {

        private TextView backListView;    // 返回列表
        private TextView cancelTaskView;  // 撤销任务
        private ImageView closeView;      // 关闭弹窗
        private FrameLayout container;     // 广告容器

        private TaskBackListener listener;
        private TTAdNative adNative;
        private TTNativeExpressAd expressAd;
        private UnifiedBannerView bannerView;

        private MyActivity activity;
        /**
         * Holds the code of the ad currently being loaded; loadBackupAd overwrites it with the
         * backup code, so later status reports carry the backup code.
         */
        private String adCode;
        private AdStrategy.AdPositionVoListBean adPosition;
        /**
         * Once true, further failures hide the container instead of retrying, so at most one
         * switch to the backup platform happens per dialog.
         */
        private volatile boolean backupTried;  // 备用平台是否已尝试

        public Builder(MyActivity activity) {
            super(activity);

            this.activity = activity;

            setContentView(R.layout.dialog_dqbh_task_detail_back);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);

            backListView = findViewById(R.id.tv_back_list);
            cancelTaskView = findViewById(R.id.tv_cancel_task);
            closeView = findViewById(R.id.iv_close);
            container = findViewById(R.id.fl_container);
            backListView.setOnClickListener(this);
            cancelTaskView.setOnClickListener(this);
            closeView.setOnClickListener(this);

            // No ad is requested unless the user is logged in, the ad platform list is open and
            // the ad code list is non-empty.
            if (!CashbookUserCache.getInstance().hasLogin() || !CashbookUserCache.getInstance().isAdPlatformListOpen()
                    || CashbookUserCache.getInstance().getAdCodeList().isEmpty()) {
                return;
            }

            // The first entry whose position is "removeTask" wins; later duplicates are ignored.
            for (AdStrategy.AdPositionVoListBean bean : CashbookUserCache.getInstance().getAdCodeList()) {
                if ("removeTask".equals(bean.getAdPosition())) {
                    adPosition = bean;
                    break;
                }
            }

            if (adPosition == null) {
                return;
            }

            adCode = adPosition.getAdCode();

            // The company must match "TENCENT" or "BYTE_DANCE" exactly; any other value loads
            // nothing, and no backup is tried because no failure callback ever fires.
            if ("TENCENT".equals(adPosition.getAdCompany())) {
                // loadTencentAd only creates and attaches the banner view; loadAD starts the
                // request, whose outcome comes back through onADReceive or onNoAD on this builder.
                loadTencentAd().loadAD();
            } else if ("BYTE_DANCE".equals(adPosition.getAdCompany())) {
                loadByteDanceAd();
            }
        }

        // ======= 字节跳动广告加载 =======

        private void loadByteDanceAd() {
            // A new loader is created on each call, so a backup ByteDance load gets its own native
            // loader bound to the activity.
            adNative = AdSdkManager.getTtAdManager().createAdNative(activity);
            loadExpressAd();
        }

        /**
         * 加载头条动态渲染广告
         */
        private void loadExpressAd() {
            if (container != null) {
                // Clears whatever an earlier attempt left, for example a Tencent banner from a
                // failed primary load.
                container.removeAllViews();
            }

            // The accepted width is the qb_px_294 dimension converted to dp, because the express
            // slot takes its size in dp rather than pixels.
            float width = com.blankj.utilcode.util.ConvertUtils.px2dp(getResources().getDimensionPixelSize(R.dimen.qb_px_294));
            float height = 0;

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adCode)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, height)
                    .build();

            // The SDK answers with either onError or onNativeExpressAdLoad; the ad view itself
            // only reaches the container later, in onRenderSuccess.
            adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    AdStatusHelper.requestAdStatusForActivity(activity, adCode, AdEventType.LOAD_ERROR, i, s);
                    if (container != null) {
                        container.removeAllViews();
                    }
                    // On a primary failure backupTried is still false, so the backup is loaded; on
                    // a backup failure the container is hidden instead.
                    if (backupTried && container != null) {
                        container.setVisibility(View.INVISIBLE);
                    } else {
                        loadBackupAd();
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // An empty result returns without reporting an error or trying the backup, so
                    // the container stays empty.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    // Only one ad was requested, so only the first is used; the interaction
                    // listener is bound before render so that the render callbacks reach it.
                    expressAd = list.get(0);
                    bindExpressAd(expressAd);
                    expressAd.render();

                    AdStatusHelper.postAdStatusForActivity(activity, adCode, AdEventType.LOADED);
                }
            });
        }

        /**
         * Registers the callbacks that report clicks, exposure and render results, then attaches
         * the dislike handling.
         */
        private void bindExpressAd(TTNativeExpressAd ad) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    AdStatusHelper.postAdStatusForActivity(activity, adCode, AdEventType.CLICKED);
                }

                @Override
                public void onAdShow(View view, int type) {
                    AdStatusHelper.postAdStatusForActivity(activity, adCode, AdEventType.EXPOSED);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    AdStatusHelper.postAdStatusForActivity(activity, adCode, AdEventType.RENDER_FAIL);
                    // A failed render of the primary ad triggers the backup; for a backup ad,
                    // loadBackupAd returns at once and nothing more is shown.
                    loadBackupAd();
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    AdStatusHelper.postAdStatusForActivity(activity, adCode, AdEventType.RENDER_SUCCESS);
                    if (container != null) {
                        container.removeAllViews();
                        container.addView(view);
                        container.setVisibility(View.VISIBLE);
                    }
                }
            });

            setupDislike(ad, false);
        }

        /**
         * With dialog true, a custom DislikeDialog is built from the ad's filter words and skipped
         * when there are none; with false, the SDK's own dislike callback is used, which is the
         * only form bindExpressAd requests. In both paths, choosing a reason empties and hides the
         * container.
         */
        private void setupDislike(TTNativeExpressAd ad, boolean dialog) {
            if (dialog) {
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                    return;
                }
                DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener() {
                    @Override
                    public void onFilterWordSelected(FilterWord filterWord) {
                        if (container != null) {
                            container.removeAllViews();
                            container.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
            } else {
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        if (container != null) {
                            container.removeAllViews();
                            container.setVisibility(View.INVISIBLE);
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

        // ======= 广点通广告加载 =======

        private UnifiedBannerView loadTencentAd() {
            // Removes and destroys any earlier banner before creating a new one, so a backup
            // Tencent load does not stack two banners.
            if (bannerView != null) {
                container.removeView(bannerView);
                bannerView.destroy();
            }
            bannerView = new UnifiedBannerView(activity, adCode, this);
            bannerView.setRefresh(0);
            container.addView(bannerView, createBannerLayoutParams());
            return bannerView;
        }

        @Override
        public void onADClosed() {
            if (container != null) {
                container.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onADExposure() {
            AdStatusHelper.postAdStatusForActivity(activity, adCode, AdEventType.EXPOSED);
        }

        @Override
        public void onADReceive() {
            AdStatusHelper.postAdStatusForActivity(activity, adCode, AdEventType.LOADED);
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            // Mirrors the ByteDance onError path: report the SDK's error code and message, then
            // try the backup once or hide the container.
            AdStatusHelper.requestAdStatusForActivity(activity, adCode, AdEventType.LOAD_ERROR, adError.getErrorCode(), adError.getErrorMsg());
            if (backupTried && container != null) {
                container.setVisibility(View.INVISIBLE);
            } else {
                loadBackupAd();
            }
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADClicked() {
            AdStatusHelper.postAdStatusForActivity(activity, adCode, AdEventType.CLICKED);
        }

        /**
         * The height keeps a 6.4:1 banner ratio; for example, a width of 640 px gives round(640 /
         * 6.4) = 100 px.
         */
        private FrameLayout.LayoutParams createBannerLayoutParams() {
            int width = getResources().getDimensionPixelSize(R.dimen.qb_px_294);
            return new FrameLayout.LayoutParams(width, Math.round(width / 6.4f));
        }

        /**
         * Returns early once the backup was tried or after dismiss has nulled the container.
         * Otherwise it switches adCode to the backup code and loads from the backup company, and
         * an unrecognised backup company loads nothing.
         */
        private void loadBackupAd() {
            if (backupTried || container == null) {
                return;
            }
            backupTried = true;
            if (adPosition != null) {
                adCode = adPosition.getAdCodeBackup();
                if ("TENCENT".equals(adPosition.getAdCompanyBackup())) {
                    loadTencentAd().loadAD();
                } else if ("BYTE_DANCE".equals(adPosition.getAdCompanyBackup())) {
                    loadByteDanceAd();
                }
            } else {
                container.setVisibility(View.GONE);
            }
        }

        public Builder setListener(TaskBackListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Buttons only dismiss the dialog when a listener is set; the callback runs first, so
            // it receives the dialog while it is still showing.
            if (listener != null) {
                if (v == backListView) {
                    listener.onBackList(getDialog());
                } else if (v == cancelTaskView) {
                    listener.onCancelTask(getDialog());
                } else if (v == closeView) {
                    listener.onClose(getDialog());
                }
                dismiss();
            }
        }

        @Override
        public void dismiss() {
            // After the dialog closes, the ad objects are released and the container is nulled, so
            // later ad callbacks skip their container updates and loadBackupAd stops.
            super.dismiss();
            if (expressAd != null) {
                expressAd.destroy();
            }
            if (adNative != null) {
                adNative = null;
            }
            if (bannerView != null) {
                bannerView.destroy();
            }
            if (container != null) {
                container.removeAllViews();
                container = null;
            }
        }
    }

    /**
     * Each callback is followed by the builder dismissing the dialog.
     */
    public interface TaskBackListener {

        /**
         * 点击返回列表
         */
        void onBackList(BaseDialog dialog);

        /**
         * 点击取消任务
         */
        void onCancelTask(BaseDialog dialog);

        /**
         * 点击关闭按钮
         */
        void onClose(BaseDialog dialog);
    }
}
