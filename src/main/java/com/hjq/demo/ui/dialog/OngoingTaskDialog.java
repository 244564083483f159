/*
 * Bottom-anchored dialog that shows an ongoing task with its icon, name, amount and a live
 * countdown, plus start and continue buttons and one ad slot. The Builder constructor looks up the
 * "switchTask" ad position from CashbookUserCache, but only when the user is logged in and the ad
 * platform list is open. It then loads a banner from the SDK named by adCompany. A load failure,
 * an empty banner or a render failure goes through loadBackupAd, which switches adCode to the
 * backup code and tries once more. dismiss destroys both kinds of ad and nulls adContainer, and
 * every later ad callback checks that field before touching views. setTaskData should run before
 * the continue button is pressed, because that button hands the stored task to the listener.
 */
package com.hjq.demo.ui.dialog;

import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.helper.AdStatusHelper;
import com.hjq.demo.other.AdEventType;
import com.hjq.demo.other.AdSdkManager;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.widget.RoundCornerImageView;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * @ClassName OngoingTaskDialog
 * @Description 继续进行中的任务。
 */
public final class OngoingTaskDialog {

    /**
     * onContinue receives the same task object passed to setTaskData. Its duration has been
     * rewritten every second by the countdown, so the listener sees the seconds still left.
     */
    public interface OnTaskDialogListener {

        /**
         * 点击开始
         */
        void onStart(BaseDialog2 dialog);

        /**
         * 点击继续
         */
        void onContinue(BaseDialog2 dialog,DqbhTaskOngoingData taskOngoingData);
    }

    public static final class Builder
            extends BaseDialog2.Builder<Builder> implements View.OnClickListener, UnifiedBannerADListener {

        private FragmentActivity activity;
        private final ImageView closeView;
        private final RoundCornerImageView iconView;
        private final TextView nameView;
        private final CountdownView countdownView;
        private final TextView amountView;
        private final TextView startView;
        private final TextView continueView;

        /**
         * Set by setTaskData. The countdown keeps updating this object's duration in place.
         */
        private DqbhTaskOngoingData task;
        private OnTaskDialogListener taskListener;

        private FrameLayout adContainer;
        /**
         * The first entry whose adPosition is "switchTask". It stays null when there is no such
         * entry, and then no ad is loaded.
         */
        private AdStrategy.AdPositionVoListBean adPosition;
        /**
         * Starts as the primary code. loadBackupAd replaces it with the backup code, so every
         * later load and every status report uses the backup code.
         */
        private String adCode;
        /**
         * Becomes true once the single backup attempt starts. After that, failure callbacks hide
         * the container instead of falling back again. It is volatile, so a write on one thread is
         * seen by reads on others.
         */
        private volatile boolean backupLoaded;

        private TTAdNative ttAdNative;
        private TTNativeExpressAd ttExpressAd;
        private UnifiedBannerView tencentBannerView;

        public Builder(FragmentActivity activity) {
            super(activity);
            this.activity = activity;

            setContentView(R.layout.dialog_dqbh_has_ongoing_task);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);

            closeView = findViewById(R.id.iv_close);
            iconView = findViewById(R.id.iv_dialog_dqbh_has_ongoing_icon);
            nameView = findViewById(R.id.tv_dialog_dqbh_has_ongoing_name);
            countdownView = findViewById(R.id.cv_dialog_dqbh_has_ongoing_countdown);
            amountView = findViewById(R.id.tv_dialog_dqbh_has_ongoing_amount);
            adContainer = findViewById(R.id.fl_container);
            startView = findViewById(R.id.tv_dialog_dqbh_has_ongoing_start);
            continueView = findViewById(R.id.tv_dialog_dqbh_has_ongoing_continue);

            closeView.setOnClickListener(this);
            startView.setOnClickListener(this);
            continueView.setOnClickListener(this);

            // 切换任务弹窗广告：根据后台配置加载主广告，失败时再加载备用广告。
            if (CashbookUserCache.getInstance().hasLogin() && CashbookUserCache.getInstance().isAdPlatformListOpen()) {
                // An empty code list skips the ad lookup entirely.
                if (!CashbookUserCache.getInstance().getAdCodeList().isEmpty()) {
                    for (AdStrategy.AdPositionVoListBean adPositionVoList : CashbookUserCache.getInstance().getAdCodeList()) {
                        if ("switchTask".equals(adPositionVoList.getAdPosition())) {
                            adPosition = adPositionVoList;
                            // break keeps the first matching position if several share the name.
                            break;
                        }
                    }
                    if (adPosition != null) {
                        adCode = adPosition.getAdCode();
                        // Any adCompany value other than these two loads nothing and leaves the
                        // container as the layout defines it.
                        if ("TENCENT".equals(adPosition.getAdCompany())) {
                            loadTencentAd().loadAD();
                        } else if ("BYTE_DANCE".equals(adPosition.getAdCompany())) {
                            loadByteDanceAd();
                        }
                    }
                }
            }
        }

