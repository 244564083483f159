/*
 * Holds a record id, a recorder id and sixteen int settings for a kept account entry. The int
 * fields start at 0 and cannot be null, while id and recorderId are boxed and stay null until set.
 * There are only plain getters and setters, with no checks on any value.
 */
package com.hjq.demo.model.params;

public class UserKeepAccountInfoParams {
    /**
     * Each int field from here through goods reads 0 until its setter is called, so "not set" and
     * 0 cannot be told apart.
     */
    private int taskAccount;
    private int orderElectricity;
    private int isRebates;
    private int taskType;
    private int shop;
    private int orderTask;
    private int asset;
    private int commission;
    private int paymentMethod;
    private int platformAccount;
    private int principal;
    private int received;
    private int goodReturn;
    /**
     * remark is an int here, not text, so only a number can be stored.
     */
    private int remark;
    /**
     * status is a plain int with no range checked; any int, negative included, is kept as given.
     */
    private int status;
    private int goods;
    /**
     * This boxed id stays null on a new instance, so a null check can tell an unsaved entry from
     * one with an id.
     */
    private Integer id;
    /**
     * recorderId is boxed too and stays null until setRecorderId is called.
     */
    private Integer recorderId;

    public int getAsset() {
        return asset;
    }

    public int getCommission() {
        return commission;
    }

    public int getGoodReturn() {
        return goodReturn;
    }

    public int getGoods() {
        return goods;
    }

    public Integer getId() {
        return id;
    }

    public int getIsRebates() {
        return isRebates;
    }

    public int getOrderElectricity() {
        return orderElectricity;
    }

    public int getOrderTask() {
        return orderTask;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public int getPlatformAccount() {
        return platformAccount;
    }

    public int getPrincipal() {
        return principal;
    }

    public int getReceived() {
        return received;
    }

    public Integer getRecorderId() {
        return recorderId;
    }

    public int getRemark() {
        return remark;
    }

    public int getShop() {
        return shop;
    }

    public int getStatus() {
        return status;
    }

    public int getTaskAccount() {
        return taskAccount;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setAsset(int asset) {
        this.asset = asset;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }

    public void setGoodReturn(int goodReturn) {
        this.goodReturn = goodReturn;
    }

    public void setGoods(int goods) {
        this.goods = goods;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsRebates(int isRebates) {
        this.isRebates = isRebates;
    }

    public void setOrderElectricity(int orderElectricity) {
        this.orderElectricity = orderElectricity;
    }

    public void setOrderTask(int orderTask) {
        this.orderTask = orderTask;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPlatformAccount(int platformAccount) {
        this.platformAccount = platformAccount;
    }

    public void setPrincipal(int principal) {
        this.principal = principal;
    }

    public void setReceived(int received) {
        this.received = received;
    }

    public void setRecorderId(Integer recorderId) {
        this.recorderId = recorderId;
    }

    public void setRemark(int remark) {
        this.remark = remark;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskAccount(int taskAccount) {
        this.taskAccount = taskAccount;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
