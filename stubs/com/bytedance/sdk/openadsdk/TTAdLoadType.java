// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): how an
// ad is loaded.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
