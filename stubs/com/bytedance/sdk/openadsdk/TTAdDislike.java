// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): the
// dislike callbacks.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
