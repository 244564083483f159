/*
 * Holds invite member counts for today, this week and in total, each as a String with plain
 * accessors; a count must be parsed before comparing, and parsing a null one throws.
 */
package com.hjq.demo.entity;

/**
 * 功能：我的邀请-成员统计
 */
public class DqbhInviteSummaryData {

    private String thisWeek;
    private String today;
    private String total;

    public String getThisWeek() {
        return thisWeek;
    }

    public String getToday() {
        return today;
    }

    public String getTotal() {
        return total;
    }

    public void setThisWeek(String thisWeek) {
        this.thisWeek = thisWeek;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
