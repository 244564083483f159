/*
 * Binds AdActivity's background image, splash container and skip button, and forwards skip clicks
 * through a debouncing listener to the activity's OnClick. The one-argument constructor looks the
 * views up in the window's decor view. unbind nulls the three fields, removes the skip listener
 * and throws IllegalStateException on a second call.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class AdActivity_ViewBinding implements Unbinder {
    private AdActivity target;

    private View skipClickView;

    @UiThread
    public AdActivity_ViewBinding(AdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        AdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImage = null;
        target.mSplashContainer = null;
        target.mTvSkip = null;

        this.skipClickView.setOnClickListener(null);
        this.skipClickView = null;
    }

    @UiThread
    public AdActivity_ViewBinding(final AdActivity target, View source) {
        this.target = target;

        View view;
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_splash_bg, "field 'mIvImage'", ImageView.class);
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
        // The skip button is found once and used both as the mTvSkip field and as the click
        // source, so a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'OnClick'");
        target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
        this.skipClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }
}
