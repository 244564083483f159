/*
 * Carries one record with an amount, title, status, limit text, remark, order and trade references
 * and a create/end time pair. Each value is stored and returned through plain getters and setters.
 * It implements neither Serializable nor Parcelable, so it cannot be put into an Android Bundle as
 * a whole.
 */
package com.hjq.demo.entity;

public class TaoBaoKeMineRedEnvelopeInfo {

    /**
     * The amount is text. Parse it before any arithmetic or comparison.
     */
    private String amount;
    /**
     * createTime and endTime are boxed Longs, so they are null when absent. Unboxing them into a
     * long without a null check throws.
     */
    private Long createTime;
    private Long endTime;
    private int id;
    private String limitInfo;
    private String orderTypeCode;
    private String remark;
    /**
     * status holds text and statusCode an int that defaults to 0. The two are set separately and
     * nothing links them.
     */
    private String status;
    private int statusCode;
    private String title;
    private String tradeId;

    public String getAmount() {
        return amount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getLimitInfo() {
        return limitInfo;
    }

    public String getOrderTypeCode() {
        return orderTypeCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTitle() {
        return title;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLimitInfo(String limitInfo) {
        this.limitInfo = limitInfo;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }
}
