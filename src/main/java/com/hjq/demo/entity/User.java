/*
 * Holds a registered user's profile: id, mobile, account, nickname, gender, avatar, parent user,
 * password-set flag, the bind fields and VIP status. Values are stored exactly as given through
 * plain getters and setters with no validation. Coded values are plain ints whose meanings are
 * listed in the field comments above.
 */
package com.hjq.demo.entity;

public class User {

    /**
     * 注册用户id
     */
    private long id;
    /**
     * 注册手机号
     */
    private String mobile;
    /**
     * 注册账号
     */
    private String account;
    /**
     * 用户昵称
     */
    private String nickName;
    /**
     * 性别 0：未知， 1：男， 2：女
     */
    private int gender;
    /**
     * 用户头像
     */
    private String avatar;
    /**
     * 父级用户id
     */
    private int parentId;
    /**
     * 父级用户账号
     */
    private String parentAccount;
    /**
     * 密码是否设置
     */
    private int passwordSet;
    /**
     * 绑定QQ
     */
    private String bindQq;
    /**
     * 绑定微信
     */
    private String bindWx;
    /**
     * 绑定微博
     */
    private String bindWeiBo;
    /**
     * 绑定邮箱
     */
    private String bindEmail;

    /**
     * 1=vip
     */
    private int vipStatus;

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBindEmail() {
        return bindEmail;
    }

    public String getBindQq() {
        return bindQq;
    }

    public String getBindWeiBo() {
        return bindWeiBo;
    }

    public String getBindWx() {
        return bindWx;
    }

    /**
     * Returns the raw code. Mapping it to display text is up to the caller, and values outside 0
     * to 2 are not rejected here.
     */
    public int getGender() {
        return gender;
    }

    public long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getParentAccount() {
        return parentAccount;
    }

    /**
     * Reads 0 when no parent was set, since parentId is a primitive int.
     */
    public int getParentId() {
        return parentId;
    }

    /**
     * The password-set flag is an int, not a boolean, so callers test it numerically.
     */
    public int getPasswordSet() {
        return passwordSet;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBindEmail(String bindEmail) {
        this.bindEmail = bindEmail;
    }

    public void setBindQq(String bindQq) {
        this.bindQq = bindQq;
    }

    public void setBindWeiBo(String bindWeiBo) {
        this.bindWeiBo = bindWeiBo;
    }

    /**
     * Each bind field is a nullable String. A null or unset value is stored as-is rather than
     * turned into a flag.
     */
    public void setBindWx(String bindWx) {
        this.bindWx = bindWx;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setParentAccount(String parentAccount) {
        this.parentAccount = parentAccount;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPasswordSet(int passwordSet) {
        this.passwordSet = passwordSet;
    }

    /**
     * Only 1 is documented as VIP. The default 0, and any other value, means not VIP by that rule.
     */
    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }
}
