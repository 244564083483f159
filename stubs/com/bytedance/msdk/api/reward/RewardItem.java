// Stand-in for the GroMore mediation SDK (com.bytedance.msdk, not served by any registry): a
// granted reward.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
    boolean rewardVerify();
}
