/*
 * Carries a changed withdrawal record and its date. The constructor chosen sets either a platform
 * code or the asset account id the record had before, and the other field stays null.
 */
package com.hjq.demo.other.event;

import com.hjq.demo.entity.MainNormalSectionItem;

/**
 * A withdrawal record changed on the withdraw calendar.
 */
public class AssetChangeEvent {
    public MainNormalSectionItem record;
    public String date;
    public String extraPlatformCode;
    public Integer previousAssetAccountId;

    public AssetChangeEvent() {
    }

    public AssetChangeEvent(MainNormalSectionItem record, String date, String extraPlatformCode) {
        this.record = record;
        this.date = date;
        this.extraPlatformCode = extraPlatformCode;
    }

    /**
     * Calling with a plain null third argument does not compile without a cast, because both
     * three-argument constructors would match.
     */
    public AssetChangeEvent(MainNormalSectionItem record, String date, Integer previousAssetAccountId) {
        this.record = record;
        this.date = date;
        this.previousAssetAccountId = previousAssetAccountId;
    }
}
