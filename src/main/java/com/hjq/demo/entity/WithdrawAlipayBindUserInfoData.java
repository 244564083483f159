/*
 * Holds a bound Alipay account's number, name and mobile, a bind flag, and a nested
 * WithdrawAlipayUserInfoData. It implements Serializable, so Java serialization writes the nested
 * object as well. If that nested object is non-null and its type is not serializable, writing
 * fails with NotSerializableException.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

/**
 * describe：提现支付宝绑定用户信息
 */

public class WithdrawAlipayBindUserInfoData implements Serializable {

    private String account;
    private String name;
    private String mobile;
    /**
     * Defaults to false and is stored apart from account, so the flag and the account fields can
     * disagree unless callers set them together.
     */
    private boolean bind;
    private WithdrawAlipayUserInfoData alipayUserInfo;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public WithdrawAlipayUserInfoData getAlipayUserInfo() {
        return alipayUserInfo;
    }

    public void setAlipayUserInfo(WithdrawAlipayUserInfoData alipayUserInfo) {
        this.alipayUserInfo = alipayUserInfo;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
