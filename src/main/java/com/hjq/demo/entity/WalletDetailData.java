/*
 * Holds a wallet snapshot: a balance, income broken down by source, running totals, withdrawal
 * amounts, a sumDate and an int id. Every money value is a string, so this class adds nothing up:
 * totalIncome is kept as given and is never computed from the per-source fields. last is typed
 * Object, so its shape is unknown here, and a reader must check its runtime type before casting
 * it.
 */
package com.hjq.demo.entity;

public class WalletDetailData {

    private String balance;
    private String estimatedShoppingRebateIncome;
    private int id;
    private String income;
    /**
     * Returns whatever was set, possibly null; a cast to the wrong type throws ClassCastException.
     */
    private Object last;
    /**
     * primaryIncome, secondaryIncome and selfIncome are independent fields, and nothing forces
     * their sum to match income.
     */
    private String primaryIncome;
    private String redPacketIncome;
    private String secondaryIncome;
    private String selfIncome;
    private String sumDate;
    /**
     * taskIncome and totalTask are set separately, so updating one leaves the other as it was; the
     * same holds for redPacketIncome and totalRedPacket.
     */
    private String taskIncome;
    private String totalIncome;
    private String totalRedPacket;
    private String totalShoppingRebate;
    private String totalTask;
    /**
     * totalWithdraw and withdraw are also independent and are not compared or derived from each
     * other.
     */
    private String totalWithdraw;
    private String withdraw;

    public String getBalance() {
        return balance;
    }

    public String getEstimatedShoppingRebateIncome() {
        return estimatedShoppingRebateIncome;
    }

    public int getId() {
        return id;
    }

    public String getIncome() {
        return income;
    }

    public Object getLast() {
        return last;
    }

    public String getPrimaryIncome() {
        return primaryIncome;
    }

    public String getRedPacketIncome() {
        return redPacketIncome;
    }

    public String getSecondaryIncome() {
        return secondaryIncome;
    }

    public String getSelfIncome() {
        return selfIncome;
    }

    public String getSumDate() {
        return sumDate;
    }

    public String getTaskIncome() {
        return taskIncome;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getTotalRedPacket() {
        return totalRedPacket;
    }

    public String getTotalShoppingRebate() {
        return totalShoppingRebate;
    }

    public String getTotalTask() {
        return totalTask;
    }

    public String getTotalWithdraw() {
        return totalWithdraw;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setEstimatedShoppingRebateIncome(String estimatedShoppingRebateIncome) {
        this.estimatedShoppingRebateIncome = estimatedShoppingRebateIncome;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setLast(Object last) {
        this.last = last;
    }

    public void setPrimaryIncome(String primaryIncome) {
        this.primaryIncome = primaryIncome;
    }

    public void setRedPacketIncome(String redPacketIncome) {
        this.redPacketIncome = redPacketIncome;
    }

    public void setSecondaryIncome(String secondaryIncome) {
        this.secondaryIncome = secondaryIncome;
    }

    public void setSelfIncome(String selfIncome) {
        this.selfIncome = selfIncome;
    }

    public void setSumDate(String sumDate) {
        this.sumDate = sumDate;
    }

    public void setTaskIncome(String taskIncome) {
        this.taskIncome = taskIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setTotalRedPacket(String totalRedPacket) {
        this.totalRedPacket = totalRedPacket;
    }

    public void setTotalShoppingRebate(String totalShoppingRebate) {
        this.totalShoppingRebate = totalShoppingRebate;
    }

    public void setTotalTask(String totalTask) {
        this.totalTask = totalTask;
    }

    public void setTotalWithdraw(String totalWithdraw) {
        this.totalWithdraw = totalWithdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }
}
