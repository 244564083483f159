package com.hjq.demo.other.event;

/**
 * Messages were read.
 */
public class MessageChangedEvent {
}
