/*
 * Holds five values for a statistics query with plain getters and setters. All fields are
 * reference types that stay null until set. The cashbook id list is kept by reference, so later
 * edits the caller makes to that list are seen here.
 */
package com.hjq.demo.model.params;

import java.util.List;

public class StatisticalParams {
    private List<Integer> cashbookIdList;
    private String dateType;
    /**
     * Integer rather than boolean, so null is a distinct third state besides 0 and 1.
     */
    private Integer isPlatform;
    private String platformCode;
    private String sumDate;

    public List<Integer> getCashbookIdList() {
        return cashbookIdList;
    }

    public String getDateType() {
        return dateType;
    }

    public Integer getIsPlatform() {
        return isPlatform;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getSumDate() {
        return sumDate;
    }

    public void setCashbookIdList(List<Integer> cashbookIdList) {
        this.cashbookIdList = cashbookIdList;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setIsPlatform(Integer isPlatform) {
        this.isPlatform = isPlatform;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setSumDate(String sumDate) {
        this.sumDate = sumDate;
    }
}
