package com.hjq.demo.other.event;

/**
 * The brush home page switched between task and withdraw mode.
 */
public class MainIsWzEvent {
    public boolean isWz;

    public MainIsWzEvent(boolean isWz) {
        this.isWz = isWz;
    }
}
