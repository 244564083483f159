/*
 * Holds a user's display and summary settings plus a record id and remark. Most fields are boxed
 * Integers that stay null until set. Five getters return a primitive int from a boxed field, so
 * each of those fields must be set before its getter is called.
 */
package com.hjq.demo.model.params;

public class UserHabitParams {

    /**
     * id and recorderId are boxed and may be null, letting an unset id be told apart from 0.
     */
    private Integer id;
    private String remark;
    /**
     * This is read back as an Integer by getIsSum, so null passes through unchanged.
     */
    private Integer isSum;
    private Integer mode;
    private Integer isLastAccount;
    private Integer isShowNum;
    private Integer isShowStatus;
    private Integer isShowPlatformImg;
    private Integer isShowTarget;
    private Integer sortType;
    private Integer sumItem;
    private Integer recorderId;
    /**
     * The summary date is kept as text; no date format is checked here.
     */
    private String sumDate;

    public Integer getId() {
        return id;
    }

    public Integer getIsLastAccount() {
        return isLastAccount;
    }

    /**
     * This unboxes isShowNum, so it throws NullPointerException if setIsShowNum was never called;
     * after setIsShowNum(1) it returns 1.
     */
    public int getIsShowNum() {
        return isShowNum;
    }

    public Integer getIsShowPlatformImg() {
        return isShowPlatformImg;
    }

    /**
     * Unboxing here has the same rule: isShowStatus must hold a value before this getter runs.
     */
    public int getIsShowStatus() {
        return isShowStatus;
    }

    /**
     * isShowTarget is unboxed on return, so a null field throws instead of yielding 0.
     */
    public int getIsShowTarget() {
        return isShowTarget;
    }

    public Integer getIsSum() {
        return isSum;
    }

    /**
     * mode is unboxed here; callers that may meet an unset mode must call setMode first.
     */
    public int getMode() {
        return mode;
    }

    public Integer getRecorderId() {
        return recorderId;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getSortType() {
        return sortType;
    }

    public String getSumDate() {
        return sumDate;
    }

    /**
     * sumItem is unboxed on return, so it must be set before this getter is called.
     */
    public int getSumItem() {
        return sumItem;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsLastAccount(Integer isLastAccount) {
        this.isLastAccount = isLastAccount;
    }

    public void setIsShowNum(int isShowNum) {
        this.isShowNum = isShowNum;
    }

    public void setIsShowPlatformImg(Integer isShowPlatformImg) {
        this.isShowPlatformImg = isShowPlatformImg;
    }

    public void setIsShowStatus(int isShowStatus) {
        this.isShowStatus = isShowStatus;
    }

    public void setIsShowTarget(int isShowTarget) {
        this.isShowTarget = isShowTarget;
    }

    public void setIsSum(Integer isSum) {
        this.isSum = isSum;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRecorderId(Integer recorderId) {
        this.recorderId = recorderId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    public void setSumDate(String sumDate) {
        this.sumDate = sumDate;
    }

    public void setSumItem(int sumItem) {
        this.sumItem = sumItem;
    }
}
