package com.jd.ad.sdk.image;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.jd.ad.sdk.engine.DiskCacheStrategy;
import com.jd.ad.sdk.target.ImageLoadTarget;
import com.jd.ad.sdk.util.ThreadUtils2;

/**
 * Image loader of the ad views. There is no network here: every ad image resolves, on the main
 * thread, to a plain grey placeholder drawable, and there is nothing to cache or preload.
 */
public class ImageLoader {

    public static void init(Application application) {
    }

    public static Request with(Context context) {
        return new Request();
    }

    public static class Request {
        private String url;

        public Request load(String url) {
            this.url = url;
            return this;
        }

        public Request diskCacheStrategy(DiskCacheStrategy strategy) {
            return this;
        }

        public void preload() {
        }

        public void into(final ImageLoadTarget<Drawable> target) {
            final String url = this.url;
            ThreadUtils2.post(new Runnable() {
                @Override
                public void run() {
                    target.onLoadStarted(null);
                    if (TextUtils.isEmpty(url)) {
                        target.onLoadFailed(null);
                    } else {
                        target.onResourceReady(new ColorDrawable(Color.LTGRAY), null);
                    }
                }
            });
        }
    }
}
