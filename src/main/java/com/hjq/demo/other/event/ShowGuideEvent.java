package com.hjq.demo.other.event;

/**
 * Asks the home page of the given cash book type to show its guide.
 */
public class ShowGuideEvent {
    public String type;

    public ShowGuideEvent(String type) {
        this.type = type;
    }
}
