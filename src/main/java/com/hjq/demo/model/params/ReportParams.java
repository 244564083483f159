/*
 * Holds the values for a report request, with one getter and one setter per field and no logic of
 * its own. Every field is a wrapper or reference type, so each stays null until set and a caller
 * can leave any of them out. Lists are kept by reference, not copied, so later edits by the caller
 * show up here.
 */
package com.hjq.demo.model.params;

import java.util.List;

public class ReportParams {

    private List<Integer> accountIdList;
    private String aggregateClass;
    /**
     * beginDate and endDate are Long, unlike the String sumDate, and nothing here checks that the
     * begin value comes before the end value.
     */
    private Long beginDate;
    private List<Integer> cashbookIdList;
    private List<String> categoryCodeList;
    private String dateType;
    private Long endDate;
    /**
     * Integer rather than boolean, so null, 0 and other values remain distinct states.
     */
    private Integer isAll;
    /**
     * Spelled keyWord with a capital W, so its accessors are getKeyWord and setKeyWord, not
     * getKeyword.
     */
    private String keyWord;
    /**
     * The amount bounds are Float, so a value such as 0.1 is stored as the nearest binary float
     * rather than exactly. No min-not-above-max check is made here.
     */
    private Float maxAmount;
    private List<String> memberCodeList;
    private Float minAmount;
    private List<String> reportTypeList;
    private String sumDate;

    public List<Integer> getAccountIdList() {
        return accountIdList;
    }

    public void setAccountIdList(List<Integer> accountIdList) {
        this.accountIdList = accountIdList;
    }

    public String getAggregateClass() {
        return aggregateClass;
    }

    public void setAggregateClass(String aggregateClass) {
        this.aggregateClass = aggregateClass;
    }

    public Long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Long beginDate) {
        this.beginDate = beginDate;
    }

    public List<Integer> getCashbookIdList() {
        return cashbookIdList;
    }

    public void setCashbookIdList(List<Integer> cashbookIdList) {
        this.cashbookIdList = cashbookIdList;
    }

    public List<String> getCategoryCodeList() {
        return categoryCodeList;
    }

    public void setCategoryCodeList(List<String> categoryCodeList) {
        this.categoryCodeList = categoryCodeList;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public Integer getIsAll() {
        return isAll;
    }

    public void setIsAll(Integer isAll) {
        this.isAll = isAll;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public Float getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(Float maxAmount) {
        this.maxAmount = maxAmount;
    }

    public List<String> getMemberCodeList() {
        return memberCodeList;
    }

    public void setMemberCodeList(List<String> memberCodeList) {
        this.memberCodeList = memberCodeList;
    }

    public Float getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(Float minAmount) {
        this.minAmount = minAmount;
    }

    public List<String> getReportTypeList() {
        return reportTypeList;
    }

    public void setReportTypeList(List<String> reportTypeList) {
        this.reportTypeList = reportTypeList;
    }

    public String getSumDate() {
        return sumDate;
    }

    public void setSumDate(String sumDate) {
        this.sumDate = sumDate;
    }
}
