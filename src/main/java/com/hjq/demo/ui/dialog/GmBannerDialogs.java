/*
 * Hosts a banner ad in a centered dialog, with one builder for each of two ad SDK APIs.
 * GmBannerDialogBuilder takes a TTNativeExpressAd, renders it and adds the rendered view on
 * success. GMBannerDialogBuilder takes a GMBannerAd and adds its view at once. Both post show,
 * click and failure events through AdStatusHelper.postAdStatus, keyed by the given placement
 * string, and tell the caller through a small listener when the ad closes or is clicked. The
 * constructors only find the empty FrameLayout, so the load or bind method must run before the
 * dialog has any content.
 */
package com.hjq.demo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.helper.AdStatusHelper;
import com.hjq.demo.other.AdEventType;

/**
 *    desc   : 广告条对话框
 */
public final class GmBannerDialogs {

    /**
     * Callback for GmBannerDialogBuilder: onClose on a render failure or a dislike action, and
     * onAdClicked2 with the dialog on a click.
     */
    public interface BannerAdListener2 {

        void onClose();

        void onAdClicked2(BaseDialog2 dialog);
    }

    public static final class GmBannerDialogBuilder extends BaseDialog2.Builder<GmBannerDialogBuilder> {
        private FrameLayout adContainer;
        public GmBannerDialogBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_gm_banner);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);
            setGravity(Gravity.CENTER);

            adContainer = findViewById(R.id.frame_layout);
        }

        /**
         * Sets the interaction and dislike callbacks, then calls render(). The view reaches the
         * container only in onRenderSuccess, so the dialog stays empty until rendering succeeds. A
         * render failure calls listener.onClose but does not dismiss here.
         */
        public GmBannerDialogBuilder loadBannerAd(TTNativeExpressAd ad, String adPosition, BannerAdListener2 listener) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    AdStatusHelper.postAdStatus(getActivity(), adPosition, AdEventType.CLICK);
                    listener.onAdClicked2(getDialog());
                }

                @Override
                public void onAdShow(View view, int type) {
                    AdStatusHelper.postAdStatus(getActivity(), adPosition, AdEventType.SHOW);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    AdStatusHelper.postAdStatus(getActivity(), adPosition, AdEventType.RENDER_FAIL);
                    listener.onClose();
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    AdStatusHelper.postAdStatus(getActivity(), adPosition, AdEventType.RENDER_SUCCESS);
                    adContainer.addView(view);
                }
            });

            // Both onShow and onSelected notify the listener and dismiss, so merely opening the
            // dislike menu already closes the dialog; onCancel leaves it open.
            ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {

                @Override
                public void onShow() {
                    listener.onClose();
                    dismiss();
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    listener.onClose();
                    dismiss();
                }

                @Override
                public void onCancel() {
                }
            });

            ad.render();
            return this;
        }




    }


    /**
     * Callback for GMBannerDialogBuilder, fired on a show failure, on the SDK's close event, and
     * on a click with the dialog.
     */
    public interface GMBannerListener {
        void onClose();

        void onBannerClick(BaseDialog2 baseDialog);
    }

    public static final class GMBannerDialogBuilder extends BaseDialog2.Builder<GMBannerDialogBuilder> {
        private final FrameLayout adContainer;

        public GMBannerDialogBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_gm_banner);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);
            setGravity(Gravity.CENTER);

            adContainer = findViewById(R.id.frame_layout);
        }

        /**
         * The banner view is taken from the ad and added right away, so the ad should already be
         * loaded. onAdShowFail notifies the listener but leaves the dialog open, while onAdClosed
         * both notifies and dismisses.
         */
        public GMBannerDialogBuilder bindBannerAd(GMBannerAd bannerAd, String placementId, GMBannerListener listener) {

            bannerAd.setAdBannerListener(new GMBannerAdListener() {
                @Override
                public void onAdShow() {
                    AdStatusHelper.postAdStatus(getActivity(), placementId, AdEventType.SHOW);
                }

                @Override
                public void onAdShowFail(@NonNull AdError adError) {
                    AdStatusHelper.postAdStatus(getActivity(), placementId, AdEventType.SHOW_FAIL);
                    listener.onClose();
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {
                    listener.onClose();
                    dismiss();
                }

                @Override
                public void onAdClicked() {
                    AdStatusHelper.postAdStatus(getActivity(), placementId, AdEventType.CLICK);
                    listener.onBannerClick(getDialog());
                }
            });

            adContainer.addView(bannerAd.getBannerView());

            return this;
        }
    }
}
