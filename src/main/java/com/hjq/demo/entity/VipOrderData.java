/*
 * Carries an order number, an int payment status and a bizContent string; nothing here parses
 * bizContent or restricts the payStatus values.
 */
package com.hjq.demo.entity;

public class VipOrderData {

    private String orderNo;
    private int payStatus;
    private String bizContent;

    public String getBizContent() {
        return bizContent;
    }

    public void setBizContent(String bizContent) {
        this.bizContent = bizContent;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

}
