// Stand-in for the Cheetah game SDK (com.cmcm.cmgame, not served by any registry): the SDK's app
// settings. The app never sets them up in the tree, so the ad ids are empty.
package com.cmcm.cmgame;

import com.cmcm.cmgame.gamedata.CmGameAppInfo;

public final class CmGameSdk {
    private static final CmGameAppInfo APP_INFO = new CmGameAppInfo();

    private CmGameSdk() {
    }

    public static CmGameAppInfo getCmGameAppInfo() {
        return APP_INFO;
    }
}
