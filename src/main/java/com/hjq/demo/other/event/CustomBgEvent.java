package com.hjq.demo.other.event;

/**
 * The cover of a cash book changed.
 */
public class CustomBgEvent {
    public int cashbookId;
    public String pageUrl;
    public String pageCode;

    public CustomBgEvent(int cashbookId, String pageUrl, String pageCode) {
        this.cashbookId = cashbookId;
        this.pageUrl = pageUrl;
        this.pageCode = pageCode;
    }
}
