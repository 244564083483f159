/*
 * Five settlement states of a promotion order. Each code equals its constant's name, so getCode
 * and name() give the same text.
 */
package com.hjq.demo.enums;

/**
 * 推广订单的结算状态，code 与订单的 settlementStatus 比较。
 */
public enum SettlementStatusEnum {
    NOHANDLE("NOHANDLE"),
    FINISH("FINISH"),
    CANCEL("CANCEL"),
    VIOLATION("VIOLATION"),
    INRIGHTSPROTECTION("INRIGHTSPROTECTION");

    private final String code;

    SettlementStatusEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
