/*
 * Shows a native express feed ad inside a centered dialog. bindNativeAd first attaches a dislike
 * callback when the ad supports one, then sets the render and interaction listener, and only then
 * calls render, so the listeners are in place before any callback can fire. The ad view is added
 * to the container only after a successful render. Each render result, show and click is posted as
 * an ad status for the placement.
 */
package com.hjq.demo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.helper.AdStatusHelper;
import com.hjq.demo.other.AdEventType;

public final class GMFeedDialogs {

    /**
     * onClose fires when the ad is disliked or fails to render. onFeedClick receives the dialog
     * when the ad is clicked.
     */
    public interface GMFeedListener {
        void onClose();

        void onFeedClick(BaseDialog2 dialog);
    }

    public static final class GMFeedDialogBuilder extends BaseDialog2.Builder<GMFeedDialogBuilder> {
        private final FrameLayout adContainer;

        public GMFeedDialogBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_gm_feed);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);
            setGravity(Gravity.CENTER);

            adContainer = findViewById(R.id.frame_layout);
        }

        public GMFeedDialogBuilder bindNativeAd(GMNativeAd feedAd, String placementId, GMFeedListener listener) {
            if (feedAd.hasDislike()) {
                // Opening the dislike panel and picking a reason both tell the listener and close
                // the dialog. Cancel and refuse leave it open.
                feedAd.setDislikeCallback(getActivity(), new GMDislikeCallback() {
                    @Override
                    public void onShow() {
                        listener.onClose();
                        dismiss();
                    }

                    @Override
                    public void onSelected(int position, @Nullable String value) {
                        listener.onClose();
                        dismiss();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onRefuse() {

                    }
                });
            }

            feedAd.setNativeAdListener(new GMNativeExpressAdListener() {
                //渲染成功回调
                @Override
                public void onRenderSuccess(float width, float height) {
                    AdStatusHelper.postAdStatus(getActivity(), placementId, AdEventType.RENDER_SUCCESS);
                    // The express view is added only here, so the container stays empty until
                    // rendering succeeds.
                    adContainer.addView(feedAd.getExpressView());
                }

                //渲染失败回调
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    AdStatusHelper.postAdStatus(getActivity(), placementId, AdEventType.RENDER_FAIL);
                    // On failure nothing is added to the container and only the listener is told.
                    // This callback itself does not dismiss.
                    listener.onClose();
                }

                @Override
                public void onAdShow() {
                    AdStatusHelper.postAdStatus(getActivity(), placementId, AdEventType.SHOW);
                }

                @Override
                public void onAdClick() {
                    AdStatusHelper.postAdStatus(getActivity(), placementId, AdEventType.CLICK);
                    // The dialog is passed along, so the listener decides whether to close it.
                    listener.onFeedClick(getDialog());
                }
            });

            feedAd.render();

            return this;
        }
    }
}
