/*
 * Carries a summary with balance, income and pay as Strings, year and month as ints, an int isEnd,
 * a nextBeginDate String and a nested BudgetVo. The class only stores values. Nothing here parses
 * the amount strings, formats the date or checks month against any range, so callers do that
 * themselves.
 */
package com.hjq.demo.entity;

public class NormalTabSummary {

    private String balance;
    private BudgetVo budgetVo;
    private String income;
    /**
     * An int that defaults to 0 when never set, so callers compare it as a number rather than as a
     * boolean.
     */
    private int isEnd;
    private int month;
    /**
     * A plain String with no format enforced here. Parsing it as a date is left to the caller.
     */
    private String nextBeginDate;
    private String pay;
    private int year;

    public String getBalance() {
        return balance;
    }

    public BudgetVo getBudgetVo() {
        return budgetVo;
    }

    public String getIncome() {
        return income;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public int getMonth() {
        return month;
    }

    public String getNextBeginDate() {
        return nextBeginDate;
    }

    public String getPay() {
        return pay;
    }

    public int getYear() {
        return year;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBudgetVo(BudgetVo budgetVo) {
        this.budgetVo = budgetVo;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setNextBeginDate(String nextBeginDate) {
        this.nextBeginDate = nextBeginDate;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Keeps its own pay field, separate from the outer pay, so setting one never changes the
     * other.
     */
    public static class BudgetVo {

        private String budget;
        private String pay;
        private String usedRate;

        public String getBudget() {
            return budget;
        }

        public String getPay() {
            return pay;
        }

        public String getUsedRate() {
            return usedRate;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public void setUsedRate(String usedRate) {
            this.usedRate = usedRate;
        }
    }
}
