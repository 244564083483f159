// Stand-in for the Cheetah game SDK (com.cmcm.cmgame, not served by any registry): per-game ad
// events. There is no report server here, so the event is logged.
package com.cmcm.cmgame.utils;

import android.util.Log;

public final class GameAdUtils {
    private GameAdUtils() {
    }

    public static void onAdAction(String gameId, int adType, int action, String adSource) {
        Log.i("CmGame", "game " + gameId + " ad " + adType + " action " + action + " " + adSource);
    }
}
