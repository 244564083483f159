/*
 * Holds one asset's totals together with a per-month breakdown, where each month carries its own
 * totals and a list of MainNormalSectionItem records. It is a plain holder: no total is computed
 * from the monthly entries or their records.
 */
package com.hjq.demo.entity;

import java.util.List;

public class AssetMonthEntity {

    /**
     * Amounts are Strings. Nothing here adds the monthly values up into these totals.
     */
    private String balance;
    private int id;
    private String income;
    /**
     * The monthly list is stored and returned by reference, so changes made through the getter
     * affect this object.
     */
    private List<MonthAccountVoListBean> monthAccountVoList;
    private String name;
    private String pay;

    public String getBalance() {
        return this.balance;
    }

    public int getId() {
        return this.id;
    }

    public String getIncome() {
        return this.income;
    }

    public List<MonthAccountVoListBean> getMonthAccountVoList() {
        return this.monthAccountVoList;
    }

    public String getName() {
        return this.name;
    }

    public String getPay() {
        return this.pay;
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

    public void setMonthAccountVoList(List<MonthAccountVoListBean> monthAccountVoList) {
        this.monthAccountVoList = monthAccountVoList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    /**
     * One month's figures for an account. The income and payment fields are named differently from
     * income and pay in the outer class, so mapping code must treat the two levels separately.
     */
    public static class MonthAccountVoListBean {
        /**
         * assetAccountId and id are primitive ints and default to 0 when not set.
         */
        private int assetAccountId;
        private String balance;
        /**
         * The records for the month are held by reference, and no total in this bean is derived
         * from them.
         */
        private List<MainNormalSectionItem> cashRecordVoList;
        private int id;
        private String income;
        /**
         * month is a String whose format is not set or checked here.
         */
        private String month;
        private String payment;

        public int getAssetAccountId() {
            return this.assetAccountId;
        }

        public String getBalance() {
            return this.balance;
        }

        public List<MainNormalSectionItem> getCashRecordVoList() {
            return this.cashRecordVoList;
        }

        public int getId() {
            return this.id;
        }

        public String getIncome() {
            return this.income;
        }

        public String getMonth() {
            return this.month;
        }

        public String getPayment() {
            return this.payment;
        }

        public void setAssetAccountId(int assetAccountId) {
            this.assetAccountId = assetAccountId;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCashRecordVoList(List<MainNormalSectionItem> cashRecordVoList) {
            this.cashRecordVoList = cashRecordVoList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }
    }
}
