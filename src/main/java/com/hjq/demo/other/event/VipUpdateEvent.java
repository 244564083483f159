package com.hjq.demo.other.event;

/**
 * The VIP state changed.
 */
public class VipUpdateEvent {
}
