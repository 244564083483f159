/*
 * Two cash book kinds, each with a numeric id, a short code, a title and a description.
 */
package com.hjq.demo.enums;

/**
 * 账本类型：日常账本和网赚账本。code 和 id 与服务端的账本类型一致。
 */
public enum CashBookTypeEnum {
    /**
     * Declaration order gives ordinal 0 to the normal book and 1 to the brush book, which differs
     * from their ids of 1 and 2, so an ordinal must not be used in place of an id.
     */
    TYPE_ACCOUNT_BOOK_NORMAL(1, "RCZB", "日常账本", "记录日常收入和支出"),
    TYPE_ACCOUNT_BOOK_BRUSH(2, "WZZB", "网赚账本", "记录网赚任务的本金、佣金和提现");

    private final Integer id;
    private final String code;
    private final String title;
    private final String description;

    CashBookTypeEnum(Integer id, String code, String title, String description) {
        this.id = id;
        this.code = code;
        this.title = title;
        this.description = description;
    }

    public Integer getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
