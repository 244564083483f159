package com.hjq.demo.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry to Glide: {@code ImageLoader.with(host)} binds the requests to the lifecycle of
 * the given context, fragment or view, and starts a Glide request from there.
 */
public final class ImageLoader {

    private final RequestManager manager;

    private ImageLoader(RequestManager manager) {
        this.manager = manager;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader(Glide.with(fragment));
    }

    public static ImageLoader with(View view) {
        return new ImageLoader(Glide.with(view));
    }

    /** A request for the image at a url, file, uri or drawable resource id. */
    public RequestBuilder<Drawable> load(Object model) {
        return manager.load(model);
    }

    public RequestBuilder<Drawable> asDrawable() {
        return manager.asDrawable();
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return manager.asBitmap();
    }

    /** A drawable request that shows the given drawable until its image has loaded. */
    public RequestBuilder<Drawable> placeholder(Drawable drawable) {
        return manager.asDrawable().placeholder(drawable);
    }
}
