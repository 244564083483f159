package com.hjq.demo.ui.dialog;

import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.helper.AdStatusHelper;
import com.hjq.demo.other.AdEventType;

public final class GMBannerDialogs {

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
         * Call once per ad. The banner view is added to the container here, and a view that
         * already has a parent cannot be added again.
         */
        public GMBannerDialogBuilder bindBannerAd(GMBannerAd bannerAd, String placementId, GMBannerListener listener) {

            bannerAd.setAdBannerListener(new GMBannerAdListener() {
                @Override
                public void onAdShow() {
                    AdStatusHelper.postAdStatus(getActivity(), placementId, AdEventType.SHOW);
                }

                @Override
                public void onAdShowFail(@NonNull AdError adError) {
                    // A failed show reports its status and notifies the listener but leaves the
                    // dialog open. Dismissal is up to the listener.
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
                    // The listener hears about the close before the dialog is dismissed.
                    listener.onClose();
                    dismiss();
                }

                @Override
                public void onAdClicked() {
                    // The status is posted before the listener runs.
                    AdStatusHelper.postAdStatus(getActivity(), placementId, AdEventType.CLICK);
                    listener.onBannerClick(getDialog());
                }
            });

            adContainer.addView(bannerAd.getBannerView());

            return this;
        }
    }
}
