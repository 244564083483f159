package com.hjq.demo.entity;

/**
 * 未读消息
 */
public class MessageUnreadData {
}
