package com.hjq.demo.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Stands where Glide's annotation processor would generate GlideApp; the app registers no
 * extensions, so it hands out Glide's own request manager.
 */
public final class GlideApp {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
