package com.hjq.demo.other.event;

/**
 * The amount typed on the keyboard changed.
 */
public class AmountChangedEvent {
    public String amount;

    public AmountChangedEvent(String amount) {
        this.amount = amount;
    }
}
