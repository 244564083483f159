/*
 * Read-only holder of a goods detail image string, read through getImgs.
 */
package com.hjq.demo.entity;

/**
 * 商品详情图片
 */
public class TaoBaoKePictureInfo {
    private String imgs;

    public String getImgs() {
        return imgs;
    }
}
