package com.hjq.demo.other.event;

/**
 * A task was taken, submitted or cancelled.
 */
public class DqbhTaskUpdateEvent {
}
