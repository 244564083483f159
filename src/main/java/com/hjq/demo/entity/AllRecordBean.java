/*
 * A plain data holder for three lists of MainNormalSectionItem, each paired with an Integer flag
 * and a Long id, plus one more Integer flag. It has no logic: every getter returns one field and
 * every setter stores one field as given. Nothing here checks that the flags, ids and lists agree
 * with each other.
 */
package com.hjq.demo.entity;

import java.util.List;

public class AllRecordBean {
    /**
     * The three lists are stored and returned by reference with no copy. A caller that changes a
     * list it got from a getter changes this object's list too.
     */
    private List<MainNormalSectionItem> cashRecordList;
    /**
     * The flags are boxed Integer rather than int, so one that was never set stays null. Callers
     * that unbox a flag to compare it must check for null first, or they get a
     * NullPointerException.
     */
    private Integer isCashRecordEnd;
    private Integer isEnd;
    private Integer isTaskRecordEnd;
    private Integer isWithdrawEnd;
    /**
     * Like the flags, the three Long ids stay null until set, and unboxing a null id throws.
     */
    private Long maxCashRecordId;
    private Long maxTaskRecordId;
    private Long maxWithdrawRecordId;
    private List<MainNormalSectionItem> taskRecordList;
    private List<MainNormalSectionItem> withdrawRecordList;

    public List<MainNormalSectionItem> getCashRecordList() {
        return this.cashRecordList;
    }

    public Integer getIsCashRecordEnd() {
        return this.isCashRecordEnd;
    }

    public Integer getIsEnd() {
        return this.isEnd;
    }

    public Integer getIsTaskRecordEnd() {
        return this.isTaskRecordEnd;
    }

    public Integer getIsWithdrawEnd() {
        return this.isWithdrawEnd;
    }

    public Long getMaxCashRecordId() {
        return this.maxCashRecordId;
    }

    public Long getMaxTaskRecordId() {
        return this.maxTaskRecordId;
    }

    public Long getMaxWithdrawRecordId() {
        return this.maxWithdrawRecordId;
    }

    public List<MainNormalSectionItem> getTaskRecordList() {
        return this.taskRecordList;
    }

    public List<MainNormalSectionItem> getWithdrawRecordList() {
        return this.withdrawRecordList;
    }

    public void setCashRecordList(List<MainNormalSectionItem> cashRecordList) {
        this.cashRecordList = cashRecordList;
    }

    public void setIsCashRecordEnd(Integer isCashRecordEnd) {
        this.isCashRecordEnd = isCashRecordEnd;
    }

    public void setIsEnd(Integer isEnd) {
        this.isEnd = isEnd;
    }

    public void setIsTaskRecordEnd(Integer isTaskRecordEnd) {
        this.isTaskRecordEnd = isTaskRecordEnd;
    }

    public void setIsWithdrawEnd(Integer isWithdrawEnd) {
        this.isWithdrawEnd = isWithdrawEnd;
    }

    public void setMaxCashRecordId(Long maxCashRecordId) {
        this.maxCashRecordId = maxCashRecordId;
    }

    public void setMaxTaskRecordId(Long maxTaskRecordId) {
        this.maxTaskRecordId = maxTaskRecordId;
    }

    public void setMaxWithdrawRecordId(Long maxWithdrawRecordId) {
        this.maxWithdrawRecordId = maxWithdrawRecordId;
    }

    public void setTaskRecordList(List<MainNormalSectionItem> taskRecordList) {
        this.taskRecordList = taskRecordList;
    }

    public void setWithdrawRecordList(List<MainNormalSectionItem> withdrawRecordList) {
        this.withdrawRecordList = withdrawRecordList;
    }
}