        /**
         * Wires the express ad's events to status reports. The render result decides between
         * showing the view and falling back to the backup ad.
         */
        private void bindExpressAd(TTNativeExpressAd expressAd) {
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    // 穿山甲渲染广告的点击事件。
                    AdStatusHelper.postAdStatus(activity,adCode, AdEventType.CLICK);
                }

                @Override
                public void onAdShow(View view, int type) {
                    // 穿山甲渲染广告的曝光事件。
                    AdStatusHelper.postAdStatus(activity,adCode, AdEventType.EXPOSURE);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // 穿山甲广告渲染失败，加载备用广告。
                    AdStatusHelper.postAdStatus(activity,adCode, AdEventType.RENDER_FAIL);
                    // loadBackupAd's own flag check makes a second render failure a no-op.
                    loadBackupAd();
                }

                @Override
                public void onRenderSuccess(View view, float width,
                    float height) {
                    // 穿山甲原生模板渲染成功，展示这次新的渲染结果。
                    AdStatusHelper.postAdStatus(activity,adCode, AdEventType.RENDER_SUCCESS);

                    // adContainer is null after dismiss, so a render that finishes late is
                    // dropped.
                    if(adContainer != null) {
                        // Clearing first replaces whatever the container held, for example a
                        // failed primary banner.
                        adContainer.removeAllViews();
                        adContainer.addView(view);

                        adContainer.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Called here with false, so this path always installs the SDK's default dislike
            // callback.
            setDislikeForAd(expressAd, false);
        }

        /**
         * Has two modes. With isBackup true, the custom DislikeDialog is attached only when
         * DislikeInfo has at least one filter word; otherwise nothing is installed. With false,
         * the SDK's default dislike callback is used.
         */
        private void setDislikeForAd(TTNativeExpressAd expressAd, boolean isBackup) {
            if (isBackup) {
                DislikeInfo dislikeInfo = expressAd.getDislikeInfo();
                if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                    return;
                }
                final DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener() {
                    @Override
                    public void onFilterWordSelected(FilterWord filterWord) {
                        // 穿山甲自定义 dislike 弹窗，移除广告 container。
                        if(adContainer != null) {
                            adContainer.removeAllViews();
                            // INVISIBLE keeps the container's space in the layout, whereas GONE
                            // would collapse it.
                            adContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                expressAd.setDislikeDialog(dislikeDialog);
                return;
            }
            // 使用穿山甲默认 dislike 回调。
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    // 穿山甲 dislike 点击后关闭自定义广告容器。
                    if(adContainer != null) {
                        adContainer.removeAllViews();
                        adContainer.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }

        /**
         * Example: on a 1080 px wide screen the width is 1080 - 70 = 1010 and the height is
         * round(1010 / 6.4) = 158. That gives a 6.4:1 banner.
         */
        private FrameLayout.LayoutParams buildAdLayoutParams() {
            Point displaySize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
            int adWidth = displaySize.x - 70;
            int adHeight = Math.round(adWidth / 6.4f);
            return new FrameLayout.LayoutParams(adWidth, adHeight);
        }

        private void loadBackupAd() {
            // A null container means the dialog was dismissed, so no backup load is started after
            // closing.
            if (backupLoaded || adContainer == null) {
                return;
            }
            // The flag is set before the load starts. Any failure callback from the backup load
            // therefore sees true and hides the container instead of returning here.
            backupLoaded = true;
            if (adPosition != null) {
                adCode = adPosition.getAdCodeBackup();
                if ("TENCENT".equals(adPosition.getAdCompanyBackup())) {
                    loadTencentAd().loadAD();
                } else if ("BYTE_DANCE".equals(adPosition.getAdCompanyBackup())) {
                    loadByteDanceAd();
                }
            } else {
                // With no ad position there is nothing to fall back to, so the slot collapses.
                adContainer.setVisibility(View.GONE);
            }
        }

        /**
         * 加载穿山甲广告。
         */
        private void loadByteDanceAd() {
            // A fresh TTAdNative is created for each load, and dismiss drops the reference.
            ttAdNative = AdSdkManager.getAdManager().createAdNative(activity);
            requestBannerExpressAd();
        }

        private void requestBannerExpressAd() {
            // Removes any previous ad view, such as a primary banner that failed, before the new
            // request.
            adContainer.removeAllViews();

            Point displaySize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
            // The SDK takes the accepted width in dp. For example, 1010 px at density 3 converts
            // to about 337 dp.
            float adWidth = ConvertUtils.px2dp(displaySize.x - 70);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adCode)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    // 原生模板渲染尺寸：宽度为屏幕减左右间距，高度传 0。
                    .setExpressViewAcceptedSize(adWidth, 0)
                    .build();
            ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    // 穿山甲加载失败，清空 container，未加载过备用广告时切换到备用广告。
                    AdStatusHelper.requestAdStatus(activity,adCode, AdEventType.LOAD_FAIL,errorCode,errorMessage);
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                    }

                    // Once the backup has been tried, a failure only hides the slot. Otherwise
                    // this error is the primary failure, so the backup is tried.
                    if (backupLoaded && adContainer != null) {
                        adContainer.setVisibility(View.INVISIBLE);
                    } else {
                        loadBackupAd();
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // An empty result returns without rendering and without falling back.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    // 加载成功后持有 ExpressAd，render callback 里再把 View 放到 container。
                    ttExpressAd = ads.get(0);
                    bindExpressAd(ttExpressAd);
                    // render runs after bindExpressAd, so its success or failure reaches the
                    // listener bound there.
                    ttExpressAd.render();
                    AdStatusHelper.postAdStatus(activity,adCode, AdEventType.LOAD_SUCCESS);
                }
            });
        }

