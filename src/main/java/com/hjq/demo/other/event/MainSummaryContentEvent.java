package com.hjq.demo.other.event;

/**
 * The summary content mode of the home page changed.
 */
public class MainSummaryContentEvent {
}
