/*
 * Read-only bank entry holding a code and a display name.
 */
package com.hjq.demo.entity;

/**
 * 银行
 */
public class BankItem {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
