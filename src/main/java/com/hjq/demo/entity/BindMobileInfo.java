/*
 * Holds a cashbook id and name, a count and a platform phone number. It implements Serializable,
 * so it can travel in a Bundle or Intent as a Serializable extra.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

/**
 * Every field is an int or a String, both of which Java serialization can write.
 */
public class BindMobileInfo implements Serializable {
    private int cashbookId;
    private String cashbookName;
    /**
     * count is a primitive int, stored as given. Nothing here derives it from other data.
     */
    private int count;
    private String platformPhone;

    public int getCashbookId() {
        return this.cashbookId;
    }

    public String getCashbookName() {
        return this.cashbookName;
    }

    public int getCount() {
        return this.count;
    }

    public String getPlatformPhone() {
        return this.platformPhone;
    }

    public void setCashbookId(int cashbookId) {
        this.cashbookId = cashbookId;
    }

    public void setCashbookName(String cashbookName) {
        this.cashbookName = cashbookName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPlatformPhone(String platformPhone) {
        this.platformPhone = platformPhone;
    }
}
