/*
 * Flat task statistics summary with no nested rows. It holds balance, income, withdraw, several
 * income breakdowns and running totals, a sumDate and a last value, all as Strings, plus an int
 * id. Because the amounts are Strings, any sum or comparison, for example checking a total against
 * its parts, needs the caller to parse them first.
 */
package com.hjq.demo.entity;

public class StatisticalTaskSummaryData {


    private String balance;
    /**
     * Primitive int, so it reads 0 rather than null when never set, and an unset id can't be told
     * apart from a real 0.
     */
    private int id;
    private String income;
    /**
     * Kept as the raw String given to setLast; nothing here parses or checks it.
     */
    private String last;
    /**
     * primaryIncome and secondaryIncome match the per-row fields of StatisticalTaskListData in
     * name only; the two classes have no link in code.
     */
    private String primaryIncome;
    private String redPacketIncome;
    private String secondaryIncome;
    private String selfIncome;
    /**
     * A String here, as in StatisticalPlatformAccountListData, but an Integer in
     * StatisticalPlatformListData.
     */
    private String sumDate;
    private String taskIncome;
    private String totalIncome;
    private String totalRedPacket;
    private String totalTask;
    private String totalWithdraw;
    private String withdraw;

    public String getBalance() {
        return balance;
    }

    public int getId() {
        return id;
    }

    public String getIncome() {
        return income;
    }

    public String getLast() {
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

    public void setId(int id) {
        this.id = id;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setLast(String last) {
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
