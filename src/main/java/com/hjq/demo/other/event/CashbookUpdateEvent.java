package com.hjq.demo.other.event;

/**
 * A cash book was edited.
 */
public class CashbookUpdateEvent {
    public Integer cashbookId;

    public CashbookUpdateEvent(Integer cashbookId) {
        this.cashbookId = cashbookId;
    }
}
