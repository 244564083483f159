/*
 * Holds one setting item of the brush cash book screen: a code and a name fixed when it is built,
 * plus a common flag and a sort value that can change later.
 */
package com.hjq.demo.entity;

/**
 * 网赚记账页的一个设置项，common 为 true 时常用
 */
public class SettingBrushEntity {
    private String code;
    private String name;
    private boolean common;
    private int sort;

    public SettingBrushEntity(String code, String name, boolean common) {
        this.code = code;
        this.name = name;
        this.common = common;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isCommon() {
        return common;
    }

    public void setCommon(boolean common) {
        this.common = common;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
