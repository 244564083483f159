/*
 * Holds the data for one account row in a chart: name, code, an int icon value, an image code, a
 * count and the maximum for its progress bar, set and read through plain accessors.
 */
package com.hjq.demo.entity;

/**
 * 功能：图表账户布局的数据
 */
public class ChartAccountItem {

    /**
     * 账户名字
     */
    private String name;

    /**
     * 数目
     */
    private int num;

    /**
     * 账户图标
     */
    private int drawable;

    /**
     * 账户
     */
    private String code;

    /**
     * 进度条的max
     */
    private int progressMax;

    /**
     * 账户图片
     */
    private String imgCode;

    public String getCode() {
        return code;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getImgCode() {
        return imgCode;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    /**
     * Stored independently of num; nothing here keeps num within this maximum.
     */
    public int getProgressMax() {
        return progressMax;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setProgressMax(int progressMax) {
        this.progressMax = progressMax;
    }
}
