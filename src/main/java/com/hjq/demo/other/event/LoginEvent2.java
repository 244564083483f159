package com.hjq.demo.other.event;

/**
 * Login state changed; subscribers reload their data.
 */
public class LoginEvent2 {
}
