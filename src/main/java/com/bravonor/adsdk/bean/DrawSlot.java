package com.bravonor.adsdk.bean;

/**
 * One ad request of the host app: the ad zone and, for template ads, the accepted view size.
 */
public class DrawSlot {
    private String adZoneId;
    private int expressViewWidth;
    private int expressViewHeight;

    public String getAdZoneId() {
        return adZoneId;
    }

    public static class Builder {
        private final DrawSlot slot = new DrawSlot();

        public Builder setAdZoneId(String adZoneId) {
            slot.adZoneId = adZoneId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(int width, int height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public DrawSlot build() {
            return slot;
        }
    }
}
