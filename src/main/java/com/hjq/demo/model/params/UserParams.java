/*
 * Holds a user's profile values: id, nickname, account, gender, mobile, avatar, linked account
 * strings, an email, a password-set flag and a code. There are only plain getters and setters.
 */
package com.hjq.demo.model.params;

public class UserParams {
    /**
     * id is a primitive int, so a new instance reads 0 here instead of null.
     */
    private int id;
    private String nickName;
    private String account;
    /**
     * gender is an int that starts at 0; no range of allowed values is checked.
     */
    private int gender;
    /**
     * mobile is stored as text, so leading zeros or a plus sign are kept as given.
     */
    private String mobile;
    private String avatar;
    /**
     * Each linked account field is a separate String that stays null until set.
     */
    private String bindQq;
    private String bindWx;
    private String bindWeiBo;
    private String bindEmail;
    /**
     * passwordSet is a primitive int flag that starts at 0 until setPasswordSet is called.
     */
    private int passwordSet;
    /**
     * code is a free String with no format check; it is null until set.
     */
    private String code;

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

    public String getCode() {
        return code;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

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

    public void setBindWx(String bindWx) {
        this.bindWx = bindWx;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPasswordSet(int passwordSet) {
        this.passwordSet = passwordSet;
    }
}
