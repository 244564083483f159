package com.jd.ad.sdk.constant;

/**
 * Constants of the ad SDK: version, channel, event and format codes.
 */
public class AdType {
    public static final String SDK_VERSION = "1.0.0";

    public enum AdChannel {
        AN
    }

    public enum AdEvent {
        AD, CLOSE
    }

    /**
     * The codes JadLoader stamps on a slot: 1 splash, 2 feed, 4 interstitial, 5 banner.
     */
    public enum AdFormat {
        SPLASH(1), FEED(2), INTERSTITIAL(4), BANNER(5);

        private final int value;

        AdFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public int getId() {
            return value;
        }
    }
}
