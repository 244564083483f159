/*
 * Builds the visible ad on owner.adLayout once Glide delivers the splash bitmap. It adds a
 * full-width picture, an optional partner logo and the SDK logo. Then it adds either a hotspot
 * button (displayType 1) or, when shakeMode is 1, a shake prompt, followed by the close view with
 * its countdown. Views are added in drawing order, so each later view draws over the picture.
 * Clicks are wired through listener.bindClick and shakes through ShakeListener, and both end in
 * onAdClickApi. The shake detector is created mid-way but only started after the show and exposure
 * reports.
 */
package com.bravonor.adsdk.splash;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bravonor.adsdk.R;
import com.bravonor.adsdk.Utils.AdUtils;
import com.bravonor.adsdk.Utils.ShakeDetector;
import com.bravonor.adsdk.Utils.TrackingUtils;
import com.bravonor.adsdk.global.GlobalConstants;

class BitmapTarget extends SimpleTarget<Bitmap> {
    /**
     * Reached as listener.owner for every piece of ad state.
     */
    final ApiListener listener;

    BitmapTarget(ApiListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // After the base class runs, the failure becomes error "0" with a fixed message;
        // notifyError clears the container unless in serial-parallel mode.
        super.onLoadFailed(errorDrawable);
        this.listener.owner.notifyError("0", "图片加载失败");
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // A null or zero-width bitmap returns with no error report, leaving the empty layout that
        // onAdShowApi built.
        if (this.listener.owner.isActivityGone() || resource == null || resource.getWidth() == 0) {
            return;
        }

        ImageView imageView = new ImageView(this.listener.owner.activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(GlobalConstants.Width, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        // FIT_XY stretches the bitmap to a GlobalConstants.Width by parent-height box without
        // keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(resource);
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeAllViews();
        }
        this.listener.owner.adLayout.addView(imageView);

        /**
         * 合作商的logo
         */
        if (!TextUtils.isEmpty(this.listener.owner.adItem.getAlliedLogo())) {
            // The partner logo is a 10dp square pinned bottom-right with 12dp right and bottom
            // margins, and Glide fills it asynchronously from its URL; at density 3.0, 10dp gives
            // 30px and 12dp gives 36px, the int cast truncating any fraction.
            RelativeLayout.LayoutParams alliedLogoParams = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    this.listener.owner.activity.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    this.listener.owner.activity.getResources().getDisplayMetrics()));
            alliedLogoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            alliedLogoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            alliedLogoParams.setMargins(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    this.listener.owner.activity.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    this.listener.owner.activity.getResources().getDisplayMetrics()));
            ImageView alliedLogoView = new ImageView(this.listener.owner.activity);
            Glide.with(this.listener.owner.activity).load(this.listener.owner.adItem.getAlliedLogo()).into(alliedLogoView);
            alliedLogoView.setLayoutParams(alliedLogoParams);
            if (alliedLogoView.getParent() != null) {
                ((ViewGroup) alliedLogoView.getParent()).removeAllViews();
            }
            this.listener.owner.adLayout.addView(alliedLogoView);

        }

        // The SDK logo mirrors the partner logo: the same 10dp size, pinned bottom-left with 12dp
        // left and bottom margins, drawn from a bundled drawable.
        RelativeLayout.LayoutParams sdkLogoParams = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                this.listener.owner.activity.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                this.listener.owner.activity.getResources().getDisplayMetrics()));
        sdkLogoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        sdkLogoParams.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                this.listener.owner.activity.getResources().getDisplayMetrics()), 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                this.listener.owner.activity.getResources().getDisplayMetrics()));
        ImageView sdkLogoView = new ImageView(this.listener.owner.activity);
        sdkLogoView.setImageDrawable(this.listener.owner.activity.getResources().getDrawable(R.drawable.bravonor_sdk_logo));
        sdkLogoView.setLayoutParams(sdkLogoParams);

        if (sdkLogoView.getParent() != null) {
            ((ViewGroup) sdkLogoView.getParent()).removeAllViews();
        }
        this.listener.owner.adLayout.addView(sdkLogoView);

        // A displayType of 1 selects the hotspot layout; any other value takes the shake or plain
        // branch.
        if (this.listener.owner.displayType == 1) {
            // The hotspot is as wide as the screen minus both insets; with Width 1080 and 30dp
            // insets at density 2.0 that is 1080 − 120 = 960px, with a height of 60dp = 120px and
            // a bottom margin of 85dp = 170px.
            RelativeLayout.LayoutParams hotspotParams = new RelativeLayout.LayoutParams(GlobalConstants.Width - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.listener.owner.leftInset + this.listener.owner.rightInset,
                    this.listener.owner.activity.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.listener.owner.hotspotHeight,
                    this.listener.owner.activity.getResources().getDisplayMetrics()));
            hotspotParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            hotspotParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            hotspotParams.setMargins(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.listener.owner.hotspotBottomMargin, this.listener.owner.activity.getResources().getDisplayMetrics()));

            LayoutInflater inflater = LayoutInflater.from(this.listener.owner.activity);
            // The layout is inflated with no root, and only its TextView is reused.
            View hotspotView = inflater.inflate(R.layout.bravonor_adsdk_hotspot, null);
            TextView hotspot = hotspotView.findViewById(R.id.tv_hotspot);
            hotspot.setLayoutParams(hotspotParams);

            // The TextView still sits in its inflated parent; clearing that parent frees it, since
            // addView throws IllegalStateException for a view that already has a parent.
            if (hotspot.getParent() != null) {
                ((ViewGroup) hotspot.getParent()).removeAllViews();
            }
            this.listener.owner.adLayout.addView(hotspot);


            // With clickMode 1 only the hotspot takes taps; any other value makes the whole
            // container clickable.
            if (this.listener.owner.clickMode == 1) {
                this.listener.bindClick(hotspot);
            } else {
                this.listener.bindClick(this.listener.owner.container);
            }

        } else {

            if (this.listener.owner.isActivityGone()) {
                return;
            }

            // With shakeMode 1 a shake prompt with an animated GIF is added and a shake detector
            // is set up; otherwise the whole container takes taps.
            if (this.listener.owner.shakeMode == 1) {
                RelativeLayout.LayoutParams shakeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                shakeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                shakeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                LayoutInflater inflater = LayoutInflater.from(this.listener.owner.activity);
                View shaketxView = inflater.inflate(R.layout.bravonor_adsdk_shaketx, null);
                RelativeLayout ll_shake = shaketxView.findViewById(R.id.rl_shake);
                // rl_shakeClick, from the same inflated layout, is the tap target when clickMode
                // is 1.
                RelativeLayout ll_shakeClick = shaketxView.findViewById(R.id.rl_shakeClick);
                ImageView iv_hand = shaketxView.findViewById(R.id.iv_shake);
                Glide.with(this.listener.owner.activity)
                        .asGif()
                        .load(R.drawable.yaoyiyao).into(iv_hand);

                // Detaches rl_shake from its inflated parent so that adLayout can take it.
                if (ll_shake.getParent() != null) {
                    ((ViewGroup) ll_shake.getParent()).removeAllViews();
                }
                this.listener.owner.adLayout.addView(ll_shake);
                // The detector is stored on the owner and registered with AdUtils, so stopShake
                // and AdUtils can reach it; it is not started here.
                this.listener.owner.shakeSensor = new ShakeDetector(this.listener.owner.activity);
                AdUtils.setShakeDetector(this.listener.owner.shakeSensor);
                this.listener.owner.shakeSensor.setOnShakeListener(new ShakeListener(this));


                if (this.listener.owner.clickMode == 1) {
                    this.listener.bindClick(ll_shakeClick);
                } else {
                    this.listener.bindClick(this.listener.owner.container);
                }
            } else {
                this.listener.bindClick(this.listener.owner.container);
            }


        }


        if (this.listener.owner.isActivityGone()) {
            return;
        }
        // The close view is moved out of any earlier parent into adLayout, and
        // AdUtils.startCountdown is started with a count of 5.
        if (this.listener.owner.closeView != null) {
            if (this.listener.owner.closeView.getParent() != null) {
                ((ViewGroup) this.listener.owner.closeView.getParent()).removeAllViews();
            }
            this.listener.owner.adLayout.addView(this.listener.owner.closeView);
            AdUtils.startCountdown(5, this.listener.owner.splashListener, this.listener.owner.activity, this.listener.owner.closeView);
        }

        // Records the container's measured size after the next layout pass; see
        // LayoutSizeListener.
        this.listener.owner.container.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(this));
        // onAdShow then onADExposure go to the host, followed by two state reports: one tagged
        // "i_Present_" + seat with presentPosId, and one tagged "i_" + seat with posId.
        this.listener.owner.splashListener.onAdShow();
        this.listener.owner.splashListener.onADExposure();
        // parseInt throws for a non-numeric ad id, which stops every step after this one.
        this.listener.owner.stateListener.show("i_Present_" + this.listener.owner.seat, this.listener.owner.presentPosId, "splash", Integer.parseInt(this.listener.owner.adItem.getAdId()));
        this.listener.owner.stateListener.show("i_" + this.listener.owner.seat, this.listener.owner.posId, "splash", Integer.parseInt(this.listener.owner.adItem.getAdId()));
        // Impression URLs are reported only if the array is non-null; an empty array is still
        // passed on.
        if (this.listener.owner.adItem.getCallbackNoticeUrls() != null) {
            TrackingUtils.report(this.listener.owner.activity, this.listener.owner.adItem.getCallbackNoticeUrls(), 14, this.listener.owner.adItem.getMethod());
        }

        // Uses the same condition as stopShake, so the sensor is started and stopped in exactly
        // the same layout case.
        if (this.listener.owner.displayType != 1 && this.listener.owner.shakeMode == 1) {
            if (this.listener.owner.shakeSensor != null) {
                this.listener.owner.shakeSensor.start();
            }
        }
    }
}
