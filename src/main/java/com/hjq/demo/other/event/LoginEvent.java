/*
 * Holds the logged-in user's id, cash book id and asset account id; only cashbookId, an Integer,
 * can be null.
 */
package com.hjq.demo.other.event;

/**
 * The user logged in.
 */
public class LoginEvent {
    public long userId;
    public Integer cashbookId;
    public int assetAccountId;

    public LoginEvent(long userId, Integer cashbookId, int assetAccountId) {
        this.userId = userId;
        this.cashbookId = cashbookId;
        this.assetAccountId = assetAccountId;
    }
}
