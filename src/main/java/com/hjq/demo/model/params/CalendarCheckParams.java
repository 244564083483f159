/*
 * Mutable bean of calendar query filters: id and code lists, a date type, a date range, status and
 * flag integers and a page size, with plain getters and setters. Every field is a reference type,
 * so each filter never set reads as null, and the setters store values as given with no range or
 * consistency checks.
 */
package com.hjq.demo.model.params;

import java.util.List;

/**
 * 日历主界面查询条件
 *
 */
public class CalendarCheckParams {

    // 指定账簿ID
    private List<Integer> cashbookIds;

    // 入账时间/还款时间 (add/repay)
    private String dateType;

    // 入账开始时间
    private Long eventDateBegin;

    // 入账结束时间
    private Long eventDateEnd;

    // 1-待还    2-已还    3-逾期    4-逾期已还   9-逾期全部
    private Integer status;

    // 平台列表
    private List<String> platformCodes;

    // 月份
    private String beginDate;

    //是否整月标识 0否 1是
    private Integer wholeMonth;

    //是否清除返佣 0 否 1是
    private Integer isClearCommission;

    //是否清除本金 0 否 1是
    private Integer isClearPrincipal;

    //未查询到内容时，查询指定平台列表最后一条内容
    private List<String> lastPlatformCode;

    private Integer pageSize;

    /**
     * Long elements, whereas cashbookIds, assetAccountIds and ignoreAssetAccountIds hold Integer,
     * so the lists cannot be swapped without converting ids.
     */
    private List<Long> platformAccountIdList;

    private List<Integer> assetAccountIds;

    /**
     * Kept apart from assetAccountIds; nothing in this class merges, compares or deduplicates the
     * two lists.
     */
    private List<Integer> ignoreAssetAccountIds;

    public List<Integer> getAssetAccountIds() {
        return assetAccountIds;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public List<Integer> getCashbookIds() {
        return cashbookIds;
    }

    public String getDateType() {
        return dateType;
    }

    /**
     * Returns a boxed Long; unboxing it into a long throws NullPointerException when no start was
     * set. The end bound behaves the same.
     */
    public Long getEventDateBegin() {
        return eventDateBegin;
    }

    public Long getEventDateEnd() {
        return eventDateEnd;
    }

    public List<Integer> getIgnoreAssetAccountIds() {
        return ignoreAssetAccountIds;
    }

    public Integer getIsClearCommission() {
        return isClearCommission;
    }

    public Integer getIsClearPrincipal() {
        return isClearPrincipal;
    }

    public List<String> getLastPlatformCode() {
        return lastPlatformCode;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public List<Long> getPlatformAccountIdList() {
        return platformAccountIdList;
    }

    public List<String> getPlatformCodes() {
        return platformCodes;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getWholeMonth() {
        return wholeMonth;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list appear here; the
     * other list setters do the same.
     */
    public void setAssetAccountIds(List<Integer> assetAccountIds) {
        this.assetAccountIds = assetAccountIds;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCashbookIds(List<Integer> cashbookIds) {
        this.cashbookIds = cashbookIds;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setEventDateBegin(Long eventDateBegin) {
        this.eventDateBegin = eventDateBegin;
    }

    public void setEventDateEnd(Long eventDateEnd) {
        this.eventDateEnd = eventDateEnd;
    }

    public void setIgnoreAssetAccountIds(List<Integer> ignoreAssetAccountIds) {
        this.ignoreAssetAccountIds = ignoreAssetAccountIds;
    }

    public void setIsClearCommission(Integer isClearCommission) {
        this.isClearCommission = isClearCommission;
    }

    public void setIsClearPrincipal(Integer isClearPrincipal) {
        this.isClearPrincipal = isClearPrincipal;
    }

    public void setLastPlatformCode(List<String> lastPlatformCode) {
        this.lastPlatformCode = lastPlatformCode;
    }

    /**
     * No bound or positivity check; null and 0 are stored as given.
     */
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPlatformAccountIdList(List<Long> platformAccountIdList) {
        this.platformAccountIdList = platformAccountIdList;
    }

    public void setPlatformCodes(List<String> platformCodes) {
        this.platformCodes = platformCodes;
    }

    /**
     * Any Integer is accepted, including codes outside the listed set.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Stored independently; nothing here derives it from beginDate or the date range.
     */
    public void setWholeMonth(Integer wholeMonth) {
        this.wholeMonth = wholeMonth;
    }
}
