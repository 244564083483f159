package com.hjq.demo.other.event;

/**
 * Categories were added, edited, sorted or deleted.
 */
public class CategoryChangedEvent2 {
}