        /**
         * 创建腾讯 banner 广告并放入广告容器，旧的 banner 先移除并销毁。
         */
        private UnifiedBannerView loadTencentAd() {
            // The previous banner, typically the failed primary, is removed and destroyed so only
            // one banner lives in the container.
            if(tencentBannerView != null) {
                adContainer.removeView(tencentBannerView);
                tencentBannerView.destroy();
            }
            tencentBannerView = new UnifiedBannerView(activity, adCode, this);
            tencentBannerView.setRefresh(0);//设置0取消定时刷新。
            adContainer.addView(tencentBannerView, buildAdLayoutParams());
            // The view is returned already attached, and the caller starts loadAD on it.
            return tencentBannerView;
        }

        @Override
        public void dismiss() {
            // After the window closes, both ads are destroyed and adContainer is nulled. This
            // turns late SDK callbacks and loadBackupAd into no-ops for view changes.
            super.dismiss();
            if (ttExpressAd != null) {
                ttExpressAd.destroy();
            }
            if (ttAdNative != null) {
                ttAdNative = null;
            }
            if (tencentBannerView != null) {
                tencentBannerView.destroy();
            }
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer = null;
            }
        }

        public Builder setTaskData(DqbhTaskOngoingData task) {
            this.task = task;
            // The task must carry taskInfo, because its image URL, name and commission fill the
            // views.
            com.bumptech.glide.Glide.with(activity).load(task.getTaskInfo().getHeadImgUrl()).into(iconView);
            nameView.setText(task.getTaskInfo().getName());
            amountView.setText(task.getTaskInfo().getCommision());
            // The duration is stored in seconds and the countdown takes milliseconds. For example,
            // 90 becomes 90000.
            countdownView.start(task.getDuration() * 1000);
            // 每秒把剩余秒数写回任务数据。
            countdownView.setOnCountdownIntervalListener(1000L, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView cv, long remainTime) {
                    // Integer division truncates. For example, 45500 ms left is written back as 45
                    // seconds.
                    task.setDuration((int) (remainTime / 1000L));
                }
            });
            // 倒计时结束后关闭弹窗。
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // This goes through the overridden dismiss, so the ads are released when time
                    // runs out too.
                    dismiss();
                }
            });
            return this;
        }

        /**
         * 设置点击监听器
         */
        public Builder setOnTaskDialogListener(OnTaskDialogListener listener) {
            taskListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            if(taskListener == null)   return;
            if (v == closeView) {
                dismiss();
            } else if (v == startView) {
                taskListener.onStart(getDialog());
            } else if (v == continueView) {
                taskListener.onContinue(getDialog(), task);
            }
            // Every click that passes the listener check ends in dismiss, so start and continue
            // also close the dialog. The listener is called before that happens.
            dismiss();
        }

        @Override
        public void onADReceive() {
            // 腾讯广告加载成功，显示广告位。
            AdStatusHelper.postAdStatus(activity,adCode, AdEventType.LOAD_SUCCESS);
            // The container is shown only if it still exists, which means the dialog has not been
            // dismissed.
            if(adContainer != null)  adContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onADExposure() {
            // 腾讯广告曝光事件。
            AdStatusHelper.postAdStatus(activity,adCode, AdEventType.EXPOSURE);
        }

        @Override
        public void onADClosed() {
            if (adContainer != null) {
                // Closing the banner hides the slot but keeps its layout space.
                adContainer.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onADClicked() {
            // 腾讯广告点击事件。
            AdStatusHelper.postAdStatus(activity,adCode, AdEventType.CLICK);
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onNoAD(AdError adError) {
            // 腾讯广告加载失败，只在当前未加载过备用广告时切换一次。
            AdStatusHelper.requestAdStatus(activity,adCode, AdEventType.LOAD_FAIL,adError.getErrorCode(),adError.getErrorMsg());
            // This follows the same rule as the express ad's onError: the first failure falls back
            // once, and a later one only hides the slot.
            if (backupLoaded && adContainer != null) {
                adContainer.setVisibility(View.INVISIBLE);
            } else {
                loadBackupAd();
            }
        }
    }
}
