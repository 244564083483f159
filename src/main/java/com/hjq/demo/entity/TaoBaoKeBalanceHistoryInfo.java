/*
 * Holds one history entry's order count, shared fee and time as strings, with no parsing. It has
 * the same top-level fields as the detail variant but no platform list.
 */
package com.hjq.demo.entity;

public class TaoBaoKeBalanceHistoryInfo {

    private String orderNum;
    private String pubShareFee;
    private String time;

    public String getOrderNum() {
        return orderNum;
    }

    public String getPubShareFee() {
        return pubShareFee;
    }

    public String getTime() {
        return time;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPubShareFee(String pubShareFee) {
        this.pubShareFee = pubShareFee;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
