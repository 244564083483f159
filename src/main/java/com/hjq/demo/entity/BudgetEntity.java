/*
 * Read-only monthly budget and income/expense totals for one cashbook. Every amount field is held
 * as a String rather than a number, so callers must parse it before doing arithmetic.
 */
package com.hjq.demo.entity;

/**
 * 账本的月预算和收支汇总
 */
public class BudgetEntity {
    private int cashbookId;
    private String cashbookName;
    private String cashbookTypeCode;
    private String budget;
    private String budgetBalance;
    private String balance;
    private String income;
    private String payment;

    public int getCashbookId() {
        return cashbookId;
    }

    public String getCashbookName() {
        return cashbookName;
    }

    public String getCashbookTypeCode() {
        return cashbookTypeCode;
    }

    public String getBudget() {
        return budget;
    }

    public String getBudgetBalance() {
        return budgetBalance;
    }

    public String getBalance() {
        return balance;
    }

    public String getIncome() {
        return income;
    }

    public String getPayment() {
        return payment;
    }
}
