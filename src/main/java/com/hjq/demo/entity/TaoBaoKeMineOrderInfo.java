/*
 * Holds one page of order records: a list of ListBean rows plus the paging numbers pageNum,
 * pageSize and total that came with it. The outer class and the nested ListBean both implement
 * Serializable, so a whole page can go through Java serialization, provided the List assigned to
 * it is serializable too. Every field is only stored and returned through plain getters and
 * setters. Nothing is checked, derived or kept consistent between fields.
 */
package com.hjq.demo.entity;

import java.io.Serializable;
import java.util.List;

public class TaoBaoKeMineOrderInfo implements Serializable {

    /**
     * Stays null until setList is called, so code that loops over getList() must handle null as
     * well as an empty list.
     */
    private List<ListBean> list;
    /**
     * The paging values are boxed Integers, so they are null when absent. Unboxing a null into an
     * int, for example `int p = getPageNum();`, throws NullPointerException.
     */
    private Integer pageNum;
    private Integer pageSize;
    private Integer total;

    public List<ListBean> getList() {
        return list;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Static nested, so a row can be created and serialized on its own without an enclosing
     * TaoBaoKeMineOrderInfo instance.
     */
    public static class ListBean implements Serializable {

        /**
         * All time values in a row are kept as raw strings. Parsing, formatting and comparing them
         * is left to the caller.
         */
        private String clickTime;
        private String createTime;
        private String itemId;
        private String itemImg;
        private String itemTitle;
        private String itemUrl;
        /**
         * openClickEvent, orderLabel and violationTag are primitive ints. A value that was never
         * set reads as 0 and cannot be told apart from an explicit 0.
         */
        private int openClickEvent;
        private int orderLabel;
        /**
         * orderType and orderTypeCode are stored independently. Nothing here keeps the text form
         * and the code form in step.
         */
        private String orderType;
        private String orderTypeCode;
        /**
         * payPrice and returnFee are text, not numbers. Convert them, for example with new
         * BigDecimal(payPrice), before summing or comparing. A null value fails at that step.
         */
        private String payPrice;
        private String remark;
        private String returnFee;
        private String sellerShopTitle;
        private String settleTime;
        /**
         * settlementStatus and tkStatus are free strings. Callers compare them as text, and no set
         * of allowed values is enforced here.
         */
        private String settlementStatus;
        private String taoId;
        private String tkStatus;
        private String tradeId;
        private int violationTag;

        public String getClickTime() {
            return clickTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemImg() {
            return itemImg;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public String getItemUrl() {
            return itemUrl;
        }

        public int getOpenClickEvent() {
            return openClickEvent;
        }

        public int getOrderLabel() {
            return orderLabel;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderTypeCode() {
            return orderTypeCode;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getRemark() {
            return remark;
        }

        public String getReturnFee() {
            return returnFee;
        }

        public String getSellerShopTitle() {
            return sellerShopTitle;
        }

        public String getSettleTime() {
            return settleTime;
        }

        public String getSettlementStatus() {
            return settlementStatus;
        }

        public String getTaoId() {
            return taoId;
        }

        public String getTkStatus() {
            return tkStatus;
        }

        public String getTradeId() {
            return tradeId;
        }

        public int getViolationTag() {
            return violationTag;
        }

        public void setClickTime(String clickTime) {
            this.clickTime = clickTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemImg(String itemImg) {
            this.itemImg = itemImg;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public void setItemUrl(String itemUrl) {
            this.itemUrl = itemUrl;
        }

        public void setOpenClickEvent(int openClickEvent) {
            this.openClickEvent = openClickEvent;
        }

        public void setOrderLabel(int orderLabel) {
            this.orderLabel = orderLabel;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setOrderTypeCode(String orderTypeCode) {
            this.orderTypeCode = orderTypeCode;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setReturnFee(String returnFee) {
            this.returnFee = returnFee;
        }

        public void setSellerShopTitle(String sellerShopTitle) {
            this.sellerShopTitle = sellerShopTitle;
        }

        public void setSettleTime(String settleTime) {
            this.settleTime = settleTime;
        }

        public void setSettlementStatus(String settlementStatus) {
            this.settlementStatus = settlementStatus;
        }

        public void setTaoId(String taoId) {
            this.taoId = taoId;
        }

        public void setTkStatus(String tkStatus) {
            this.tkStatus = tkStatus;
        }

        public void setTradeId(String tradeId) {
            this.tradeId = tradeId;
        }

        public void setViolationTag(int violationTag) {
            this.violationTag = violationTag;
        }
    }
}
