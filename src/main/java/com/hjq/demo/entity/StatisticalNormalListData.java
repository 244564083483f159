/*
 * Carries a normal statistics list as name, income, pay and balance strings for the whole result,
 * with one nested DetailsVoListBean per breakdown row that repeats the same four fields. Values
 * stay as Strings and start null, which leaves parsing and null checks to whoever reads them.
 */
package com.hjq.demo.entity;

import java.util.List;

public class StatisticalNormalListData {


    private String balance;
    /**
     * The getter returns this reference directly and the setter stores the caller's list without
     * copying, so both sides share one list.
     */
    private List<DetailsVoListBean> detailsVoList;
    private String income;
    private String name;
    private String pay;

    public String getBalance() {
        return balance;
    }

    public List<DetailsVoListBean> getDetailsVoList() {
        return detailsVoList;
    }

    public String getIncome() {
        return income;
    }

    public String getName() {
        return name;
    }

    public String getPay() {
        return pay;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDetailsVoList(List<DetailsVoListBean> detailsVoList) {
        this.detailsVoList = detailsVoList;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    /**
     * Row type with exactly the outer object's scalar fields; it has no list of its own, so the
     * breakdown is only one level deep.
     */
    public static class DetailsVoListBean {

        private String balance;
        private String income;
        private String name;
        private String pay;

        public String getBalance() {
            return balance;
        }

        public String getIncome() {
            return income;
        }

        public String getName() {
            return name;
        }

        public String getPay() {
            return pay;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }
    }
}
