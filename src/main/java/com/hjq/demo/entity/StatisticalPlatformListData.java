/*
 * Holds platform statistics as one summary object with a list of ItemsBean rows. The outer object
 * and each row share names such as commission, principal, withdraw, platformCode and sumDate, but
 * not always types. The outer sumDate is an Integer while the row's is a String, and the outer
 * items is a List of rows while the row's items is a plain String. Code moving values between
 * levels therefore has to convert them, and a row can't hold further rows.
 */
package com.hjq.demo.entity;

import java.util.List;

public class StatisticalPlatformListData {


    private String commission;
    /**
     * Null until setItems runs; the getter hands back this same list and the setter keeps the
     * caller's reference, so both share one list.
     */
    private List<ItemsBean> items;
    private String platformCode;
    private String platformName;
    private String platformNum;
    private String principal;
    /**
     * Boxed Integer, so it reads as null when unset, and auto-unboxing it to int at that point
     * throws NullPointerException.
     */
    private Integer sumDate;
    private String taskRecordNum;
    private String withdraw;
    /**
     * Exists only at this level; ItemsBean has taskRecordNum but no withdrawRecordNum.
     */
    private String withdrawRecordNum;

    public String getCommission() {
        return commission;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getPlatformNum() {
        return platformNum;
    }

    public String getPrincipal() {
        return principal;
    }

    public Integer getSumDate() {
        return sumDate;
    }

    public String getTaskRecordNum() {
        return taskRecordNum;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public String getWithdrawRecordNum() {
        return withdrawRecordNum;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setPlatformNum(String platformNum) {
        this.platformNum = platformNum;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public void setSumDate(Integer sumDate) {
        this.sumDate = sumDate;
    }

    public void setTaskRecordNum(String taskRecordNum) {
        this.taskRecordNum = taskRecordNum;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }

    public void setWithdrawRecordNum(String withdrawRecordNum) {
        this.withdrawRecordNum = withdrawRecordNum;
    }

    /**
     * Row of the items list; every field here is a String, including sumDate and items, and each
     * is null until set.
     */
    public static class ItemsBean {

        private String commission;
        /**
         * Shares its name with the outer List<ItemsBean> field but holds only a String, so
         * getItems() returns different types at the two levels.
         */
        private String items;
        private String platformCode;
        private String platformName;
        private String platformNum;
        private String principal;
        /**
         * A String here versus an Integer in the outer class, so copying one to the other needs
         * Integer.valueOf or String.valueOf. Integer.valueOf throws NumberFormatException on text
         * that isn't a whole number.
         */
        private String sumDate;
        private String taskRecordNum;
        private String withdraw;

        public String getCommission() {
            return commission;
        }

        public String getItems() {
            return items;
        }

        public String getPlatformCode() {
            return platformCode;
        }

        public String getPlatformName() {
            return platformName;
        }

        public String getPlatformNum() {
            return platformNum;
        }

        public String getPrincipal() {
            return principal;
        }

        public String getSumDate() {
            return sumDate;
        }

        public String getTaskRecordNum() {
            return taskRecordNum;
        }

        public String getWithdraw() {
            return withdraw;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public void setItems(String items) {
            this.items = items;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public void setPlatformNum(String platformNum) {
            this.platformNum = platformNum;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public void setSumDate(String sumDate) {
            this.sumDate = sumDate;
        }

        public void setTaskRecordNum(String taskRecordNum) {
            this.taskRecordNum = taskRecordNum;
        }

        public void setWithdraw(String withdraw) {
            this.withdraw = withdraw;
        }
    }
}
