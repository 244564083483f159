package com.hjq.demo.other.event;

/**
 * Members were added, edited or deleted.
 */
public class MemberChangedEvent {
}
