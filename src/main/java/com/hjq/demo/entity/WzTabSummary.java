/*
 * Holds tab-level totals: order and abnormal-order quantities, commission and principal each split
 * into refunded and unrefunded parts, a rate and a revenue target. Every field is a String, so
 * this class does no arithmetic. Nothing checks that commission equals commissionRefund plus
 * commissionUnrefunded, and the same is true for principal and its two parts.
 */
package com.hjq.demo.entity;

public class WzTabSummary {

    /**
     * Quantities are stored as text, so they must be parsed before any numeric comparison; a null
     * or non-numeric value goes through the setter unchanged.
     */
    private String abnormalOrderQuantity;
    private String commission;
    private String commissionRefund;
    private String commissionUnrefunded;
    private String orderQuantity;
    private String principal;
    private String principalRefund;
    private String principalUnrefunded;
    /**
     * The rate is plain text; any percent sign or decimal format is whatever was set, because no
     * formatting happens here.
     */
    private String rate;
    /**
     * Kept independently of commission and principal, and never computed from them.
     */
    private String revenueTarget;

    public String getAbnormalOrderQuantity() {
        return abnormalOrderQuantity;
    }

    public String getCommission() {
        return commission;
    }

    public String getCommissionRefund() {
        return commissionRefund;
    }

    public String getCommissionUnrefunded() {
        return commissionUnrefunded;
    }

    public String getOrderQuantity() {
        return orderQuantity;
    }

    public String getPrincipal() {
        return principal;
    }

    public String getPrincipalRefund() {
        return principalRefund;
    }

    public String getPrincipalUnrefunded() {
        return principalUnrefunded;
    }

    public String getRate() {
        return rate;
    }

    public String getRevenueTarget() {
        return revenueTarget;
    }

    public void setAbnormalOrderQuantity(String abnormalOrderQuantity) {
        this.abnormalOrderQuantity = abnormalOrderQuantity;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCommissionRefund(String commissionRefund) {
        this.commissionRefund = commissionRefund;
    }

    public void setCommissionUnrefunded(String commissionUnrefunded) {
        this.commissionUnrefunded = commissionUnrefunded;
    }

    public void setOrderQuantity(String orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public void setPrincipalRefund(String principalRefund) {
        this.principalRefund = principalRefund;
    }

    public void setPrincipalUnrefunded(String principalUnrefunded) {
        this.principalUnrefunded = principalUnrefunded;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRevenueTarget(String revenueTarget) {
        this.revenueTarget = revenueTarget;
    }
}
