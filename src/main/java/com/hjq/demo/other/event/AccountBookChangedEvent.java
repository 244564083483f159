package com.hjq.demo.other.event;

/**
 * The current cash book was changed (switched, added or reloaded).
 */
public class AccountBookChangedEvent {
}
