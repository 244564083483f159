package com.hjq.demo.other.event;

/**
 * The bottom area settings of the brush home page changed.
 */
public class MainWzBottomEvent {
}
