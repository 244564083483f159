/*
 * Groups asset accounts under headers: the outer object holds totals and a list of AccountsBean,
 * and each AccountsBean holds a list of AssertAccountItem. Every accessor just reads or writes one
 * field. Nothing here computes the totals from the nested items.
 */
package com.hjq.demo.entity;

import java.util.List;

public class AssertListItem {

    private List<AccountsBean> accounts;
    /**
     * debt, netAssets and totalAssets are Strings. Whatever produced them decides their format,
     * and no value is derived from the nested lists.
     */
    private String debt;
    private int id;
    private String netAssets;
    private long recorderId;
    /**
     * state is a primitive int, so an absent value reads as 0 rather than null.
     */
    private int state;
    private String totalAssets;

    public List<AccountsBean> getAccounts() {
        return this.accounts;
    }

    public String getDebt() {
        return this.debt;
    }

    public int getId() {
        return this.id;
    }

    public String getNetAssets() {
        return this.netAssets;
    }

    public long getRecorderId() {
        return this.recorderId;
    }

    public int getState() {
        return this.state;
    }

    public String getTotalAssets() {
        return this.totalAssets;
    }

    public void setAccounts(List<AccountsBean> accounts) {
        this.accounts = accounts;
    }

    public void setDebt(String debt) {
        this.debt = debt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNetAssets(String netAssets) {
        this.netAssets = netAssets;
    }

    public void setRecorderId(long recorderId) {
        this.recorderId = recorderId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTotalAssets(String totalAssets) {
        this.totalAssets = totalAssets;
    }

    /**
     * One group of accounts, with a code and name and the AssertAccountItem entries that belong to
     * it.
     */
    public static class AccountsBean {
        private List<AssertAccountItem> accountList;
        /**
         * cnt is stored independently of accountList. setAccountList does not update cnt, and
         * setCnt does not touch the list.
         */
        private int cnt;
        private String code;
        private String name;

        public List<AssertAccountItem> getAccountList() {
            return this.accountList;
        }

        public int getCnt() {
            return this.cnt;
        }

        public String getCode() {
            return this.code;
        }

        public String getName() {
            return this.name;
        }

        public void setAccountList(List<AssertAccountItem> accountList) {
            this.accountList = accountList;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
