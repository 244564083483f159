/*
 * Carries a changed task record, its date and an extra platform code in public fields; the
 * no-argument constructor leaves all three null.
 */
package com.hjq.demo.other.event;

import com.hjq.demo.entity.MainNormalSectionItem;

/**
 * A task record changed on the brush calendar.
 */
public class CalendarWzUpdateEvent {
    public MainNormalSectionItem platformDetail;
    public String date;
    public String extraPlatformCode;

    public CalendarWzUpdateEvent() {
    }

    public CalendarWzUpdateEvent(MainNormalSectionItem platformDetail, String date, String extraPlatformCode) {
        this.platformDetail = platformDetail;
        this.date = date;
        this.extraPlatformCode = extraPlatformCode;
    }
}
