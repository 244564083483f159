package com.hjq.demo.other.event;

/**
 * Red envelope data changed.
 */
public class RedEnvelopeUpdateEvent {
}
