package com.hjq.demo.other.event;

/**
 * The user logged out or cancelled the account.
 */
public class LogoutEvent {
}
