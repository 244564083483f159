/*
 * Pairs a month label with a begin and an end event value held as longs; nothing checks that begin
 * is not after end, and unset values read as 0.
 */
package com.hjq.demo.entity;

public class HasRecordDataItem {
    private String month;

    private long beginEventDate;

    private long endEventDate;

    public long getBeginEventDate() {
        return beginEventDate;
    }

    public long getEndEventDate() {
        return endEventDate;
    }

    public String getMonth() {
        return month;
    }

    public void setBeginEventDate(long beginEventDate) {
        this.beginEventDate = beginEventDate;
    }

    public void setEndEventDate(long endEventDate) {
        this.endEventDate = endEventDate;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
