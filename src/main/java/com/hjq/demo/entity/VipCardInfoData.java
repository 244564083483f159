/*
 * Stores a membership card's privilege count, two int status codes, an expiry string, a
 * joined-count string and a default package, each through plain getters and setters with no
 * checks.
 */
package com.hjq.demo.entity;

public class VipCardInfoData {

    private int privilegeNums;
    private int vipStatus;
    private int expireStatus;
    /**
     * expireTime and joinedNum are strings, so this class parses no dates and does no arithmetic;
     * callers get back exactly the text that was stored.
     */
    private String expireTime;
    private String joinedNum;
    /**
     * Null until set; the getter returns the same VipPackageInfo instance, so changing it through
     * the getter also changes what this card holds.
     */
    private VipPackageInfo defaultPackageInfo;

    public VipPackageInfo getDefaultPackageInfo() {
        return defaultPackageInfo;
    }

    public void setDefaultPackageInfo(VipPackageInfo defaultPackageInfo) {
        this.defaultPackageInfo = defaultPackageInfo;
    }

    public int getExpireStatus() {
        return expireStatus;
    }

    public void setExpireStatus(int expireStatus) {
        this.expireStatus = expireStatus;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getJoinedNum() {
        return joinedNum;
    }

    public void setJoinedNum(String joinedNum) {
        this.joinedNum = joinedNum;
    }

    public int getPrivilegeNums() {
        return privilegeNums;
    }

    public void setPrivilegeNums(int privilegeNums) {
        this.privilegeNums = privilegeNums;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

}
