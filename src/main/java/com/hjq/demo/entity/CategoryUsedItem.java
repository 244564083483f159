/*
 * Groups recently used categories into four CategoryItem lists, for income, other, pay and
 * withdraw. Any list that is never set stays null rather than empty.
 */
package com.hjq.demo.entity;

import java.util.List;

/**
 * 功能：最近使用
 */
public class CategoryUsedItem {
    /**
     * Each list can be null independently of the others, so check each one before iterating.
     */
    private List<CategoryItem> income;
    private List<CategoryItem> other;
    private List<CategoryItem> pay;
    private List<CategoryItem> withdraw;

    public List<CategoryItem> getIncome() {
        return income;
    }

    public List<CategoryItem> getOther() {
        return other;
    }

    public List<CategoryItem> getPay() {
        return pay;
    }

    public List<CategoryItem> getWithdraw() {
        return withdraw;
    }

    public void setIncome(List<CategoryItem> income) {
        this.income = income;
    }

    public void setOther(List<CategoryItem> other) {
        this.other = other;
    }

    public void setPay(List<CategoryItem> pay) {
        this.pay = pay;
    }

    public void setWithdraw(List<CategoryItem> withdraw) {
        this.withdraw = withdraw;
    }
}
