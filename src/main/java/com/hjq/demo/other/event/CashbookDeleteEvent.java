/*
 * Carries the cash book that was deleted to subscribers, in its single field.
 */
package com.hjq.demo.other.event;

import com.hjq.demo.entity.AccountBookItem;

/**
 * A cash book was deleted.
 */
public class CashbookDeleteEvent {
    public AccountBookItem cashbook;

    public CashbookDeleteEvent(AccountBookItem cashbook) {
        this.cashbook = cashbook;
    }
}
