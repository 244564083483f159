/*
 * A flat record of one change to an asset account, with old and new balances, an action type and
 * its description, and optional transfer details. It has no logic: each accessor reads or writes
 * one field.
 */
package com.hjq.demo.entity;

public class AssetModifyHistoryInfo {
    /**
     * actionType and actionTypeDescribe are independent Strings. Nothing keeps the description
     * matched to the type.
     */
    private String actionType;
    private String actionTypeDescribe;
    private Integer assetAccountId;
    private String assetAccountName;
    /**
     * balance and oldBalance are Strings, so any comparison or difference between them must be
     * parsed by the caller.
     */
    private String balance;
    private String oldBalance;
    private String remark;
    /**
     * time is a String, unlike the long timestamps in other classes here. Its format is whatever
     * was stored.
     */
    private String time;
    /**
     * The transfer id is a boxed Integer and stays null until set, so callers must check it before
     * unboxing.
     */
    private Integer transferAssetAccountId;
    private String transferAssetAccountName;
    private String typeCode;

    public String getActionType() {
        return actionType;
    }

    public String getActionTypeDescribe() {
        return actionTypeDescribe;
    }

    public Integer getAssetAccountId() {
        return assetAccountId;
    }

    public String getAssetAccountName() {
        return assetAccountName;
    }

    public String getBalance() {
        return balance;
    }

    public String getOldBalance() {
        return oldBalance;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public Integer getTransferAssetAccountId() {
        return transferAssetAccountId;
    }

    public String getTransferAssetAccountName() {
        return transferAssetAccountName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionTypeDescribe(String actionTypeDescribe) {
        this.actionTypeDescribe = actionTypeDescribe;
    }

    public void setAssetAccountId(Integer assetAccountId) {
        this.assetAccountId = assetAccountId;
    }

    public void setAssetAccountName(String assetAccountName) {
        this.assetAccountName = assetAccountName;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setOldBalance(String oldBalance) {
        this.oldBalance = oldBalance;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTransferAssetAccountId(Integer transferAssetAccountId) {
        this.transferAssetAccountId = transferAssetAccountId;
    }

    public void setTransferAssetAccountName(String transferAssetAccountName) {
        this.transferAssetAccountName = transferAssetAccountName;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
