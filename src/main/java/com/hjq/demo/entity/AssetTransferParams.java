/*
 * Holds the inputs for moving money between two accounts: source and target ids, an amount, a
 * remark and a time. Nothing checks that the ids differ or that the amount parses.
 */
package com.hjq.demo.entity;

public class AssetTransferParams {
    private int inId;
    /**
     * money is a String, so the caller decides its format, and no numeric check happens here.
     */
    private String money;
    private int outId;
    private String remark;
    /**
     * time is a primitive long, so an unset time is 0, not null.
     */
    private long time;

    public int getInId() {
        return this.inId;
    }

    public String getMoney() {
        return this.money;
    }

    public int getOutId() {
        return this.outId;
    }

    public String getRemark() {
        return this.remark;
    }

    public long getTime() {
        return this.time;
    }

    public void setInId(int inId) {
        this.inId = inId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOutId(int outId) {
        this.outId = outId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
