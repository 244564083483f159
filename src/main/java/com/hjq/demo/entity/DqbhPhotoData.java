/*
 * Serializable pair of an image URL and its remark, both editable through setters, so it can be
 * stored or passed whole.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

/**
 * 任务图片及说明
 */
public class DqbhPhotoData implements Serializable {
    private String imageUrl;
    private String remark;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
