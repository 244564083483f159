package com.hjq.demo.other.event;

/**
 * The task summary on the main task screen needs a reload.
 */
public class DqbhMainSummaryUpdateEvent {
}
