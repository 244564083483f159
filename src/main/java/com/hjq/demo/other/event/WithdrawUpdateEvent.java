package com.hjq.demo.other.event;

/**
 * A withdrawal was made.
 */
public class WithdrawUpdateEvent {
}
