/*
 * Holds one ad request's settings as public fields: size and template size in dp, request
 * settings, load state and display options. The Builder writes its settings into a single
 * instance, and build returns that same instance rather than a copy. Calling build twice therefore
 * yields one shared object, and any setter called after build changes the slot that was already
 * returned. Fields the Builder has no setter for (template size and id, load state, skip time,
 * duration, close and deep-link flags) are set afterwards through the plain setters or directly on
 * the public fields.
 */
package com.jd.ad.sdk.model;

import com.jd.ad.sdk.constant.AdType;

/**
 * One ad request as the SDK works with it: size in dp, request settings and display options.
 * Built by BaseAd from the placement params through the Builder.
 */
public class AdSlot2 {
    public float width, height, templateWidth, templateHeight;
    /**
     * Any int field left unset stays 0. For example, timeout and floor are 0 when the Builder's
     * setTimeout and setFloor are not called.
     */
    public int strategy, loadType, timeout, floor, loadState, templateId;
    /**
     * Seconds the splash skip button counts down before the splash finishes.
     */
    public int skipTime = 5;
    /**
     * Banner refresh duration in ms; 0 means no second load.
     */
    public long duration;
    public boolean closeHidden, deepLink;
    public String extra, requestId;
    public AdType.AdFormat adType;

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setTemplateWidth(float templateWidth) {
        this.templateWidth = templateWidth;
    }

    public void setTemplateHeight(float templateHeight) {
        this.templateHeight = templateHeight;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Returns the id given to setRequestId, or null if it was never set.
     */
    public String getReportId() {
        return requestId;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public boolean isCloseHidden() {
        return closeHidden;
    }

    /**
     * isDeepLinkAllowed, isDeepLinkEnabled and isSupportDeeplink all read the same deepLink flag,
     * so they always agree.
     */
    public boolean isDeepLinkAllowed() {
        return deepLink;
    }

    public boolean isDeepLinkEnabled() {
        return deepLink;
    }

    public boolean isSupportDeeplink() {
        return deepLink;
    }

    public static class Builder {
        /**
         * Each Builder owns exactly one slot, so using a Builder again after build changes the
         * slot it already returned.
         */
        private final AdSlot2 slot = new AdSlot2();

        public Builder setStrategy(int strategy) {
            slot.strategy = strategy;
            return this;
        }

        public Builder setLoadType(int loadType) {
            slot.loadType = loadType;
            return this;
        }

        public Builder setSize(float width, float height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setTimeout(int timeout) {
            slot.timeout = timeout;
            return this;
        }

        public Builder setFloor(int floor) {
            slot.floor = floor;
            return this;
        }

        public Builder setExtra(String extra) {
            slot.extra = extra;
            return this;
        }

        public Builder setAdType(AdType.AdFormat adType) {
            slot.adType = adType;
            return this;
        }

        public Builder setRequestId(String requestId) {
            slot.requestId = requestId;
            return this;
        }

        public AdSlot2 build() {
            return slot;
        }
    }
}
