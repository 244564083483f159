/*
 * Carries an income-detail query for a month and a cash class, with an enablePage flag, a page
 * number, a page size and a lastId.
 */
package com.hjq.demo.model.params;

/**
 * 收益明细查询
 */
public class DqbhIncomeDetailParams {
    private String month;
    private int cashClass;
    /**
     * The primitive fields default to false and 0 when their setters are not called.
     */
    private boolean enablePage;
    private int pageNum;
    private int pageSize;
    private String lastId;

    public void setMonth(String month) {
        this.month = month;
    }

    public void setCashClass(int cashClass) {
        this.cashClass = cashClass;
    }

    public void setEnablePage(boolean enablePage) {
        this.enablePage = enablePage;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }
}
