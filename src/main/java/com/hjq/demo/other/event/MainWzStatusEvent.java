package com.hjq.demo.other.event;

/**
 * The status column of the brush home page was shown or hidden.
 */
public class MainWzStatusEvent {
    public boolean visible;

    public MainWzStatusEvent(boolean visible) {
        this.visible = visible;
    }
}
