/*
 * Handles the result of loading the custom start image for AdActivity. It reports each outcome
 * through reportCustomAd with a type string and starts the skip countdown that closes the page. A
 * loaded image stays on screen for 5000 ms and opens H5Activity with the entry's URL when tapped,
 * while a failed load closes the page after 500 ms.
 */
package com.hjq.demo.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.model.params.AdCustomParams;

class CustomAdLoadListener implements RequestListener<Drawable> {

    final AdActivity activity;

    final AdCustomParams params;

    final AdStrategy.CustomAdPositionVo vo;

    CustomAdLoadListener(AdActivity activity, AdCustomParams params, AdStrategy.CustomAdPositionVo vo) {
        this.activity = activity;
        this.params = params;
        this.vo = vo;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Type "1" is sent when the image is ready, "2" on each tap and "0" when the load fails.
        params.setType("1");
        activity.reportCustomAd(params);
        if (activity.mTvSkip != null) {
            activity.mTvSkip.setText(String.format("跳过  %d", 5));
            activity.mTvSkip.setVisibility(View.VISIBLE);
        }
        if (activity.mIvImage != null) {
            activity.mIvImage.setVisibility(View.VISIBLE);
        }
        activity.startSkipCountdown(5000);
        activity.mIvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                params.setType("2");
                activity.reportCustomAd(params);
                H5Activity.start(activity, vo.getUrl());
            }
        });
        // Returning false lets Glide put the drawable into mIvImage as usual.
        return false;
    }


    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        params.setType("0");
        activity.reportCustomAd(params);
        activity.startSkipCountdown(500);
        // Returning false leaves failure handling to Glide's default path as well.
        return false;
    }
}
