/*
 * Holds the order count, paid income and settlement income for one platform type, plus an int
 * query type. The totals are strings, so a caller must parse them before doing any arithmetic on
 * them.
 */
package com.hjq.demo.entity;

public class TaoBaoKeBalanceByPlatformInfo {

    private String platformType;
    /**
     * Primitive int, so it reads 0 when never set rather than null. This differs from every string
     * field in the class, which reads null when unset.
     */
    private int queryType;
    private String totalOrderNum;
    private String totalPaidIncome;
    private String totalSettlementIncome;

    public String getPlatformType() {
        return platformType;
    }

    public int getQueryType() {
        return queryType;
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

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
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
