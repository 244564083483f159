/*
 * Carries income totals for a period together with a per-channel breakdown. The outer object holds
 * an overall order count, paid income and settlement income. Each ChannelIncomesBean repeats those
 * three totals for one platform, identified by name and type. Every amount and count is stored as
 * a String, so the caller must parse values before any arithmetic or numeric comparison. Nothing
 * here checks that the channel figures add up to the overall totals.
 */
package com.hjq.demo.entity;

import java.util.List;

public class TaoBaoKeBalanceByDateTypeInfo {

    /**
     * Null until set. The getter returns the stored list itself, not a copy, so changes a caller
     * makes to it are visible through this object.
     */
    private List<ChannelIncomesBean> channelIncomes;
    private String totalOrderNum;
    private String totalPaidIncome;
    private String totalSettlementIncome;

    public List<ChannelIncomesBean> getChannelIncomes() {
        return channelIncomes;
    }

    public String getTotalOrderNum() {
        return totalOrderNum;
    }

    public String getTotalPaidIncome() {
        return totalPaidIncome;
    }

    public String getTotalSettlementIncome() {
        return totalSettlementIncome;
    }

    public void setChannelIncomes(List<ChannelIncomesBean> channelIncomes) {
        this.channelIncomes = channelIncomes;
    }

    public void setTotalOrderNum(String totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }

    public void setTotalPaidIncome(String totalPaidIncome) {
        this.totalPaidIncome = totalPaidIncome;
    }

    public void setTotalSettlementIncome(String totalSettlementIncome) {
        this.totalSettlementIncome = totalSettlementIncome;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Its three total fields
     * share names with the outer ones but hold one channel's figures only.
     */
    public static class ChannelIncomesBean {

        private String platformName;
        private String platformType;
        private String totalOrderNum;
        private String totalPaidIncome;
        private String totalSettlementIncome;

        public String getPlatformName() {
            return platformName;
        }

        public String getPlatformType() {
            return platformType;
        }

        public String getTotalOrderNum() {
            return totalOrderNum;
        }

        public String getTotalPaidIncome() {
            return totalPaidIncome;
        }

        public String getTotalSettlementIncome() {
            return totalSettlementIncome;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        public void setTotalOrderNum(String totalOrderNum) {
            this.totalOrderNum = totalOrderNum;
        }

        public void setTotalPaidIncome(String totalPaidIncome) {
            this.totalPaidIncome = totalPaidIncome;
        }

        public void setTotalSettlementIncome(String totalSettlementIncome) {
            this.totalSettlementIncome = totalSettlementIncome;
        }
    }
}
