/*
 * Mutable filter option with id, code and display name. id is an Integer, so it can be null,
 * unlike a primitive int.
 */
package com.hjq.demo.entity;

/**
 * 筛选项：id、code 和显示名
 */
public class FilterItem {
    private Integer id;
    private String code;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
