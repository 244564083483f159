package com.hjq.demo.other.event;

import com.hjq.demo.entity.MainNormalSectionItem;

/**
 * A record was added, edited or deleted. date is the day of the record before the change (yyyyMMdd);
 * extraPlatformCode and previousAssetAccountId name the platform or asset account it had before.
 */
public class RecordUpdateEvent {
    public MainNormalSectionItem record;
    public String date;
    public String extraPlatformCode;
    public Integer previousAssetAccountId;

    public RecordUpdateEvent() {
    }

    public RecordUpdateEvent(MainNormalSectionItem record, String date, String extraPlatformCode) {
        this.record = record;
        this.date = date;
        this.extraPlatformCode = extraPlatformCode;
    }

    public RecordUpdateEvent(MainNormalSectionItem record, String date, Integer previousAssetAccountId) {
        this.record = record;
        this.date = date;
        this.previousAssetAccountId = previousAssetAccountId;
    }
}
