// Stand-in for the Mintegral ad SDK (com.mbridge.msdk, not served by any registry): what a closed
// video ad grants.
package com.mbridge.msdk.out;

public class RewardInfo {
    private final boolean completeView;

    public RewardInfo(boolean completeView) {
        this.completeView = completeView;
    }
}
