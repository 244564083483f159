/*
 * Read-only unread counts, kept separately for private messages and for system messages.
 */
package com.hjq.demo.entity;

/**
 * 未读消息
 */
public class MessageUnreadData {

    /** 未读私信数 */
    private int privateCount;
    /** 未读系统消息数 */
    private int systemCount;

    public int getPrivateCount() {
        return privateCount;
    }

    public int getSystemCount() {
        return systemCount;
    }
}
