// Stand-in for the Cheetah game SDK (com.cmcm.cmgame, not served by any registry): told about a
// reward ad shown for a game (the tree only passes it on).
package com.cmcm.cmgame.ad;

public interface RewardAdListener {
    void onAdClose(boolean rewarded);
}
