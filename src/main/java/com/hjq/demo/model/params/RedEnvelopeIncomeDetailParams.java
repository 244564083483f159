/*
 * Holds paging and month values with plain getters and setters, plus a fixed businessType string
 * that no method here reads or changes.
 */
package com.hjq.demo.model.params;

public class RedEnvelopeIncomeDetailParams {

    /**
     * Set to "3" on every instance; with no accessor, it can only be reached by code that reads
     * private fields directly.
     */
    private String businessType = "3";
    private int cashClass;
    private boolean enablePage;
    private String month;
    /**
     * pageNum and pageSize are primitive ints, so both read 0 until set.
     */
    private int pageNum;
    private int pageSize;

    public int getCashClass() {
        return cashClass;
    }

    public String getMonth() {
        return month;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isEnablePage() {
        return enablePage;
    }

    public void setCashClass(int cashClass) {
        this.cashClass = cashClass;
    }

    public void setEnablePage(boolean enablePage) {
        this.enablePage = enablePage;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
