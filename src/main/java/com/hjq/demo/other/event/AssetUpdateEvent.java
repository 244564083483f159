package com.hjq.demo.other.event;

/**
 * Asset accounts were added, edited or deleted.
 */
public class AssetUpdateEvent {
}
