package com.hjq.demo.other.event;

/**
 * The order list needs a reload.
 */
public class RefreshOrderEvent {
}
