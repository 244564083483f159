package com.hjq.demo.entity;

/**
 * 任务图片及说明
 */
public class DqbhPhotoData {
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
