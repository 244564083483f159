/*
 * Read-only holder of one hot search keyword string.
 */
package com.hjq.demo.entity;

/**
 * 热门搜索词
 */
public class TaoBaoKeHotSearchKeywordInfo {
    private String keywords;

    public String getKeywords() {
        return keywords;
    }
}
