package com.hjq.demo.other.event;

/**
 * A record of an asset account was changed.
 */
public class AssertRecordUpdateEvent {
}
