/*
 * Groups income summary figures as strings with plain accessors: today's income, month and
 * last-month amounts in two variants each, a waiting amount and an overall total. It implements
 * Serializable. Every one of the seven fields is a String, which is itself serializable, so an
 * instance can be written with Java serialization as a whole.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping fields changes that id, and copies serialized before the change then fail to
 * deserialize.
 */
public class TaoBaoKeBalanceInfo implements Serializable {

    private String lastMonthDetermineIncome;
    private String lastMonthIncome;
    private String monthDetermineIncome;
    private String monthIncome;
    private String todayIncome;
    private String total;
    private String waitDetermineIncome;

    public String getLastMonthDetermineIncome() {
        return lastMonthDetermineIncome;
    }

    public String getLastMonthIncome() {
        return lastMonthIncome;
    }

    public String getMonthDetermineIncome() {
        return monthDetermineIncome;
    }

    public String getMonthIncome() {
        return monthIncome;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public String getTotal() {
        return total;
    }

    public String getWaitDetermineIncome() {
        return waitDetermineIncome;
    }

    public void setLastMonthDetermineIncome(String lastMonthDetermineIncome) {
        this.lastMonthDetermineIncome = lastMonthDetermineIncome;
    }

    public void setLastMonthIncome(String lastMonthIncome) {
        this.lastMonthIncome = lastMonthIncome;
    }

    public void setMonthDetermineIncome(String monthDetermineIncome) {
        this.monthDetermineIncome = monthDetermineIncome;
    }

    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setWaitDetermineIncome(String waitDetermineIncome) {
        this.waitDetermineIncome = waitDetermineIncome;
    }
}
