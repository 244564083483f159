/*
 * Holds one balance snapshot: an int id, a sum date as text, an untyped last field, and many
 * amount fields as strings split into per-period and total values. No method does arithmetic, so
 * balance is not worked out from income and withdraw, and the total fields are not sums of the
 * period fields. Whatever fills the object decides how consistent it is.
 */
package com.hjq.demo.entity;

public class RedEnvelopeBalanceData {

    /**
     * All amounts here are Strings; nothing parses or validates them, so null or non-numeric text
     * is kept as is.
     */
    private String balance;
    /**
     * A primitive int that reads 0 if never set.
     */
    private int id;
    private String income;
    /**
     * Declared as Object, so any type can be stored. It is null until set, and a caller has to
     * check the runtime type before casting what getLast() returns.
     */
    private Object last;
    /**
     * primaryIncome, secondaryIncome, selfIncome, redPacketIncome and taskIncome are independent.
     * Setting primaryIncome "1" and secondaryIncome "2" leaves income untouched.
     */
    private String primaryIncome;
    private String redPacketIncome;
    private String secondaryIncome;
    private String selfIncome;
    /**
     * The date is plain text with no format enforced.
     */
    private String sumDate;
    private String taskIncome;
    /**
     * A separate field from income and from the other total fields; no setter updates another
     * field.
     */
    private String totalIncome;
    private String totalRedPacket;
    private String totalTask;
    private String totalWithdraw;
    private String withdraw;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public Object getLast() {
        return last;
    }

    public void setLast(Object last) {
        this.last = last;
    }

    public String getPrimaryIncome() {
        return primaryIncome;
    }

    public void setPrimaryIncome(String primaryIncome) {
        this.primaryIncome = primaryIncome;
    }

    public String getRedPacketIncome() {
        return redPacketIncome;
    }

    public void setRedPacketIncome(String redPacketIncome) {
        this.redPacketIncome = redPacketIncome;
    }

    public String getSecondaryIncome() {
        return secondaryIncome;
    }

    public void setSecondaryIncome(String secondaryIncome) {
        this.secondaryIncome = secondaryIncome;
    }

    public String getSelfIncome() {
        return selfIncome;
    }

    public void setSelfIncome(String selfIncome) {
        this.selfIncome = selfIncome;
    }

    public String getSumDate() {
        return sumDate;
    }

    public void setSumDate(String sumDate) {
        this.sumDate = sumDate;
    }

    public String getTaskIncome() {
        return taskIncome;
    }

    public void setTaskIncome(String taskIncome) {
        this.taskIncome = taskIncome;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getTotalRedPacket() {
        return totalRedPacket;
    }

    public void setTotalRedPacket(String totalRedPacket) {
        this.totalRedPacket = totalRedPacket;
    }

    public String getTotalTask() {
        return totalTask;
    }

    public void setTotalTask(String totalTask) {
        this.totalTask = totalTask;
    }

    public String getTotalWithdraw() {
        return totalWithdraw;
    }

    public void setTotalWithdraw(String totalWithdraw) {
        this.totalWithdraw = totalWithdraw;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }
}
