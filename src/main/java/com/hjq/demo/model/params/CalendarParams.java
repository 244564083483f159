/*
 * Mutable bean of bill query filters: account ids, a date type, a status, a long date range and a
 * month string, with plain getters and setters.
 */
package com.hjq.demo.model.params;

import java.util.List;

/**
 * 账单主界面查询条件
 *
 */
public class CalendarParams {

    private List<Integer> cashbookIds;

    // 入账时间/还款时间 (add/repay)
    private String dateType;

    // 0 收入；1 支出；2 转账；null 全部
    private Integer status;

    // 入账开始时间
    private long eventDateBegin;

    /**
     * Primitive long like eventDateBegin, so an unset range reads as 0 to 0, whereas
     * CalendarCheckParams uses Long and gives null.
     */
    private long eventDateEnd;

    // 入账时间yyyy-MM
    private String beginDate;

    public String getBeginDate() {
        return beginDate;
    }

    public List<Integer> getCashbookIds() {
        return cashbookIds;
    }

    public String getDateType() {
        return dateType;
    }

    public long getEventDateBegin() {
        return eventDateBegin;
    }

    public long getEventDateEnd() {
        return eventDateEnd;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Kept as given; no check that it follows the yyyy-MM form.
     */
    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    /**
     * Stores the caller's list by reference rather than copying it.
     */
    public void setCashbookIds(List<Integer> cashbookIds) {
        this.cashbookIds = cashbookIds;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setEventDateBegin(long eventDateBegin) {
        this.eventDateBegin = eventDateBegin;
    }

    public void setEventDateEnd(long eventDateEnd) {
        this.eventDateEnd = eventDateEnd;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
