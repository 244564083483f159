/*
 * Holds two groups of categories, common and default, each with a cashbook type id and lists of
 * income and pay categories; the default group adds an other list. Gson fills it from JSON,
 * binding field names to keys except where @SerializedName overrides one.
 */
package com.hjq.demo.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryDefaultItem {

    private CommonBean common;
    /**
     * default is a reserved word in Java, so the field is named defaultX and the annotation maps
     * it to the JSON key default; the field can be renamed, but the annotation must stay.
     */
    @SerializedName("default")
    private DefaultBean defaultX;

    public CommonBean getCommon() {
        return common;
    }

    public DefaultBean getDefaultX() {
        return defaultX;
    }

    public void setCommon(CommonBean common) {
        this.common = common;
    }

    public void setDefaultX(DefaultBean defaultX) {
        this.defaultX = defaultX;
    }

    public static class CommonBean {

        private int cashbookTypeId;
        /**
         * Lists stay null when the JSON key is absent, so callers should check before iterating.
         */
        private List<CategoryItem> income;
        private List<CategoryItem> pay;

        public int getCashbookTypeId() {
            return cashbookTypeId;
        }

        public List<CategoryItem> getIncome() {
            return income;
        }

        public List<CategoryItem> getPay() {
            return pay;
        }

        public void setCashbookTypeId(int cashbookTypeId) {
            this.cashbookTypeId = cashbookTypeId;
        }

        public void setIncome(List<CategoryItem> income) {
            this.income = income;
        }

        public void setPay(List<CategoryItem> pay) {
            this.pay = pay;
        }
    }

    public static class DefaultBean {

        private int cashbookTypeId;
        private List<CategoryItem> income;
        /**
         * Only the default group has this list; the common group offers income and pay only.
         */
        private List<CategoryItem> other;
        private List<CategoryItem> pay;

        public int getCashbookTypeId() {
            return cashbookTypeId;
        }

        public List<CategoryItem> getIncome() {
            return income;
        }

        public List<CategoryItem> getOther() {
            return other;
        }

        public List<CategoryItem> getPay() {
            return pay;
        }

        public void setCashbookTypeId(int cashbookTypeId) {
            this.cashbookTypeId = cashbookTypeId;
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
    }
}
