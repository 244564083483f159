// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry):
// constants.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes {
        CUSTOMIZE_SCENES, GAME_GIFT_BONUS
    }
}
