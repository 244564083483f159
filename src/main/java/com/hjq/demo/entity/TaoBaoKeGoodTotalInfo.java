/*
 * Read-only page of goods: a list of TaoBaoKeGoodInfo items plus paging data, namely page number,
 * page size, total, minId and an end flag.
 */
package com.hjq.demo.entity;

import java.util.List;

/**
 * 分页的商品列表
 */
public class TaoBaoKeGoodTotalInfo {
    /**
     * isEnd is a boxed Integer, so it can be null when absent, unlike the int fields, which
     * default to 0.
     */
    private Integer isEnd;
    private int minId;
    private int pageNum;
    private int pageSize;
    private int total;
    private List<TaoBaoKeGoodInfo> list;

    public Integer getIsEnd() {
        return isEnd;
    }

    public int getMinId() {
        return minId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public List<TaoBaoKeGoodInfo> getList() {
        return list;
    }
}
