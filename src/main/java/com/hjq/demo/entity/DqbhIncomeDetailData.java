/*
 * Read-only income entry with id, title, icon, income and time. Income and time are both Strings,
 * not parsed values.
 */
package com.hjq.demo.entity;

/**
 * 一条收益
 */
public class DqbhIncomeDetailData {
    private String id;
    private String title;
    private String icon;
    private String income;
    private String time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getIncome() {
        return income;
    }

    public String getTime() {
        return time;
    }
}
