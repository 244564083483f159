package com.hjq.demo.other.event;

/**
 * Reminder settings changed.
 */
public class RemindUpdateEvent {
}
