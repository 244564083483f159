package com.hjq.demo.other.event;

/**
 * The period shown on the brush home page changed.
 */
public class MainVpCurrentItemEvent {
    public String period;

    public MainVpCurrentItemEvent(String period) {
        this.period = period;
    }
}
