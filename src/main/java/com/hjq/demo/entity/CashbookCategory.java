/*
 * Holds one spending category of a cashbook for a month: its code, name and image code plus
 * budget, budget balance and payment amounts. All amounts are Strings stored as given, and the
 * class does not derive budgetBalance from budget and payment.
 */
package com.hjq.demo.entity;

public class CashbookCategory {

    /**
     * Kept as text so the source's formatting survives; an absent budget reads null, not zero.
     */
    private String budget;
    private String budgetBalance;
    private String categoryCode;
    private String categoryName;
    private int id;
    private String imgCode;
    /**
     * month is a String with no format check.
     */
    private String month;
    private String payment;

    public String getBudget() {
        return budget;
    }

    public String getBudgetBalance() {
        return budgetBalance;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getId() {
        return id;
    }

    public String getImgCode() {
        return imgCode;
    }

    public String getMonth() {
        return month;
    }

    public String getPayment() {
        return payment;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public void setBudgetBalance(String budgetBalance) {
        this.budgetBalance = budgetBalance;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }
}
