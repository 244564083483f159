/*
 * Holds one order record as eleven String fields with bare getters and setters; no field is parsed
 * or derived, and the class is not Serializable.
 */
package com.hjq.demo.entity;

public class TaoBaoKeMineOrderBackInfo {
    /**
     * createTime and tkCreateTime are separate text fields and no time parsing happens here.
     * Sorting orders by either compares strings, which matches chronological order only if every
     * value uses the same fixed-width format.
     */
    private String createTime;
    private String itemImg;
    private String itemTitle;
    private String orderType;
    /**
     * payPrice and pubSharePreFee are text, so sums or totals across orders need each value
     * parsed, with null handled explicitly.
     */
    private String payPrice;
    private String pubSharePreFee;
    private String sellerShopTitle;
    private String tkCreateTime;
    /**
     * tkStatus and orderType are kept as raw strings, so any status check must compare the exact
     * text.
     */
    private String tkStatus;
    /**
     * tradeId and tradeParentId are independent fields; nothing here links a child record to its
     * parent.
     */
    private String tradeId;
    private String tradeParentId;

    public String getCreateTime() {
        return createTime;
    }

    public String getItemImg() {
        return itemImg;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getPubSharePreFee() {
        return pubSharePreFee;
    }

    public String getSellerShopTitle() {
        return sellerShopTitle;
    }

    public String getTkCreateTime() {
        return tkCreateTime;
    }

    public String getTkStatus() {
        return tkStatus;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getTradeParentId() {
        return tradeParentId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setPubSharePreFee(String pubSharePreFee) {
        this.pubSharePreFee = pubSharePreFee;
    }

    public void setSellerShopTitle(String sellerShopTitle) {
        this.sellerShopTitle = sellerShopTitle;
    }

    public void setTkCreateTime(String tkCreateTime) {
        this.tkCreateTime = tkCreateTime;
    }

    public void setTkStatus(String tkStatus) {
        this.tkStatus = tkStatus;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setTradeParentId(String tradeParentId) {
        this.tradeParentId = tradeParentId;
    }
}
