package com.hjq.demo.other.event;

import com.hjq.demo.entity.AccountBookItem;

/**
 * The revenue target of a cash book changed.
 */
public class CashbookTargetChangeEvent {
    public AccountBookItem accountBook;

    public CashbookTargetChangeEvent(AccountBookItem accountBook) {
        this.accountBook = accountBook;
    }
}
