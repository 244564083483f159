/*
 * Serializable platform account entry with id, account text, platform code and name, sort order
 * and a selection flag. Id, account, sort and select can be set, while the platform code and name
 * are read-only.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

/**
 * 平台账号
 */
public class PlatformAccountItem implements Serializable {
    private Long id;
    private String account;
    private String platformCode;
    private String platformName;
    private int sort;
    /**
     * A primitive boolean, so it defaults to false until setSelect is called.
     */
    private boolean select;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
