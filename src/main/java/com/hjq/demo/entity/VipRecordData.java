/*
 * Read-only record of one VIP purchase: its title, price description, the begin and end of its
 * effective time, and its creation time. All of them are kept as strings and nothing here parses
 * them.
 */
package com.hjq.demo.entity;

/**
 * 会员购买记录
 */
public class VipRecordData {
    private String title;
    private String priceDescription;
    private String effectiveTimeBegin;
    private String effectiveTimeEnd;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public String getEffectiveTimeBegin() {
        return effectiveTimeBegin;
    }

    public String getEffectiveTimeEnd() {
        return effectiveTimeEnd;
    }

    public String getCreateTime() {
        return createTime;
    }
}
