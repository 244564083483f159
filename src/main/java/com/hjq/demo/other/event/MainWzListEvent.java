package com.hjq.demo.other.event;

/**
 * The list settings of the brush home page changed.
 */
public class MainWzListEvent {
}
