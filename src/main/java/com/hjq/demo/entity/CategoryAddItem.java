/*
 * Pairs a category name with an image code and serves as the payload of CategoryAddMultipleItem
 * rows; both fields are null until set.
 */
package com.hjq.demo.entity;

public class CategoryAddItem {

    private String imgCode;
    private String name;

    public String getImgCode() {
        return imgCode;
    }

    public String getName() {
        return name;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public void setName(String name) {
        this.name = name;
    }
}
