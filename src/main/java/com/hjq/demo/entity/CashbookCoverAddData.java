/*
 * Read-only holder of a cover's code and url, exposed only through getters.
 */
package com.hjq.demo.entity;

/**
 * 新增的账本封面
 */
public class CashbookCoverAddData {
    private String code;
    private String url;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
