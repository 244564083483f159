/*
 * Holds a commission statistics result as a set of totals plus a list of per-entry breakdowns in
 * the nested DetailsVoListBean. Every value other than the list is kept as a String, so numeric
 * work such as summing or comparing needs the caller to parse it first. Each field reads as null
 * until its setter runs. The outer object and each list entry share most field names, but only the
 * outer object has totalAmount.
 */
package com.hjq.demo.entity;

import java.util.List;

public class StatisticalCommissionListData {

    private String commission;
    /**
     * Per-entry rows; null until setDetailsVoList is called, so readers should check before
     * iterating.
     */
    private List<DetailsVoListBean> detailsVoList;
    private String orderCount;
    private String platformCount;
    private String rebate;
    private String redPacket;
    private String totalAmount;
    private String totalCommission;

    public String getCommission() {
        return commission;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this object.
     */
    public List<DetailsVoListBean> getDetailsVoList() {
        return detailsVoList;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getPlatformCount() {
        return platformCount;
    }

    public String getRebate() {
        return rebate;
    }

    public String getRedPacket() {
        return redPacket;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalCommission() {
        return totalCommission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes through that list
     * remain visible here.
     */
    public void setDetailsVoList(List<DetailsVoListBean> detailsVoList) {
        this.detailsVoList = detailsVoList;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public void setPlatformCount(String platformCount) {
        this.platformCount = platformCount;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setRedPacket(String redPacket) {
        this.redPacket = redPacket;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalCommission(String totalCommission) {
        this.totalCommission = totalCommission;
    }

    /**
     * One breakdown row: the outer object's counters without totalAmount, plus a name labelling
     * the row. It is a separate type from the DetailsVoListBean classes nested in the other
     * statistics classes, so rows can't be passed between them.
     */
    public static class DetailsVoListBean {

        private String commission;
        private String name;
        private String orderCount;
        private String platformCount;
        private String rebate;
        private String redPacket;
        private String totalCommission;

        public String getCommission() {
            return commission;
        }

        public String getName() {
            return name;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public String getPlatformCount() {
            return platformCount;
        }

        public String getRebate() {
            return rebate;
        }

        public String getRedPacket() {
            return redPacket;
        }

        public String getTotalCommission() {
            return totalCommission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public void setPlatformCount(String platformCount) {
            this.platformCount = platformCount;
        }

        public void setRebate(String rebate) {
            this.rebate = rebate;
        }

        public void setRedPacket(String redPacket) {
            this.redPacket = redPacket;
        }

        public void setTotalCommission(String totalCommission) {
            this.totalCommission = totalCommission;
        }
    }
}
