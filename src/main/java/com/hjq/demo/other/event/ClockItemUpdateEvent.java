package com.hjq.demo.other.event;

/**
 * The clock-in settings changed.
 */
public class ClockItemUpdateEvent {
}
