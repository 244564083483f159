package com.hjq.demo.other.event;

/**
 * Login finished and its data was saved.
 */
public class LoginCompleteEvent {
}
