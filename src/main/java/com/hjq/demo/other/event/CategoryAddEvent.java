package com.hjq.demo.other.event;

/**
 * A category was added.
 */
public class CategoryAddEvent {
}
