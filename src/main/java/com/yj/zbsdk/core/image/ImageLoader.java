package com.yj.zbsdk.core.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures by URL into the SDK's image views through Glide.
 */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(String url, ImageView view) {
        if (view != null) {
            Glide.with(view).load(url).into(view);
        }
    }
}
