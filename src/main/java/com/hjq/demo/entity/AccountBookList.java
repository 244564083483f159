/*
 * Groups account book items into two lists, appersList and hideList, with plain accessors; the
 * getters return the stored list itself and give null until a setter runs.
 */
package com.hjq.demo.entity;

import java.util.List;

/**
 * 账本列表
 */
public class AccountBookList  {

    private List<AccountBookItem> appersList;

    private List<AccountBookItem> hideList;

    public List<AccountBookItem> getAppersList() {
        return appersList;
    }

    public List<AccountBookItem> getHideList() {
        return hideList;
    }

    public void setAppersList(List<AccountBookItem> appersList) {
        this.appersList = appersList;
    }

    public void setHideList(List<AccountBookItem> hideList) {
        this.hideList = hideList;
    }
}
