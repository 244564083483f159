/*
 * Holds a user's money summary (budget, budget balance, daily payment, debt, net and total assets,
 * total balance, income and spending) alongside record counts, the recorder's id and name, and the
 * qq fields. Every money amount is a String, so it arrives as text and must be parsed before use.
 * Nothing here computes one figure from another; for example, netAssets is stored as given rather
 * than derived from totalAssets and debt.
 */
package com.hjq.demo.entity;

public class UserSummary {

    /**
     * budget : 预算
     * budgetBalance : 预算余额
     * dailyPayment : 日平均花费
     * debt : 个人债务
     * netAssets : 净资产
     * totalAssets : 总资产
     * totalBalance : 总结余
     * totalIncome : 总收入
     * totalPay : 总花费
     */

    private String budget;
    private String budgetBalance;
    private String dailyPayment;
    private String debt;
    private String netAssets;
    /**
     * qq and qqKey are stored as plain strings with no format check.
     */
    private String qq;
    private String qqKey;
    /**
     * recordDays and recordNumber are primitive ints, so an absent value reads as 0.
     */
    private int recordDays;
    private int recordNumber;
    /**
     * A primitive long that can never be null and reads 0 when unset.
     */
    private long recorderId;
    private String recorderName;
    private String totalAssets;
    private String totalBalance;
    private String totalIncome;
    private String totalPay;

    /**
     * Returns the text as stored. Passing a null or non-numeric value to new BigDecimal(...)
     * throws, so check it before doing any arithmetic.
     */
    public String getBudget() {
        return budget;
    }

    public String getBudgetBalance() {
        return budgetBalance;
    }

    public String getDailyPayment() {
        return dailyPayment;
    }

    public String getDebt() {
        return debt;
    }

    public String getNetAssets() {
        return netAssets;
    }

    public String getQq() {
        return qq;
    }

    public String getQqKey() {
        return qqKey;
    }

    public int getRecordDays() {
        return recordDays;
    }

    public int getRecordNumber() {
        return recordNumber;
    }

    public long getRecorderId() {
        return recorderId;
    }

    public String getRecorderName() {
        return recorderName;
    }

    public String getTotalAssets() {
        return totalAssets;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public void setBudgetBalance(String budgetBalance) {
        this.budgetBalance = budgetBalance;
    }

    public void setDailyPayment(String dailyPayment) {
        this.dailyPayment = dailyPayment;
    }

    public void setDebt(String debt) {
        this.debt = debt;
    }

    public void setNetAssets(String netAssets) {
        this.netAssets = netAssets;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQqKey(String qqKey) {
        this.qqKey = qqKey;
    }

    public void setRecordDays(int recordDays) {
        this.recordDays = recordDays;
    }

    public void setRecordNumber(int recordNumber) {
        this.recordNumber = recordNumber;
    }

    public void setRecorderId(long recorderId) {
        this.recorderId = recorderId;
    }

    public void setRecorderName(String recorderName) {
        this.recorderName = recorderName;
    }

    public void setTotalAssets(String totalAssets) {
        this.totalAssets = totalAssets;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }
}
