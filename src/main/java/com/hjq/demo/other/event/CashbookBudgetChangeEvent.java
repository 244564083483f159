package com.hjq.demo.other.event;

import com.hjq.demo.entity.AccountBookItem;

/**
 * The budget of a cash book changed.
 */
public class CashbookBudgetChangeEvent {
    public AccountBookItem accountBookItem;

    public CashbookBudgetChangeEvent(AccountBookItem accountBookItem) {
        this.accountBookItem = accountBookItem;
    }
}
