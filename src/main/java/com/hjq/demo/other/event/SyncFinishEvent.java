package com.hjq.demo.other.event;

/**
 * A data synchronisation finished.
 */
public class SyncFinishEvent {
}
