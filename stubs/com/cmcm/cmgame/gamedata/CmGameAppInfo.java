// Stand-in for the Cheetah game SDK (com.cmcm.cmgame, not served by any registry): the app settings
// with the GDT ad ids.
package com.cmcm.cmgame.gamedata;

public class CmGameAppInfo {
    private final GdtAdInfo gdtAdInfo = new GdtAdInfo();

    public GdtAdInfo getGdtAdInfo() {
        return gdtAdInfo;
    }

    public static class GdtAdInfo {
        private String appId = "";
        private String rewardVideoId = "";
        private String bannerId = "";
        private String interId = "";
        private String playGameInterId = "";

        public String getAppId() {
            return appId;
        }

        public String getRewardVideoId() {
            return rewardVideoId;
        }

        public String getBannerId() {
            return bannerId;
        }

        public String getInterId() {
            return interId;
        }

        public String getPlayGameInterId() {
            return playGameInterId;
        }
    }
}
