/*
 * Write-only paging request: only setters exist, and a field left unset stays at its default of 0.
 */
package com.hjq.demo.entity;

/**
 * 分页参数
 */
public class PageBean {
    private int pageIndex;
    private int pageSize;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
