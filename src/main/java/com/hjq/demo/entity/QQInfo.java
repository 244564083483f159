/*
 * Stores a qq String and a qqKey String through plain getters and setters, with no validation.
 */
package com.hjq.demo.entity;

public class QQInfo {
    private String qq;
    private String qqKey;

    public String getQq() {
        return qq;
    }

    public String getQqKey() {
        return qqKey;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQqKey(String qqKey) {
        this.qqKey = qqKey;
    }
}
