package com.hjq.demo.other.event;

/**
 * The user info changed.
 */
public class UserInfoChangedEvent {
}
