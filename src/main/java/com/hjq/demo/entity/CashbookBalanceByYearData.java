/*
 * Holds a cashbook's balance, income and payment figures for one date and dateType, with platform
 * and task figures and identifying ids. The voList field holds further objects of this same class,
 * so one instance can head a tree of entries that all share these fields.
 */
package com.hjq.demo.entity;

import java.util.List;

public class CashbookBalanceByYearData {

    /**
     * Money figures are Strings, and balance is not computed from income and payment here, so the
     * three are only as consistent as their source.
     */
    private String balance;
    private int cashbookId;
    private String cashbookName;
    private String cashbookTypeCode;
    private String date;
    private String dateType;
    private int id;
    private String income;
    private String payment;
    /**
     * platformNum and taskNum are kept as Strings, so they need parsing before any arithmetic.
     */
    private String platformNum;
    private String taskNum;
    /**
     * Self-referential: each child may have its own voList, so a recursive walk must stop at a
     * null or empty list; a list containing an ancestor would make such a walk loop forever.
     */
    private List<CashbookBalanceByYearData> voList;

    public String getBalance() {
        return balance;
    }

    public int getCashbookId() {
        return cashbookId;
    }

    public String getCashbookName() {
        return cashbookName;
    }

    public String getCashbookTypeCode() {
        return cashbookTypeCode;
    }

    public String getDate() {
        return date;
    }

    public String getDateType() {
        return dateType;
    }

    public int getId() {
        return id;
    }

    public String getIncome() {
        return income;
    }

    public String getPayment() {
        return payment;
    }

    public String getPlatformNum() {
        return platformNum;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public List<CashbookBalanceByYearData> getVoList() {
        return voList;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCashbookId(int cashbookId) {
        this.cashbookId = cashbookId;
    }

    public void setCashbookName(String cashbookName) {
        this.cashbookName = cashbookName;
    }

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setPlatformNum(String platformNum) {
        this.platformNum = platformNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public void setVoList(List<CashbookBalanceByYearData> voList) {
        this.voList = voList;
    }


}
