// Stand-in for the novel (reading) content SDK com.bytedance.novel (not served by any registry): the reward
// video of the reader. Shown, it reports itself shown and, once played, complete, the reward
// verified and closed.
package com.bytedance.novel.proguard;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardAdService {
    public void showAd(Activity activity, TTRewardVideoAd.RewardAdInteractionListener listener) {
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 0, "", 0, "");
            listener.onAdClose();
        });
    }
}
