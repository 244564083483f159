/*
 * Write-only set of fields for editing an asset account: id, name, code, balance kept as text,
 * remark and an action time. Unset ints and longs stay 0 and unset strings stay null.
 */
package com.hjq.demo.model.params;

/**
 * 修改资产账户
 */
public class AssetParams {
    private int id;
    private String name;
    private String code;
    private String balance;
    private String remark;
    private long actionTime;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setActionTime(long actionTime) {
        this.actionTime = actionTime;
    }
}
