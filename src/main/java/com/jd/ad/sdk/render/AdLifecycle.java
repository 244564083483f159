package com.jd.ad.sdk.render;

import android.content.Context;

import com.jd.ad.sdk.entity.AdMaterial2;
import com.jd.ad.sdk.model.AdSlot2;
import com.jd.ad.sdk.util.ThreadUtils2;

/**
 * Fetches the material of an ad request. There is no ad server here: every request is answered,
 * on the main thread, with one placeholder creative whose image the ImageLoader draws as a plain
 * placeholder; it opens no link on click.
 */
public class AdLifecycle {
    public static final String PLACEHOLDER_IMAGE = "placeholder";

    public void load(Context context, final AdSlot2 slot, final AdLifecycleListener listener) {
        final AdMaterial2 material = AdMaterial2.of(PLACEHOLDER_IMAGE);
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoaded(material, slot);
            }
        });
    }

    public void requestAd(Context context, AdSlot2 slot, AdLifecycleListener listener) {
        load(context, slot, listener);
    }

    public interface AdLifecycleListener {
        void onLoaded(AdMaterial2 material, AdSlot2 slot);

        void onError(int code, String message);
    }
}
