/*
 * Models a response envelope with a numeric code, a message, a system code and a ResultBean. The
 * ResultBean carries four counters, one ApplyOrderBean and a list of OrderListBean entries. Every
 * field is a boxed wrapper, a String or a List, so any of them may be null and must be checked
 * before unboxing. The two order classes share field names but not types: ApplyOrderBean keeps the
 * price and counts as Double and Integer, while OrderListBean keeps them as Strings, so filling
 * one from the other needs explicit conversion.
 */
package com.hjq.demo.entity;

import java.util.List;

public class MTZData {

    /**
     * Boxed, so a missing value stays null. Writing code == someInt unboxes it and throws
     * NullPointerException when it is null, while Integer.valueOf(someInt).equals(code) just
     * returns false.
     */
    private Integer code;
    private String message;
    private ResultBean result;
    private String systemCode;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored ResultBean, or null if setResult was never called, so chained calls such
     * as getResult().getOrderList() need a null check first.
     */
    public ResultBean getResult() {
        return result;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    /**
     * cursor, size and total are Integer and hasMore is Boolean, so each may be null. if
     * (getHasMore()) unboxes hasMore and throws NullPointerException when it is null, whereas
     * Boolean.TRUE.equals(getHasMore()) treats null as false.
     */
    public static class ResultBean {
        private Integer cursor;
        private Boolean hasMore;
        private Integer size;
        private Integer total;

        private ApplyOrderBean applyOrder;
        /**
         * May be null as well as empty, so a for-each loop over it needs a null check first.
         */
        private List<OrderListBean> orderList;



        public ApplyOrderBean getApplyOrder() {
            return applyOrder;
        }

        public Integer getCursor() {
            return cursor;
        }

        public Boolean getHasMore() {
            return hasMore;
        }

        /**
         * Returns the stored list reference, so adding or removing entries through it changes this
         * result's list.
         */
        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public Integer getSize() {
            return size;
        }

        public Integer getTotal() {
            return total;
        }

        public void setApplyOrder(ApplyOrderBean applyOrder) {
            this.applyOrder = applyOrder;
        }

        public void setCursor(Integer cursor) {
            this.cursor = cursor;
        }

        public void setHasMore(Boolean hasMore) {
            this.hasMore = hasMore;
        }

        /**
         * Stores the given list without copying it. Later changes the caller makes to that list
         * show through getOrderList.
         */
        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        public void setSize(Integer size) {
            this.size = size;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Carries the same descriptive fields as OrderListBean plus countDownSeconds.
         * orderPrizePrice is a Double, and orderSurplusTotal and submitTotal are Integers, where
         * OrderListBean uses Strings.
         */
        public static class ApplyOrderBean {
            private Integer countDownSeconds;
            private String detailUrl;
            private String iconUrl;
            private String orderCode;
            private String orderId;
            /**
             * A Double holds a binary floating-point value. For example, 0.1 + 0.2 evaluates to
             * 0.30000000000000004, so showing or summing prices needs explicit rounding, and
             * unboxing a null value throws NullPointerException.
             */
            private Double orderPrizePrice;
            private String orderPrizePriceUnit;
            /**
             * Integer here but String in OrderListBean. Comparing the two needs parsing, as in
             * Integer.parseInt applied to the String value.
             */
            private Integer orderSurplusTotal;
            private Integer orderType;
            private String orderTypeDesc;
            private Integer pricePrecisionBit;
            private String showName;
            private Integer submitTotal;

            public Integer getCountDownSeconds() {
                return countDownSeconds;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getOrderId() {
                return orderId;
            }

            public Double getOrderPrizePrice() {
                return orderPrizePrice;
            }

            public String getOrderPrizePriceUnit() {
                return orderPrizePriceUnit;
            }

            public Integer getOrderSurplusTotal() {
                return orderSurplusTotal;
            }

            public Integer getOrderType() {
                return orderType;
            }

            public String getOrderTypeDesc() {
                return orderTypeDesc;
            }

            public Integer getPricePrecisionBit() {
                return pricePrecisionBit;
            }

            public String getShowName() {
                return showName;
            }

            public Integer getSubmitTotal() {
                return submitTotal;
            }

            public void setCountDownSeconds(Integer countDownSeconds) {
                this.countDownSeconds = countDownSeconds;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setOrderPrizePrice(Double orderPrizePrice) {
                this.orderPrizePrice = orderPrizePrice;
            }

            public void setOrderPrizePriceUnit(String orderPrizePriceUnit) {
                this.orderPrizePriceUnit = orderPrizePriceUnit;
            }

            public void setOrderSurplusTotal(Integer orderSurplusTotal) {
                this.orderSurplusTotal = orderSurplusTotal;
            }

            public void setOrderType(Integer orderType) {
                this.orderType = orderType;
            }

            public void setOrderTypeDesc(String orderTypeDesc) {
                this.orderTypeDesc = orderTypeDesc;
            }

            public void setPricePrecisionBit(Integer pricePrecisionBit) {
                this.pricePrecisionBit = pricePrecisionBit;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public void setSubmitTotal(Integer submitTotal) {
                this.submitTotal = submitTotal;
            }
        }

        /**
         * Here orderPrizePrice, orderSurplusTotal and submitTotal are Strings, so arithmetic on
         * them needs parsing. For example, Double.parseDouble("12.5") gives 12.5, but it throws
         * NumberFormatException on an empty or non-numeric string and NullPointerException on
         * null.
         */
        public static class OrderListBean {

            private String detailUrl;
            private String iconUrl;
            private String orderCode;
            private String orderId;
            private String orderPrizePrice;
            private String orderPrizePriceUnit;
            private String orderSurplusTotal;
            /**
             * Integer in both order classes, so orderType is the one numeric field whose type
             * matches between them.
             */
            private Integer orderType;
            private String orderTypeDesc;
            private Integer pricePrecisionBit;
            private String showName;
            private String submitTotal;

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getOrderId() {
                return orderId;
            }

            /**
             * Returns the raw String exactly as stored, with no formatting or trimming.
             */
            public String getOrderPrizePrice() {
                return orderPrizePrice;
            }

            public String getOrderPrizePriceUnit() {
                return orderPrizePriceUnit;
            }

            public String getOrderSurplusTotal() {
                return orderSurplusTotal;
            }

            public Integer getOrderType() {
                return orderType;
            }

            public String getOrderTypeDesc() {
                return orderTypeDesc;
            }

            public Integer getPricePrecisionBit() {
                return pricePrecisionBit;
            }

            public String getShowName() {
                return showName;
            }

            public String getSubmitTotal() {
                return submitTotal;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setOrderPrizePrice(String orderPrizePrice) {
                this.orderPrizePrice = orderPrizePrice;
            }

            public void setOrderPrizePriceUnit(String orderPrizePriceUnit) {
                this.orderPrizePriceUnit = orderPrizePriceUnit;
            }

            public void setOrderSurplusTotal(String orderSurplusTotal) {
                this.orderSurplusTotal = orderSurplusTotal;
            }

            public void setOrderType(Integer orderType) {
                this.orderType = orderType;
            }

            public void setOrderTypeDesc(String orderTypeDesc) {
                this.orderTypeDesc = orderTypeDesc;
            }

            public void setPricePrecisionBit(Integer pricePrecisionBit) {
                this.pricePrecisionBit = pricePrecisionBit;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public void setSubmitTotal(String submitTotal) {
                this.submitTotal = submitTotal;
            }
        }
    }
}
