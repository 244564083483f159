package com.hjq.demo.other.event;

/**
 * A new search was started.
 */
public class TaoBaoKeSearchEvent {
}
